package ObsaBex;

import com.google.common.collect.ImmutableList;

import java.util.function.Supplier;

/**
 * The mode of the plugin: each one creates its state machine anew.
 */
public enum ItemType {
    PURE(DefaultBankStepMachine::new),
    SUPERGLASS_MAKE(LabeledBankStepMachine::new),
    UNFINISHED_POTION(ObsaBexSetup::new),
    GEM_CUTTING(StandTaskSet::new),
    CANNONBALL(LongWaitStepMachine::new),
    MIXED(() -> new BankStepMachine(ImmutableList.of(new ActionDispatchTask(), new KnifeSlotCheck(),
            new SelectedItemCondition(), new ShieldSlotEmptyCheck()), new MenuEntryData(1, 57, -1, 17694734))),
    MIXED_SECOND_HALF(() -> new BankStepMachine(ImmutableList.of(new ActionDispatchTask(), new InventoryFillCheck(),
            new UseItemOnItemAction(), new SuffixItemCountCheck()), new MenuEntryData(1, 57, -1, 17694734))),
    HERB_CLEANING(() -> new BankStepMachine(ImmutableList.of(new ActionDispatchTask(), new WithdrawItemTask(),
            new ItemDepositor(), new KeywordInventoryCheck()), new MenuEntryData(1, 57, -1, 17694734)));

    private final Supplier<BankStepMachine> factory;

    ItemType(Supplier<BankStepMachine> factory) {
        this.factory = factory;
    }

    public BankStepMachine createStateMachine() {
        return factory.get();
    }
}
