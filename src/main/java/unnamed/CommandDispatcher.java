/*
 * Converts 20-byte device frames into CommandResult values by reading the first byte as a command
 * code and routing on it. parse checks the frame length, widens each byte to an unsigned int, then
 * calls dispatch. dispatch either delegates to a HealthDataParser method or fills command,
 * readStatus and jsonData inline. Most parsers are static; the handler instance built in the
 * constructor is used only for command 15 and for command 82 with sub-command 2. dispatch is
 * synchronized, and parse catches anything it throws, so a caller gets a result object even when a
 * parser fails.
 */
package unnamed;

import java.util.ArrayList;

public final class CommandDispatcher extends ByteUtils {

    /**
     * Parser instance shared by every frame this dispatcher handles; unlike the static parsers,
     * its fields persist from one call to the next.
     */
    public final HealthDataParser handler;

    /**
     * Builds the handler with hasData set to true and each list it is given here starting empty,
     * so its instance methods begin from an empty state.
     */
    public CommandDispatcher() {
        super(0);
        HealthDataParser parser = new HealthDataParser();
        parser.hasData = true;
        parser.byteValues = new ArrayList<>();
        parser.floatValues = new ArrayList<>();
        parser.scaledValues = new ArrayList<>();
        parser.items = new ArrayList<>();
        parser.summaries = new ArrayList<>();
        parser.counters = new ArrayList<>();
        parser.events = new ArrayList<>();
        parser.reports = new ArrayList<>();
        parser.counts = new ArrayList<>();
        this.handler = parser;
    }

