package ObsaBex;

import host.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The plug-in loaded by the example host on a logged-in client, with a bank and an inventory to fill.
 */
final class Game {
    final ExampleHost host = new ExampleHost();
    final BankStanderPlugin plugin = host.plugin;
    final Client client = host.client;

    Game() {
        client.setGameState(GameState.LOGGED_IN);
        client.setLocalPlayer(new Player("player", new WorldPoint(3200, 3200, 0)));
        inventory();
    }

    /** Loads the mode's machine through a settings change, and sets the plug-in running as the licence grant does. */
    Game running(ItemType mode) {
        set("mode", mode);
        plugin.setRunning(true);
        return this;
    }

    void set(String key, Object value) {
        host.configManager.setConfiguration(ExampleHost.GROUP, key, value);
    }

    void tick() {
        host.eventBus.post(new GameTick());
    }

    /** Opens the bank holding the given (id, quantity) pairs, one slot each. */
    void bank(int... idQuantity) {
        List<WidgetItem> items = new ArrayList<>();
        for (int i = 0; i < idQuantity.length; i += 2) {
            items.add(new WidgetItem(idQuantity[i], idQuantity[i + 1], items.size()));
        }
        put(WidgetInfo.BANK_ITEM_CONTAINER, items);
    }

    void closeBank() {
        client.getWidget(WidgetInfo.BANK_ITEM_CONTAINER).setHidden(true);
    }

    /** Fills the inventory with the given (id, count) pairs, one slot an item. */
    void inventory(int... idCount) {
        List<WidgetItem> items = new ArrayList<>();
        for (int i = 0; i < idCount.length; i += 2) {
            for (int n = 0; n < idCount[i + 1]; n++) {
                items.add(new WidgetItem(idCount[i], 1, items.size()));
            }
        }
        put(WidgetInfo.INVENTORY, items);
    }

    private void put(WidgetInfo info, List<WidgetItem> items) {
        client.setWidget(info.getGroupId(), info.getChildId(), Widget.container(items.toArray(new WidgetItem[0])));
    }

    List<Pair<Integer, Integer>> withdrawals() {
        return plugin.getBankWorker().getWithdrawQueue();
    }

    List<MenuEntryData> clicks() {
        return plugin.getActionQueue().getTasks();
    }

    int stage() {
        return plugin.getState().getState();
    }

    /** Starts the plug-in as the host does; {@link #stop()} also ends its two loops. */
    Game start() {
        plugin.startUp();
        return this;
    }

    void stop() {
        plugin.shutDown();
        plugin.getActionQueue().setRunning(false);
        plugin.getBankWorker().setRunning(false);
        plugin.getExecutor().shutdown();
        plugin.getSecondaryExecutor().shutdown();
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 5 s");
        }
    }
}
