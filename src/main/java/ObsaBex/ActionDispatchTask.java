/*
 * When BankStepMachine.controlFlag is 0 and the bank worker is waiting, cancels its withdrawals
 * and reports a match. Otherwise it queues the worker's nearest-bank menu entry on the action
 * queue, if there is one, and reports no match.
 */
package ObsaBex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActionDispatchTask implements BankCondition
{
    private static final Logger logger;
    
    @Override
    public boolean matches(final BankStanderPlugin instance) {
        BankWithdrawTask bankWorker = instance.getBankWorker();
        if (BankStepMachine.controlFlag == 0) {
            if (bankWorker.isWaiting()) {
                instance.getBankWorker().cancelWithdrawals(true);
                return true;
            }
            bankWorker = instance.getBankWorker();
        }
        // This is reached when the flag is not 0, or when the worker is not waiting; a null entry
        // queues nothing.
        final MenuEntryData nearestBank = bankWorker.getNearestBank();
        if (nearestBank != null) {
            instance.getActionQueue().addTask(nearestBank);
        }
        return false;
    }
    
    static {
        logger = LoggerFactory.getLogger(ActionDispatchTask.class);
    }
}
