// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.game;

/**
 * Item lookups; this game state has no noted or placeholder items, so every id is its own canonical one.
 */
public class ItemManager
{
	public int canonicalize(int itemId)
	{
		return itemId;
	}
}
