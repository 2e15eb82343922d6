/*
 * Decides whether a bank restock can go ahead and, if so, queues withdrawals with the plugin's
 * bank worker. It reads start and end item ids and amounts from the plugin's start and end points.
 * It looks up those items and item 9075 in the open bank, then queues each item whose banked
 * quantity covers its required amount. A failure while reading the points notifies the player,
 * toggles the plugin state, stops the plugin and fails the check.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankRestockCheck2 implements BankCondition {
	private static final Logger log = LoggerFactory.getLogger(BankRestockCheck2.class);
	/**
	 * Shared static switch that changes how every instance behaves: when set, matches skips the
	 * waiting and missing-item checks and considers only the end item and item 9075.
	 */
	public static boolean disabled = false;
	private static final String errorMessage = decode("");

	// Reverses the XOR encoding of the string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 11;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 49;
					break;
				case 4:
					key = 61;
					break;
				case 5:
					key = 33;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		boolean flag = disabled;
		// with the flag set, the waiting state stands in for the start item id
		int startId = plugin.getBankWorker().isWaiting() ? 1 : 0;
		if (!flag) {
			// Outside flag mode, a worker that is not waiting fails the check at once; otherwise
			// the real start id is read from the start point.
			if (startId == 0) {
				return false;
			}
			try {
				startId = plugin.getStartPoint().getLeft();
			} catch (Exception e) {
				plugin.getState().notifyPlayer(errorMessage);
				plugin.getState().toggle();
				plugin.setRunning(false);
				return false;
			}
		}

		int endId;
		int startAmount;
		int endAmount;
		try {
			endId = plugin.getEndPoint().getLeft();
			startAmount = plugin.getStartPoint().getRight();
			endAmount = plugin.getEndPoint().getRight();
		} catch (Exception e) {
			plugin.getState().notifyPlayer(errorMessage);
			plugin.getState().toggle();
			plugin.setRunning(false);
			return false;
		}

		WidgetItem endItem = (new BankItemQuery()).idEquals(new int[]{endId}).result(plugin.getClient()).first();
		WidgetItem startItem = (new BankItemQuery()).idEquals(new int[]{startId}).result(plugin.getClient()).first();
		WidgetItem astralItem = (new BankItemQuery()).idEquals(new int[]{9075}).result(plugin.getClient()).first();

		// Flag mode queues only five of item 9075, and only if enough of the end item is banked,
		// and then always passes.
		if (flag) {
			if (endItem.getQuantity() >= endAmount) {
				plugin.getBankWorker().queueWithdrawal(Pair.of(9075, 5));
			}
			return true;
		}

		// Any of the three items missing from the bank fails the check before anything is queued.
		if (endItem == null || startItem == null || astralItem == null) {
			return false;
		}

		if (endItem.getQuantity() >= endAmount) {
			if (endItem.getId() == 21504) {
				// this item is withdrawn one at a time
				for (int i = 0; i < endAmount; ++i) {
					plugin.getBankWorker().queueWithdrawal(Pair.of(endId, 1));
				}
			} else {
				// Other end items go out as one withdrawal of the full amount, so endAmount 14
				// queues a single request of 14 rather than fourteen requests of 1.
				plugin.getBankWorker().queueWithdrawal(Pair.of(endId, endAmount));
			}
		}

		// The start item and item 9075 are each queued on their own stock alone; 9075 is withdrawn
		// as 5 once at least 2 are banked.
		if (startItem.getQuantity() >= startAmount) {
			plugin.getBankWorker().queueWithdrawal(Pair.of(startId, startAmount));
		}
		if (astralItem.getQuantity() >= 2) {
			plugin.getBankWorker().queueWithdrawal(Pair.of(9075, 5));
		}
		// Passes whenever all three items exist, even if no stock sufficed and nothing was queued.
		return true;
	}
}
