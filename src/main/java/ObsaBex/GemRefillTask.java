/*
 * Tops the inventory up to 14 each of items 1987 and 1937 by counting inventory widget items and
 * queueing a withdrawal for each shortfall. If the bank worker is then waiting, it adds a
 * NamedItemSpec action to the action queue. When GemCheckTask.paused is set, it checks only the
 * count of 1987, toggles BankStanderPlugin.enabled and returns whether the worker is waiting.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class GemRefillTask implements BankCondition
{
    @Override
    public boolean matches(BankStanderPlugin plugin) {
        final int condition = (GemCheckTask.paused ? 1 : 0);
        final List<WidgetItem> grapes = new InventoryWidgetItemQuery().idEquals(new int[] { 1987 })
                .result(plugin.getClient()).list;
        final List<WidgetItem> jugs = new InventoryWidgetItemQuery().idEquals(new int[] { 1937 })
                .result(plugin.getClient()).list;
        int size;
        if (condition != 0) {
            size = grapes.size();
        }
        else {
            if (grapes.size() < 14) {
                // Queues only the shortfall: 9 held queues 14 - 9 = 5, and 14 or more queues
                // nothing.
                plugin.getBankWorker().queueWithdrawal(Pair.of(1987, 14 - grapes.size()));
            }
            size = jugs.size();
        }
        // In the unpaused path size is the count of 1937, so this tops 1937 up by the same
        // shortfall rule.
        if (size < 14) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(1937, 14 - jugs.size()));
        }
        int waiting = plugin.getBankWorker().isWaiting() ? 1 : 0;
        if (condition != 0) {
            BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
            return waiting != 0;
        }
        if (waiting != 0) {
            plugin.getActionQueue().addTask(new NamedItemSpec());
        }
        return true;
    }
}
