/*
 * Decides whether to queue bank withdrawals of items 1987 and 1937. When the bank worker is
 * waiting, it finds each item in the bank and queues 14 of each whose stack holds at least 14. It
 * returns false if the worker is not waiting or either item is absent. The static paused flag,
 * which GemRefillTask also reads, selects a second path that queues only item 1937, based on the
 * first value it obtains.
 */
package ObsaBex;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GemCheckTask implements BankCondition
{
    private static final Logger log;
    public static boolean paused;

    @Override
    public boolean matches(BankStanderPlugin plugin) {
        final int condition = paused ? 1 : 0;
        Object found;
        if (condition != 0) {
            found = plugin.getBankWorker();
        }
        else {
            // Returns before any bank query when the worker is not waiting, so nothing is queued
            // on this call.
            if (!plugin.getBankWorker().isWaiting()) {
                return false;
            }
            found = (new BankItemQuery()).idEquals(new int[] { 1987 }).result(plugin.getClient())
                    .first();
        }
        final WidgetItem grapes = (WidgetItem) found;
        final WidgetItem jugs = (new BankItemQuery()).idEquals(new int[] { 1937 }).result(plugin.getClient())
                .first();
        if (condition == 0) {
            if (grapes == null || jugs == null) {
                return false;
            }
            // Each withdrawal is decided on its own: with 20 of 1987 and 10 of 1937, only 14 of
            // 1987 is queued and the method still returns true.
            if (grapes.getQuantity() >= 14) {
                plugin.getBankWorker().queueWithdrawal(Pair.of(1987, 14));
            }
            if (jugs.getQuantity() >= 14) {
                plugin.getBankWorker().queueWithdrawal(Pair.of(1937, 14));
            }
            return true;
        }
        if (grapes.getQuantity() >= 14) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(1937, 14));
        }
        return true;
    }

    static {
        log = LoggerFactory.getLogger(GemCheckTask.class);
    }
}
