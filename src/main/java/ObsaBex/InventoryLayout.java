package ObsaBex;

/**
 * The option chosen on the make interface (group 270) in the MIXED_SECOND_HALF mode.
 */
public enum InventoryLayout {
    SHORTBOW,
    LONGBOW;

    public static boolean checked;

    public MenuEntryData getTask() {
        return new MenuEntryData(1, 57, -1, 17694734 + ordinal());
    }
}
