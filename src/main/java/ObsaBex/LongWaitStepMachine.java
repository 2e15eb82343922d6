package ObsaBex;

import com.google.common.collect.ImmutableList;

/**
 * A {@link BankStepMachine} whose first stage gets the longer timeout.
 */
public class LongWaitStepMachine extends BankStepMachine {
    public LongWaitStepMachine() {
        super(ImmutableList.of(new StandAtBankAction(), new ItemCheckTask(), new InventoryCountCheck(),
                        new InteractNearestObject(), new EmptyQueueCheck()),
                new MenuEntryData(1, 57, -1, 17694734));
    }
}
