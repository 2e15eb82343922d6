/*
 * Counts inventory items by whether their name starts with a fixed prefix, then tests that count.
 * With ObsaBexDepositStep.enabled clear, items whose names do not start with the prefix are
 * counted, and the check passes at 28 or more. With it set, only matching items are counted, and
 * the check passes on an odd count.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.WidgetItem;

public class InventoryNameCountCheck implements BankCondition {
	private static final String prefix = decode("");

	public InventoryNameCountCheck() {
	}

	// Reverses the XOR encoding of the string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 92;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 20;
					break;
				case 4:
					key = 91;
					break;
				case 5:
					key = 94;
					break;
				default:
					key = 31;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		// The flag is read once here for the count test and again for each item inside the filter,
		// so both reads must agree for the two halves to line up.
		boolean flag = ObsaBexDepositStep.enabled;
		List<WidgetItem> items = (new InventoryWidgetItemQuery())
				.filter(item -> {
					boolean itemFlag = ObsaBexDepositStep.enabled;
					// Markup tags are stripped and the name lower-cased before the prefix test.
					String name = Text.removeTags(plugin.getClient().getItemDefinition(item.getId()).getName()).toLowerCase();
					boolean startsWith = name.startsWith(prefix);
					if (!itemFlag) {
						startsWith = !startsWith;
					}
					return startsWith;
				}).result(plugin.getClient()).list;
		if (flag) {
			return (items.size() & 1) != 0;
		}
		return items.size() >= 28;
	}
}
