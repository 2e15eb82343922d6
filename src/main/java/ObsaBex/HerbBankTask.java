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
        WidgetItem regionItem = new BankItemQuery().idEquals(plugin.getRegionSlot()).result(plugin.getClient()).first();
        WidgetItem needle = new BankItemQuery().idEquals(1733).result(plugin.getClient()).first();
        WidgetItem thread = new BankItemQuery().idEquals(1734).result(plugin.getClient()).first();
        List<WidgetItem> needlesAndThreads = new InventoryWidgetItemQuery().idEquals(1733, 1734).result(plugin.getClient()).list;
        if (regionItem == null || needle == null || thread == null) return false;
        if (regionItem.getQuantity() >= 26) plugin.getBankWorker().queueWithdrawal(Pair.of(plugin.getRegionSlot(),26));
        else log.error(messages[0]);
        if (needle.getQuantity() >= 1 && thread.getQuantity() >= 1 && needlesAndThreads.size() <= 1) {
            plugin.getBankWorker().queueWithdrawal(Pair.of(1733, 1));
            plugin.getBankWorker().queueWithdrawal(Pair.of(1734, 28));
        } else log.error(messages[1]);
        return true;
    }

    private static final Logger log = LoggerFactory.getLogger(HerbBankTask.class);
    private static final String[] messages = {"", ""};
}
