/*
 * Passes only when the plugin's action queue holds no tasks.
 */
package ObsaBex;

public class EmptyQueueCheck implements BankCondition {
	public EmptyQueueCheck() {
	}

	@Override
	public boolean matches(BankStanderPlugin plugin) {
		return plugin.getActionQueue().getTasks().isEmpty();
	}
}
