package ObsaBex;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("")
public interface ObsaBexConfig extends Config {
    @ConfigItem(keyName = "toggleHotkey")
    default Keybind toggleHotkey() {
        return new Keybind(KeyEvent.VK_F1, 0);
    }

    @ConfigItem(keyName = "mode")
    default ItemType mode() {
        return ItemType.PURE;
    }

    @ConfigItem(keyName = "primarySlot")
    default int primarySlot() {
        return -1;
    }

    @ConfigItem(keyName = "secondarySlot")
    default int secondarySlot() {
        return -1;
    }

    @ConfigItem(keyName = "tertiarySlot")
    default int tertiarySlot() {
        return -1;
    }

    @ConfigItem(keyName = "startSlot")
    default int startSlot() {
        return -1;
    }

    @ConfigItem(keyName = "itemSlot")
    default int itemSlot() {
        return -1;
    }

    @ConfigItem(keyName = "regionSlot")
    default int regionSlot() {
        return -1;
    }

    @ConfigItem(keyName = "stepSet")
    default Constants stepSet() {
        return Constants.SHORTBOW;
    }

    @ConfigItem(keyName = "layout")
    default InventoryLayout layout() {
        return InventoryLayout.SHORTBOW;
    }

    @ConfigItem(keyName = "withdrawPlan")
    default BankFlags withdrawPlan() {
        return BankFlags.BEER_GLASS;
    }

    @ConfigItem(keyName = "minDelay")
    default int minDelay() {
        return 20;
    }

    @ConfigItem(keyName = "maxDelay")
    default int maxDelay() {
        return 150;
    }

    @ConfigItem(keyName = "targetDelay")
    default int targetDelay() {
        return 60;
    }

    @ConfigItem(keyName = "delayDeviation")
    default int delayDeviation() {
        return 10;
    }

    @ConfigItem(keyName = "itemIdList")
    default String itemIdList() {
        return "";
    }

    @ConfigItem(keyName = "slotPairList")
    default String slotPairList() {
        return "";
    }

    @ConfigItem(keyName = "startPoint")
    default String startPoint() {
        return "";
    }

    @ConfigItem(keyName = "endPoint")
    default String endPoint() {
        return "";
    }
}
