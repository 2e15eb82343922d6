// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

/**
 * Stores settings by (group, key) as text and serves them through a settings interface.
 */
public class ConfigManager
{
	private final EventBus eventBus;
	private final Map<String, String> values = new ConcurrentHashMap<>();

	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, String.valueOf(value));
		// Posts on every call, even unchanged; RuneLite posts only when the value changes.
		eventBus.post(new ConfigChanged(group, key, String.valueOf(value)));
	}

	/**
	 * Each method gives the stored value of its item, or the interface's default when none is stored.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String stored = item == null ? null : values.get(group + "." + item.keyName());
			if (stored == null)
			{
				return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
			}
			return parse(method.getReturnType(), stored);
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Class<?> type, String text)
	{
		if (type == int.class)
		{
			return Integer.parseInt(text);
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, text);
		}
		return text;
	}
}
