// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCQuery extends LocatableQuery<NPC, NPCQuery>
{
	public NPCQuery nameContains(String name)
	{
		return filter(npc -> npc.getName() != null && npc.getName().contains(name));
	}

	@Override
	protected List<NPC> all(Client client)
	{
		return client.getNpcs();
	}
}
