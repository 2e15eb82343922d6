// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.util;

public final class Text
{
	private Text()
	{
	}

	/**
	 * The text without its markup tags, such as colours.
	 */
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}

	/**
	 * The text as names are compared: no tags, plain spaces, trimmed, in lower case.
	 */
	public static String standardize(String text)
	{
		return removeTags(text).replace('\u00A0', ' ').trim().toLowerCase();
	}
}
