package ObsaBex;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.inject.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.VarClientInt;
import net.runelite.api.VarClientStr;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.game.ItemManager;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginType;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.util.HotkeyListener;

import org.apache.commons.lang3.tuple.Pair;

@Slf4j
@PluginDescriptor(name = "BankStander", description = "Stands at the bank", tags = "herb", type = PluginType.EXTERNAL)
public class BankStanderPlugin extends Plugin {
    @Inject private Client client;
    @Inject private ObsaBexConfig config;
    @Inject private KeyManager keyManager;
    @Inject ClickScheduler actionQueue;
    @Inject private ItemManager itemManager;
    @Inject private ClientThread clientThread;
    @Inject private EventBus eventBus;
    @Inject ClientHashReporter statusOverlay;
    @Inject private BankWithdrawTask bankWorker;
    @Inject private StatusOverlay bankOverlay;
    @Inject private OverlayManager overlayManager;
    boolean running;
    boolean paused;
    private BankStepMachine state;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
    private InventoryLayout layout;
    private Constants stepSet;
    private BankFlags withdrawPlan;
    private final List<Pair<Integer, Integer>> firstPairs = new ArrayList<>();
    private final List<Pair<Integer, Integer>> secondPairs = new ArrayList<>();
    private final List<Integer> itemIds = new ArrayList<>();
    private Pair<Integer, Integer> startPoint = Pair.of(-1, -1);
    private Pair<Integer, Integer> endPoint = Pair.of(-1,-1);
    private int startSlot = -1;
    private int itemSlot = -1;
    private int regionSlot = -1;
    private int secondarySlot = -1;
    private int tertiarySlot = -1;
    private int reservedSlot = -1;
    private int primarySlot = -1;
    private final HotkeyListener hotkeyListener;
    public static boolean enabled;

    public BankStanderPlugin() {
        this.hotkeyListener = new HotkeyToggleListener(this, () -> config.toggleHotkey());
    }

