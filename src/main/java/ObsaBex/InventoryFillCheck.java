/*
 * Checks that the inventory holds 14 of item 1777 and 14 of the plugin's start item, queueing
 * withdrawals to cover any shortfall. Its behaviour is chosen by the shared counter
 * BankStepMachine.controlFlag.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class InventoryFillCheck implements BankCondition {
	public InventoryFillCheck() {
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		int counter = BankStepMachine.controlFlag;
		List<WidgetItem> bowStrings = (new InventoryWidgetItemQuery()).idEquals(new int[]{1777}).result(plugin.getClient()).list;
		List<WidgetItem> startItems = (new InventoryWidgetItemQuery()).idEquals(new int[]{plugin.getStartSlot()}).result(plugin.getClient()).list;

		boolean result;
		// A nonzero counter skips restocking: it needs exactly 14 of item 1777, and passes only on
		// an odd count of start items.
		if (counter != 0) {
			if (bowStrings.size() != 14) {
				return false;
			}
			result = (startItems.size() & 1) != 0;
		} else {
			if (bowStrings.size() < 14) {
				// Queues only the shortfall, so 9 present queues 14 - 9 = 5.
				plugin.getBankWorker().queueWithdrawal(Pair.of(1777, 14 - bowStrings.size()));
			}
			if (startItems.size() < 14) {
				plugin.getBankWorker().queueWithdrawal(Pair.of(plugin.getStartSlot(), 14 - startItems.size()));
			}

			if (bowStrings.size() != 14 || startItems.size() != 14) {
				return false;
			}
			// The NamedItemSpec task is added only while the bank worker is waiting.
			if (plugin.getBankWorker().isWaiting()) {
				plugin.getActionQueue().addTask(new NamedItemSpec());
			}
			result = true;
		}

		// The counter advances only when this flag is set and no early return fired.
		if (BankStanderPlugin.enabled) {
			BankStepMachine.controlFlag = counter + 1;
		}
		return result;
	}
}
