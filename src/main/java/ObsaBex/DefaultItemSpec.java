/*
 * Builds menu entry data aimed at the inventory widget id. Callers give the identifier and param0,
 * and the type defaults to 31 unless it is passed.
 */
package ObsaBex;

import net.runelite.api.widgets.WidgetInfo;

public class DefaultItemSpec extends MenuEntryData
{
    public DefaultItemSpec(int identifier, int param0) {
        super(identifier, 31, param0, WidgetInfo.INVENTORY.getId());
    }

    public DefaultItemSpec(int identifier, int type, int param0) {
        super(identifier, type, param0, WidgetInfo.INVENTORY.getId());
    }
}
