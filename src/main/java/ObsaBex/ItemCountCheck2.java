/*
 * Brings the inventory to one 1785 and twenty-seven 1775 by queueing withdrawals for any
 * shortfall. On reaching those counts it queues a NamedItemSpec action if the worker is waiting
 * and, when BankStanderPlugin.enabled is set, sets BankFlags.enabled. While BankFlags.enabled is
 * set, it only checks for exactly one 1785 and reports whether the 1775 count is odd, clearing the
 * flag again.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class ItemCountCheck2 implements BankCondition
{
    @Override
    public boolean matches(BankStanderPlugin instance) {
        final boolean flag = BankFlags.enabled;
        // Counts are list sizes, meaning the number of inventory widgets matched, not stack
        // quantities.
        final List<WidgetItem> pipes = new InventoryWidgetItemQuery().idEquals(new int[] { 1785 }).result(instance.getClient()).list;
        final List<WidgetItem> moltenGlass = new InventoryWidgetItemQuery().idEquals(new int[] { 1775 }).result(instance.getClient()).list;
        if (flag) {
            // alternate path: no withdrawals, only the parity of the 1775 count is reported
            if (pipes.size() != 1) {
                return false;
            }
            final boolean result = (moltenGlass.size() & 1) != 0;
            if (BankStanderPlugin.enabled) {
                BankFlags.enabled = false;
            }
            return result;
        }
        if (pipes.size() < 1) {
            instance.getBankWorker().queueWithdrawal(Pair.of(1785, 1));
        }
        if (moltenGlass.size() < 27) {
            // Example: holding 20 queues a withdrawal of 7.
            instance.getBankWorker().queueWithdrawal(Pair.of(1775, 27 - moltenGlass.size()));
        }
        if (pipes.size() != 1 || moltenGlass.size() != 27) {
            return false;
        }
        if (instance.getBankWorker().isWaiting()) {
            instance.getActionQueue().addTask(new NamedItemSpec());
        }
        if (BankStanderPlugin.enabled) {
            BankFlags.enabled = true;
        }
        return true;
    }
}
