package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import host.LicenceServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.client.events.ConfigChanged;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PluginTest {
    private final Game game = new Game();
    private final BankStanderPlugin plugin = game.plugin;

    @AfterEach
    void tearDown() {
        game.stop();
        System.clearProperty(ClientHashReporter.ADDRESS_PROPERTY);
    }

    static Response granted() {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create("", null)).build();
    }

    @Test
    void hostStartsAndStopsThePlugin() {
        assertNull(plugin.getState());
        game.start();
        assertEquals(List.of(plugin.getBankOverlay()), game.host.overlayManager.getOverlays());
        assertEquals(List.of(plugin.getHotkeyListener()), game.host.keyManager.getKeyListeners());
        assertTrue(plugin.getState() instanceof DefaultBankStepMachine);

        plugin.shutDown();
        assertTrue(game.host.overlayManager.getOverlays().isEmpty());
        assertTrue(game.host.keyManager.getKeyListeners().isEmpty());
        assertNull(plugin.getState());
    }

    @Test
    void settingsChangeInTheGroupReloadsAndAnotherGroupsIsIgnored() {
        game.set("primarySlot", 227);
        game.set("secondarySlot", 5);
        game.set("tertiarySlot", 6);
        game.set("startSlot", 7);
        game.set("itemSlot", 8);
        game.set("regionSlot", 9);
        game.set("minDelay", 30);
        game.set("maxDelay", 90);
        game.set("targetDelay", 50);
        game.set("delayDeviation", 5);
        game.set("mode", ItemType.CANNONBALL);
        // the blank separators split these settings into single characters
        game.set("itemIdList", "12");
        game.set("slotPairList", "34");
        game.set("startPoint", "56");
        game.set("endPoint", "78");

        assertEquals(List.of(227, 5, 6, 7, 8, 9), List.of(plugin.getPrimarySlot(), plugin.getSecondarySlot(),
                plugin.getTertiarySlot(), plugin.getStartSlot(), plugin.getItemSlot(), plugin.getRegionSlot()));
        ClickScheduler clicks = plugin.getActionQueue();
        assertEquals(List.of(30, 90, 50, 5), List.of(clicks.getMinDelay(), clicks.getMaxDelay(), clicks.getMeanDelay(), clicks.getDelayDeviation()));
        assertTrue(plugin.getState() instanceof LongWaitStepMachine);
        assertEquals(List.of(1, 2), plugin.getItemIds());
        assertEquals(List.of(Pair.of(3, 4)), plugin.getSlotPairs());
        assertEquals(Pair.of(5, 6), plugin.getStartPoint());
        assertEquals(Pair.of(7, 8), plugin.getEndPoint());

        BankStepMachine machine = plugin.getState();
        game.host.eventBus.post(new ConfigChanged("other", "mode", "PURE"));
        assertSame(machine, plugin.getState());
        game.host.eventBus.post(new ConfigChanged(ExampleHost.GROUP, "mode", "PURE"));
        assertTrue(plugin.getState() instanceof LongWaitStepMachine);
        assertFalse(machine == plugin.getState());
    }

    @Test
    void malformedNumberOrLoneSlotStopsTheReloadSilently() {
        game.set("secondarySlot", 5);
        game.set("primarySlot", "five");
        game.set("secondarySlot", 6);
        assertEquals(5, plugin.getSecondarySlot());
        game.set("primarySlot", 1);
        game.set("slotPairList", "3");
        game.start();
        assertTrue(plugin.getSlotPairs().isEmpty());
    }

    @Test
    void refusedLicenceLeavesThePluginStoppedAndTellsThePlayer() throws Exception {
        try (LicenceServer server = new LicenceServer()) {
            System.setProperty(ClientHashReporter.ADDRESS_PROPERTY, server.getAddress());
            game.start();
            game.host.pressHotkey();
            Game.await(() -> !game.client.getChatMessages().isEmpty());
        }
        assertTrue(game.client.getChatMessages().get(0).startsWith("MODPRIVATECHAT"));
        assertFalse(plugin.isRunning());
        assertTrue(plugin.getActionQueue().isPaused());
    }

    @Test
    void failedLicenceRequestIsLogged() throws Exception {
        String address;
        try (LicenceServer server = new LicenceServer()) {
            address = server.getAddress();
        }
        System.setProperty(ClientHashReporter.ADDRESS_PROPERTY, address);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            game.start();
            game.host.pressHotkey();
            Game.await(() -> log.toString().contains("ERROR ObsaBex.ClientHashReporter"));
        } finally {
            System.setErr(err);
        }
        assertFalse(plugin.isRunning());
        assertTrue(game.client.getChatMessages().isEmpty());
    }

    @Test
    void grantedAnswerSetsItRunningAndAPressWhileRunningStopsIt() {
        game.start();
        game.host.pressHotkey();
        plugin.getState().setState(2);
        plugin.getActionQueue().setRunning(false);

        new VersionCheckCallback(plugin.getStatusOverlay()).onResponse(null, granted());
        assertTrue(plugin.isRunning());
        assertEquals(0, game.stage());
        assertTrue(plugin.getActionQueue().isRunning());
        assertFalse(plugin.getActionQueue().isPaused());
        assertTrue(plugin.getBankWorker().isRunning());
        assertFalse(plugin.getBankWorker().isPaused());

        game.host.pressHotkey();
        assertFalse(plugin.isRunning());
        assertTrue(plugin.getActionQueue().isPaused());
    }

    @Test
    void superglassWithASlowClickerIsNotStarted() {
        game.set("targetDelay", 90);
        game.set("mode", ItemType.SUPERGLASS_MAKE);
        new VersionCheckCallback(plugin.getStatusOverlay()).onResponse(null, granted());
        assertFalse(plugin.isRunning());
        assertTrue(plugin.getActionQueue().isPaused());
        assertTrue(game.client.getChatMessages().get(0).startsWith("GAMEMESSAGE"));
    }

    @Test
    void overlayDrawsTheState() {
        game.set("mode", ItemType.PURE);
        assertEquals(0, pixels(render(), Color.GREEN));
        assertTrue(pixels(render(), Color.RED) > 0);
        plugin.setRunning(true);
        assertTrue(pixels(render(), Color.GREEN) > 0);
    }

    private BufferedImage render() {
        BufferedImage image = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
        plugin.getBankOverlay().render(image.createGraphics());
        return image;
    }

    private static int pixels(BufferedImage image, Color color) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                count += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
            }
        }
        return count;
    }
}
