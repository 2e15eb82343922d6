package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

public class ItemDepositor implements BankCondition
{
    private static final String[] menuStrings;

    // Decodes the packed strings: each chunk is XOR-ed with a rotating 7-value key
    // and is followed by the length of the next chunk.
    static {
        String[] strings = new String[2];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 5;
        int pos = -1;
        while (pos + 1 < packedLength) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int keyByte;
                switch (i % 7) {
                    case 0:
                        keyByte = 61;
                        break;
                    case 1:
                        keyByte = 78;
                        break;
                    case 2:
                        keyByte = 114;
                        break;
                    case 3:
                        keyByte = 58;
                        break;
                    case 4:
                        keyByte = 8;
                        break;
                    case 5:
                        keyByte = 25;
                        break;
                    default:
                        keyByte = 72;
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
        menuStrings = strings;
    }

    @Override
    public boolean matches(BankStanderPlugin plugin)
    {
        boolean paused = WithdrawItemTask.paused;
        List<WidgetItem> itemList = new InventoryWidgetItemQuery().idEquals(plugin.getItemIds()).result(plugin.getClient()).list;

        if (!paused && itemList.size() <= 0)
        {
            return false;
        }

        for (WidgetItem item : itemList)
        {
            int index = item.getIndex();
            MenuEntryData e = new MenuEntryData(menuStrings[1], menuStrings[0], -1, 33, -1, WidgetInfo.INVENTORY.getId());
            e.setIdentifier(item.getId());
            e.setParam0(index);
            plugin.getActionQueue().addTask(e);

            // while paused only the first item is queued
            if (paused)
            {
                break;
            }
        }

        if (BankStanderPlugin.enabled)
        {
            WithdrawItemTask.paused = !paused;
        }

        return true;
    }
}
