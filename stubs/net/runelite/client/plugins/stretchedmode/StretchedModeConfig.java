// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.plugins.stretchedmode;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("stretchedmode")
public interface StretchedModeConfig extends Config
{
	/**
	 * How much larger than the game's own size the canvas is drawn, in percent.
	 */
	@ConfigItem(keyName = "scalingFactor")
	default int scalingFactor()
	{
		return 50;
	}
}
