/*
 * Builds fixed-size command payloads as ByteResult objects, one method per command. Each method
 * checks mode first: when it is 0 the result is returned with no payload assigned, otherwise a
 * 20-byte array is filled with a leading -4 (0xFC), a command byte and any arguments, then
 * attached as the payload. When most argument checks fail, the payload is left unassigned rather
 * than an exception being thrown. The current-time and history commands build their bytes
 * differently: the first packs clock fields as two decimal digits per byte, and the second parses
 * a hex string.
 */
package unnamed;

import java.util.Calendar;

public final class CommandEncoder extends CommandBase {
    /**
     * Chooses between the two behaviours of every encode method: 0 yields a result without a
     * payload, and any other value builds one.
     */
    public final int mode;

    public CommandEncoder(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public ByteResult encodeCurrentTime() {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                // Layout: byte 0 is -4 and byte 1 is 0. Bytes 2 to 8 receive the seven packed
                // fields in the order year, month, day, hour, minute, second, weekday, and bytes 9
                // to 19 stay zero.
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 0;
                int[] fields = new int[7];
                Calendar calendar = Calendar.getInstance();
                fields[0] = calendar.get(Calendar.YEAR);
                // Calendar months count from 0, so January becomes 1.
                fields[1] = calendar.get(Calendar.MONTH) + 1;
                fields[2] = calendar.get(Calendar.DAY_OF_MONTH);
                fields[3] = calendar.get(Calendar.HOUR_OF_DAY);
                fields[4] = calendar.get(Calendar.MINUTE);
                fields[5] = calendar.get(Calendar.SECOND);
                // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives 0 to 6.
                fields[6] = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                byte[] packed = new byte[7];
                // Cuts the year to at most three digits before packing. Only the first packed byte
                // of each field is kept later.
                fields[0] %= 1000;
                // Each field's decimal digits are packed two per byte
                for (int i = 0; i < 7; i++) {
                    // Trace for an hour of 17: the digits "17" give high 1 and low 7, so the byte
                    // is (1 << 4) + 7 = 0x17, which is 23. A minute of 5 is padded to "05" and
                    // becomes 0x05.
                    String digits = String.valueOf(fields[i]);
                    int length = digits.length();
                    // An odd-length string gets a leading zero so the digits pair up, with the
                    // tens digit landing in the high nibble.
                    if (length % 2 != 0) {
                        digits = "0".concat(digits);
                        length = digits.length();
                    }
                    byte[] buffer = new byte[length];
                    // After padding the length is even and at least 2, so this always halves it to
                    // the number of output bytes.
                    if (length >= 2) {
                        length /= 2;
                    }
                    byte[] decoded = new byte[length];
                    byte[] chars = digits.getBytes();
                    for (int j = 0; j < digits.length() / 2; j++) {
                        int pos = j * 2;
                        int high = chars[pos];
                        // ASCII digits map to 0 to 9, lowercase letters map from 'a' as 10, and
                        // anything else is treated as an uppercase letter from 'A' as 10.
                        // String.valueOf of the non-negative Calendar fields yields only digits,
                        // so the first branch is the one taken.
                        if (high >= 48 && high <= 57) {
                            high -= 48;
                        } else if (high >= 97 && high <= 122) {
                            high -= 87;
                        } else {
                            high -= 55;
                        }
                        pos++;
                        int low = chars[pos];
                        if (low >= 48 && low <= 57) {
                            low -= 48;
                        } else if (low >= 97 && low <= 122) {
                            low -= 87;
                        } else {
                            low -= 55;
                        }
                        decoded[j] = (byte) ((high << 4) + low);
                    }
                    // Only the first decoded byte is stored, and it holds the whole value of any
                    // field below 100.
                    packed[i] = decoded[0];
                }
                byteResult.payload = bytes;
                // Copies the seven packed bytes into positions 2 to 8 of the array already
                // attached as the payload.
                System.arraycopy(packed, 0, bytes, 2, 7);
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeHistoryData() {
        int mode = this.mode;
        int index = 0;
        // Mode 0 returns before any string work.
        if (mode == 0) {
            return new ByteResult(14, false);
        }
        ByteResult byteResult = new ByteResult(14, false);
        // Every input here is the literal 0, so the header and all three two-character fields end
        // up as "00".
        String header = String.format("%02X", Integer.valueOf(0));
        String first = String.valueOf(0).trim();
        int length = first.length();
        String third = "00";
        // Each field is normalised to exactly two characters: a single digit gets a leading zero,
        // and an empty or longer string falls back to "00".
        if (length != 0) {
            if (first.length() == 1) {
                first = "0".concat(first);
            } else if (first.length() != 2) {
                first = "00";
            }
        } else {
            first = "00";
        }
        String second = String.valueOf(0).trim();
        if (second.length() != 0) {
            if (second.length() == 1) {
                second = "0".concat(second);
            } else if (second.length() != 2) {
                second = "00";
            }
        } else {
            second = "00";
        }
        String thirdValue = String.valueOf(0).trim();
        if (thirdValue.length() != 0) {
            if (thirdValue.length() == 1) {
                third = "0".concat(thirdValue);
            } else if (thirdValue.length() == 2) {
                third = thirdValue;
            }
        }
        // Concatenates 40 hex characters: FC, 52, the header, 01, the three fields and 26 zeros.
        // This gives a 20-byte payload of FC 52 00 01 00 00 00 followed by 13 zero bytes.
        String command = "FC52" + header + "01" + first + second + third + "00000000000000000000000000";
        byte[] bytes;
        if (command.equals("")) {
            bytes = null;
        } else {
            String upperCase = command.toUpperCase();
            int count = upperCase.length() / 2;
            char[] chars = upperCase.toCharArray();
            bytes = new byte[count];
            for (; index < count; index++) {
                int pos = index * 2;
                // Each character pair is looked up in the hex alphabet. For example, "FC" gives
                // (15 << 4) | 12 = 252, which casts to the byte -4, the same leading byte the
                // other commands write directly.
                int high = (byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) (((byte) "0123456789ABCDEF".indexOf(chars[pos + 1]) | high) & 0xff);
            }
        }
        byteResult.payload = bytes;
        return byteResult;
    }

    @Override
    public ByteResult encodeStopTest() {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                // These are the same bytes as encodeHrTest(0).
                bytes[0] = -4;
                bytes[1] = 9;
                bytes[2] = (byte) 0;
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodePause() {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                // Pause, resume and start share command byte 27 and differ only in byte 2: 0 for
                // start, 1 for pause and 2 for resume.
                bytes[1] = 27;
                bytes[2] = (byte) 1;
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeResume() {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 27;
                bytes[2] = (byte) 2;
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeHrData(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                // Only 0, 1 or 2 are encoded; any other value returns the result with no payload
                // assigned. encodeEcgHrData, encodeBoData, encodeBpData and encodeTempData repeat
                // this check and layout with command bytes 69, 18, 17 and 64.
                if (value >= 0 && value <= 2) {
                    bytes[0] = -4;
                    bytes[1] = 10;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeHrvHistory(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 93;
                // Keeps only the low four bits, so 18 is sent as 2.
                bytes[2] = (byte) (value & 15);
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeTimingHr(int value, boolean enabled) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 34;
                bytes[2] = (byte) 1;
                bytes[3] = (byte) 0;
                bytes[4] = enabled ? (byte) 1 : 0;
                // Bytes 5 and 6 hold value as a big-endian 16-bit number, so 300 becomes 0x01 and
                // 0x2C. Bits above the low 16 are dropped.
                bytes[5] = (byte) (value >> 8);
                bytes[6] = (byte) (value & 255);
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeEcgHrData(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                if (value >= 0 && value <= 2) {
                    bytes[0] = -4;
                    bytes[1] = 69;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeBoData(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                if (value >= 0 && value <= 2) {
                    bytes[0] = -4;
                    bytes[1] = 18;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeSystem(int parameter, int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 15;
                // The parameter is mapped to a code byte and, through a second lookup, to a type
                // that decides the argument bytes.
                bytes[2] = (byte) CommandTable.getCode(parameter);
                // Type 3 writes value as one byte only when it fits 0 to 255; otherwise byte 3
                // stays 0 but the payload is still set. Type 4 writes 1 and then the lowest bit of
                // value, type 5 writes 0, and any other type returns with no payload.
                switch (CommandTypeMap.types[CommandTable.getType(parameter)]) {
                    case 3:
                        if (value >= 0 && value <= 255) {
                            bytes[3] = (byte) value;
                        }
                        break;
                    case 4:
                        bytes[3] = 1;
                        bytes[4] = (byte) (value & 1);
                        break;
                    case 5:
                        bytes[3] = 0;
                        break;
                    default:
                        return byteResult;
                }
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeHrTest(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                // Any non-negative value is accepted, but the byte cast keeps only the low eight
                // bits, so 200 becomes -56 and 256 becomes 0.
                if (value >= 0) {
                    bytes[0] = -4;
                    bytes[1] = 9;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeSystem(int parameter) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 15;
                bytes[2] = (byte) CommandTable.getCode(parameter);
                // Type 1 writes 1 and type 2 writes 0. Unlike the two-argument overload, an
                // unmatched type still gets a payload, with byte 3 left at 0.
                switch (CommandTypeMap.types[CommandTable.getType(parameter)]) {
                    case 1:
                        bytes[3] = 1;
                        break;
                    case 2:
                        bytes[3] = 0;
                        break;
                    default:
                        break;
                }
                byteResult.payload = bytes;
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeBpData(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                if (value >= 0 && value <= 2) {
                    bytes[0] = -4;
                    bytes[1] = 17;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeTempData(int value) {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                if (value >= 0 && value <= 2) {
                    bytes[0] = -4;
                    bytes[1] = 64;
                    bytes[2] = (byte) value;
                    byteResult.payload = bytes;
                }
                return byteResult;
        }
    }

    @Override
    public ByteResult encodeStart() {
        switch (this.mode) {
            case 0:
                return new ByteResult(14, false);
            default:
                ByteResult byteResult = new ByteResult(14, false);
                byte[] bytes = new byte[20];
                bytes[0] = -4;
                bytes[1] = 27;
                bytes[2] = (byte) 0;
                byteResult.payload = bytes;
                return byteResult;
        }
    }
}
