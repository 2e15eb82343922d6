// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import net.runelite.api.widgets.WidgetInfo;

public class InventoryWidgetItemQuery extends WidgetItemQuery<InventoryWidgetItemQuery>
{
	public InventoryWidgetItemQuery()
	{
		super(WidgetInfo.INVENTORY);
	}
}
