package ObsaBex;

import com.google.common.collect.ImmutableList;

/**
 * The {@link BankStepMachine} implementation with the default list of stages.
 */
public class DefaultBankStepMachine extends BankStepMachine  {
    public DefaultBankStepMachine() {
        super(ImmutableList.of(new ActionDispatchTask(),
                        new BankItemStep(),
                        new ItemCountCheck2(),
                        new SelectItemToggle(),
                        new NamePrefixCountCheck()),
                new MenuEntryData(labels[0], labels[1], 1, 57, -1, 17694734));
    }

    private static final String[] labels;
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        while (position + 1 < encodedLength) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 47;
                        break;
                    case 1:
                        key = 109;
                        break;
                    case 2:
                        key = 90;
                        break;
                    case 3:
                        key = 6;
                        break;
                    case 4:
                        key = 93;
                        break;
                    case 5:
                        key = 28;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        labels = decoded;
    }
}
