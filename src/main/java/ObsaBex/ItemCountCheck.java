/*
 * Compares inventory counts for the first entries of the context's slot pairs and alt slot pairs
 * with their configured amounts. When PairStockCheck.disabled is clear, it queues bank withdrawals
 * for any shortfall and returns true only when both counts match exactly, queuing a NamedItemSpec
 * while the bank worker waits. When BankStanderPlugin.enabled is set, each call that reaches the
 * end flips PairStockCheck.disabled, so successive calls alternate between the two branches.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class ItemCountCheck implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin ctx) {
        // Only index 0 of each pair list is used, so an empty list throws here.
        int aId = ctx.getSlotPairs().get(0).getLeft();
        boolean flag = PairStockCheck.disabled;
        int bId = ctx.getAltSlotPairs().get(0).getLeft();
        int aCount = ctx.getSlotPairs().get(0).getRight();
        int bCount = ctx.getAltSlotPairs().get(0).getRight();
        List<WidgetItem> aItems = new InventoryWidgetItemQuery().idEquals(new int[]{aId}).result(ctx.getClient()).list;
        List<WidgetItem> bItems = new InventoryWidgetItemQuery().idEquals(new int[]{bId}).result(ctx.getClient()).list;
        // With aCount 14 and 10 matching items present, a withdrawal of 4 is queued.
        if (!flag && aItems.size() < aCount) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(aId, aCount - aItems.size()));
        }
        if (!flag && bItems.size() < bCount) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(bId, bCount - bItems.size()));
        }
        // This exact match is required in both branches, and returning here skips the flag flip
        // below.
        if (aItems.size() != aCount) {
            return false;
        }
        boolean result;
        if (flag) {
            // With the flag set, the result only reflects the parity of the second item count
            result = (bItems.size() & 1) != 0;
        } else {
            if (bItems.size() != bCount) {
                return false;
            }
            boolean bankOpen = ctx.getBankWorker().isWaiting();
            if (bankOpen) {
                ctx.getActionQueue().addTask(new NamedItemSpec());
            }
            result = true;
        }
        // The early returns above leave the flag unchanged, so the branch switches only on calls
        // that reach this point.
        if (BankStanderPlugin.enabled) {
            PairStockCheck.disabled = !flag;
        }
        return result;
    }
}
