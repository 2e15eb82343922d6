// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

/**
 * The items of one item container widget.
 */
public abstract class WidgetItemQuery<Q extends WidgetItemQuery<Q>> extends Query<WidgetItem, Q>
{
	private final WidgetInfo container;

	WidgetItemQuery(WidgetInfo container)
	{
		this.container = container;
	}

	public Q idEquals(int... ids)
	{
		return filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
	}

	public Q idEquals(Collection<Integer> ids)
	{
		return filter(item -> ids.contains(item.getId()));
	}

	@Override
	protected List<WidgetItem> all(Client client)
	{
		List<WidgetItem> items = new ArrayList<>();
		Widget widget = client.getWidget(container);
		if (widget == null || widget.isHidden() || widget.getChildren() == null)
		{
			return items;
		}
		for (Widget slot : widget.getChildren())
		{
			if (slot.getItemId() != -1)
			{
				items.add(new WidgetItem(slot.getItemId(), slot.getItemQuantity(), slot.getIndex()));
			}
		}
		return items;
	}
}
