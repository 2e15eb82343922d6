/*
 * Reports a match when at least 14 inventory items have a standardized name containing
 * itemNameFilter.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.WidgetItem;

public class InventoryItemCheck implements BankCondition
{
	private final static String itemNameFilter;

	static {
		itemNameFilter = "".intern();
	}

	@Override
	public boolean matches(BankStanderPlugin plugin)
	{


		List<WidgetItem> items = new InventoryWidgetItemQuery()
			.filter(item -> {
				// Each name is looked up by item id and standardized before the substring test, so
				// the comparison uses the standardized form.
				String itemName = Text.standardize(plugin.getClient().getItemDefinition(item.getId()).getName());
				return itemName.contains(itemNameFilter);
			})
			.result(plugin.getClient())
			.list;

		return items.size() >= 14;
	}
}
