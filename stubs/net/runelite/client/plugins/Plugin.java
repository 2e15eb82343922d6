// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;
import lombok.Value;

/**
 * A plug-in: a module of the client's injector, started and stopped by the client.
 */
public abstract class Plugin implements Module
{
	@Value
	public static class Info
	{
		String name;
	}

	@Value
	public static class Descriptor
	{
		Info info;
	}

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}

	public Descriptor getDescriptor()
	{
		return new Descriptor(new Info(getClass().getAnnotation(PluginDescriptor.class).name()));
	}
}
