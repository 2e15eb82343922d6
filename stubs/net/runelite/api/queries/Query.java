// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.queries;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;

/**
 * Filters the things of one kind that the client holds.
 */
public abstract class Query<T, Q extends Query<T, Q>>
{
	private Predicate<T> predicate = t -> true;

	protected abstract List<T> all(Client client);

	@SuppressWarnings("unchecked")
	public Q filter(Predicate<T> condition)
	{
		predicate = predicate.and(condition);
		return (Q) this;
	}

	public QueryResults<T> result(Client client)
	{
		return new QueryResults<>(all(client).stream().filter(predicate).collect(Collectors.toList()));
	}
}
