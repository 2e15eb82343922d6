package ObsaBex;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Varbits;
import net.runelite.api.events.GameTick;
import net.runelite.api.queries.GameObjectQuery;
import net.runelite.api.queries.NPCQuery;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BankWithdrawTask to withdraw items from the bank
 * It schedules and executes withdrawal actions from the bank
 * It also handles the cancellation of the withdrawals
 */
public class BankWithdrawTask implements Runnable {

    /***********************************************************************************************************************
     *
     * Logger and Splitter
     *
     /***********************************************************************************************************************/
    private static final Logger logger = LoggerFactory.getLogger(BankWithdrawTask.class); // Field representing a logger for errors
    private static final Splitter splitter = Splitter.on(CharMatcher.anyOf("")).omitEmptyStrings().trimResults();

    /***********************************************************************************************************************
     *
     * Fields
     *
     /***********************************************************************************************************************/
    private final Client client;  // Field representing the client, used to inject stuff
    private final BankStanderPlugin plugin;  // Field representing the plugin, used to inject stuff
    private final ItemManager itemManager; // Field representing the item manager, used to inject stuff
    private final List<Pair<Integer, Integer>> withdrawQueue; // Field representing the queue of items to be withdrawn
    private final ClientThread clientThread;  // Field representing the client thread, used to inject stuff

    private volatile boolean busy; // Field representing whether the task is busy
    private volatile boolean running; // Field representing whether the task is running
    private volatile boolean waiting; // Field representing whether the bank interface is open
    private volatile boolean cancelled; // Field representing whether the task is cancelled
    private volatile boolean paused; // Field representing whether the task is paused
    private volatile boolean withdrawing; // Field representing whether the task is withdrawing
    private volatile boolean depositing; // Field representing whether the task is depositing

    private int tickDelay; // Field representing the tick delay
    private int withdrawAmount; // Field representing the withdraw amount

    /***********************************************************************************************************************
     *
     * Constructor
     *
     /***********************************************************************************************************************/
    @Inject
    BankWithdrawTask(final Client client, final BankStanderPlugin plugin, final EventBus eventBus, ItemManager itemManager, final ClientThread clientThread) {
        this.client = client;
        this.clientThread = clientThread;
        this.itemManager = itemManager;
        this.plugin = plugin;
        this.withdrawQueue = new CopyOnWriteArrayList<>();
        eventBus.subscribe(GameTick.class, this, e -> onGameTick(e));
        running = true;
    }

    //On game tick, set the waiting flag to whether the bank is open
    //and clear the withdrawing flag
    private void onGameTick(GameTick event) {
        Widget bankContainer = client.getWidget(WidgetInfo.BANK_ITEM_CONTAINER);
        boolean isBankOpen = bankContainer != null && !bankContainer.isHidden() && bankContainer.getDynamicChildren() != null;
        setWaiting(isBankOpen);
        if(withdrawing) withdrawing = false;
    }

    //Run the task
    @Override
    public void run() {
        while (running) {
            //While withdrawing, check again after 5ms
            if (withdrawing) {
                sleepMillis(5);
                continue;
            }
            //If cancelled and the bank is open, queue the bank button presses
            if (cancelled && waiting) {
                //Add a depositing item to the action queue
                if (depositing) {
                    plugin.getActionQueue().addTask(new MenuEntryData(stringTable[2], "", 1, 57, -1, 786466));
                    depositing = false;
                }
                //Add the second button press to the action queue
                plugin.getActionQueue().addTask(new MenuEntryData(stringTable[3], "", 1, 57, -1, 786472));
                cancelled = false;
                withdrawing = true;
                //sleep to give time for the action to be executed
                sleepMillis(plugin.getActionQueue().getMeanDelay() + 20);
                continue;
            }
            //While busy, wait and stop running if the sleep was interrupted
            if (busy) {
                if (sleepMillis(60)) setRunning(false);
                continue;
            }
            //If the queue is not empty and the bank is open, process the queue
            if (!withdrawQueue.isEmpty() && waiting) {
                //Build entries based on withdrawQueue and invoke client thread to process it on the main thread of the client
                clientThread.invoke(() ->
                        queueOperations(buildWithdrawEntries())
                );
            }
            //Stop running if the sleep was interrupted
            if (sleepMillis(60)) setRunning(false);
        }
    }
    //Reset the withdrawal queue and set the cancelled flag to the passed in value
    public void cancelWithdrawals(boolean b) {
        withdrawQueue.clear();
        cancelled = b;
    }
    //Add a withdrawal to the withdrawal queue
    public void queueWithdrawal(Pair<Integer, Integer> bankItem) {
        withdrawQueue.add(bankItem);
    }

