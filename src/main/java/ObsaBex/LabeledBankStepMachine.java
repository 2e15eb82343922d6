package ObsaBex;

import com.google.common.collect.ImmutableList;

public class LabeledBankStepMachine extends BankStepMachine {
    private static final String[] labels;

    public LabeledBankStepMachine() {
        super(ImmutableList.of(new ActionDispatchTask(), new BankRestockCheck2(), new BankRestockCheck(), new SpellChecker(), new EmptyQueueCheck()),new MenuEntryData(labels[1], labels[0], 1, 57, -1, 17694734));
    }

    static {
        // decode the packed string constants with a rotating XOR key
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '%';
        int offset = -1;
        while (offset + 1 < packedLength) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 0x26; break;
                    case 1: mask = 0x3a; break;
                    case 2: mask = 0x6c; break;
                    case 3: mask = 0x67; break;
                    case 4: mask = 0x35; break;
                    case 5: mask = 0x4f; break;
                    default: mask = 0x2d; break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        labels = decoded;
    }


}
