package ObsaBex;

import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class UseItemOnItemAction implements BankCondition {
    private static final MenuEntry menuEntry;

    static {
        // The packed string holds length-prefixed encoded parts
        String[] parts = new String[2];
        java.util.Arrays.fill(parts, "");
        int count = 0;
        String packed = "";
        int length = "".length();
        char partLength = '\u0003';
        int start = -1;
        while (start + 1 < length) {
            start++;
            parts[count++] = decode(packed.substring(start, start + partLength).toCharArray());
            start += partLength;
            if (start >= length) {
                break;
            }
            partLength = packed.charAt(start);
        }
        menuEntry = new MenuEntry(parts[0], parts[1], 68, 31, 14, WidgetInfo.INVENTORY.getId(), false);
    }

    private static String decode(char[] chars) {
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 30;
                    break;
                case 4:
                    key = 72;
                    break;
                case 5:
                    key = 10;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    public boolean matches(BankStanderPlugin ctx) {
        List<WidgetItem> bowStrings = new InventoryWidgetItemQuery().idEquals(new int[]{1777}).result(ctx.getClient()).list;
        List<WidgetItem> startItems = new InventoryWidgetItemQuery().idEquals(new int[]{ctx.getStartSlot()}).result(ctx.getClient()).list;
        if (bowStrings.isEmpty() || startItems.isEmpty()) {
            return false;
        }
        WidgetItem bowString = bowStrings.get(0);
        ctx.getClient().setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
        ctx.getClient().setSelectedItemSlot(bowString.getIndex());
        ctx.getClient().setSelectedItemID(bowString.getId());
        WidgetItem startItem = startItems.get(0);
        ctx.getActionQueue().addTask(new DefaultItemSpec(startItem.getId(), startItem.getIndex()));
        if (BankStepMachine.controlFlag == 0) {
            return true;
        }
        BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
        return true;
    }
}
