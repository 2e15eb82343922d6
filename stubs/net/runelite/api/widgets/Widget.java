// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.widgets;

import java.awt.Rectangle;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A widget of the game interface; an item container's slots are its children.
 */
@Getter
@Setter
@Accessors(chain = true)
public class Widget
{
	private int index;
	private int itemId = -1;
	private int itemQuantity;
	private int spriteId = -1;
	private boolean hidden;
	private Rectangle bounds = new Rectangle();
	private Widget[] children;

	/**
	 * Unlike RuneLite, the same array as getChildren.
	 */
	public Widget[] getDynamicChildren()
	{
		return children;
	}

	/**
	 * An item container holding one child a slot, in order.
	 */
	public static Widget container(WidgetItem... items)
	{
		Widget[] slots = new Widget[items.length];
		for (int i = 0; i < items.length; i++)
		{
			slots[i] = new Widget().setIndex(items[i].getIndex()).setItemId(items[i].getId()).setItemQuantity(items[i].getQuantity());
		}
		return new Widget().setChildren(slots);
	}
}
