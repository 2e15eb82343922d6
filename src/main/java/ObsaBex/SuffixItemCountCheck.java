/*
 * Counts inventory items whose standardized name ends with either of two suffixes from STRINGS,
 * and matches once there are at least 14 of them.
 */
package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.WidgetItem;

public class SuffixItemCountCheck implements BankCondition
{
	private static final String[] STRINGS;

	// Decodes the packed string table: each chunk after the first is prefixed by its length
	static {
		// The first chunk is 7 characters long, and each later chunk takes its length from the
		// char just before it; the XOR keys repeat every seven characters within a chunk.
		String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int chunkLength = 7;
		int pos = 0;
		while (pos < packed.length())
		{
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++)
			{
				int key;
				switch (i % 7)
				{
					case 0:
						key = 34;
						break;
					case 1:
						key = 48;
						break;
					case 2:
						key = 7;
						break;
					case 3:
						key = 78;
						break;
					case 4:
						key = 119;
						break;
					case 5:
						key = 32;
						break;
					default:
						key = 77;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packed.length())
			{
				chunkLength = packed.charAt(pos);
				pos++;
				continue;
			}
			break;
		}
		STRINGS = decoded;
	}

	@Override
	public boolean matches(BankStanderPlugin ctx)
	{
		final List<WidgetItem> items = new InventoryWidgetItemQuery()
			.filter(WidgetItem ->
			{
				// The suffix test runs on the name returned by Text.standardize, not on the raw
				// definition name.
				final String itemName = Text.standardize(ctx.getClient().getItemDefinition(WidgetItem.getId()).getName());
				// STRINGS[1] is tested before STRINGS[0]; a name ending with both still counts
				// once.
				if (itemName.endsWith(STRINGS[1]))
				{
					return true;
				}
				else if (itemName.endsWith(STRINGS[0]))
				{
					return true;
				}
				else
				{
					return false;
				}
			})
			.result(ctx.getClient()).list;
		// Each matching inventory slot is one list entry, so 13 matches fail and 14 pass.
		return items.size() >= 14;
	}
}
