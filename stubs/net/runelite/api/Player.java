// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class Player implements Locatable
{
	String name;
	WorldPoint worldLocation;
}
