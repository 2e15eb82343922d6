package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The stages that no mode runs, and the rules of the stages that the modes rest on.
 */
class StagesTest {
    private final Game game = new Game();
    private final BankStanderPlugin plugin = game.plugin;

    @AfterEach
    void lowerTheFlags() {
        BankStepMachine.controlFlag = 0;
        BankWithdrawTask2.toggled = false;
        BankStanderPlugin.enabled = false;
    }

    private boolean openBank(BankCondition stage, int... idQuantity) {
        game.bank(idQuantity);
        game.tick();
        return stage.matches(plugin);
    }

    @Test
    void gemCheckTask() {
        assertTrue(openBank(new GemCheckTask(), 1987, 20, 1937, 20));
        assertEquals(List.of(Pair.of(1987, 14), Pair.of(1937, 14)), game.withdrawals());
    }

    @Test
    void gemRefillTask() {
        game.inventory(1987, 4);
        assertTrue(openBank(new GemRefillTask()));
        assertEquals(List.of(Pair.of(1987, 10), Pair.of(1937, 14)), game.withdrawals());
        assertEquals(List.of(new NamedItemSpec()), game.clicks());
    }

    @Test
    void bankQuantityCheck() {
        game.set("secondarySlot", 227);
        assertTrue(openBank(new BankQuantityCheck(), 227, 20, 1391, 5));
        assertEquals(List.of(Pair.of(227, 14)), game.withdrawals());
    }

    @Test
    void inventoryRefillTask() {
        game.set("secondarySlot", 227);
        game.inventory(1391, 10, 227, 14);
        assertFalse(new InventoryRefillTask().matches(plugin));
        assertEquals(List.of(Pair.of(1391, 4)), game.withdrawals());
    }

    @Test
    void herbBankTask() {
        game.set("regionSlot", 199);
        assertTrue(openBank(new HerbBankTask(), 199, 30, 1733, 1, 1734, 50));
        assertEquals(List.of(Pair.of(199, 26), Pair.of(1733, 1), Pair.of(1734, 28)), game.withdrawals());
    }

    @Test
    void fletchSupplyCheck() {
        game.set("regionSlot", 1511);
        assertFalse(new FletchSupplyCheck().matches(plugin));
        assertEquals(List.of(Pair.of(1733, 1), Pair.of(1734, 28), Pair.of(1511, 26)), game.withdrawals());
    }

    @Test
    void pairStockCheck() {
        plugin.getSlotPairs().add(Pair.of(1, 2));
        plugin.getAltSlotPairs().add(Pair.of(3, 4));
        assertTrue(openBank(new PairStockCheck(), 1, 10, 3, 10));
        assertEquals(List.of(Pair.of(1, 2), Pair.of(3, 4)), game.withdrawals());
    }

    @Test
    void itemCountCheck() {
        plugin.getSlotPairs().add(Pair.of(1, 2));
        plugin.getAltSlotPairs().add(Pair.of(3, 4));
        game.inventory(3, 1);
        assertFalse(new ItemCountCheck().matches(plugin));
        assertEquals(List.of(Pair.of(1, 2), Pair.of(3, 3)), game.withdrawals());
    }

    @Test
    void itemCheckWithTheControlFlagRaisedReadsTheBarsInTheBank() {
        BankStepMachine.controlFlag = 1;
        assertFalse(openBank(new ItemCheckTask(), 4, 1));
        assertTrue(openBank(new ItemCheckTask(), 2353, 15));
    }

    @Test
    void toggledVialCheckFlipsItsOwnToggleAndLeavesThePluginFlag() {
        BankWithdrawTask2.toggled = true;
        game.set("primarySlot", 91);
        game.inventory(91, 14);
        assertFalse(new Item227FillCheck().matches(plugin));
        assertFalse(BankStanderPlugin.enabled);
        assertFalse(BankWithdrawTask2.toggled);
    }

