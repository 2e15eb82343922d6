/*
 * Once the bank worker is waiting, queues a 27-item withdrawal of the plugin's item slot id when
 * the bank holds at least 27. It also queues one item 1755 when the bank has some and the
 * inventory has none. It returns false only when the worker isn't waiting or either item is
 * missing from the bank, and otherwise true, logging when a withdrawal is skipped.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObsaBexDepositStep implements BankCondition {
	private final static Logger log;
	public static boolean enabled;
	private static final String[] messages;

	static {
		log = LoggerFactory.getLogger(ObsaBexDepositStep.class);

		messages = new String[]{
			"".intern(),
			"".intern()
		};
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		if (!plugin.getBankWorker().isWaiting()) {
			return false;
		}

		WidgetItem item = new BankItemQuery()
			.idEquals(plugin.getItemSlot())
			.result(plugin.getClient())
			.first();

		WidgetItem chisel = new BankItemQuery()
			.idEquals(1755)
			.result(plugin.getClient())
			.first();

		WidgetItem chiselInInventory = new InventoryWidgetItemQuery()
			.idEquals(1755)
			.result(plugin.getClient())
			.first();

		// All three queries run before this check, and only the two bank results are required; a
		// null inventory result just means none is held.
		if (item == null || chisel == null) {
			return false;
		}

		if (item.getQuantity() >= 27) {
			plugin.getBankWorker()
				.queueWithdrawal(Pair.of(plugin.getItemSlot(), 27));
		} else {
			log.error(messages[0]);
		}

		// Withdraw a single 1755 only when the bank has one and the inventory has none
		if (chisel.getQuantity() >= 1 && chiselInInventory == null) {
			plugin.getBankWorker()
				.queueWithdrawal(Pair.of(1755, 1));
			return true;
		}

		log.error(messages[1]);
		return true;

	}
}