    //Process the bank operations in the background
    private void queueOperations(List<MenuEntryData> bankOperations) {

        //Create a new single thread executor, whose thread ends once the operations are queued
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {

            setBusy(true);
            //Add each bank operation to the action queue
            for (final MenuEntryData operation : bankOperations) {
                //If identifier is 6, the amount has to be entered, so pause until it is done
                if (operation.getIdentifier() == 6) {
                    //Add the operation to the action queue
                    enqueue(operation);
                    //Create end time
                    Instant endTime = Instant.now().plusSeconds(3);
                    //Pause while the amount is entered
                    setPaused(true);
                    //Read the withdraw amount from the option
                    withdrawAmount = Integer.parseInt(operation.getOption());
                    //Set the option to the withdraw amount
                    operation.setOption(stringTable[8] + withdrawAmount);
                    //Add the operation to the action queue
                    enqueue(operation);
                    //Wait until the pause is lifted, unpausing once the end time has passed
                    while (true) {
                        if (!Instant.now().isAfter(endTime)) {
                            //wait before checking again
                            try{
                                Thread.sleep(10);
                            } catch (InterruptedException e){
                                e.printStackTrace();
                            }
                        } else {
                            setPaused(false);
                        }
                        if (!isPaused())
                            break;
                    }
                } else {
                    //Add the operation to the action queue
                    enqueue(operation);
                }
            }
            setBusy(false);
        });
        executor.shutdown();
    }

    //Build a list of item entries for each item in the withdrawal queue to be used for entries
    private List<MenuEntryData> buildWithdrawEntries() {
        setBusy(true);
        //Create a list to hold the entries
        final List<MenuEntryData> bankItemWidgetMenuEntries = new ArrayList<>();


        //For each item in the withdrawal queue
        for (Pair<Integer, Integer> bankItem : withdrawQueue) {
            //Get the item id and amount
            int itemId=  itemManager.canonicalize(bankItem.getKey());
            int amount = bankItem.getValue();
            int bankSlot = findBankSlot(itemId);
            //Get the item name
            String name = Text.removeTags(client.getItemDefinition(itemId).getName());

            //If the bank slot is -1, log an error and skip the item
            if(bankSlot != -1){
                        //Add the item to the queue based on the requested amount
                        switch (amount) {
                            case 1:
                                //Create a new item menu entry and add it to the queue
                                ItemMenuEntry operation = new ItemMenuEntry(2, bankSlot);
                                operation.setTarget(stringTable[10] + name + stringTable[4]);
                                bankItemWidgetMenuEntries.add(operation);
                                break;

                            case 5:
                                //Create a new item menu entry and add it to the queue
                                ItemMenuEntry operation5 = new ItemMenuEntry(3, bankSlot);
                                operation5.setTarget(stringTable[7] + name + stringTable[5]);
                                bankItemWidgetMenuEntries.add(operation5);
                                break;

                            case 10:
                                //Create a new item menu entry and add it to the queue
                                ItemMenuEntry operation10 = new ItemMenuEntry(4, bankSlot);
                                operation10.setTarget(stringTable[7] + name + stringTable[5]);
                                bankItemWidgetMenuEntries.add(operation10);
                                break;
                            case 28:
                                //Create a new item menu entry and add it to the queue
                                ItemMenuEntry operation28 = new ItemMenuEntry(7, 1007, bankSlot);
                                operation28.setTarget(stringTable[7] + name + stringTable[5]);
                                bankItemWidgetMenuEntries.add(operation28);
                                break;

                            default:
                            //If the stored withdraw-X amount equals the requested amount
                            if (client.getVar(Varbits.WITHDRAW_X_AMOUNT) == amount) {
                                if (client.getVar(Varbits.WITHDRAW_X_AMOUNT) > 10) {
                                    //Create a single item menu entry and add it to the queue
                                    ItemMenuEntry itemMenuEntryDefault = new ItemMenuEntry(5, bankSlot);
                                    itemMenuEntryDefault.setTarget(stringTable[7] + name + stringTable[5]);
                                    bankItemWidgetMenuEntries.add(itemMenuEntryDefault);
                                } else {
                                    //Add one item menu entry per step up to the stored amount
                                    for (int j = 0; j < client.getVar(Varbits.WITHDRAW_X_AMOUNT); j++) {
                                        ItemMenuEntry operationDefault = new ItemMenuEntry(2, bankSlot);
                                        operationDefault.setTarget(stringTable[7] + name + stringTable[5]);
                                        bankItemWidgetMenuEntries.add(operationDefault);
                                    }
                                }
                            } else {
                                //Create an item menu entry carrying the requested amount as its option
                                ItemMenuEntry operationX = new ItemMenuEntry(6, 1007, bankSlot);
                                operationX.setTarget(stringTable[7] + name + stringTable[5]);
                                operationX.setOption(String.valueOf(amount));
                                bankItemWidgetMenuEntries.add(operationX);
                            }

                        }
            } else {
                logger.error(stringTable[6], itemId);
            }
        }
        //Clear the withdrawal queue
        withdrawQueue.clear();
        setBusy(false);
        return bankItemWidgetMenuEntries;
    }

    /**
     * Sleep for a given number of milliseconds
     * @return - true if the sleep was interrupted
     */
    private boolean sleepMillis(int millis) {
        try {
            Thread.sleep(millis);
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Find the bank slot of a given item
     * @param itemId - The id of the item
     * @return - The bank slot of the item
     */
    private int findBankSlot(int itemId) {
        //Get the bank container widget
        Widget bankContainer = client.getWidget(WidgetInfo.BANK_ITEM_CONTAINER);
        //If the widget is null or hidden, return -1
        if (bankContainer == null || bankContainer.isHidden())
            return -1;

        //Get the children of the bank container widget
        Widget[] children = bankContainer.getChildren();
        //If there are no children, return -1
        if (children == null)
            return -1;
        //For each child, check if the item id matches the given item id
        for (Widget widget : children) {
            int itemIdCand = itemManager.canonicalize(widget.getItemId());
            //If the item id matches, return the child index
            if (itemIdCand == itemId)
                return widget.getIndex();
        }
        //If no matching item id is found, return -1
        return -1;
    }

    //Find the nearest bank
    @Nullable
    public MenuEntryData getNearestBank() {
        //Get the player
        final Player player = client.getLocalPlayer();

        //If the player is null, return null
        if (player == null)
            return null;
        //Find the nearest bank npc
        final NPC bank = new NPCQuery()
                .nameContains(stringTable[9])
                .isWithinDistance(player.getWorldLocation(), 3)
                .result(client)
                //Find the nearest npc to the player's current location
                .nearestTo(player);

        //If the bank npc is not null, return the npc
        if (bank != null) {
            return new NpcMenuEntry(stringTable[0], bank.getName(), bank.getIndex());
        }

        //Find the nearest bank game object
        final GameObject bankObject = new GameObjectQuery()
                .filter(object -> {
                    //Get the object name
                    final String name = client.getObjectDefinition(object.getId()).getName();
                    //If the name is not null, check its prefix
                    if (name != null) {
                        return Text.removeTags(name).toLowerCase().startsWith(stringTable[1]);
                    }
                    //If the name is null, return false
                    return false;
                })
                .isWithinDistance(player.getWorldLocation(), 3)
                .result(client)
                .nearestTo(player);

        //If the bank object is not null, return the object
        if (bankObject != null) {
            return new ItemSpecWithCount(bankObject.getId(), 3, bankObject.getSceneMinLocation().getX(), bankObject.getSceneMinLocation().getY());
        }

        //If no bank is found, return null
        return null;
    }

    //Enqueue the item to be withdrawn
    // This is a wrapper for the ActionQueue method addTask
    private void enqueue(MenuEntryData item) {

        plugin.getActionQueue().addTask(item);
    }



    /***********************************************************************************************************************
     *
     * Getters and Setters
     *
     /***********************************************************************************************************************/
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setWithdrawing(boolean withdrawing) {
        this.withdrawing = withdrawing;
    }

    public void setDepositing(boolean depositing) {
        this.depositing = depositing;
    }

    public void setTickDelay(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public Client getClient() {
        return client;
    }

    public BankStanderPlugin getPlugin() {
        return plugin;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public List<Pair<Integer, Integer>> getWithdrawQueue() {
        return withdrawQueue;
    }

    public ClientThread getClientThread() {
        return clientThread;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isWithdrawing() {
        return withdrawing;
    }

    public boolean isDepositing() {
        return depositing;
    }

    public int getTickDelay() {
        return tickDelay;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    private static final String[] stringTable;

    // Decodes the packed string table: each chunk is length-prefixed and XOR-masked by position
    static {
        String[] decoded = new String[11];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = 4;
        int position = -1;
        // -1 while reading the first packed string, 0 while reading the second
        int block = -1;
        while (position + 1 < packedLength) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 63;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 91;
                        break;
                    case 5:
                        key = 118;
                        break;
                    default:
                        key = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (block == 0)
                break;
            packed = "";
            packedLength = packed.length();
            chunkLength = 6;
            position = -1;
            block = 0;
        }

        stringTable = decoded;
    }
}
