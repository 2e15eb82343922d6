/*
 * Decides whether the bank stage is met by finding items with ids 1785 and 1775 in the open bank
 * through BankItemQuery, then queues withdrawals of 1 and 27 of them on the plugin's
 * BankWithdrawTask. The global BankFlags.enabled switch changes which checks run. Log messages
 * come from a string table decoded once when the class loads.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stage that queues the withdrawal of items 1785 and 1775 once both are found in the bank.
 */
public class BankItemStep implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin context) {
        boolean flag = BankFlags.enabled;
        BankWithdrawTask worker = context.getBankWorker();

        // With the flag set, the worker itself is taken as the first item
        Object found = worker;
        if (!flag) {
            // With the flag off, the stage only goes on while the withdraw worker reports it is
            // waiting; otherwise it returns false and the machine keeps polling this stage.
            if (!worker.isWaiting()) {
                return false;
            }
            found = new BankItemQuery().idEquals(1785)
                    .result(context.getClient())
                    .first();
        }
        WidgetItem pipe = (WidgetItem) found;
        WidgetItem moltenGlass = new BankItemQuery().idEquals(1775)
                .result(context.getClient())
                .first();

        // Both items have to be present in the bank
        if (!flag && (pipe == null || moltenGlass == null)) {
            return false;
        }

        // One is enough for id 1785; a stack of 3 still queues a single Pair(1785, 1).
        boolean pipeAvailable = pipe.getQuantity() >= 1;
        if (pipeAvailable) {
            context.getBankWorker().queueWithdrawal(Pair.of(1785, 1));
        }
        // With the flag set, the message is logged even after the withdrawal was queued.
        if (!pipeAvailable || flag) {
            log.error(stringTable[0]);
        }

        // Make sure we have at least 27 molten glass
        boolean moltenGlassAvailable = moltenGlass.getQuantity() >= 27;
        // A stack of 26 fails this check, so nothing is queued and the second message is logged
        // instead.
        if (moltenGlassAvailable) {
            context.getBankWorker().queueWithdrawal(Pair.of(1775, 27));
        }
        if (!moltenGlassAvailable || flag) {
            log.error(stringTable[1]);
        }

        // Reaching here counts as met even when a withdrawal was skipped, so BankStepMachine.tick
        // advances past this stage.
        return true;
    }

    private static final Logger log;
    private static final String[] stringTable;
    static {
        // Each chunk's length is the character just before it, with the first length given by the
        // constant. Each character is XORed with a key that cycles through seven values by its
        // position within the chunk.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = ' ';
        int position = -1;
        while (position + 1 < encodedLength) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 121;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 17;
                        break;
                    case 4:
                        key = 62;
                        break;
                    case 5:
                        key = 34;
                        break;
                    default:
                        key = 118;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        stringTable = decoded;
        log = LoggerFactory.getLogger(BankItemStep.class);
    }
}