    // Routes a frame to the handler for its command byte (unsignedData[0]).
    public final synchronized void dispatch(byte[] rawData, int[] unsignedData, CommandResult result) {
        // The lock makes frames that reach the shared handler run one at a time. Every index a
        // branch reads must exist; parse passes exactly 20 entries, so indices 0 to 19 are in
        // range.
        int type = unsignedData[0];
        // Values are unsigned 0 to 255, so case 252 can only match because parse widens the raw
        // byte -4 to 252.
        switch (type) {
            case 0:
                HealthDataParser.parseEcgStatus(unsignedData, result);
                return;
            case 1:
                HealthDataParser.parseSampleValue(unsignedData, result);
                return;
            case 3:
                HealthDataParser.parseDailySteps(unsignedData, result);
                return;
            case 10:
                HealthDataParser.parseMeasureResult(unsignedData, result);
                return;
            case 12:
                HealthDataParser.parseHandupSetting(unsignedData, result);
                return;
            case 13:
                HealthDataParser.parseStatusList(unsignedData, result);
                return;
            case 5:
                HealthDataParser.parseSampleTime(unsignedData, result);
                return;
            case 6:
                int nNumber = unsignedData[1];
                int dataIndex = unsignedData[2];
                int sportType = unsignedData[3];
                int dataType = unsignedData[4];
                int ppgType = unsignedData[5];
                int bodyData = unsignedData[6];
                DataPacket packet = new DataPacket();
                // Result command 27 is also what command 81 with sub-command 0 produces.
                result.command = 27;
                HealthDataParser.toNestedJson(packet, result);
                return;
            case 7:
                if (unsignedData.length != 0) {
                    StringBuilder sb = new StringBuilder(unsignedData.length);
                    for (int unsignedByte : unsignedData) {
                        sb.append(String.format("%02X ", Integer.valueOf(unsignedByte)));
                    }
                }
                result.command = 28;
                EmptyPayload emptyPayload = new EmptyPayload();
                int dataIndex2 = unsignedData[0];
                HealthDataParser.toNestedJson(emptyPayload, result);
                return;
            case 8:
                HealthDataParser.parseAlarmState(unsignedData, result);
                return;
            case 9:
                // The top-level command passes false; command 252 with sub-command 9 reaches the
                // same parser with true.
                HealthDataParser.parseMeasureStop(unsignedData, result, false);
                return;
            // One of the two paths that go through the shared handler instance instead of a static
            // parser.
            case 15:
                this.handler.parseDeviceFrame(unsignedData, result);
                return;
            case 16:
                // Passes false here; command 252 with sub-command 16 reaches the same parser with
                // true.
                HealthDataParser.parseGenericAck(unsignedData, result, false);
                return;
            case 20:
                HealthDataParser.parsePairList(unsignedData, result);
                return;
            case 21:
                // Only a byte of exactly 1 maps to true: byte 1 gives wrist true, while 0 or 2
                // give false, under command 72.
                int wristFlag = unsignedData[1];
                result.readStatus = 1;
                result.command = 72;
                result.jsonData = HealthDataParser.buildJson(new String[]{"wrist"}, new Boolean[]{wristFlag == 1});
                return;
            case 22:
                HealthDataParser.parseDndSetting(unsignedData, result);
                return;
            case 17:
                HealthDataParser.parseTimeInfo(unsignedData, result);
                return;
            case 18:
                HealthDataParser.parseDeviceInfo(unsignedData, result);
                return;
            case 23:
                // Same result command 94 as command 81 with sub-command 3.
                result.command = 94;
                EmptyPayload emptyPayload2 = new EmptyPayload();
                int dataIndex3 = unsignedData[2];
                int dataIndex4 = unsignedData[3];
                HealthDataParser.toNestedJson(emptyPayload2, result);
                return;
            case 24:
                // HourSelect comes from byte 2, not byte 1. Command 81 with sub-command 4 reads
                // the same frame position and yields the same command 74.
                int hourSelect = unsignedData[2];
                result.readStatus = 1;
                result.command = 74;
                result.jsonData = HealthDataParser.buildJson(new String[]{"HourSelect"}, new Integer[]{Integer.valueOf(hourSelect)});
                return;
            case 25:
                // Passes false here; command 252 with sub-command 25 reaches the same parser with
                // true.
                HealthDataParser.parseViewState(unsignedData, result, false);
                return;
            case 26:
                HealthDataParser.parseHeartRecord(unsignedData, result);
                return;
            case 27:
                HealthDataParser.parseDailySummary(unsignedData, result);
                return;
            case 34:
                HealthDataParser.parseAppSetting(unsignedData, result);
                return;
            case 35:
                HealthDataParser.parseHeartRateRecord(unsignedData, result);
                return;
            case 38:
                // For example, frame bytes 38, 1, 30 give isRead true and time 30 under command
                // 78.
                boolean isRead = unsignedData[1] == 1;
                int time = unsignedData[2];
                result.readStatus = 1;
                result.command = 78;
                result.jsonData = HealthDataParser.buildJson(new String[]{"isRead", "time"}, new Object[]{Boolean.valueOf(isRead), Integer.valueOf(time)});
                return;
            case 48:
                int phoneLanguage = unsignedData[1];
                int languageFlag = unsignedData[2];
                int languageExtra = unsignedData[3];
                DataPacket packet2 = new DataPacket();
                result.readStatus = 1;
                result.command = 81;
                HealthDataParser.toNestedJson(packet2, result);
                return;
            case 52:
                int language = unsignedData[2];
                result.readStatus = 1;
                result.command = 82;
                result.jsonData = HealthDataParser.buildJson(new String[]{"language"}, new Object[]{Integer.valueOf(language)});
                return;
            case 53:
                // Only states 0 and 3 write to result; any other state returns with result left as
                // newly created.
                int state53 = unsignedData[1];
                if (state53 == 0) {
                    result.command = 122;
                    result.readStatus = 1;
                    return;
                } else if (state53 == 3) {
                    result.command = 123;
                    result.readStatus = 1;
                    DataPacket perfPacket = new DataPacket();
                    int perfDataIndex = unsignedData[3];
                    int perfCount = unsignedData[2];
                    int perfDataLength = unsignedData[4];
                    int perfDataContent = unsignedData[5];
                    HealthDataParser.toNestedJson(perfPacket, result);
                    return;
                } else {
                    return;
                }
            case 54:
                result.readStatus = 1;
                // readStatus is set before the state check, so an unrecognised state still reports
                // readStatus 1 while command keeps its initial value.
                int state54 = unsignedData[1];
                if (state54 == 0) {
                    result.command = 121;
                    return;
                } else if (state54 == 1) {
                    result.command = 120;
                    DataPacket perfPacket2 = new DataPacket();
                    int deviceVolt = unsignedData[2];
                    int charging = unsignedData[8];
                    int workMode = unsignedData[9];
                    HealthDataParser.toNestedJson(perfPacket2, result);
                    return;
                } else {
                    return;
                }
            case 56:
                int commandResult56 = unsignedData[2];
                int deviceStatus56 = unsignedData[3];
                int batteryState56 = unsignedData[4];
                DataPacket packet5 = new DataPacket();
                result.readStatus = 1;
                // Command 56 always reports command 126 with readStatus 1, whatever bytes 2 to 4
                // hold.
                result.command = 126;
                HealthDataParser.toNestedJson(packet5, result);
                return;
            case 60:
                HealthDataParser.parseWearState(unsignedData, result);
                return;
            case 64:
                HealthDataParser.parseEcgParam(unsignedData, result);
                return;
            case 46:
                HealthDataParser.parseSetTimeAck(unsignedData, result);
                return;
            case 65:
                HealthDataParser.parseOnOffSetting(unsignedData, result);
                return;
            case 66:
                HealthDataParser.parseBindInfo(unsignedData, result);
                return;
            case 69:
                HealthDataParser.parseUserInfo(unsignedData, result);
                return;
            case 70:
                HealthDataParser.parseCommandAck(unsignedData, result);
                return;
            case 80:
                HealthDataParser.parseMeasureMode(unsignedData, result);
                return;
            case 82:
                // The sub-command is read from the signed raw byte rather than the widened copy;
                // for the compared values 1 and 2 the two agree. Sub-command 1 goes to a static
                // parser and sub-command 2 to the shared handler.
                byte subCommand = rawData[2];
                if (subCommand == 1) {
                    HealthDataParser.parseFlagsAck(unsignedData, result);
                    return;
                } else if (subCommand == 2) {
                    this.handler.parseBatchData(unsignedData, result);
                    return;
                } else {
                    return;
                }
            // Commands 41 and 84 share the same list parser.
            case 41:
            case 84:
                HealthDataParser.parseItemList(unsignedData, result);
                return;
            case 85:
                HealthDataParser.parseMeasureStart(unsignedData, result);
                return;
            case 87:
                result.readStatus = 1;
                // Command 87 reports command 124 with readStatus 1 before the payload is built.
                result.command = 124;
                EmptyPayload wakePayload = new EmptyPayload();
                int argQ1 = unsignedData[2];
                int argQ2 = unsignedData[3];
                int argQ3 = unsignedData[4];
                int argQ4 = unsignedData[5];
                HealthDataParser.toNestedJson(wakePayload, result);
                return;
            case 94:
                // command and readStatus are set before the result byte is checked, so any byte 1
                // other than 0 or 97 still reports command 131, but no JSON is built here.
                result.command = 131;
                result.readStatus = 1;
                int commandResult = unsignedData[1];
                DataPacket packet6 = new DataPacket();
                if (commandResult == 0) {
                    HealthDataParser.toNestedJson(packet6, result);
                    return;
                } else if (commandResult == 97) {
                    int deviceData = unsignedData[3];
                    HealthDataParser.toNestedJson(packet6, result);
                    return;
                } else {
                    return;
                }
            case 93:
                HealthDataParser.parseCountResponse(unsignedData, result);
                return;
            case 96:
                // Byte 1 picks the branch: modes 2 and 4 delegate to parsers, 6 yields command 4,
                // and 8 yields command 128 with readStatus 1; any other mode leaves result
                // untouched.
                int mode96 = unsignedData[1];
                if (mode96 == 2) {
                    HealthDataParser.parseItemInfo(unsignedData, result);
                    return;
                } else if (mode96 == 4) {
                    HealthDataParser.parseItemInfoDetail(unsignedData, result);
                    return;
                } else if (mode96 == 6) {
                    result.command = 4;
                    DataPacket packet7 = new DataPacket();
                    int byte2 = unsignedData[2];
                    int byte3 = unsignedData[3];
                    int byte4 = unsignedData[4];
                    int byte5 = unsignedData[5];
                    int byte6 = unsignedData[6];
                    int byte7 = unsignedData[7];
                    int byte8 = unsignedData[8];
                    int byte9 = unsignedData[9];
                    HealthDataParser.toNestedJson(packet7, result);
                    return;
                } else if (mode96 == 8) {
                    result.command = 128;
                    result.readStatus = 1;
                    EmptyPayload payload8 = new EmptyPayload();
                    int value8 = unsignedData[2];
                    HealthDataParser.toNestedJson(payload8, result);
                    return;
                } else {
                    return;
                }
            case 97:
                // Command 97 reports command 5 without setting readStatus, unlike most inline
                // branches.
                result.command = 5;
                DataPacket dataPacket5 = new DataPacket();
                int dataSe5 = unsignedData[1];
                int dataNumber5 = unsignedData[2];
                int dataCurrentIndex5 = unsignedData[3];
                int dataFrameIndex5 = unsignedData[4];
                HealthDataParser.toNestedJson(dataPacket5, result);
                return;
            case 81:
                // Byte 1 is a sub-command. The copies from index 2 take 17 entries and end at
                // index 18, inside the 20-entry frame.
                switch (unsignedData[1]) {
                    case 0:
                        result.command = 27;
                        DataPacket deviceData = new DataPacket();
                        System.arraycopy(unsignedData, 2, new int[17], 0, 17);
                        HealthDataParser.toNestedJson(deviceData, result);
                        return;
                    case 1:
                        // Sub-command 1 reports command 95; the values at indices 3 to 11 are read
                        // from the frame in order.
                        result.command = 95;
                        DataPacket ecgData = new DataPacket();
                        int leadOff = unsignedData[3];
                        int slice = unsignedData[4];
                        int batch = unsignedData[5];
                        int remaining = unsignedData[6];
                        int ecg1 = unsignedData[7];
                        int ecg2 = unsignedData[8];
                        int ecg3 = unsignedData[9];
                        int ecg4 = unsignedData[10];
                        int ecg5 = unsignedData[11];
                        HealthDataParser.toNestedJson(ecgData, result);
                        return;
                    case 2:
                        // Sub-command 2 is the only branch here that delegates to a parser.
                        HealthDataParser.parseLogRecord(unsignedData, result);
                        return;
                    case 3:
                        result.command = 94;
                        System.arraycopy(unsignedData, 2, new int[17], 0, 17);
                        HealthDataParser.toNestedJson(new EmptyPayload(), result);
                        return;
                    case 4:
                        Integer[] hourArgs = new Integer[1];
                        int[] hourInfo = new int[17];
                        // hourInfo[0] is frame byte 2, so a byte 2 of 7 gives HourSelect 7, the
                        // same result as top-level command 24.
                        System.arraycopy(unsignedData, 2, hourInfo, 0, 17);
                        result.command = 74;
                        result.readStatus = 1;
                        hourArgs[0] = Integer.valueOf(hourInfo[0]);
                        result.jsonData = HealthDataParser.buildJson(new String[]{"HourSelect"}, hourArgs);
                        return;
                    default:
                        return;
                }
            case 252:
                // Byte 1 selects an action. Sub-commands 9, 16 and 25 reuse the top-level parsers
                // with true as the flag, and 60 reuses the wear-state parser unchanged.
                int command = unsignedData[1];
                switch (command) {
                    case 8:
                        int resultCode = unsignedData[2];
                        // Only result code 3 produces output. Byte 3 then maps 0 to command 87, 1
                        // to 86 and 2 to 88, each with readStatus 1; any other byte 3 sets
                        // nothing.
                        if (resultCode == 3) {
                            int mode8 = unsignedData[3];
                            if (mode8 != 0) {
                                if (mode8 == 1) {
                                    result.command = 86;
                                    result.readStatus = 1;
                                    return;
                                } else if (mode8 == 2) {
                                    result.command = 88;
                                    result.readStatus = 1;
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                result.command = 87;
                                result.readStatus = 1;
                                return;
                            }
                        }
                        return;
                    case 9:
                        HealthDataParser.parseMeasureStop(unsignedData, result, true);
                        return;
                    // Although this default label comes before cases 16, 25 and 60, it does not
                    // catch them, because a switch matches labels by value.
                    default:
                        return;
                    case 16:
                        HealthDataParser.parseGenericAck(unsignedData, result, true);
                        return;
                    case 25:
                        HealthDataParser.parseViewState(unsignedData, result, true);
                        return;
                    case 60:
                        HealthDataParser.parseWearState(unsignedData, result);
                        return;
                }
            // Command bytes with no case return the result exactly as parse created it.
            default:
                return;
        }
    }

    @Override
    public final CommandResult parse(byte[] data) {
        // inspectFrame is called with every frame, including null or wrong-length ones that are
        // rejected just below.
        inspectFrame(data);
        CommandResult result = new CommandResult();
        // Frames must be exactly 20 bytes; anything else returns the fresh, unfilled result
        // without dispatching.
        if (data == null || data.length != 20) {
            return result;
        }
        int[] unsignedData = new int[data.length];
        // Masking with 255 maps signed bytes to 0 to 255: byte -4 becomes 252, so command 252 and
        // values above 127 can be matched.
        for (int i = 0; i < data.length; i++) {
            unsignedData[i] = data[i] & 255;
        }
        // Exceptions such as a bad index or a failed cast are printed and swallowed; fields set
        // before the failure stay in result.
        try {
            dispatch(data, unsignedData, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
