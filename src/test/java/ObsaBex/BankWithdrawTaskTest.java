package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Point;
import net.runelite.api.VarClientInt;
import net.runelite.api.VarClientStr;
import net.runelite.api.Varbits;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BankWithdrawTaskTest {
    private final Game game = new Game();
    private final BankWithdrawTask worker = game.plugin.getBankWorker();
    private Thread loop;

    @AfterEach
    void tearDown() throws InterruptedException {
        worker.setRunning(false);
        if (loop != null) {
            loop.join();
        }
    }

    private final ThreadGroup threads = new ThreadGroup("bank worker");

    private void startLoop() {
        loop = new Thread(threads, worker);
        loop.start();
    }

    private static MenuEntryData entry(int identifier, int type, int slot, String name) {
        MenuEntryData entry = new ItemMenuEntry(identifier, type, slot);
        entry.setTarget(name);
        return entry;
    }

    @Test
    void openBankIsSeenOnATick() {
        game.bank(1, 1);
        assertFalse(worker.isWaiting());
        game.tick();
        assertTrue(worker.isWaiting());
        game.closeBank();
        game.tick();
        assertFalse(worker.isWaiting());
    }

    @Test
    void queuedWithdrawalsBecomeTheBankEntriesAndAMissingItemIsSkipped() throws Exception {
        game.client.getItemNames().put(10, "<col=ff9040>Vial</col>");
        game.bank(10, 100, 11, 100, 12, 100, 13, 100, 14, 100);
        game.client.getVarbits().put(Varbits.WITHDRAW_X_AMOUNT, 20);
        game.tick();
        for (int[] request : new int[][]{{10, 1}, {99, 1}, {11, 5}, {12, 10}, {13, 28}, {14, 20}}) {
            worker.queueWithdrawal(Pair.of(request[0], request[1]));
        }
        startLoop();
        Game.await(() -> game.clicks().size() == 5 && !worker.isBusy());

        assertEquals(List.of(entry(2, 57, 0, "Vial"), entry(3, 57, 1, "null"), entry(4, 57, 2, "null"),
                entry(7, 1007, 3, "null"), entry(5, 57, 4, "null")), game.clicks());
        assertTrue(game.withdrawals().isEmpty());
        worker.setRunning(false);
        loop.join();
        Game.await(() -> threads.activeCount() == 0);
    }

    @Test
    void storedSmallAmountIsWithdrawnOneAtATime() throws Exception {
        game.bank(10, 100);
        game.client.getVarbits().put(Varbits.WITHDRAW_X_AMOUNT, 3);
        game.tick();
        worker.queueWithdrawal(Pair.of(10, 3));
        startLoop();
        Game.await(() -> game.clicks().size() >= 3 && !worker.isBusy());
        assertEquals(Collections.nCopies(3, entry(2, 57, 0, "null")), game.clicks());
    }

    @Test
    void typedAmountIsEnteredOnATick() throws Exception {
        game.bank(10, 100);
        game.tick();
        worker.queueWithdrawal(Pair.of(10, 7));
        startLoop();
        Game.await(worker::isPaused);
        worker.setRunning(false);
        loop.join();

        game.running(ItemType.PURE);
        game.client.setWidget(162, 45, new Widget());
        game.tick();
        assertEquals(7, game.client.getClientVars().get(VarClientInt.INPUT_TYPE));
        assertEquals("7", game.client.getClientVars().get(VarClientStr.INPUT_TEXT));
        assertEquals(List.of(Arrays.asList(681, null), List.of(299, 0, 0)), game.client.getScripts());
        Game.await(() -> !worker.isBusy());
        MenuEntryData typed = entry(6, 1007, 0, "null");
        typed.setOption("7");
        assertEquals(List.of(typed, typed), game.clicks());
    }

    @Test
    void cancellingQueuesTheBanksButtons() throws Exception {
        game.bank(10, 100);
        game.tick();
        worker.queueWithdrawal(Pair.of(10, 1));
        worker.setDepositing(true);
        worker.cancelWithdrawals(true);
        assertTrue(game.withdrawals().isEmpty());
        startLoop();
        Game.await(() -> game.clicks().size() == 2);
        assertEquals(List.of(new MenuEntryData("", "", 1, 57, -1, 786466), new MenuEntryData("", "", 1, 57, -1, 786472)), game.clicks());
    }

    @Test
    void nearestBankerOrBoothIsFound() {
        assertNull(worker.getNearestBank());
        game.client.getObjectNames().put(10355, "Bank booth");
        game.client.getGameObjects().add(new GameObject(10355, new WorldPoint(3203, 3200, 0), new Point(30, 40)));
        game.client.getGameObjects().add(new GameObject(10355, new WorldPoint(3202, 3201, 0), new Point(20, 50)));
        game.client.getGameObjects().add(new GameObject(10355, new WorldPoint(3201, 3204, 0), new Point(10, 10)));
        assertEquals(new ItemSpecWithCount(10355, 3, 20, 50), worker.getNearestBank());

        game.client.getNpcs().add(new NPC(1613, "Banker", 4, new WorldPoint(3197, 3200, 0)));
        game.client.getNpcs().add(new NPC(1613, "Banker", 5, new WorldPoint(3199, 3204, 0)));
        assertEquals(new NpcMenuEntry("", "Banker", 4), worker.getNearestBank());
    }
}
