/*
 * When the bank worker is waiting, queues a withdrawal of one item 4 if the bank holds any. It
 * queues 28 of item 2353 if the bank holds at least 14, and returns false only when 2353 is
 * absent. A nonzero BankStepMachine.controlFlag selects a check-only path that queues nothing and
 * returns true when the bank's 2353 stack has an odd quantity.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemCheckTask implements BankCondition
{
    private static final Logger log;

    @Override
    public boolean matches(BankStanderPlugin plugin) {
        // The flag is read once, so both branch points below see the same value even if it changes
        // mid-call.
        int flag = BankStepMachine.controlFlag;
        WidgetItem mould;
        if (flag != 0) {
            mould = (new BankItemQuery()).idEquals(new int[] { 4 }).result(plugin.getClient()).first();
        }
        else {
            if (!plugin.getBankWorker().isWaiting()) {
                return false;
            }
            mould = (new BankItemQuery()).idEquals(new int[] { 4 }).result(plugin.getClient()).first();
        }
        WidgetItem steelBars = (new BankItemQuery()).idEquals(new int[] { 2353 }).result(plugin.getClient())
                .first();
        if (flag != 0) {
            return steelBars != null && (steelBars.getQuantity() & 1) != 0;
        }
        if (steelBars == null) {
            return false;
        }
        if (mould != null && mould.getQuantity() >= 1) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(4, 1));
        }
        // The threshold and the request differ: a stack of 20 passes the check and still queues
        // 28.
        if (steelBars.getQuantity() >= 14) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(2353, 28));
        }
        return true;
    }

    static {
        log = LoggerFactory.getLogger(ItemCheckTask.class);
    }
}
