package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

/**
 * Selects the chisel and uses it on the first item of the item slot.
 */
public class BankStepTask implements BankCondition {
    @Override
    public boolean matches(BankStanderPlugin plugin) {
        List<WidgetItem> chisels = new InventoryWidgetItemQuery().idEquals(1755).result(plugin.getClient()).list;
        List<WidgetItem> items = new InventoryWidgetItemQuery().idEquals(plugin.getItemSlot()).result(plugin.getClient()).list;
        if (chisels.isEmpty() || items.isEmpty()) {
            return false;
        }
        WidgetItem chisel = chisels.get(0);
        plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
        plugin.getClient().setSelectedItemSlot(chisel.getIndex());
        plugin.getClient().setSelectedItemID(chisel.getId());
        WidgetItem item = items.get(0);
        plugin.getActionQueue().addTask(new DefaultItemSpec(item.getId(), item.getIndex()));
        return true;
    }
}
