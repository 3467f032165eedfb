package unnamed;

public final class CommandTypeMap {
    // Kind index from CommandTable.getType (ON, OFF, VALUE, SWITCH, QUERY) to the case labels of
    // CommandEncoder's switches.
    public static final int[] types = {1, 2, 3, 4, 5};
}
