/*
 * Tops the inventory up to one of item 4 and 27 of item 2353 by queueing withdrawals for whatever
 * is short. It only matches once both counts are exact.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class InventoryCountCheck implements BankCondition
{
	@Override
	public boolean matches(BankStanderPlugin ctx)
	{
		final List<WidgetItem> steelBars = new InventoryWidgetItemQuery()
			.idEquals(2353)
			.result(ctx.getClient()).list;
		final List<WidgetItem> moulds = new InventoryWidgetItemQuery()
			.idEquals(4).result(ctx.getClient()).list;

		if (moulds.size() < 1)
		{
			ctx.getBankWorker().queueWithdrawal(Pair.of(4, 1));
		}
		if (steelBars.size() < 27)
		{
			// The amount is the shortfall: holding 20 bars queues 27 - 20 = 7.
			ctx.getBankWorker().queueWithdrawal(Pair.of(2353, 27-steelBars.size()));
		}
		// Holding two moulds or more than 27 bars fails this test, so false is returned and
		// nothing is queued; NamedItemSpec is added only while the worker waits, yet true is
		// returned either way.
		if (moulds.size() == 1 && steelBars.size() == 27)
		{
			if (ctx.getBankWorker().isWaiting())
			{
				ctx.getActionQueue().addTask(new NamedItemSpec());
				return true;
			}
			return true;
		}
		return false;
	}
}
