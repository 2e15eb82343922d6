package ObsaBex;

import java.util.function.Supplier;

import net.runelite.client.util.HotkeyListener;

class HotkeyToggleListener extends HotkeyListener
{
	final BankStanderPlugin plugin;

	HotkeyToggleListener(final BankStanderPlugin plugin, Supplier h) {
		super(h);
		this.plugin = plugin;
	}

	public void hotkeyPressed() {
		boolean enabled = ClickScheduler.enabled;
		boolean is_enabled;
		if (enabled) {
			is_enabled = plugin.paused;
		} else {
			is_enabled = (plugin.paused ^ true);
		}

		plugin.paused = is_enabled;
		if (plugin.paused) {
			if (!enabled) {
				plugin.statusOverlay.reset();
				return;
			}
		} else {
			if (enabled) {
				return;
			}
			is_enabled = plugin.running;
		}

		if (is_enabled) {
			plugin.running = false;
			plugin.actionQueue.setPaused(true);
		}

	}
}
