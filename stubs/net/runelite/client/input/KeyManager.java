// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.Getter;

/**
 * Hands the keys pressed in the client to the listeners registered.
 */
public class KeyManager
{
	@Getter
	private final List<KeyListener> keyListeners = new CopyOnWriteArrayList<>();

	public void registerKeyListener(KeyListener listener)
	{
		keyListeners.add(listener);
	}

	public void unregisterKeyListener(KeyListener listener)
	{
		keyListeners.remove(listener);
	}

	public void processKeyPressed(KeyEvent e)
	{
		for (KeyListener listener : keyListeners)
		{
			// Unlike RuneLite, continues past a consumed event.
			listener.keyPressed(e);
		}
	}
}
