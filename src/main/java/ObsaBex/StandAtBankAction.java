/*
 * Gets the player to a bank. While the bank worker waits, it cancels queued withdrawals and
 * matches. Otherwise it queues a menu action on the bank target found by findNearestBank and
 * reports no match yet. That search looks within 15 tiles, first for an NPC whose name contains a
 * STRINGS entry, then for an object whose tag-free lowercase name starts with another entry.
 */
package ObsaBex;

import javax.annotation.Nullable;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.queries.GameObjectQuery;
import net.runelite.api.queries.NPCQuery;
import net.runelite.api.util.Text;

public class StandAtBankAction implements BankCondition
{
	private static final String[] STRINGS;

	// Decodes the packed string table: each chunk after the first is prefixed by its length
	static {
		// Decoding reads two packed sources: when the first runs out, the loop switches once to
		// the second, which starts with an 18-character chunk, and count keeps rising so its
		// strings follow the first source's in the array.
		String[] decoded = new String[4];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int chunkLength = 4;
		int pos = 0;
		boolean secondPart = false;
		while (pos < packed.length())
		{
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++)
			{
				int key;
				switch (i % 7)
				{
					case 0:
						key = 60;
						break;
					case 1:
						key = 99;
						break;
					case 2:
						key = 105;
						break;
					case 3:
						key = 20;
						break;
					case 4:
						key = 113;
						break;
					case 5:
						key = 111;
						break;
					default:
						key = 119;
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
			// secondPart ends the loop once the second source is used up, so at most two sources
			// are read.
			if (secondPart)
			{
				break;
			}
			secondPart = true;
			packed = "";
			chunkLength = 18;
			pos = 0;
		}
		STRINGS = decoded;
	}

	@Override
	public boolean matches(BankStanderPlugin ctx)
	{

		// Reaching the bank clears anything still queued before the match is reported.
		if (ctx.getBankWorker().isWaiting())
		{
			ctx.getBankWorker().cancelWithdrawals(true);
			return true;
		}
		else
		{
			MenuEntryData action = findNearestBank(ctx.getClient());
			if (action != null)
			{
				// A null result queues nothing; false is returned in both cases so the check runs
				// again.
				ctx.getActionQueue().addTask(action);
			}
		}
		return false;
	}

	@Nullable
	public MenuEntryData findNearestBank(Client client)
	{
		final Player localPlayer = client.getLocalPlayer();
		if (localPlayer == null)
		{
			return null;
		}

		// Nearest matching NPC first
		NPC nearestNpc = new NPCQuery()
			.nameContains(STRINGS[1])
			.isWithinDistance(localPlayer.getWorldLocation(), 15)
			.result(client)
			.nearestTo(localPlayer);

		// A matching NPC wins over any object, even one that is closer.
		if (nearestNpc != null)
		{
			String[] texts = STRINGS;
			int optionIndex = 0;
			String option = texts[optionIndex];
			// The menu option is STRINGS[0] and the target text is STRINGS[2], with the NPC
			// identified by its index.
			return new NpcMenuEntry(option, texts[2], nearestNpc.getIndex());
		}
		// Otherwise the nearest matching object
		GameObject nearestObject = new GameObjectQuery()
			.filter(gameObject ->
			{

				// Objects whose definition has no name are skipped rather than compared.
				final String name = client.getObjectDefinition(gameObject.getId()).getName();
				if (name == null)
				{
					return false;
				}
				else
				{
					return Text.removeTags(name).toLowerCase().startsWith(STRINGS[3]);
				}
			})
			.isWithinDistance(localPlayer.getWorldLocation(), 15)
			.result(client)
			.nearestTo(localPlayer);

		if (nearestObject != null)
		{
			// The object is addressed by its id, the constant 3, and its scene-minimum x and y
			// coordinates.
			return new ItemSpecWithCount(nearestObject.getId(), 3,
				nearestObject.getSceneMinLocation().getX(),
				nearestObject.getSceneMinLocation().getY());
		}

		return null;
	}
}
