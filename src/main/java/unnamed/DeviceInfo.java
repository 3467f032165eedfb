/*
 * A Payload of device settings with no constructor; callers set fields directly.
 */
package unnamed;

public final class DeviceInfo implements Payload {
    public String mac;
    public String address;
    public int uv;
    public int sensitivity;
    public int systemUnit;
    public int type;
    public int typeInfo;
}
