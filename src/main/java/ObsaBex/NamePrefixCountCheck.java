/*
 * Counts inventory items by whether their name starts with namePrefix, which decodeNamePrefix sets
 * once at class load. With BankFlags.enabled off, it keeps items without the prefix and matches
 * when there are at least 28. With it on, it keeps items with the prefix and matches when that
 * count is odd.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.WidgetItem;

public class NamePrefixCountCheck implements BankCondition
{
    private static final String namePrefix;
    
    @Override
    public boolean matches(final BankStanderPlugin instance) {
        final boolean enabled = BankFlags.enabled;
        // The filter rereads the flag for every item, while the return rule below uses the value
        // read beforehand.
        final List<WidgetItem> list = new InventoryWidgetItemQuery().filter(widgetItem -> {
            final boolean enabledNow = BankFlags.enabled;
            // Tags are stripped and the name lower-cased before comparing, so only a lower-case
            // prefix can match.
            final String name = Text.removeTags(instance.getClient().getItemDefinition(widgetItem.getId()).getName()).toLowerCase();
            // normally keeps the items whose name does not start with the prefix
            return enabledNow == name.startsWith(namePrefix);
        }).result(instance.getClient()).list;
        if (enabled) {
            // Example: three prefixed items give true; four give false.
            return (list.size() & 1) != 0;
        }
        return list.size() >= 28;
    }
    
    // Reverses the XOR obfuscation of the prefix string
    private static String decodeNamePrefix() {
        final char[] charArray = "".toCharArray();
        int n = 0;
        while (n < charArray.length) {
            final int key;
            switch (n % 7) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 87;
                    break;
                case 4:
                    key = 80;
                    break;
                case 5:
                    key = 55;
                    break;
                default:
                    key = 80;
                    break;
            }
            charArray[n] ^= key;
            ++n;
        }
        return new String(charArray).intern();
    }
    
    static {
        // Runs before any matches call, so the filter never sees an unset prefix.
        namePrefix = decodeNamePrefix();
    }
}
