package unnamed;

/**
 * The band SDK's command builder: each method returns the frame for one command.
 */
public abstract class CommandBase {
    public abstract ByteResult encodeCurrentTime();

    public abstract ByteResult encodeDeviceInfo();

    public abstract ByteResult encodeReset();

    public abstract ByteResult encodePause();

    public abstract ByteResult encodeResume();

    public abstract ByteResult encodeSetAngle(int value);

    public abstract ByteResult encodeSetChannel(int value);

    public abstract ByteResult encodeSetFlag(int value, boolean enabled);

    public abstract ByteResult encodeSetLevel(int value);

    public abstract ByteResult encodeSetMode(int value);

    public abstract ByteResult encodeSetParameter(int parameter, int value);

    public abstract ByteResult encodeSetPeriod(int value);

    public abstract ByteResult encodeSetRange(int parameter);

    public abstract ByteResult encodeSetSpeed(int value);

    public abstract ByteResult encodeSetVolume(int value);

    public abstract ByteResult encodeStart();
}
