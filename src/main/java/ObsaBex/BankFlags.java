package ObsaBex;

/**
 * The option chosen on the make interface (group 270) in the PURE mode.
 */
public enum BankFlags {
    BEER_GLASS,
    CANDLE_LANTERN,
    OIL_LAMP,
    VIAL,
    FISHBOWL,
    ORB,
    LANTERN_LENS,
    LIGHT_ORB;

    public static boolean flag, enabled;

    public MenuEntryData getTask() {
        return new MenuEntryData(1, 57, -1, 17694734 + ordinal());
    }
}
