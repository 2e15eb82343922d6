package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class SelectedItemCondition implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin plugin) {
        List<WidgetItem> X = new InventoryWidgetItemQuery().idEquals(946).result(plugin.getClient()).list;
        List<WidgetItem> Y = new InventoryWidgetItemQuery().idEquals(plugin.getTertiarySlot()).result(plugin.getClient()).list;
        if (X.isEmpty() || Y.isEmpty()) {
            return false;
        }
        WidgetItem firstXItem = X.get(0);
        plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
        plugin.getClient().setSelectedItemSlot(firstXItem.getIndex());
        plugin.getClient().setSelectedItemID(firstXItem.getId());
        WidgetItem firstYItem = Y.get(0);
        plugin.getActionQueue().addTask(new DefaultItemSpec(firstYItem.getId(),firstYItem.getIndex()));

        if (BankStepMachine.controlFlag == 0) {
            return true;
        }
        BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
        return true;
    }
}
