package ObsaBex;

public interface BankActionCallback
{
	void perform(BankStanderPlugin plugin);

	void setState(int state);

	int getState();

	void reset();

	MenuEntryData getMenuEntry();

	void toggle();

	void advanceState();
}
