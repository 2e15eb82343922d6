// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	BANK_ITEM_CONTAINER(12, 13),
	INVENTORY(149, 0),
	SPELL_SUPERGLASS_MAKE(218, 117);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
