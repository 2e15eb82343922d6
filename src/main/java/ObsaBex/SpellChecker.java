package ObsaBex;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class SpellChecker implements BankCondition {
    private static final String[] menuStrings;

    // Decodes the packed strings: each chunk is XOR-ed with a rotating 7-value key
    // and is followed by the length of the next chunk.
    static {
        String[] strings = new String[3];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 37;
        int pos = -1;
        while (pos + 1 < packedLength) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int keyByte;
                switch (i % 7) {
                    case 0:
                        keyByte = 41;
                        break;
                    case 1:
                        keyByte = 45;
                        break;
                    case 2:
                        keyByte = 10;
                        break;
                    case 3:
                        keyByte = 48;
                        break;
                    case 4:
                        keyByte = 25;
                        break;
                    case 5:
                        keyByte = 39;
                        break;
                    default:
                        keyByte = 36;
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
        Widget superglassMake = plugin.getClient().getWidget(WidgetInfo.SPELL_SUPERGLASS_MAKE);

        if (BankRestockCheck2.disabled)
        {
            return false;
        }

        if (superglassMake == null || superglassMake.getSpriteId() != 548)
        {
            plugin.getState().notifyPlayer(menuStrings[0]);
            return false;
        }

        plugin.getActionQueue().addTask(new MenuEntryData(menuStrings[1], menuStrings[2], 1, 57, -1, WidgetInfo.SPELL_SUPERGLASS_MAKE.getId()));
        if (BankStanderPlugin.enabled)
        {
            BankRestockCheck2.disabled = true;
        }

        return true;
    }
}
