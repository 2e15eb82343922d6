// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.config;

/**
 * A settings interface: its methods are read through {@link ConfigManager#getConfig(Class)}.
 */
public interface Config
{
}
