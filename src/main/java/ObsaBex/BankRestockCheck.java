/*
 * Checks whether the inventory holds the configured start and end items, and queues bank
 * withdrawals for any shortfall. matches reads id/amount pairs from the context's start and end
 * points, counts matching inventory items and asks the bank worker for the missing quantities. It
 * returns true only when both counts match exactly and an item of id 9075 is present, and it also
 * queues a NamedItemSpec task when the bank worker is waiting. If either point cannot be read, it
 * notifies the player, toggles the state and stops the plugin. The static
 * BankRestockCheck2.disabled flag switches to a separate branch that derives startId and the
 * result differently.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class BankRestockCheck implements BankCondition {
    /**
     * Message passed to notifyPlayer when the start or end point cannot be read.
     */
    private static final String statusKey;

    static {
        // Decodes the encoded string constant
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The XOR key cycles through seven values by index mod 7, so index 8 uses case 1 and
            // key 125.
            switch (index % 7) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 6;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning gives back the canonical instance for equal text.
        statusKey = new String(chars).intern();
    }

    @Override
    public boolean matches(BankStanderPlugin ctx) {
        boolean flag = BankRestockCheck2.disabled;
        // The bank counts as closed whenever the worker is not waiting.
        boolean bankClosed = !ctx.getBankWorker().isWaiting();

        int startId, endId, startAmount, endAmount;
        if (flag) {
            // With the flag set, no start point is read, and startId becomes 1 or 0 depending on
            // the bank state.
            startId = bankClosed ? 1 : 0;
        } else {
            if (bankClosed) {
                return false;
            }
            // Any exception from getStartPoint is treated as missing configuration, and the run is
            // halted rather than retried.
            try {
                startId = ctx.getStartPoint().getLeft();
            } catch (Exception e) {
                ctx.getState().notifyPlayer(statusKey);
                ctx.getState().toggle();
                ctx.setRunning(false);
                return false;
            }
        }

        // A failure reading the end point or either amount takes the same halting path as a
        // missing start point.
        try {
            endId = ctx.getEndPoint().getLeft();
            startAmount = ctx.getStartPoint().getRight();
            endAmount = ctx.getEndPoint().getRight();
        } catch (Exception e) {
            ctx.getState().notifyPlayer(statusKey);
            ctx.getState().toggle();
            ctx.setRunning(false);
            return false;
        }

        List<WidgetItem> endItems = new InventoryWidgetItemQuery().idEquals(new int[]{endId}).result(ctx.getClient()).list;
        List<WidgetItem> startItems = new InventoryWidgetItemQuery().idEquals(new int[]{startId}).result(ctx.getClient()).list;
        // first() yields a single item, or null when none is present, which the null checks below
        // rely on.
        WidgetItem astralRunes = new InventoryWidgetItemQuery().idEquals(new int[]{9075}).result(ctx.getClient()).first();
        // The shortfall is withdrawn, not the full amount: with endAmount 14 and 9 present, 5 are
        // queued.
        if (!flag && endItems.size() < endAmount) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(endId, endAmount - endItems.size()));
        }

        // The flag decides which count is tested, but the quantity withdrawn is always startAmount
        // minus the start count.
        if (flag ? endItems.size() < endAmount : startItems.size() < startAmount) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(startId, startAmount - startItems.size()));
        }

        // If no item 9075 is held, a fixed 5 are queued.
        if (astralRunes == null) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(9075, 5));
        }

        if (flag) {
            return (endItems.size() & 1) != 0;
        }
        // The test uses exact equality, so holding more than the configured amount also returns
        // false.
        if (endItems.size() != endAmount || startItems.size() != startAmount || astralRunes == null) {
            return false;
        }
        boolean bankOpen = ctx.getBankWorker().isWaiting();
        if (bankOpen) {
            ctx.getActionQueue().addTask(new NamedItemSpec());
        }
        return true;
    }
}
