/*
 * A fixed menu action that GemRefillTask queues. Its first text is a label built once when the
 * class loads, and its remaining arguments are the constants 1, 57, 11 and 786434.
 */
package ObsaBex;

public class NamedItemSpec extends MenuEntryData
{
    private static final String label;

    public NamedItemSpec() {
        // The label is static, so every instance carries the same text, and the constructor needs
        // no input.
        super(NamedItemSpec.label, "", 1, 57, 11, 786434);
    }

    static {
        // XOR-decodes the obfuscated label text
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key repeats with period seven, chosen by index mod 7, and XOR with the same key
            // restores each character.
            switch (i % 7) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 54;
                    break;
                case 4:
                    key = 118;
                    break;
                case 5:
                    key = 77;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        label = new String(chars).intern();
    }
}
