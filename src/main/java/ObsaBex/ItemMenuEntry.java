package ObsaBex;

import net.runelite.api.widgets.WidgetInfo;

/**
 * A menu entry on a slot of the bank's item container.
 */
public class ItemMenuEntry extends MenuEntryData {
    public ItemMenuEntry(int identifier, int param0) {
        this(identifier, 57, param0);
    }

    public ItemMenuEntry(int identifier, int type, int param0) {
        super(identifier, type, param0, WidgetInfo.BANK_ITEM_CONTAINER.getId());
    }
}
