package ObsaBex;

public class ItemSpecWithCount extends MenuEntryData
{
    public ItemSpecWithCount(int id, int identifier, int paramId, int itemId) {
        super(id, identifier, paramId, itemId);
    }
}
