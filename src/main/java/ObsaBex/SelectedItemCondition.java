package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class SelectedItemCondition implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin plugin) {
        List<WidgetItem> knives = new InventoryWidgetItemQuery().idEquals(946).result(plugin.getClient()).list;
        List<WidgetItem> logs = new InventoryWidgetItemQuery().idEquals(plugin.getTertiarySlot()).result(plugin.getClient()).list;
        if (knives.isEmpty() || logs.isEmpty()) {
            return false;
        }
        WidgetItem knife = knives.get(0);
        plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
        plugin.getClient().setSelectedItemSlot(knife.getIndex());
        plugin.getClient().setSelectedItemID(knife.getId());
        WidgetItem log = logs.get(0);
        plugin.getActionQueue().addTask(new DefaultItemSpec(log.getId(),log.getIndex()));

        if (BankStepMachine.controlFlag == 0) {
            return true;
        }
        BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
        return true;
    }
}
