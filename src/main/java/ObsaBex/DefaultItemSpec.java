package ObsaBex;

public class DefaultItemSpec extends MenuEntryData
{
    public DefaultItemSpec(int id, int identifier) {
        super(id, 31, identifier, 9764864);
    }

    public DefaultItemSpec(int id, int option, int identifier) {
        super(id, option, identifier, 9764864);
    }
}
