// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

public abstract class LocatableQuery<T extends Locatable, Q extends LocatableQuery<T, Q>> extends Query<T, Q>
{
	public Q isWithinDistance(WorldPoint point, int distance)
	{
		return filter(t -> t.getWorldLocation().distanceTo(point) <= distance);
	}
}
