// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();
}
