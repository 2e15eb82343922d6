package ObsaBex;

import java.awt.Color;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.client.util.ColorUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The primary state machine for bank stand operation.
 */
public class BankStepMachine implements BankActionCallback {
    private static final Logger log;

    /**
     * The context of the plugin operation.
     */
    private BankStanderPlugin context;

    private List<BankCondition> stages;
    private int stageIndex = 0;
    private final int lastStageIndex;

    private final MenuEntryData menuEntry;

    /**
     * The amount of ticks the current state has been iterated over
     */
    private int cycleCount;

    /**
     * The number of times the state machine has had to reset itself and start over from the beginning.
     */
    private int retryCount;

    /**
     * Changes the flow of the machine when not zero; raised by {@link #reset()} while the plugin is enabled.
     */
    public static int controlFlag;

    /**
     * Constructs a step machine with the given list of state keys.
     * @param stages list of state keys that composes the state machine
     * @param menuEntry the menu entry of the step machine
     */
    public BankStepMachine(List<BankCondition> stages, MenuEntryData menuEntry) {
        this.stages = stages;
        this.lastStageIndex = stages.size() - 1;
        this.menuEntry = menuEntry;

        cycleCount = 0;
        retryCount = 0;
    }

    /**
     * Process the current state of the state machine. Depending on the state, advance it to the next state, if
     * finished
     */
    public void tick() {
        int flag = controlFlag;
        if (flag != 0) {
            // Leave any later stage with a notice and return to the first stage
            if (stageIndex >= 1) {
                notifyPlayer(stringTable[3]);
            }
            stageIndex = 0;
            return;
        }

        if (stages == null) {
            notifyPlayer(stringTable[2]);
            return;
        }

        if (stageIndex == lastStageIndex) {
            if (stages.get(stageIndex).matches(context)) {
                // Reset and return to the first stage
                context.getBankWorker().getWithdrawQueue().clear();
                context.getActionQueue().getTasks().clear();
                cycleCount = 0;
                retryCount = 0;
                stageIndex = 0;
            }
        }

        // Advance once the condition of the current stage is met
        if (stages.get(stageIndex).matches(context)) {
            advanceState();
            cycleCount = 0;
            return;
        }

        if (stageIndex == lastStageIndex) {
            return;
        }

        // The first stage of a long-wait machine and the second stage get a longer timeout
        if ((this instanceof LongWaitStepMachine && stageIndex == 0) || stageIndex == 1) {
            cycleCount++;
            if (cycleCount <= 30) {
                return;
            }
            retryCount++;
            if (retryCount >= 2) {
                notifyPlayer(stringTable[4]);
            }
            stageIndex = 0;
            return;
        }

        // If we get stuck for too many ticks on the same state then forcefully reset the state machine
        cycleCount++;
        if (cycleCount <= 5) {
            return;
        }
        retryCount++;
        if (retryCount >= 2) {
            if (stageIndex == 0) {
                notifyPlayer(stringTable[6]);
            } else {
                notifyPlayer(stringTable[3]);
            }
        }
        stageIndex = 0;
    }

    /**
     * Display a chat message to the current player for this plugin and stops the state machine.
     * @param message The message to send
     */
    public void notifyPlayer(String message) {
        int flag = controlFlag;
        String title = ColorUtil.wrapWithColorTag(context.getDescriptor().getInfo().getName(), Color.ORANGE);
        String label = ColorUtil.wrapWithColorTag(stringTable[0], Color.RED);
        String chatMessage = title + stringTable[5] + label + stringTable[1] + message;

        // Reset the machine and stop the plugin
        reset();

        context.setRunning(false);
        context.setPaused(false);

        // Send the message
        context.getClient().addChatMessage(ChatMessageType.GAMEMESSAGE,
                "",
                chatMessage,
                null);

        if (flag != 0) {
            BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
        }
    }

    /**
     * Reset the state machine back to the first stage.
     */
    @Override
    public void reset() {
        context.getBankWorker().getWithdrawQueue().clear();
        context.getActionQueue().setPaused(true);
        context.getActionQueue().getTasks().clear();
        retryCount = 0;
        cycleCount = 0;
        stageIndex = 0;

        // Raise the control flag while the plugin is enabled
        if (BankStanderPlugin.enabled) {
            controlFlag++;
        }
    }

    /**
     * @return index for current step of this machine
     */
    @Override
    public int getState() {
        return stageIndex;
    }

    @Override
    public MenuEntryData getMenuEntry() {
        return menuEntry;
    }

    /**
     * Sets the plugin context the machine works on.
     * @param context the plugin context
     */
    @Override
    public void perform(BankStanderPlugin context) {
        this.context = context;
    }

    /**
     * Advance the state.
     */
    @Override
    public void advanceState() {
        // Don't go beyond the last stage
        if (controlFlag == 0 && stageIndex == lastStageIndex) {
            return;
        }
        stageIndex++;
    }

    /**
     * Step the state back one stage, never below the first.
     */
    @Override
    public void toggle() {
        if (stageIndex > 0) {
            stageIndex--;
        }
    }

    /**
     * Set the state to the specified index.
     * @param stage index to set the state to
     */
    @Override
    public void setState(int stage) {
        stageIndex = stage;
    }

    private static final String[] stringTable;
    static {
        String[] decoded = new String[7];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\n';
        int position = -1;
        boolean secondPass = false;
        while (position + 1 < encodedLength) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 26;
                        break;
                    case 1:
                        key = 123;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 61;
                        break;
                    case 4:
                        key = 14;
                        break;
                    case 5:
                        key = 30;
                        break;
                    default:
                        key = 45;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            // Continue with the second encoded block
            encoded = "";
            encodedLength = ""
                    .length();
            chunkLength = '\u0013';
            position = -1;
            secondPass = true;
        }
        stringTable = decoded;
        log = LoggerFactory.getLogger(BankStepMachine.class);
    }
}
