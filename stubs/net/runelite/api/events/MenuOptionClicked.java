// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import net.runelite.api.MenuEntry;

/**
 * Posted before the client performs the menu entry clicked; a subscriber may swap the entry.
 */
@Data
@AllArgsConstructor
public class MenuOptionClicked
{
	private MenuEntry menuEntry;
}
