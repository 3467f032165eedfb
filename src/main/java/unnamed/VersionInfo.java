/*
 * A Payload of a device's address, firmware version and type codes.
 */
package unnamed;

public final class VersionInfo implements Payload {
    public String mac;
    public String address;
    public String fwVersion;
    public int type;
    public int typeInfo;
}