    @Test
    void itemOnItemStagesWaitWhileAnItemIsMissing() {
        game.set("startSlot", 1741);
        game.set("tertiarySlot", 1511);
        game.set("itemSlot", 1623);
        for (int[] inventory : new int[][]{{1777, 1, 946, 1, 1785, 1, 1755, 1}, {1741, 1, 1511, 1, 1775, 1, 1623, 1}}) {
            game.inventory(inventory);
            for (BankCondition stage : List.of(new UseItemOnItemAction(), new SelectedItemCondition(), new SelectItemToggle(), new BankStepTask())) {
                assertFalse(stage.matches(plugin), stage.getClass().getSimpleName());
            }
        }
        assertTrue(game.clicks().isEmpty());
    }

    @Test
    void stagesThatReadTheBankWaitForItToOpen() {
        game.bank(1987, 20, 1937, 20);
        assertFalse(new GemCheckTask().matches(plugin));
        assertFalse(new WithdrawItemTask().matches(plugin));
        assertFalse(new ObsaBexDepositStep().matches(plugin));
        assertTrue(game.withdrawals().isEmpty());
    }

    @Test
    void missingOrShortStockIsNotWithdrawn() {
        assertFalse(openBank(new GemCheckTask(), 1987, 20));
        game.set("itemIdList", "5");
        assertFalse(openBank(new WithdrawItemTask(), 5, 27));
        game.set("itemSlot", 1623);
        game.inventory(1755, 1);
        assertTrue(openBank(new ObsaBexDepositStep(), 1623, 10, 1755, 1));
        assertTrue(game.withdrawals().isEmpty(), "neither 27 items nor a second chisel");
    }

    @Test
    void spellCheckerWithoutTheSpellTellsThePlayerAndStops() {
        game.running(ItemType.SUPERGLASS_MAKE);
        game.client.setWidget(218, 117, new Widget().setSpriteId(1));
        assertFalse(new SpellChecker().matches(plugin));
        assertFalse(plugin.isRunning());
        assertEquals(1, game.client.getChatMessages().size());
        assertTrue(game.clicks().isEmpty());
    }

    @Test
    void walkingToTheBankLooksFurtherThanTheFirstStage() {
        game.client.getObjectNames().put(10355, "Bank booth");
        game.client.getGameObjects().add(new GameObject(10355, new WorldPoint(3210, 3200, 0), new Point(5, 6)));
        assertNull(plugin.getBankWorker().getNearestBank());
        assertFalse(new ActionDispatchTask().matches(plugin));
        assertTrue(game.clicks().isEmpty());
        assertFalse(new StandAtBankAction().matches(plugin));
        assertEquals(List.of(new ItemSpecWithCount(10355, 3, 5, 6)), game.clicks());
    }

    @Test
    void interactNearestObjectUsesTheNearestOne() {
        game.client.getObjectNames().put(1, "Furnace");
        game.client.getGameObjects().add(new GameObject(1, new WorldPoint(3230, 3200, 0), new Point(1, 1)));
        game.client.getGameObjects().add(new GameObject(1, new WorldPoint(3220, 3200, 0), new Point(2, 2)));
        assertTrue(new InteractNearestObject().matches(plugin));
        assertEquals(List.of(new ItemSpecWithCount(1, 4, 2, 2)), game.clicks());
    }

    @Test
    void shieldLeavesOneItemBehind() {
        game.set("tertiarySlot", 1517);
        game.inventory(1517, 1);
        assertFalse(new ShieldSlotEmptyCheck().matches(plugin));
        game.set("stepSet", Constants.SHIELD);
        assertTrue(new ShieldSlotEmptyCheck().matches(plugin));
        game.inventory(1517, 2);
        assertFalse(new ShieldSlotEmptyCheck().matches(plugin));
    }

    @Test
    void itemKeysOfEqualValuesAreEqual() {
        assertEquals(new ItemKey(227), new ItemKey(227));
        assertEquals(new ItemKey(227).hashCode(), new ItemKey(227).hashCode());
        assertNotEquals(new ItemKey(227), new ItemKey(228));
    }
}
