/*
 * A Payload wrapping a DataPacket list, which stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList implements Payload {
    public ArrayList<DataPacket> itemSwitchArray;
}
