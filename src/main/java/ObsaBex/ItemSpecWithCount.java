/*
 * Menu entry data that hands all four values unchanged to MenuEntryData.
 */
package ObsaBex;

public class ItemSpecWithCount extends MenuEntryData
{
    public ItemSpecWithCount(int identifier, int type, int param0, int param1) {
        super(identifier, type, param0, param1);
    }
}