    @Provides
    ObsaBexConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(ObsaBexConfig.class);
    }

    @Override
    public void startUp() {
        overlayManager.add(bankOverlay);
        executor.submit(actionQueue);
        secondaryExecutor.submit(bankWorker);
        keyManager.registerKeyListener(hotkeyListener);
        reloadConfig();
    }

    @Override
    public void shutDown() {
        running = false;
        paused = false;
        state = null;
        overlayManager.remove(bankOverlay);
        keyManager.unregisterKeyListener(hotkeyListener);
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
        if (!event.getGroup().equals(configGroup)) return;
        reloadConfig();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (!running) return;
        state.tick();
        Widget widget = client.getWidget(162, 45);
        if (widget == null) return;
        client.setVar(VarClientInt.INPUT_TYPE, 7);
        client.setVar(VarClientStr.INPUT_TEXT, String.valueOf(bankWorker.getWithdrawAmount()));
        clientThread.invoke(() -> client.runScript(681, null));
        clientThread.invoke(() -> client.runScript(299, 0, 0));
        bankWorker.setPaused(false);
    }

    @Subscribe
    public void onWidgetLoaded(WidgetLoaded event) {
        if (!running) return;
        switch (event.getGroupId()) {
            case 233:
                Widget widget233 = client.getWidget(233, 0);
                if (widget233 == null) return;
                state.toggle();
                break;
            case 270:
                Widget widget270 = client.getWidget(270, 14);
                if (widget270 == null) return;
                switch (config.mode()) {
                    case MIXED:
                        actionQueue.addTask(stepSet.getTask());
                        break;
                    case PURE:
                        actionQueue.addTask(withdrawPlan.getTask());
                        break;
                    case MIXED_SECOND_HALF:
                        actionQueue.addTask(layout.getTask());
                        break;
                    default:
                        actionQueue.invokeMenuEntry(state.getMenuEntry().toMenuEntry());
                        break;
                }
                break;

        }
    }

    private void reloadConfig() {
        // a malformed number or a slot pair without its second value stops the reload silently
        try {
            this.primarySlot = config.primarySlot();
            this.secondarySlot = config.secondarySlot();
            this.startSlot = config.startSlot();
            this.tertiarySlot = config.tertiarySlot();
            this.itemSlot = config.itemSlot();
            this.regionSlot = config.regionSlot();
            this.stepSet = config.stepSet();
            this.layout = config.layout();
            this.withdrawPlan = config.withdrawPlan();
            actionQueue.setDelays(config.minDelay(),config.maxDelay(),config.targetDelay(),config.delayDeviation());
            this.state = config.mode().createStateMachine();
            state.perform(this);
            state.toggle();
            itemIds.clear();
            for (String part : config.itemIdList().trim().split("")) {
                if (part == null) continue;
                try {
                    itemIds.add(Integer.valueOf(part));
                } catch (NumberFormatException ignored) {}
            }
            firstPairs.clear();
            secondPairs.clear();
            List<String> lines = splitter.splitToList(config.slotPairList());
            for (int i = 0; i < lines.size(); i++) {
                String[] slots = lines.get(i).split("");
                int slotId = Integer.parseInt(slots[0]);
                int region = Integer.parseInt(slots[1]);
                if (i % 2 == 0) firstPairs.add(Pair.of(slotId, region));
                else secondPairs.add(Pair.of(slotId, region));
            }
            try {
                String[] parts = config.endPoint().split("");
                int slotId = Integer.parseInt(parts[0]);
                int region = Integer.parseInt(parts[1]);
                endPoint = Pair.of(slotId, region);
            } catch (Exception ignored) {}
            try{
                String[] split = config.startPoint().split("");
                int slotId = Integer.parseInt(split[0]);
                int region = Integer.parseInt(split[1]);
                startPoint = Pair.of(slotId, region);
            } catch (Exception ignored) {}
        } catch (NumberFormatException | IndexOutOfBoundsException ignored) {}
    }
    public List<Pair<Integer, Integer>> getSlotPairs() {
        return firstPairs;
    }
    public List<Pair<Integer, Integer>> getAltSlotPairs() {
        return secondPairs;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public Client getClient() {
        return client;
    }

    public ObsaBexConfig getConfig() {
        return config;
    }

    public KeyManager getKeyManager() {
        return keyManager;
    }

    public ClickScheduler getActionQueue() {
        return actionQueue;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public ClientThread getClientThread() {
        return clientThread;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ClientHashReporter getStatusOverlay() {
        return statusOverlay;
    }

    public BankWithdrawTask getBankWorker() {
        return bankWorker;
    }

    public StatusOverlay getBankOverlay() {
        return bankOverlay;
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public BankStepMachine getState() {
        return state;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getSecondaryExecutor() {
        return secondaryExecutor;
    }

    public InventoryLayout getLayout() {
        return layout;
    }

    public Constants getStepSet() {
        return stepSet;
    }

    public BankFlags getWithdrawPlan() {
        return withdrawPlan;
    }

    public Pair<Integer, Integer> getStartPoint() {
        return startPoint;
    }

    public Pair<Integer, Integer> getEndPoint() {
        return endPoint;
    }

    public int getStartSlot() {
        return startSlot;
    }

    public int getItemSlot() {
        return itemSlot;
    }

    public int getRegionSlot() {
        return regionSlot;
    }

    public int getSecondarySlot() {
        return secondarySlot;
    }

    public int getTertiarySlot() {
        return tertiarySlot;
    }

    public int getReservedSlot() {
        return reservedSlot;
    }

    public int getPrimarySlot() {
        return primarySlot;
    }

    public HotkeyListener getHotkeyListener() {
        return hotkeyListener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    private static final Splitter splitter = Splitter.on(CharMatcher.anyOf("")).omitEmptyStrings().trimResults();
    private static final String configGroup = "".intern();
}
