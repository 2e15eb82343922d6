package ObsaBex;

import java.util.List;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HerbBankTask implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin plugin) {
        if (!plugin.getBankWorker().isWaiting()) return false;
        WidgetItem herb = new BankItemQuery().idEquals(plugin.getRegionSlot()).result(plugin.getClient()).first();
        WidgetItem vial = new BankItemQuery().idEquals(1733).result(plugin.getClient()).first();
        WidgetItem vialOfWater = new BankItemQuery().idEquals(1734).result(plugin.getClient()).first();
        InventoryWidgetItemQuery inventory = new InventoryWidgetItemQuery();
        List<WidgetItem> list = inventory.idEquals(1733, 1734).result(plugin.getClient()).list;
        if (herb == null || vial == null || vialOfWater == null) return false;
        if (herb.getQuantity() >= 26) plugin.getBankWorker().queueWithdrawal(Pair.of(plugin.getRegionSlot(),26));
        else log.error(messages[0]);
        if (vial.getQuantity() >= 1 && vialOfWater.getQuantity() >= 1 && list.size() <= 1) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(1733, 1));
            plugin.getBankWorker().queueWithdrawal(Pair.of(1734, 28));
        } else log.error(messages[1]);
        return true;
    }

    private static final Logger log = LoggerFactory.getLogger(HerbBankTask.class);
    private static final String[] messages = {"", ""};
}
