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
		List<WidgetItem> pipes = new InventoryWidgetItemQuery().idEquals(1785).result(plugin.getClient()).list;
		List<WidgetItem> moltenGlass = new InventoryWidgetItemQuery().idEquals(1775).result(plugin.getClient()).list;
		if (pipes.isEmpty() || moltenGlass.isEmpty())
		{
			return false;
		}

		WidgetItem pipe = pipes.get(0);
		plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
		plugin.getClient().setSelectedItemSlot(pipe.getIndex());
		plugin.getClient().setSelectedItemID(pipe.getId());

		WidgetItem glass = moltenGlass.get(0);
		plugin.getActionQueue().addTask(new DefaultItemSpec(glass.getId(), glass.getIndex()));

		if (BankFlags.flag)
		{
			BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
		}

		return true;
    }
}
