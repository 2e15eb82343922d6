package ObsaBex;

import java.util.List;

import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetItem;

import org.apache.commons.lang3.tuple.Pair;

public class BankRestockCheck implements BankCondition {
    private static final String statusKey;

    static {
        // Decodes the encoded string constant
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 6;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        statusKey = new String(chars).intern();
    }

    @Override
    public boolean matches(BankStanderPlugin ctx) {
        boolean spellStateCopy = BankRestockCheck2.disabled;
        boolean bankReady = !ctx.getBankWorker().isWaiting();

        int a, b, aQ, bQ;
        if (spellStateCopy) {
            a = bankReady ? 1 : 0;
        } else {
            if (bankReady) {
                return false;
            }
            try {
                a = ctx.getStartPoint().getLeft();
            } catch (Exception e) {
                ctx.getState().notifyPlayer(statusKey);
                ctx.getState().toggle();
                ctx.setRunning(false);
                return false;
            }
        }

        try {
            b = ctx.getEndPoint().getLeft();
            aQ = ctx.getStartPoint().getRight();
            bQ = ctx.getEndPoint().getRight();
        } catch (Exception e) {
            ctx.getState().notifyPlayer(statusKey);
            ctx.getState().toggle();
            ctx.setRunning(false);
            return false;
        }

        List<WidgetItem> bRes = new InventoryWidgetItemQuery().idEquals(new int[]{b}).result(ctx.getClient()).list;
        List<WidgetItem> aRes = new InventoryWidgetItemQuery().idEquals(new int[]{a}).result(ctx.getClient()).list;
        WidgetItem waterskin = (WidgetItem) new InventoryWidgetItemQuery().idEquals(new int[]{9075}).result(ctx.getClient()).first();
        if (!spellStateCopy && bRes.size() < bQ) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(b, bQ - bRes.size()));
        }

        if (spellStateCopy ? bRes.size() < bQ : aRes.size() < aQ) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(a, aQ - aRes.size()));
        }

        if (waterskin == null) {
            ctx.getBankWorker().queueWithdrawal(Pair.of(9075, 5));
        }

        if (spellStateCopy) {
            return (bRes.size() & 1) != 0;
        }
        if (bRes.size() != bQ || aRes.size() != aQ || waterskin == null) {
            return false;
        }
        boolean bankOpen = ctx.getBankWorker().isWaiting();
        if (bankOpen) {
            ctx.getActionQueue().addTask(new NamedItemSpec());
        }
        return true;
    }
}
