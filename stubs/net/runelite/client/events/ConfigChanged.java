// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged
{
	String group;
	String key;
	String newValue;
}
