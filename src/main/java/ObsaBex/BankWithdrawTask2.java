/*
 * Queues withdrawals of 14 of the plugin's primary item and 14 of item 227, reading the bank
 * through BankItemQuery and passing Pair(id, count) requests to the bank worker. With toggled off,
 * it acts only while the worker is waiting and both items are present. It logs one of two messages
 * for each item with fewer than 14. The static initializer builds those messages once by splitting
 * a packed string into length-prefixed segments and passing each through decode.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankWithdrawTask2 implements BankCondition
{
    private static final String[] messages;
    private static final Logger logger;
    /**
     * Public static switch read once per call. When true, matches skips the waiting and presence
     * checks and logs both messages whatever the counts are.
     */
    public static boolean toggled;
    
    @Override
    public boolean matches(final BankStanderPlugin instance) {
        final boolean toggledState = BankWithdrawTask2.toggled;
        Object found;
        if (toggledState) {
            found = instance.getBankWorker();
        }
        else {
            if (!instance.getBankWorker().isWaiting()) {
                return false;
            }
            found = new BankItemQuery().idEquals(new int[] { instance.getPrimarySlot() }).result(instance.getClient()).first();
        }
        final WidgetItem primaryItem = (WidgetItem)found;
        final WidgetItem vial = new BankItemQuery().idEquals(new int[] { 227 }).result(instance.getClient()).first();
        // The presence check applies only when toggled is off, so a missing item ends the call
        // before any quantity is read.
        if (!toggledState && (primaryItem == null || vial == null)) {
            return false;
        }
        // Fourteen is both the threshold and the amount withdrawn. With 20 in the bank, 14 are
        // queued; with 10, nothing is queued and messages[1] is logged.
        final boolean enoughPrimary = primaryItem.getQuantity() >= 14;
        if (enoughPrimary) {
            instance.getBankWorker().queueWithdrawal(Pair.of(instance.getPrimarySlot(), 14));
        }
        if (!enoughPrimary || toggledState) {
            BankWithdrawTask2.logger.error(BankWithdrawTask2.messages[1]);
        }
        final boolean enoughVials = vial.getQuantity() >= 14;
        if (enoughVials) {
            instance.getBankWorker().queueWithdrawal(Pair.of(227, 14));
        }
        if (!enoughVials || toggledState) {
            BankWithdrawTask2.logger.error(BankWithdrawTask2.messages[0]);
        }
        // Once both items are found, the method reports a match even if neither withdrawal was
        // queued.
        return true;
    }
    
    static {
        // the packed string holds length-prefixed segments, the first one 32 chars long
        final String packed = "";
        final int packedLength = packed.length();
        final String[] decoded = new String[2];
        // Any slot the loop does not fill stays an empty string rather than null.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        int segmentLength = ' ';
        int offset = -1;
        // Trace: offset starts at -1 and becomes 0, so chars 0 to 31 are decoded. The offset then
        // moves to 32, where the char is read as the next segment's length. The next pass steps
        // past that length char before taking the segment.
        while (offset + 1 < packedLength) {
            offset++;
            decoded[count++] = decode(packed.substring(offset, offset + segmentLength).toCharArray());
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
            }
            else {
                break;
            }
        }
        messages = decoded;
        logger = LoggerFactory.getLogger(BankWithdrawTask2.class);
    }
    
    // Reverses the XOR obfuscation of one message segment
    private static String decode(final char[] chars) {
        int n = 0;
        do {
            final int key;
            switch (n % 7) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 61;
                    break;
                case 4:
                    key = 71;
                    break;
                case 5:
                    key = 106;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[n] ^= key;
            ++n;
        } while (n < chars.length);
        return new String(chars).intern();
    }
}
