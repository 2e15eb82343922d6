package ObsaBex;

/**
 * A menu entry on an NPC, by its index.
 */
public class NpcMenuEntry extends MenuEntryData {
    public NpcMenuEntry(String option, String target, int npcIndex) {
        super(option, target, npcIndex, 11);
    }
}
