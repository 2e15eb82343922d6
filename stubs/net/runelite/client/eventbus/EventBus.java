// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands each posted event to the subscribers of its class, in the order they subscribed.
 */
public class EventBus
{
	private static final class Subscriber
	{
		final Class<?> eventClass;
		final Consumer<Object> handler;

		Subscriber(Class<?> eventClass, Consumer<Object> handler)
		{
			this.eventClass = eventClass;
			this.handler = handler;
		}
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	@SuppressWarnings("unchecked")
	public <T> void subscribe(Class<T> eventClass, Object owner, Consumer<T> handler)
	{
		subscribers.add(new Subscriber(eventClass, event -> handler.accept((T) event)));
	}

	/**
	 * Subscribes each {@link Subscribe} method of the object, by the class of its one parameter.
	 */
	public void register(Object object)
	{
		for (Method method : object.getClass().getDeclaredMethods())
		{
			if (!method.isAnnotationPresent(Subscribe.class))
			{
				continue;
			}
			method.setAccessible(true);
			subscribe(method.getParameterTypes()[0], object, event ->
			{
				try
				{
					method.invoke(object, event);
				}
				catch (InvocationTargetException e)
				{
					throw new IllegalStateException(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			});
		}
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			if (subscriber.eventClass.isInstance(event))
			{
				// A handler's exception stops this post here; RuneLite logs it and goes on to the
				// rest.
				subscriber.handler.accept(event);
			}
		}
	}
}
