/*
 * Matches when the tertiary-slot item is absent from the inventory; under the SHIELD step set,
 * holding exactly one copy also matches.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

public class ShieldSlotEmptyCheck implements BankCondition
{
	@Override
	public boolean matches(BankStanderPlugin ctx)
	{

		List<WidgetItem> items =
			new InventoryWidgetItemQuery().idEquals(ctx.getTertiarySlot()).result(ctx.getClient()).list;

		if (ctx.getStepSet() == Constants.SHIELD)
		{
			if (items.isEmpty())
			{
				return true;
			}

			// Two or more copies fail only under the SHIELD step set.
			if (items.size() > 1)
			{
				return false;
			}
			return true;
		}
		return items.isEmpty();
	}
}
