/*
 * Follows the same flow as the chisel check, for item 1733, item 1734 and the region-slot item.
 * Each shortfall becomes a queued withdrawal, and only the exact 1/1/26 layout returns true and
 * sets InventoryLayout.checked.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class FletchSupplyCheck implements BankCondition {
  @Override
  public boolean matches(BankStanderPlugin p) {
    final List<WidgetItem> needles = new InventoryWidgetItemQuery()
        .idEquals(new int[]{1733}).result(p.getClient()).list;
    final List<WidgetItem> threads = new InventoryWidgetItemQuery()
        .idEquals(new int[]{1734}).result(p.getClient()).list;
    final List<WidgetItem> regionItems = new InventoryWidgetItemQuery()
        .idEquals(new int[]{p.getRegionSlot()}).result(p.getClient()).list;

    if (needles.size() < 1) {
      p.getBankWorker().queueWithdrawal(Pair.of(1733, 1));
    }
    // Item 1734 is requested 28 at a time rather than topped up by difference, and only when none
    // is present.
    if (threads.size() < 1) {
      p.getBankWorker().queueWithdrawal(Pair.of(1734, 28));
    }
    // With 10 held, 16 are queued; 26 plus one each of 1733 and 1734 makes 28 items in total.
    if (regionItems.size() < 26) {
      p.getBankWorker().queueWithdrawal(Pair.of(p.getRegionSlot(), 26 - regionItems.size()));
    }

    // Each call that finds a shortfall queues another withdrawal, and nothing here checks whether
    // one is already pending.
    if (needles.size() == 1 && threads.size() == 1 && regionItems.size() == 26) {
      if (p.getBankWorker().isWaiting()) {
        p.getActionQueue().addTask(new NamedItemSpec());
      }
      if (BankStanderPlugin.enabled) {
        InventoryLayout.checked = true;
      }
      return true;
    }
    return false;
  }
}
