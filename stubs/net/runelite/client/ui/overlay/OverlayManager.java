// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.Getter;

/**
 * Holds the overlays that the client draws over the game.
 */
public class OverlayManager
{
	@Getter
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}
}
