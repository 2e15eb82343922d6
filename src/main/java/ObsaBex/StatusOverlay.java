package ObsaBex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.client.ui.overlay.Overlay;

/**
 * Draws whether the plugin runs or is paused, and the current stage of its machine.
 */
public class StatusOverlay extends Overlay {
    private final BankStanderPlugin plugin;

    @Inject
    StatusOverlay(BankStanderPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        String status = plugin.isRunning() ? "running" : plugin.isPaused() ? "paused" : "stopped";
        BankStepMachine state = plugin.getState();
        String text = state == null ? status : status + " stage " + state.getState();
        graphics.setColor(plugin.isRunning() ? Color.GREEN : Color.RED);
        graphics.drawString(text, 10, 20);
        return new Dimension(graphics.getFontMetrics().stringWidth(text) + 20, 30);
    }
}
