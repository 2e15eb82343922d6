package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class SelectItemToggle implements BankCondition
{

	@Override
	public boolean matches(BankStanderPlugin plugin)
	{
		List<WidgetItem> itemListA = new InventoryWidgetItemQuery().idEquals(1785).result(plugin.getClient()).list;
		List<WidgetItem> itemListB = new InventoryWidgetItemQuery().idEquals(1775).result(plugin.getClient()).list;
		if (itemListA.isEmpty() || itemListB.isEmpty())
		{
			return false;
		}

		WidgetItem item = itemListA.get(0);
		plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
		plugin.getClient().setSelectedItemSlot(item.getIndex());
		plugin.getClient().setSelectedItemID(item.getId());

		WidgetItem itemB = itemListB.get(0);
		MenuEntryData e = new DefaultItemSpec(itemB.getId(), itemB.getIndex());
		plugin.getActionQueue().addTask(e);

		if (BankFlags.flag)
		{
			BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
		}

		return true;
    }
}
