/*
 * Declares one abstract encoder per band command, so a concrete builder must supply all of them;
 * each hands back a ByteResult, and a null payload there means the arguments were refused.
 */
package unnamed;

/**
 * The band SDK's command builder: each method returns the frame for one command.
 */
public abstract class CommandBase {
    public abstract ByteResult encodeCurrentTime();

    public abstract ByteResult encodeHistoryData();

    public abstract ByteResult encodeStopTest();

    public abstract ByteResult encodePause();

    public abstract ByteResult encodeResume();

    public abstract ByteResult encodeHrData(int value);

    public abstract ByteResult encodeHrvHistory(int value);

    public abstract ByteResult encodeTimingHr(int value, boolean enabled);

    public abstract ByteResult encodeEcgHrData(int value);

    public abstract ByteResult encodeBoData(int value);

    /**
     * Overloaded with the one-argument encodeSystem below: this form also carries a value, while
     * the other sends the parameter alone.
     */
    public abstract ByteResult encodeSystem(int parameter, int value);

    public abstract ByteResult encodeHrTest(int value);

    public abstract ByteResult encodeSystem(int parameter);

    public abstract ByteResult encodeBpData(int value);

    public abstract ByteResult encodeTempData(int value);

    public abstract ByteResult encodeStart();
}
