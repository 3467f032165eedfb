package unnamed;

/**
 * The system command table behind MrdPlugin's system codes 1 to 15: each entry's command byte
 * and kind.
 */
public final class CommandTable {
    public static final int ON = 0;
    public static final int OFF = 1;
    public static final int VALUE = 2;
    public static final int SWITCH = 3;
    public static final int QUERY = 4;

    // Indexed by system code; entry 0 is unused.
    private static final int[][] ENTRIES = {
        null,
        {1, QUERY},     // reset
        {2, QUERY},     // initializeBMA250
        {3, QUERY},     // initializeTP
        {4, VALUE},     // brightness
        {0x68, QUERY},  // version
        {6, QUERY},     // battery
        {7, QUERY},     // restore
        {8, QUERY},     // clearData
        {9, QUERY},     // shutDown
        {0x50, ON},     // HrCorrectingOpen
        {0x50, OFF},    // HrCorrectingClose
        {5, QUERY},     // WatchScreenInfo
        {0x16, ON},     // AccelerometerEnable
        {0x16, OFF},    // AccelerometerDisable
        {0x0B, SWITCH}, // PhoneState
    };

    private static int[] entry(int code) {
        if (code < 1 || code >= ENTRIES.length) {
            throw new IllegalArgumentException("Unknown system command code: " + code);
        }
        return ENTRIES[code];
    }

    public static int getCode(int code) {
        return entry(code)[0];
    }

    public static int getType(int code) {
        return entry(code)[1];
    }

    // The ordinals 1 to n of an enum of n constants.
    public static int[] ordinalsOf(int n) {
        int[] ordinals = new int[n];
        for (int i = 0; i < n; i++) {
            ordinals[i] = i + 1;
        }
        return ordinals;
    }

    public static int codeOf(int ordinal) {
        return ordinal - 1;
    }
}
