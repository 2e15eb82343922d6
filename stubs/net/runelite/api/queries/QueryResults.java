// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import java.util.Comparator;
import java.util.List;
import net.runelite.api.Locatable;

public class QueryResults<T>
{
	public final List<T> list;

	QueryResults(List<T> list)
	{
		this.list = list;
	}

	public T first()
	{
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The result nearest to the given one, or null when there is none.
	 */
	public T nearestTo(Locatable locatable)
	{
		return list.stream()
			.min(Comparator.comparingInt(t -> ((Locatable) t).getWorldLocation().distanceTo(locatable.getWorldLocation())))
			.orElse(null);
	}
}
