package ObsaBex;

/**
 * The option chosen on the make interface (group 270) in the MIXED mode.
 */
public enum Constants {
    SHORTBOW,
    LONGBOW,
    SHIELD;

    public MenuEntryData getTask() {
        return new MenuEntryData(1, 57, -1, 17694734 + ordinal());
    }
}
