/*
 * A BankStepMachine built with five tasks in a fixed order and one menu entry whose two texts come
 * from the static names array. The static block unpacks one packed string into names before any
 * constructor can run. The constructor passes names[1] as the first text and names[0] as the
 * second.
 */
package ObsaBex;

import com.google.common.collect.ImmutableList;

public class StandTaskSet extends BankStepMachine
{
    private static final String[] names;

    public StandTaskSet() {
        // The order of the list is kept by ImmutableList, so the tasks are handed over in exactly
        // this sequence.
        super(ImmutableList.of(new ActionDispatchTask(), new ObsaBexDepositStep(), new ChiselSupplyCheck(), new BankStepTask(), new InventoryNameCountCheck()), new MenuEntryData(StandTaskSet.names[1], StandTaskSet.names[0], 1, 57, -1, 17694734));
    }

    static {
        // XOR-decodes the packed label texts; each segment after the first is prefixed by its length
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String s = "";
        int length = s.length();
        // The first segment's length is fixed at '!' (33), and each later length is read from the
        // character just after the previous segment.
        char segmentLength = '!';
        int pos = -1;
        // pos starts at -1 and is incremented before use, so the first segment starts at 0 and
        // each later one starts one past its length character.
        while (pos + 1 < length) {
            pos++;
            char[] chars = s.substring(pos, pos + segmentLength).toCharArray();
            int i = 0;
            // do-while runs the body once before testing, so every segment is expected to hold at
            // least one character.
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 122;
                        break;
                    case 1:
                        key = 20;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 60;
                        break;
                    case 4:
                        key = 127;
                        break;
                    case 5:
                        key = 31;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            // decoded has two slots, so the packed string can hold at most two segments.
            decoded[count++] = new String(chars).intern();
            // Example: after the first segment pos is 33, the character there gives length L, and
            // the next pass reads from 34 to 34 + L.
            if ((pos += segmentLength) < length) {
                segmentLength = s.charAt(pos);
                continue;
            }
            break;
        }
        names = decoded;
    }
}
