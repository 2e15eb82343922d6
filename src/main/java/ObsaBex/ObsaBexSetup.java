/*
 * Builds a BankStepMachine from five steps in fixed list order, paired with a menu entry of
 * identifier 1, type 57, param0 -1 and a fixed param1.
 */
package ObsaBex;

import com.google.common.collect.ImmutableList;

public class ObsaBexSetup extends BankStepMachine {
	private final static String[] labels;

	static {
		labels = new String[]{"".intern(), "".intern()};
	}

	public ObsaBexSetup()
	{

		super(
			ImmutableList.of(
				new ActionDispatchTask(),
				new BankWithdrawTask2(),
				new Item227FillCheck(),
				new BankItemAction(),
				new InventoryItemCheck()
			),
			new MenuEntryData(
				labels[0],
				labels[1],
				1,
				57,
				-1,
				17694734
			)
		);

	}
}
