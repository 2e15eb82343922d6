package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class BankStepMachineTest {
    private final Game game = new Game();
    private final boolean[] holds = new boolean[4];

    private BankStepMachine machine() {
        BankStepMachine machine = new BankStepMachine(List.of(p -> holds[0], p -> holds[1], p -> holds[2], p -> holds[3]),
                new MenuEntryData(1, 57, -1, 17694734));
        machine.perform(game.plugin);
        return machine;
    }

    private static void tick(BankStepMachine machine, int times) {
        for (int i = 0; i < times; i++) {
            machine.tick();
        }
    }

    @Test
    void advancesWhenAStageHoldsAndCyclesAtTheLast() {
        BankStepMachine machine = machine();
        machine.tick();
        assertEquals(0, machine.getState());
        holds[0] = holds[1] = holds[2] = true;
        tick(machine, 3);
        assertEquals(3, machine.getState());
        machine.tick();
        assertEquals(3, machine.getState(), "the last stage waits without a timeout");

        game.plugin.getBankWorker().queueWithdrawal(Pair.of(1, 1));
        game.plugin.getActionQueue().addTask(new NamedItemSpec());
        holds[3] = true;
        machine.tick();
        assertEquals(1, machine.getState(), "back to the first stage, which holds at once");
        assertTrue(game.withdrawals().isEmpty());
        assertTrue(game.clicks().isEmpty());
    }

    @Test
    void timesOutAfterFiveTicksAndThirtyAtTheSecondStage() {
        BankStepMachine machine = machine();
        holds[0] = holds[1] = true;
        tick(machine, 2);
        holds[1] = false;
        tick(machine, 5);
        assertEquals(2, machine.getState());
        machine.tick();
        assertEquals(0, machine.getState());

        machine.tick();
        tick(machine, 30);
        assertEquals(1, machine.getState());
        machine.tick();
        assertEquals(0, machine.getState());
    }

    @Test
    void afterTheSecondRetryTellsThePlayerAndStops() {
        game.plugin.setRunning(true);
        BankStepMachine machine = machine();
        tick(machine, 6);
        assertTrue(game.client.getChatMessages().isEmpty());
        for (int i = 0; i < 6 && game.plugin.isRunning(); i++) {
            machine.tick();
        }
        assertEquals(1, game.client.getChatMessages().size());
        assertTrue(game.client.getChatMessages().get(0).startsWith("GAMEMESSAGE name='' message='<col=ffc800>BankStander</col>"));
        assertFalse(game.plugin.isRunning());
        assertTrue(game.plugin.getActionQueue().isPaused());
    }

    @Test
    void longWaitMachineWaitsThirtyTicksAtItsFirstStage() {
        game.running(ItemType.CANNONBALL);
        for (int i = 0; i < 31; i++) {
            game.tick();
        }
        assertTrue(game.plugin.isRunning());
        for (int i = 0; i < 31 && game.plugin.isRunning(); i++) {
            game.tick();
        }
        assertFalse(game.plugin.isRunning());
    }

    @Test
    void levelUpStepsTheMachineBack() {
        game.running(ItemType.PURE);
        game.plugin.getState().setState(2);
        game.host.eventBus.post(new WidgetLoaded(233));
        assertEquals(2, game.stage(), "no level-up window loaded");
        game.client.setWidget(233, 0, new Widget());
        game.host.eventBus.post(new WidgetLoaded(233));
        game.host.eventBus.post(new WidgetLoaded(233));
        game.host.eventBus.post(new WidgetLoaded(233));
        assertEquals(0, game.stage());
    }

    @Test
    void makeInterfaceChoosesTheModesOptionOrInvokesTheMachinesEntry() {
        game.client.setWidget(270, 14, new Widget());
        game.set("stepSet", Constants.SHIELD);
        game.set("withdrawPlan", BankFlags.OIL_LAMP);
        game.set("layout", InventoryLayout.LONGBOW);
        for (ItemType mode : new ItemType[]{ItemType.MIXED, ItemType.PURE, ItemType.MIXED_SECOND_HALF}) {
            game.running(mode);
            game.host.eventBus.post(new WidgetLoaded(270));
        }
        assertEquals(List.of(new MenuEntryData(1, 57, -1, 17694736), new MenuEntryData(1, 57, -1, 17694736),
                new MenuEntryData(1, 57, -1, 17694735)), game.clicks());

        game.running(ItemType.HERB_CLEANING);
        game.host.eventBus.post(new WidgetLoaded(270));
        assertEquals(List.of(game.plugin.getState().getMenuEntry().toMenuEntry()), game.client.getMenuActions());
    }
}
