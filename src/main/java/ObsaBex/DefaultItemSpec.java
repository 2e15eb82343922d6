package ObsaBex;

public class DefaultItemSpec extends MenuEntryData
{
    public DefaultItemSpec(int identifier, int param0) {
        super(identifier, 31, param0, 9764864);
    }

    public DefaultItemSpec(int identifier, int type, int param0) {
        super(identifier, type, param0, 9764864);
    }
}
