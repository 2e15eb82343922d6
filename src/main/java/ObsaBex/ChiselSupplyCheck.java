/*
 * Checks whether the inventory holds exactly one item 1755 and 27 of the item whose id getItemSlot
 * returns. It queues a bank withdrawal for each shortfall, and once both counts match it queues a
 * NamedItemSpec task and flags the deposit step.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class ChiselSupplyCheck implements BankCondition {
  @Override
  public boolean matches(BankStanderPlugin p) {
    final List<WidgetItem> chisels = new InventoryWidgetItemQuery()
        .idEquals(new int[]{1755}).result(p.getClient()).list;
    final List<WidgetItem> items = new InventoryWidgetItemQuery()
        .idEquals(new int[]{p.getItemSlot()}).result(p.getClient()).list;

    if (chisels.size() < 1) {
      p.getBankWorker().queueWithdrawal(Pair.of(1755, 1));
    }
    // The shortfall is topped up by difference, so holding 20 queues 7. A count above a target
    // queues nothing and still fails the exact check below.
    if (items.size() < 27) {
      p.getBankWorker().queueWithdrawal(Pair.of(p.getItemSlot(), 27 - items.size()));
    }

    if (chisels.size() == 1 && items.size() == 27) {
      if (p.getBankWorker().isWaiting()) {
        p.getActionQueue().addTask(new NamedItemSpec());
      }
      if (BankStanderPlugin.enabled) {
        ObsaBexDepositStep.enabled = true;
      }  
      return true;
    }
    return false;
  }
}
