// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class WidgetItem
{
	int id;
	int quantity;
	int index;
}
