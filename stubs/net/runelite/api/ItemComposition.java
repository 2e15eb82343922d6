// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import lombok.Value;

@Value
public class ItemComposition
{
	int id;
	String name;
}
