/*
 * Counts inventory items whose lowercased name contains any keyword from a fixed set, and matches
 * when at least 14 do. The set is built once at class load by unpacking two packed strings into a
 * 28-slot array and decoding each piece.
 */
package ObsaBex;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

import net.runelite.api.ItemComposition;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

public class KeywordInventoryCheck implements BankCondition {
  @Override
  public boolean matches(final BankStanderPlugin p) {
    // The filter looks up each inventory item's definition on the client to read its name.
    final List<WidgetItem> matchingItems = new InventoryWidgetItemQuery().filter((o) -> {
      final ItemComposition itemDef = p.getClient().getItemDefinition(o.getId());
      final String name = itemDef.getName().toLowerCase();
      return matchesKeyword(name);
    }).result(p.getClient()).list;

    // Exactly 14 matching items already counts as a match.
    return matchingItems.size() >= 14;
  }

  private boolean matchesKeyword(final String name) {
    // This stops at the first keyword found as a substring, and both sides are lowercased so case
    // never affects the result.
    for (String s : itemNames) {
      if (name.contains(s.toLowerCase())) {
        return true;
      }
    }
    return false;
  }

  private static final Set<String> itemNames;

  static {
    // Any slot that unpack does not reach keeps this filler, so every index read below holds a
    // non-null string.
    final String[] names = new String[28];
    java.util.Arrays.fill(names, "");
    // The second unpack starts writing at the index where the first stopped, so the pieces from
    // both strings sit side by side.
    final int count = unpack("", 14, names, 0);
    unpack("", 13, names, count);
    // ImmutableSet.of drops duplicate names, so the set can hold fewer than 28 entries; the index
    // order only fixes iteration order.
    itemNames = ImmutableSet.of(names[8], names[23], names[11], names[6], names[10], names[27],
        new String[]{names[2], names[1], names[26], names[19], names[7], names[25], names[16],
        names[17], names[3], names[21], names[0], names[5], names[4], names[13], names[22],
        names[18], names[20], names[14], names[12], names[9], names[15], names[24]});
  }

  // Splits a packed string into length-prefixed pieces (the first length is given) and decodes each.
  private static int unpack(final String packed, final int firstLength, final String[] out, int index) {
    int length = firstLength;
    int pos = 0;
    // Each piece after the first is preceded by one char whose code is its length. With
    // firstLength 3 and the text "abc", a char of code 2, then "de", the pieces are "abc" and
    // "de", and the returned index is 2 past the start.
    while (pos < packed.length()) {
      out[index++] = decode(packed.substring(pos, pos + length));
      pos += length;
      // Returning here after the last piece stops charAt from reading past the end.
      if (pos >= packed.length()) {
        return index;
      }
      length = packed.charAt(pos);
      pos++;
    }
    return index;
  }

  // Strings are stored XOR-encoded with a 7-value repeating key.
  private static String decode(final String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 7) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 54;
          break;
        case 3:
          key = 94;
          break;
        case 4:
          key = 8;
          break;
        case 5:
          key = 3;
          break;
        default:
          key = 125;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
