package unnamed;

import java.time.LocalDate;

/**
 * Base of the frame parsers, and the byte helpers they share. Arrays of int hold byte values;
 * every helper reads only the low eight bits of each.
 */
public abstract class ByteUtils {
    public final int kind;

    public ByteUtils(int kind) {
        this.kind = kind;
    }

    public abstract CommandResult parse(byte[] frame);

    public void inspectFrame(byte[] frame) {
        android.util.Log.d("MrdPlugin", frame == null ? "null" : bytesToHex(frame));
    }

    // Eight binary digits of the low byte: 0x31 gives "00110001".
    public static String byteToBinary(int value) {
        return String.format("%8s", Integer.toBinaryString(value & 0xFF)).replace(' ', '0');
    }

    public static String bytesToBinary(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            sb.append(byteToBinary(value));
        }
        return sb.toString();
    }

    public static int bytesToInt(int[] values) {
        return (int) bytesToLong(values);
    }

    // Big-endian and unsigned: {0x01, 0x2C} gives 300.
    public static long bytesToLong(int[] values) {
        long result = 0;
        for (int value : values) {
            result = (result << 8) | (value & 0xFF);
        }
        return result;
    }

    public static int combineBytes(int high, int low) {
        return (high & 0xFF) * 256 + (low & 0xFF);
    }

    /**
     * Writes a date from BCD bytes, each as two hex digits: "20" b0-b1-b2, then " b3:b4:b5" for
     * pattern 0, " b3:b4" for pattern 1, and nothing more for any other pattern.
     */
    public static String formatBytes(int[] values, int pattern) {
        String date = "20" + formatByte(values[0]) + "-" + formatByte(values[1]) + "-" + formatByte(values[2]);
        if (pattern == 0) {
            return date + " " + formatByte(values[3]) + ":" + formatByte(values[4]) + ":" + formatByte(values[5]);
        } else if (pattern == 1) {
            return date + " " + formatByte(values[3]) + ":" + formatByte(values[4]);
        }
        return date;
    }

    public static String formatByte(int value) {
        return String.format("%02X", value & 0xFF);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(formatByte(b));
        }
        return sb.toString();
    }

    public static String bytesToText(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            sb.append((char) (value & 0xFF));
        }
        return sb.toString();
    }

    // The day after a yyyy-MM-dd date, in the same format: "2024-02-28" gives "2024-02-29".
    public static String adjustDate(String date) {
        return LocalDate.parse(date).plusDays(1).toString();
    }
}
