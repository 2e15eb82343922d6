/*
 * Checks the bank for the first entry of the plugin's slot pairs and of its alternate slot pairs,
 * each an item id with an amount. Each pair is queued as a withdrawal when enough is banked.
 * Normally it runs only while the bank worker is waiting and fails if either item is missing.
 * Shortfalls log the first or second of two messages unpacked once in the static block.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PairStockCheck implements BankCondition {
	private static final Logger log = LoggerFactory.getLogger(PairStockCheck.class);
	/**
	 * Static switch shared by all instances; when set, the waiting and missing-item checks are
	 * skipped.
	 */
	public static boolean disabled = false;
	/**
	 * Holds two messages; an entry stays an empty string if the packed data yields fewer segments.
	 */
	private static final String[] errorMessages;

	static {
		// each segment is preceded by its length; the first one is 32 characters long
		String packed = "";
		String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		int length = packed.length();
		int segmentLength = ' ';
		int index = -1;
		// Trace: index starts at -1, so the first segment begins at 0. After it, index rests on
		// the next length character, which the next pass steps over.
		while (index + 1 < length) {
			index++;
			decoded[count++] = decode(packed.substring(index, index + segmentLength));
			index += segmentLength;
			if (index >= length) {
				break;
			}
			// The character's code value is taken as the next segment's length.
			segmentLength = packed.charAt(index);
		}
		errorMessages = decoded;
	}

	public PairStockCheck() {
	}

	// Reverses the XOR encoding of a string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 113;
					break;
				case 4:
					key = 11;
					break;
				case 5:
					key = 118;
					break;
				default:
					key = 19;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		boolean flag = disabled;
		Object found;
		if (flag) {
			// with the flag set, the bank worker itself is taken as the item
			found = plugin.getBankWorker();
		} else {
			// Outside flag mode, nothing happens until the worker is waiting.
			if (!plugin.getBankWorker().isWaiting()) {
				return false;
			}
			found = (new BankItemQuery()).idEquals(new int[]{plugin.getSlotPairs().get(0).getLeft()}).result(plugin.getClient()).first();
		}

		WidgetItem primaryItem = (WidgetItem) found;
		WidgetItem secondaryItem = (new BankItemQuery()).idEquals(new int[]{plugin.getAltSlotPairs().get(0).getLeft()}).result(plugin.getClient()).first();

		if (!flag && (primaryItem == null || secondaryItem == null)) {
			return false;
		}

		// In normal mode only a shortfall of the primary item logs the first message; with the
		// flag set, it is logged either way.
		if (primaryItem.getQuantity() >= plugin.getSlotPairs().get(0).getRight()) {
			plugin.getBankWorker().queueWithdrawal(plugin.getSlotPairs().get(0));
			if (flag) {
				log.error(errorMessages[0]);
			}
		} else {
			log.error(errorMessages[0]);
		}

		// In normal mode a queued secondary withdrawal returns early. Otherwise, or with the flag
		// set, the second message is logged.
		if (secondaryItem.getQuantity() >= plugin.getAltSlotPairs().get(0).getRight()) {
			plugin.getBankWorker().queueWithdrawal(plugin.getAltSlotPairs().get(0));
			if (!flag) {
				return true;
			}
		}
		log.error(errorMessages[1]);
		// Any call that gets past the missing-item check ends in true, even when nothing was
		// queued.
		return true;
	}
}
