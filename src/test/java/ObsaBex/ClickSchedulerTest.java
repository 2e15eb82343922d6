package ObsaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.GameObject;
import net.runelite.api.MenuEntry;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClickSchedulerTest {
    private final Game game = new Game();
    private final List<Point> presses = new CopyOnWriteArrayList<>();

    ClickSchedulerTest() {
        game.client.setWidget(160, 2, new Widget().setBounds(new Rectangle(100, 100, 60, 60)));
        game.client.getCanvas().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                presses.add(e.getPoint());
            }
        });
    }

    @AfterEach
    void tearDown() {
        game.stop();
    }

    @Test
    void queuedEntryIsClickedAfterATickAndSwappedForTheHostsClick() throws Exception {
        game.start();
        MenuEntryData entry = new ItemMenuEntry(2, 3);
        game.plugin.getActionQueue().addTask(entry);
        Thread.sleep(300);
        assertTrue(presses.isEmpty(), "no click before the first tick");

        game.tick();
        Game.await(() -> !game.client.getMenuActions().isEmpty());
        assertEquals(List.of(entry.toMenuEntry()), game.client.getMenuActions());
        assertTrue(game.clicks().isEmpty());
        Point press = presses.get(0);
        assertTrue(press.x >= 120 && press.x <= 140 && press.y >= 120 && press.y <= 140, press.toString());
    }

    @Test
    void cannonballCycleEndsWithTheObjectClick() throws Exception {
        game.client.getObjectNames().put(16469, "Furnace");
        game.client.getGameObjects().add(new GameObject(16469, new WorldPoint(3210, 3200, 0), new net.runelite.api.Point(40, 41)));
        game.set("mode", ItemType.CANNONBALL);
        game.start().plugin.setRunning(true);
        game.bank(4, 1, 2353, 100);
        game.inventory(4, 1, 2353, 27);
        for (int i = 0; i < 10 && game.stage() < 3; i++) {
            game.tick();
        }
        game.closeBank();
        game.tick();
        MenuEntry objectClick = new MenuEntry("", "", 16469, 4, 40, 41, false);
        Game.await(() -> game.client.getMenuActions().contains(objectClick));
        game.tick();
        assertEquals(0, game.stage());
    }

    @Test
    void playersOwnClickPassesThrough() {
        game.tick();
        game.client.getCanvas().dispatchEvent(new MouseEvent(game.client.getCanvas(), MouseEvent.MOUSE_PRESSED, 0, 0, 7, 9, 1, false, 1));
        assertEquals(List.of(new MenuEntry("Walk here", "", 0, 23, 7, 9, false)), game.client.getMenuActions());
    }

    @Test
    void stretchedModeScalesThePoint() throws Exception {
        game.client.setStretchedEnabled(true);
        game.start();
        game.plugin.getActionQueue().addTask(new ItemMenuEntry(2, 3));
        game.tick();
        Game.await(() -> !presses.isEmpty());
        Point press = presses.get(0);
        assertTrue(press.x >= 180 && press.x <= 210 && press.y >= 180 && press.y <= 210, press.toString());
    }

    @Test
    void withoutTheGameViewTheClickGoesToTheMouse() throws Exception {
        game.client.setWidget(160, 2, null);
        game.client.setMouseCanvasPosition(new net.runelite.api.Point(7, 9));
        game.start();
        game.plugin.getActionQueue().addTask(new ItemMenuEntry(2, 3));
        game.tick();
        Game.await(() -> !presses.isEmpty());
        assertEquals(new Point(7, 9), presses.get(0));
    }

    @Test
    void delaysStayWithinMinAndMax() throws Exception {
        ClickScheduler scheduler = game.plugin.getActionQueue();
        scheduler.setRandom(new Random(1));
        Method nextDelay = ClickScheduler.class.getDeclaredMethod("nextDelay");
        nextDelay.setAccessible(true);
        scheduler.setDelays(20, 150, 100, 400);
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        for (int i = 0; i < 200; i++) {
            long delay = (long) nextDelay.invoke(scheduler);
            min = Math.min(min, delay);
            max = Math.max(max, delay);
        }
        assertEquals(20, min);
        assertEquals(150, max);
    }
}
