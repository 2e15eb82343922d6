package ObsaBex;

import com.google.inject.Inject;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.stretchedmode.StretchedModeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClickScheduler implements Runnable {
    private static final String menuOptionText;
    private static final Logger LOG;
    private final EventBus eventBus;
    private final Client client;
    private final ConfigManager configManager;
    private final ClientThread clientThread;
    private final List<MenuEntryData> tasks;
    private MenuEntryData currentTask;
    private Rectangle bounds;
    private Widget widget;
    private Random random;
    private boolean paused;
    private boolean running;
    private int tickCountdown;
    private int maxDelay;
    private int minDelay;
    private int meanDelay;
    private int delayDeviation;
    public static boolean enabled;

    @Inject
    ClickScheduler(Client client, ConfigManager configManager, EventBus eventBus, ClientThread clientThread) {
        this.eventBus = eventBus;
        this.client = client;
        this.configManager = configManager;
        this.clientThread = clientThread;
        this.tasks = new CopyOnWriteArrayList<MenuEntryData>();
        this.running = true;
        this.minDelay = 20;
        this.maxDelay = 150;
        this.meanDelay = 60;
        this.delayDeviation = 10;
        this.widget = null;
        this.bounds = null;
        this.currentTask = null;
        this.random = new Random();

        eventBus.subscribe(MenuOptionClicked.class, this, (event -> this.onMenuOptionClicked(event)));
        eventBus.subscribe(GameTick.class, this, (event -> this.onGameTick(event)));
        if(BankStanderPlugin.enabled) {
            enabled = !enabled;
        }

    }

    @Override
    public void run() {
        boolean enabledAtStart = enabled;
        while (this.running ) {
            boolean empty = this.tasks.isEmpty();
            if (enabledAtStart) {
                if (!empty) { continue; }
            } else if (!empty && this.tickCountdown > 0) {
                this.currentTask = this.tasks.remove(0);
                this.performClick();
            }
            while (this.sleepWithDelay()) {
                if (!enabledAtStart) {
                    return;
                }
            }
        }
    }

    private void onGameTick(GameTick gameTick){
        this.tickCountdown = 20;
        this.widget = this.client.getWidget(160,2);
        this.bounds = this.widget == null ? null : this.widget.getBounds();
    }

    private void onMenuOptionClicked(MenuOptionClicked event) {
        if(!enabled) {
            if(this.tickCountdown > 0) {
                this.tickCountdown--;
            }
            if(this.currentTask == null)
                return;
            this.invokeMenuEntry(this.currentTask.toMenuEntry());
        }
        this.currentTask = null;

        event.setMenuEntry(new MenuEntry(menuOptionText,"",0,1006,0,0,false));
    }

    void invokeMenuEntry(MenuEntry entry) {
        this.client.invokeMenuAction(entry.getParam0(), entry.getParam1(), entry.getOpcode(), entry.getIdentifier(), entry.getOption(), entry.getTarget(), 1, 1);
    }
    public void addTask(MenuEntryData task) {
        this.tasks.add(task);
    }
    private boolean sleepWithDelay() {
        long sleepLength = this.nextDelay();
        try {
            Thread.sleep(sleepLength);
            return false;
        } catch (InterruptedException e) {
            this.running = false;
            return true;
        }
    }
    public void setDelays(int minDelay, int maxDelay, int meanDelay, int deviation) {
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.meanDelay = meanDelay;
        this.delayDeviation = deviation;
    }
    private long nextDelay() {
        return (long)this.clampDelay(Math.round(this.random.nextGaussian() * this.delayDeviation + this.meanDelay));
    }
    private double clampDelay(double value) {
        return Math.max(this.minDelay,Math.min(this.maxDelay,value));
    }
    private void performClick() {
        this.client.setShowMouseCross(false);
        Point clickPoint = this.client.getMouseCanvasPosition();
        if (!enabled && (this.widget != null)) {
            clickPoint = this.randomPointIn(this.bounds);
        }
        MouseEvent event;
            if (this.client.isStretchedEnabled()) {
                StretchedModeConfig config = this.configManager.getConfig(StretchedModeConfig.class);
                double stretchFactor = 1.0D + config.scalingFactor() / 100.0D;
                event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, (int)(clickPoint.getX() * stretchFactor), (int)(clickPoint.getY() * stretchFactor), 1, false, MouseEvent.BUTTON1);
                this.client.getCanvas().dispatchEvent(event);
                event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, (int)(clickPoint.getX() * stretchFactor), (int)(clickPoint.getY() * stretchFactor), 1, false, MouseEvent.BUTTON1);
                this.client.getCanvas().dispatchEvent(event);
                event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, (int)(clickPoint.getX() * stretchFactor), (int)(clickPoint.getY() * stretchFactor), 1, false, MouseEvent.BUTTON1);
                this.client.getCanvas().dispatchEvent(event);
                this.client.setShowMouseCross(true);
                return;
            }
            event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, clickPoint.getX(), clickPoint.getY(), 1, false, MouseEvent.BUTTON1);
            this.client.getCanvas().dispatchEvent(event);
            event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, clickPoint.getX(), clickPoint.getY(), 1, false, MouseEvent.BUTTON1);
            this.client.getCanvas().dispatchEvent(event);
            event = new MouseEvent(this.client.getCanvas(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, clickPoint.getX(), clickPoint.getY(), 1, false, MouseEvent.BUTTON1);
            this.client.getCanvas().dispatchEvent(event);
            this.client.setShowMouseCross(true);

    }
    private Point randomPointIn(Rectangle bounds) {
        int randX = randomInt(bounds.width / 6 * -1, bounds.width / 6);
        int randY = randomInt(bounds.height / 6 * -1, bounds.height / 6);
        int x = (int)(bounds.getX() + randX + bounds.width / 2.0D);
        int y = (int)(bounds.getY() + randY + bounds.height / 2.0D);
        // in game coordinates: performClick scales the point for a stretched canvas
        return new Point(x, y);
    }
    private static int randomInt(int min, int max) {
        return (int)(Math.random() * (max - min + 1) + min);
    }


    public Client getClient() {
        return client;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ClientThread getClientThread() {
        return clientThread;
    }

    public List<MenuEntryData> getTasks() {
        return tasks;
    }

    public MenuEntryData getCurrentTask() {
        return currentTask;
    }


    public Rectangle getBounds() {
        return bounds;
    }

    public Widget getWidget() {
        return widget;
    }

    public Random getRandom() {
        return random;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isRunning() {
        return running;
    }

    public int getTickCountdown() {
        return tickCountdown;
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    public int getMinDelay() {
        return minDelay;
    }

    public int getMeanDelay() {
        return meanDelay;
    }

    public int getDelayDeviation() {
        return delayDeviation;
    }


    public void setCurrentTask(MenuEntryData currentTask) {
        this.currentTask = currentTask;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTickCountdown(int tickCountdown) {
        this.tickCountdown = tickCountdown;
    }

    public void setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
    }

    public void setMinDelay(int minDelay) {
        this.minDelay = minDelay;
    }

    public void setMeanDelay(int meanDelay) {
        this.meanDelay = meanDelay;
    }

    public void setDelayDeviation(int delayDeviation) {
        this.delayDeviation = delayDeviation;
    }
    static {
        // decode the string constant with a rotating XOR key
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0: mask = 0x6f; break;
                case 1: mask = 0x75; break;
                case 2: mask = 0x47; break;
                case 3: mask = 0x4d; break;
                case 4: mask = 0x3c; break;
                case 5: mask = 0x6d; break;
                default: mask = 0x4b; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        menuOptionText = new String(chars).intern();
        LOG = LoggerFactory.getLogger(ClickScheduler.class);
    }
}
