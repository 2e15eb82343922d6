/*
 * Finds the scene object nearest the local player whose standardized name contains targetName, and
 * queues an ItemSpecWithCount built from its id and scene position. It returns false when no such
 * object exists, and true otherwise. When BankStanderPlugin.enabled is set, it also advances the
 * shared BankStepMachine.controlFlag counter, which KnifeSlotCheck reads to choose its branch.
 */
package ObsaBex;

import net.runelite.api.GameObject;
import net.runelite.api.queries.GameObjectQuery;
import net.runelite.api.util.Text;

public class InteractNearestObject implements BankCondition {
    /**
     * Text that a standardized object name must contain for the object to be chosen.
     */
    private static final String targetName;

    static {
        // Decodes the encoded string constant
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key is picked by index mod 7; the same rule is applied to every character.
            switch (index % 7) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 31;
                    break;
                case 4:
                    key = 83;
                    break;
                case 5:
                    key = 96;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        targetName = new String(chars).intern();
    }

    @Override
    public boolean matches(BankStanderPlugin ctx) {
        // The counter is read before the query, so the later increment is based on its value at
        // entry.
        int flag = BankStepMachine.controlFlag;
        GameObject object = new GameObjectQuery()
                .filter(go -> Text.standardize(ctx.getClient().getObjectDefinition(go.getId()).getName()).contains(InteractNearestObject.targetName))
                .result(ctx.getClient())
                .nearestTo(ctx.getClient().getLocalPlayer());
        if (object == null) {
            return false;
        }
        // getSceneMinLocation gives the object's lowest x and y scene tile, which matters for
        // objects covering more than one tile.
        MenuEntryData action = new ItemSpecWithCount(object.getId(), 4, object.getSceneMinLocation().getX(), object.getSceneMinLocation().getY());
        ctx.getActionQueue().addTask(action);
        if (BankStanderPlugin.enabled) {
            // The increment happens only after an action was queued, because a missing object
            // returns earlier.
            BankStepMachine.controlFlag = flag + 1;
        }
        return true;
    }
}
