/*
 * Decides whether to withdraw 14 of the secondary item and 14 of item 1391 from the bank. It only
 * acts while the bank worker is waiting and both items are found in the bank. Each item with at
 * least 14 in stock is queued through queueWithdrawal. A shortfall is logged from the STRINGS
 * table instead.
 */
package ObsaBex;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.queries.BankItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

@Slf4j
public class BankQuantityCheck implements BankCondition
{
	/**
	 * Static flag shared by every instance; no code in this class reads or writes it.
	 */
	public static boolean toggled;
	private static final String[] STRINGS;

	// Decodes the packed string table: each chunk after the first is prefixed by its length
	static {
		// Each chunk is XORed with a seven-key cycle picked by i % 7, so character 8 of a chunk
		// uses the same key as character 1, and the cycle restarts at every chunk.
		String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int chunkLength = 32;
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
						key = 68;
						break;
					case 1:
						key = 66;
						break;
					case 2:
						key = 100;
						break;
					case 3:
						key = 18;
						break;
					case 4:
						key = 89;
						break;
					case 5:
						key = 46;
						break;
					default:
						key = 48;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packed.length())
			{
				// The length prefix is a char read as an int, so a later chunk can be up to 65535
				// characters long.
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

		WidgetItem secondaryItem;
		// Returning here leaves the withdrawal queue untouched while the worker is busy.
		if (!ctx.getBankWorker().isWaiting())
		{
			return false;
		}
			secondaryItem = new BankItemQuery()
				.idEquals(ctx.getSecondarySlot())
				.result(ctx.getClient()).first();
		WidgetItem battlestaff = new BankItemQuery()
			.idEquals(1391)
			.result(ctx.getClient()).first();
		// Both lookups use first(), which gives null when the bank holds no match, so either
		// missing item ends the check before anything is queued.
		if (secondaryItem == null || battlestaff == null)
		{
			return false;
		}
		if (secondaryItem.getQuantity() >= 14)
		{
			ctx.getBankWorker().queueWithdrawal(Pair.of(ctx.getSecondarySlot(), 14));
		}
		else
		{
			log.error(STRINGS[1]);
		}
		// Both branches return true, so once both items exist the result doesn't depend on their
		// quantities; a shortfall only logs.
		if (battlestaff.getQuantity() >= 14)
		{
			ctx.getBankWorker().queueWithdrawal(Pair.of(1391, 14));
			return true;
		}
		else
		{
			log.error(STRINGS[0]);

			return true;
		}

	}
}
