package ObsaBex;

import java.io.IOException;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

class VersionCheckCallback implements Callback {
    private static final String[] messages;

    final ClientHashReporter controller;

    VersionCheckCallback(ClientHashReporter controller) {
        this.controller = controller;
    }

    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        ClientHashReporter.logger.error(messages[0]);
    }

    public void onResponse(@NotNull Call call, @NotNull Response response) {
        boolean initializedAtStart = ClientHashReporter.initialized;
        if (initializedAtStart)
            return;
        if ((response.body() == null) || (response.code() != 200)) {
            this.controller.plugin.getClient().addChatMessage(ChatMessageType.MODPRIVATECHAT, messages[3], messages[4], messages[2]);
            ClientHashReporter.logger.error(messages[5]);
            this.controller.plugin.getActionQueue().setPaused(true);
            return;
        }
        if (this.controller.plugin.getConfig().mode() == ItemType.SUPERGLASS_MAKE) {
            ClickScheduler scheduler = this.controller.plugin.getActionQueue();
            if (scheduler.getMeanDelay() > 85 && this.controller.client.getGameState() == GameState.LOGGED_IN) {
                this.controller.client.addChatMessage(ChatMessageType.GAMEMESSAGE, "", messages[1], null);
                this.controller.plugin.getActionQueue().setPaused(true);
                return;
            }
        }
        this.controller.plugin.setRunning(true);
        this.controller.plugin.getActionQueue().setRunning(true);
        this.controller.plugin.getBankWorker().setRunning(true);
        this.controller.plugin.getState().reset();
        this.controller.plugin.getBankWorker().setPaused(false);
        ClickScheduler scheduler = this.controller.plugin.getActionQueue();
        scheduler.setPaused(false);
        response.close();
        if (!initializedAtStart)
            return;
        BankStanderPlugin.enabled = !BankStanderPlugin.enabled;
    }

    static
    {
        // decode the packed string constants, stored in two blocks, with a rotating XOR key
        String[] decoded = new String[6];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0010';
        int offset = -1;
        boolean lastBlock = false;
        while (offset + 1 < packedLength) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 0x4f; break;
                    case 1: mask = 0x4d; break;
                    case 2: mask = 0x2; break;
                    case 3: mask = 0x6d; break;
                    case 4: mask = 0x59; break;
                    case 5: mask = 0x6d; break;
                    default: mask = 0x27; break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\u001a';
            offset = -1;
            lastBlock = true;
        }
        messages = decoded;
    }
}
