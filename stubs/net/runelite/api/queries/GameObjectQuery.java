// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.GameObject;

public class GameObjectQuery extends LocatableQuery<GameObject, GameObjectQuery>
{
	@Override
	protected List<GameObject> all(Client client)
	{
		return client.getGameObjects();
	}
}
