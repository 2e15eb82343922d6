/*
 * Checks that the inventory holds exactly one item 946 and 27 of the item in the context's
 * tertiary slot. While the shared BankStepMachine.controlFlag counter is zero, it queues bank
 * withdrawals to reach those counts, and it queues NamedItemSpec when everything matches and the
 * bank worker waits. Each call that gets past the item 946 check increments the counter while
 * BankStanderPlugin.enabled is set, which moves later calls onto the nonzero branch.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class KnifeSlotCheck implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin ctx) {
        // The same counter is advanced by InteractNearestObject.
        int counter = BankStepMachine.controlFlag;
        List<WidgetItem> knives = new InventoryWidgetItemQuery().idEquals(new int[]{946}).result(ctx.getClient()).list;
        List<WidgetItem> logs = new InventoryWidgetItemQuery().idEquals(new int[]{ctx.getTertiarySlot()}).result(ctx.getClient()).list;
        if (counter == 0 && knives.size() < 1) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(946, 1));
        }
        // Withdrawals fill up to 27, so 20 held items queue a withdrawal of 7.
        if (counter == 0 && logs.size() < 27) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(ctx.getTertiarySlot(), 27 - logs.size()));
        }
        // Exactly one item 946 is required; holding none or several returns before the counter
        // changes.
        if (knives.size() != 1) {
            return false;
        }
        boolean result;
        if (counter != 0) {
            // With a nonzero counter, the result only reflects the parity of the log count
            result = (logs.size() & 1) != 0;
        } else {
            if (logs.size() != 27) {
                return false;
            }
            if (ctx.getBankWorker().isWaiting()) {
                ctx.getActionQueue().addTask(new NamedItemSpec());
            }
            result = true;
        }
        if (BankStanderPlugin.enabled) {
            // The new value comes from the value read on entry, not from a fresh read.
            BankStepMachine.controlFlag = counter + 1;
        }
        return result;
    }
}
