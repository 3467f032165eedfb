/*
 * A Payload of a device's binding data, filled by its one constructor in argument order; the
 * fields stay public and writable.
 */
package unnamed;

public final class DeviceBindInfo implements Payload {
    public String mac;
    public String address;
    public int count;
    public int total;
    public int flag;

    public DeviceBindInfo(String mac, String address, int count, int total, int flag) {
        this.mac = mac;
        this.address = address;
        this.count = count;
        this.total = total;
        this.flag = flag;
    }
}
