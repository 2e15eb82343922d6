package ObsaBex;

/**
 * Test a bank-stander routine runs against the plugin's current state.
 */
public interface BankCondition
{

    boolean matches(BankStanderPlugin plugin);

}
