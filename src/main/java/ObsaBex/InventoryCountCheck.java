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
		final List<WidgetItem> items = new InventoryWidgetItemQuery()
			.idEquals(2353)
			.result(ctx.getClient()).list;
		final List<WidgetItem> items4 = new InventoryWidgetItemQuery()
			.idEquals(4).result(ctx.getClient()).list;

		if (items4.size() < 1)
		{
			ctx.getBankWorker().queueWithdrawal(Pair.of(4, 1));
		}
		if (items.size() < 27)
		{
			ctx.getBankWorker().queueWithdrawal(Pair.of(2353, 27-items.size()));
		}
		if (items4.size() == 1 && items.size() == 27)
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
