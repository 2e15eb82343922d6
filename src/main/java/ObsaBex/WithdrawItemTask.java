/*
 * When the bank worker is waiting, takes the first bank item among the plugin's item ids whose
 * quantity is at least 28 and queues a withdrawal of 28 of it, returning true. It returns false if
 * the worker is not waiting or no item qualifies. The static paused flag selects a second path
 * that uses the bank worker in place of a query result and then logs the static message. The
 * static block builds that message and creates the logger.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WithdrawItemTask implements BankCondition
{
    private final static String errorMessage;
    private static final Logger log;
    public static boolean paused;

    @Override
    public boolean matches(BankStanderPlugin plugin) {
        // paused is copied once so the branch choice is fixed for this call, while the filter
        // lambda reads the field again each time it runs.
        boolean flag = paused;
        Object found;
        if (flag) {
            found = plugin.getBankWorker();
        } else {
            if (!plugin.getBankWorker().isWaiting()) {
                return false;
            }
            // With paused clear the filter keeps only stacks of 28 or more: a stack of 27 is
            // skipped, and first yields null when nothing matches.
            found = (new BankItemQuery()).idEquals(plugin.getItemIds())
                    .filter(item -> paused ? (item.getQuantity() & 1) != 0
                            : item.getQuantity() >= 28)
                    .result(plugin.getClient())
                    .first();
        }
        WidgetItem item = (WidgetItem) found;
        if (!flag && item == null) {
            return false;
        }
        // In the unpaused path the filter has already required 28 or more, so a found item queues
        // 28 and returns here.
        if (item.getQuantity() >= 28) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(item.getId(), 28));
            if (!flag) {
                return true;
            }
        }
        // Reached in the paused path after the optional withdrawal, so that path logs the message
        // whatever the quantity.
        log.error(errorMessage);
        return true;
    }

    static {
        // XOR-decodes the obfuscated message text
        char[] chars = "".toCharArray();
        int i = 0;
        // Each character is XORed with a key chosen by its index mod 7. The result is interned
        // before the logger is created.
        while (i < chars.length) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 31;
                    break;
                case 4:
                    key = 110;
                    break;
                case 5:
                    key = 44;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        errorMessage = new String(chars).intern();
        log = LoggerFactory.getLogger(WithdrawItemTask.class);
    }
}
