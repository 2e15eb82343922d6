// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import net.runelite.api.widgets.WidgetInfo;

public class BankItemQuery extends WidgetItemQuery<BankItemQuery>
{
	public BankItemQuery()
	{
		super(WidgetInfo.BANK_ITEM_CONTAINER);
	}
}
