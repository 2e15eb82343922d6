// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.Supplier;
import net.runelite.client.config.Keybind;

/**
 * Calls {@link #hotkeyPressed()} when its key is pressed.
 */
public abstract class HotkeyListener implements KeyListener
{
	private final Supplier<Keybind> keybind;

	public HotkeyListener(Supplier<Keybind> keybind)
	{
		this.keybind = keybind;
	}

	public void hotkeyPressed()
	{
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Fires on every key repeat, unlike RuneLite.
		if (keybind.get().matches(e))
		{
			hotkeyPressed();
		}
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
