/*
 * A Payload with no fields; ItemList holds a list of these.
 */
package unnamed;

public final class DataPacket implements Payload {
}
