package ObsaBex;

import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class BankItemAction implements BankCondition
    {

        private static final MenuEntry menuEntry;

        // Decodes the packed strings: each chunk is XOR-ed with a rotating 7-value key
        // and is followed by the length of the next chunk.
        static {
            String[] strings = new String[2];
            java.util.Arrays.fill(strings, "");
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            int chunkLength = 3;
            int pos = -1;
            while (pos + 1 < packedLength) {
                pos++;
                char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
                int i = 0;
                do {
                    int keyByte;
                    switch (i % 7) {
                        case 0:
                            keyByte = 105;
                            break;
                        case 1:
                            keyByte = 108;
                            break;
                        case 2:
                            keyByte = 8;
                            break;
                        case 3:
                            keyByte = 19;
                            break;
                        case 4:
                            keyByte = 114;
                            break;
                        case 5:
                            keyByte = 88;
                            break;
                        default:
                            keyByte = 118;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ keyByte);
                    i++;
                } while (i < chars.length);
                strings[count++] = new String(chars).intern();
                pos += chunkLength;
                if (pos >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(pos);
            }
            menuEntry = new MenuEntry(strings[0],strings[1],227,31,14,WidgetInfo.INVENTORY.getId(),false);
        }


        @Override
        public boolean matches(BankStanderPlugin plugin) {
            List<WidgetItem> items = new InventoryWidgetItemQuery().idEquals(plugin.getPrimarySlot()).result(plugin.getClient()).list;
            List<WidgetItem> vials = new InventoryWidgetItemQuery().idEquals(227).result(plugin.getClient()).list;
            if (BankWithdrawTask2.toggled) {
                return (items.size() & 1) != 0;
            }

            boolean invFull = items.size() == 14 && vials.size() == 14;
            if (!invFull) {
                return false;
            }

            Widget container = plugin.getClient().getWidget(WidgetInfo.BANK_ITEM_CONTAINER);
            boolean bankOpen = container != null && !container.isHidden() && container.getDynamicChildren() != null;

            if (bankOpen) {
                plugin.getActionQueue().addTask(new NamedItemSpec());
                return false;
            }

            WidgetItem item = items.get(0);
            plugin.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
            plugin.getClient().setSelectedItemSlot(item.getIndex());
            plugin.getClient().setSelectedItemID(item.getId());

            WidgetItem vial = vials.get(0);
            plugin.getActionQueue().addTask(new DefaultItemSpec(vial.getId(),vial.getIndex()));
            if (BankStanderPlugin.enabled) {
                BankWithdrawTask2.toggled = true;
            }

        return true;
    }
}
