package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class FletchSupplyCheck implements BankCondition {
  @Override
  public boolean matches(BankStanderPlugin p) {
    final List<WidgetItem> insigs = new InventoryWidgetItemQuery()
        .idEquals(new int[]{1733}).result(p.getClient()).list;
    final List<WidgetItem> heads = new InventoryWidgetItemQuery()
        .idEquals(new int[]{1734}).result(p.getClient()).list;
    final List<WidgetItem> logs = new InventoryWidgetItemQuery()
        .idEquals(new int[]{p.getRegionSlot()}).result(p.getClient()).list;

    if (insigs.size() < 1) {
      p.getBankWorker().queueWithdrawal(Pair.of(1733, 1));
    }
    if (heads.size() < 1) {
      p.getBankWorker().queueWithdrawal(Pair.of(1734, 28));
    }
    if (logs.size() < 26) {
      p.getBankWorker().queueWithdrawal(Pair.of(p.getRegionSlot(), 26 - logs.size()));
    }

    if (insigs.size() == 1 && heads.size() == 1 && logs.size() == 26) {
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
