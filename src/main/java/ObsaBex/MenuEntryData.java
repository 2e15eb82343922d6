/*
 * Holds the option, target, identifier, type and two params of a menu action, plus a
 * force-left-click flag, and converts them into a RuneLite MenuEntry; Lombok supplies the getters,
 * setters and value equality.
 */
package ObsaBex;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.MenuEntry;

@Getter
@Setter
@EqualsAndHashCode
public class MenuEntryData {
    /**
     * Option and target are set to empty strings here rather than left null.
     */
    public MenuEntryData(int identifier, int type, int param0, int param1)
    {
        this.option = "";
        this.target = "";

        this.identifier = identifier;
        this.type = type;
        this.param0 = param0;
        this.param1 = param1;
    }

    public MenuEntryData(String option, String target, int identifier, int type, int param0, int param1)
    {
        this.option = option;
        this.target = target;

        this.identifier = identifier;
        this.type = type;
        this.param0 = param0;
        this.param1 = param1;
    }

    /**
     * Both params default to 0 when not given.
     */
    public MenuEntryData(String option, String target, int identifier, int type)
    {
        this.option = option;
        this.target = target;

        this.identifier = identifier;
        this.type = type;
        this.param0 = 0;
        this.param1 = 0;
    }

    public MenuEntry toMenuEntry()
    {
        // forceLeftClick is passed through as well; it starts false unless set.
        return new MenuEntry(this.getOption(), this.getTarget(), this.getIdentifier(), this.getType(), this.getParam0(), this.getParam1(), this.isForceLeftClick());
    }

	private String option;
	private String target;
	private int identifier;
	private int type;
	private int param0;
	private int param1;
    @Getter
    @Setter
    private boolean forceLeftClick = false;
	/**
	 * Being static, this is shared by every instance and is left out of the Lombok-generated
	 * equality and accessors.
	 */
	public static boolean enabled;
}
