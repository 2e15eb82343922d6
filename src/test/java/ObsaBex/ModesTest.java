package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

/**
 * Each mode's machine through one cycle, a tick a stage, on a stand-in bank and inventory.
 */
class ModesTest {
    private final Game game = new Game();

    private void tickTo(int stage) {
        game.tick();
        assertEquals(stage, game.stage());
    }

    /** The blank name prefix keeps no item, so the last stage never holds and never times out. */
    private void lastStageNeverHolds() {
        for (int i = 0; i < 40; i++) {
            tickTo(4);
        }
    }

    private static MenuEntryData use(int id, int slot) {
        return new DefaultItemSpec(id, slot);
    }

    @Test
    void pure() {
        game.running(ItemType.PURE);
        game.bank(1785, 5, 1775, 100);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(1785, 1), Pair.of(1775, 27)), game.withdrawals());
        game.inventory(1785, 1, 1775, 27);
        tickTo(3);
        tickTo(4);
        assertEquals(List.of(new NamedItemSpec(), use(1775, 1)), game.clicks());
        assertEquals(1785, game.client.getSelectedItemID());
        lastStageNeverHolds();
    }

    @Test
    void superglassMake() {
        game.set("startPoint", "12");
        game.set("endPoint", "34");
        game.running(ItemType.SUPERGLASS_MAKE);
        game.bank(1, 10, 3, 10, 9075, 10);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(3, 4), Pair.of(1, 2), Pair.of(9075, 5)), game.withdrawals());
        game.inventory(1, 2, 3, 4, 9075, 5);
        tickTo(3);
        game.closeBank();
        game.client.setWidget(218, 117, new Widget().setSpriteId(548));
        tickTo(4);
        assertEquals(List.of(new NamedItemSpec(), new MenuEntryData("", "", 1, 57, -1, 14286965)), game.clicks());
        tickTo(4);
        game.clicks().clear();
        tickTo(0);
    }

    @Test
    void unfinishedPotion() {
        game.set("primarySlot", 249);
        game.running(ItemType.UNFINISHED_POTION);
        game.bank(249, 20, 227, 20);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(249, 14), Pair.of(227, 14)), game.withdrawals());
        game.inventory(249, 14, 227, 14);
        tickTo(3);
        tickTo(3);
        game.closeBank();
        tickTo(4);
        assertEquals(List.of(new NamedItemSpec(), new NamedItemSpec(), use(227, 14)), game.clicks());
        assertEquals(249, game.client.getSelectedItemID());
        tickTo(0);
    }

    @Test
    void gemCutting() {
        game.set("itemSlot", 1623);
        game.running(ItemType.GEM_CUTTING);
        game.bank(1623, 50, 1755, 1);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(1623, 27), Pair.of(1755, 1)), game.withdrawals());
        game.inventory(1755, 1, 1623, 27);
        tickTo(3);
        tickTo(4);
        assertEquals(List.of(new NamedItemSpec(), use(1623, 1)), game.clicks());
        assertEquals(1755, game.client.getSelectedItemID());
        lastStageNeverHolds();
    }

    @Test
    void cannonball() {
        game.running(ItemType.CANNONBALL);
        game.client.getObjectNames().put(16469, "Furnace");
        game.client.getGameObjects().add(new GameObject(16469, new WorldPoint(3210, 3200, 0), new Point(40, 41)));
        game.bank(4, 1, 2353, 100);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(4, 1), Pair.of(2353, 28)), game.withdrawals());
        game.inventory(4, 1, 2353, 27);
        tickTo(3);
        game.closeBank();
        tickTo(4);
        tickTo(4);
        assertEquals(List.of(new NamedItemSpec(), new ItemSpecWithCount(16469, 4, 40, 41)), game.clicks());
        game.clicks().clear();
        tickTo(0);
    }

    @Test
    void mixed() {
        game.set("tertiarySlot", 1517);
        game.running(ItemType.MIXED);
        game.bank(946, 1, 1517, 100);
        tickTo(1);
        tickTo(1);
        assertEquals(List.of(Pair.of(946, 1), Pair.of(1517, 27)), game.withdrawals());
        game.inventory(946, 1, 1517, 27);
        tickTo(2);
        tickTo(3);
        assertEquals(List.of(new NamedItemSpec(), use(1517, 1)), game.clicks());
        tickTo(3);
        game.inventory(946, 1, 62, 27);
        game.closeBank();
        tickTo(0);
    }

    @Test
    void mixedSecondHalf() {
        game.set("startSlot", 50);
        game.running(ItemType.MIXED_SECOND_HALF);
        game.bank(1777, 100, 50, 100);
        tickTo(1);
        tickTo(1);
        assertEquals(List.of(Pair.of(1777, 14), Pair.of(50, 14)), game.withdrawals());
        game.inventory(1777, 14, 50, 14);
        tickTo(2);
        tickTo(3);
        assertEquals(List.of(new NamedItemSpec(), use(50, 14)), game.clicks());
        assertEquals(1777, game.client.getSelectedItemID());
        game.closeBank();
        // the blank name suffix matches every item, so the last stage holds at once
        tickTo(0);
    }

    @Test
    void herbCleaning() {
        game.set("itemIdList", "5");
        game.running(ItemType.HERB_CLEANING);
        game.bank(5, 100);
        tickTo(1);
        tickTo(2);
        assertEquals(List.of(Pair.of(5, 28)), game.withdrawals());
        game.inventory(5, 28);
        tickTo(3);
        assertEquals(28, game.clicks().size());
        assertEquals(new MenuEntryData("", "", 5, 33, 27, WidgetInfo.INVENTORY.getId()), game.clicks().get(27));
        game.closeBank();
        // the blank keywords match every item, so the last stage holds at once
        tickTo(0);
        assertEquals(Collections.emptyList(), game.clicks());
    }
}
