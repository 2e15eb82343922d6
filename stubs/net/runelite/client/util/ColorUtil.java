// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.util;

import java.awt.Color;

public final class ColorUtil
{
	private ColorUtil()
	{
	}

	public static String wrapWithColorTag(String text, Color color)
	{
		return String.format("<col=%06x>%s</col>", color.getRGB() & 0xFFFFFF, text);
	}
}
