package unnamed;

/**
 * One encoded command: its type, a flag, and the 20-byte frame, which stays null when the
 * encoder rejects the arguments.
 */
public final class ByteResult {
    public final int type;
    public final boolean flag;
    public byte[] payload;

    public ByteResult(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }
}
