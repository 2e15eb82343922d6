/*
 * Checks that the inventory holds 14 of the plugin's primary item and 14 of item 227. It queues
 * withdrawals for any shortfall and adds a NamedItemSpec task when the bank worker is waiting.
 * When BankWithdrawTask2.toggled is set, it queues nothing, needs exactly 14 primary items and
 * passes on an odd count of item 227.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class Item227FillCheck implements BankCondition {
	public Item227FillCheck() {
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		List<WidgetItem> slotItems = (new InventoryWidgetItemQuery()).idEquals(new int[]{plugin.getPrimarySlot()}).result(plugin.getClient()).list;
		boolean flag = BankWithdrawTask2.toggled;
		List<WidgetItem> vials = (new InventoryWidgetItemQuery()).idEquals(new int[]{227}).result(plugin.getClient()).list;

		if (flag) {
			if (slotItems.size() != 14) {
				return false;
			}
			int vialCount = vials.size();
			// Flipped only after the 14-item test passes, so the next call takes the restock path
			// instead.
			BankWithdrawTask2.toggled = !BankWithdrawTask2.toggled;
			return (vialCount & 1) != 0;
		}

		if (slotItems.size() < 14) {
			// Queues only the shortfall: 10 present queues 14 - 10 = 4.
			plugin.getBankWorker().queueWithdrawal(Pair.of(plugin.getPrimarySlot(), 14 - slotItems.size()));
		}
		if (vials.size() < 14) {
			plugin.getBankWorker().queueWithdrawal(Pair.of(227, 14 - vials.size()));
		}

		if (slotItems.size() != 14 || vials.size() != 14) {
			return false;
		}
		if (plugin.getBankWorker().isWaiting()) {
			plugin.getActionQueue().addTask(new NamedItemSpec());
		}
		return true;
	}
}
