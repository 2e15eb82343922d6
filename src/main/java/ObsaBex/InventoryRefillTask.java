/*
 * Keeps the inventory at 14 of item 1391 and 14 of the plugin's secondary item. It counts each,
 * queues withdrawals for any shortfall, and only once both counts are exactly 14 and the bank
 * worker is waiting does it push a menu action carrying the static label onto the action queue.
 * The shared BankQuantityCheck.toggled flag selects a path that skips the withdrawals. While
 * BankStanderPlugin.enabled holds, that flag is rewritten at the end. The label is built once, at
 * class load.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class InventoryRefillTask implements BankCondition
{
    private static final String label;

    @Override
    public boolean matches(BankStanderPlugin plugin) {
        int condition = BankQuantityCheck.toggled ? 1 : 0;
        final List<WidgetItem> battlestaves = new InventoryWidgetItemQuery().idEquals(new int[] { 1391 })
                .result(plugin.getClient()).list;
        final List<WidgetItem> secondaryItems = new InventoryWidgetItemQuery().idEquals(new int[] { plugin.getSecondarySlot() })
                .result(plugin.getClient()).list;
        if (condition == 0) {
            if (battlestaves.size() < 14) {
                plugin.getBankWorker().queueWithdrawal(Pair.of(1391, 14 - battlestaves.size()));
            }
            if (secondaryItems.size() < 14) {
                plugin.getBankWorker().queueWithdrawal(Pair.of(plugin.getSecondarySlot(), 14 - secondaryItems.size()));
            }
        }
        // Requires exactly 14: holding 10 queues 4 and returns false on this call, and holding
        // more than 14 also returns false without queueing.
        if (battlestaves.size() != 14) {
            return false;
        }
        int result = secondaryItems.size();
        if (condition == 0) {
            if (result != 14) {
                return false;
            }
            if (plugin.getBankWorker().isWaiting()) {
                plugin.getActionQueue().addTask(new MenuEntryData(label, "", 1, 57, 11, 786435));
            }
            // Forcing result to 1 makes the low-bit test below return true for the unpaused path.
            result = 1;
        }
        if (BankStanderPlugin.enabled) {
            // Writes true when coming from the unpaused path and false from the toggled path, so
            // successive calls alternate while enabled stays set.
            BankQuantityCheck.toggled = (condition == 0);
        }
        // In the toggled path result is still the secondary count, so its low bit decides: 14
        // gives false, 13 gives true.
        return (result & 1) != 0;
    }

    static {
        // XOR-decodes the obfuscated label text
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key is picked by index mod 7, so index 7 reuses the key of index 0 and the
            // pattern repeats every seven characters.
            switch (i % 7) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 20;
                    break;
                case 5:
                    key = 68;
                    break;
                default:
                    key = 31;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning returns the pooled instance, so this label is shared with any equal string
        // constant.
        label = new String(chars).intern();
    }
}
