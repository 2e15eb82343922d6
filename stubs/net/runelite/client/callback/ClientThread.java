// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.callback;

/**
 * Runs work on the client's thread; here the caller's.
 */
public class ClientThread
{
	public void invoke(Runnable task)
	{
		task.run();
	}
}
