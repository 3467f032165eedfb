/*
 * Drives the device plugin through the method channel of a FlutterEngine with the generated
 * plugins registered: "cmd" turns named commands into 20-byte frames, and "parse" turns frames
 * back into a map of type name, JSON and status. Helpers hex-encode the returned frames and
 * zero-pad the expected hex to 40 digits for comparison. Further tests call CommandEncoder,
 * CommandDispatcher and the batch-gathering parser directly to check argument ranges, subtype
 * codes and field decoding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.plugins.GeneratedPluginRegistrant;

@RunWith(RobolectricTestRunner.class)
public class MrdPluginTest {
    private FlutterEngine engine;

    @Before
    public void attach() {
        // A new engine is built, and the generated plugins registered on it, before every test.
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
    }

    /**
     * Sends "cmd" with the name, the optional system enum and the integer arguments as a list.
     */
    private Reply cmd(String name, String systemEnum, Integer... args) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("name", name);
        arguments.put("enum", systemEnum);
        arguments.put("args", new ArrayList<>(Arrays.asList(args)));
        return Reply.send(engine, "", "cmd", arguments);
    }

    private String frame(String name, String systemEnum, Integer... args) {
        // A null reply value means no frame was produced and is passed through as null.
        byte[] frame = (byte[]) cmd(name, systemEnum, args).value;
        return frame == null ? null : ByteUtils.bytesToHex(frame);
    }

    private Map<?, ?> parse(String hex) {
        // Reply.frame pads the hex to 20 bytes before it is sent.
        return (Map<?, ?>) Reply.send(engine, "", "parse", Reply.frame(hex)).value;
    }

    private static String padded(String hex) {
        // Pads on the right with zeros to 40 hex digits, or 20 bytes; "FC1B00", for example, gets
        // 34 zeros appended.
        return hex == null ? null : String.format("%-40s", hex).replace(' ', '0');
    }

    @Test
    public void cmdEncodesEachNamedCommand() {
        // Each row holds a command name, its single argument or null for none, and the expected
        // frame or null when none should come; hrTest with 300 keeps only its low byte 2C, while
        // hrData with 3 and an unknown name give no frame.
        Object[][] cases = {
            {"sport", 0, "FC1B00"}, {"sport", 1, "FC1B01"}, {"sport", 2, "FC1B02"},
            {"stopTest", null, "FC0900"}, {"historyData", null, "FC5200010000"},
            {"hrvHistory", 18, "FC5D02"}, {"hrTest", 300, "FC092C"}, {"bpData", 1, "FC1101"},
            {"tempData", 2, "FC4002"}, {"boData", 0, "FC1200"}, {"hrData", 1, "FC0A01"},
            {"ecgHrData", 2, "FC4502"}, {"hrData", 3, null}, {"unknown", null, null},
        };
        for (Object[] c : cases) {
            // An empty argument array stands for a command sent without arguments.
            Integer[] args = c[1] == null ? new Integer[0] : new Integer[]{(Integer) c[1]};
            assertEquals((String) c[0], padded((String) c[2]), frame((String) c[0], null, args));
        }
        // timingHr takes two arguments; 300 appears as its two bytes 01 2C at the end of the
        // frame.
        assertEquals(padded("FC22010001012C"), frame("timingHr", null, 1, 300));
    }

    @Test
    public void cmdSystemEncodesEachEnumWithAndWithoutArgument() {
        // name, frame without an argument, frame with argument 5
        String[][] cases = {
            {"reset", "FC0F0100", "FC0F0100"}, {"initializeBMA250", "FC0F0200", "FC0F0200"},
            {"initializeTP", "FC0F0300", "FC0F0300"}, {"brightness", "FC0F0400", "FC0F0405"},
            {"version", "FC0F6800", "FC0F6800"}, {"battery", "FC0F0600", "FC0F0600"},
            {"restore", "FC0F0700", "FC0F0700"}, {"clearData", "FC0F0800", "FC0F0800"},
            {"shutDown", "FC0F0900", "FC0F0900"}, {"HrCorrectingOpen", "FC0F5001", null},
            {"HrCorrectingClose", "FC0F5000", null}, {"WatchScreenInfo", "FC0F0500", "FC0F0500"},
            {"AccelerometerEnable", "FC0F1601", null}, {"AccelerometerDisable", "FC0F1600", null},
            {"PhoneState", "FC0F0B00", "FC0F0B0101"},
        };
        // Each enum is sent once without an argument and once with 5: brightness and PhoneState
        // give a different frame with it, the two HrCorrecting and two Accelerometer enums give
        // none, and the rest ignore it.
        for (String[] c : cases) {
            assertEquals(c[0], padded(c[1]), frame("system", c[0]));
            assertEquals(c[0], padded(c[2]), frame("system", c[0], 5));
        }
        // An unknown enum is answered as a channel error with code mrd_sdk_error.
        assertEquals("mrd_sdk_error", cmd("system", "bogus").errorCode);
    }

    @Test
    public void setTimePacksTheClockAsBcd() {
        // The clock is read before and after the call, so the test still passes when a second
        // ticks over during it.
        String before = bcdNow();
        String frame = frame("setTime", null);
        String after = bcdNow();
        assertTrue(frame, frame.equals(padded("FC00" + before)) || frame.equals(padded("FC00" + after)));
    }

    // Each of year % 100, month, day, hour, minute, second and weekday as two decimal digits.
    private static String bcdNow() {
        // Calendar months start at 0, hence the added 1, and DAY_OF_WEEK starts at 1 for Sunday,
        // so Sunday becomes 00; two decimal digits such as 45 read as the BCD byte 0x45.
        Calendar now = Calendar.getInstance();
        return String.format("%02d%02d%02d%02d%02d%02d%02d", now.get(Calendar.YEAR) % 100,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND), now.get(Calendar.DAY_OF_WEEK) - 1);
    }

    @Test
    public void encodersLeaveNoPayloadOutOfRange() {
        // Arguments outside the accepted range, such as 3 or -1, leave the payload null.
        CommandEncoder encoder = new CommandEncoder(1);
        assertNull(encoder.encodeHrData(3).payload);
        assertNull(encoder.encodeEcgHrData(-1).payload);
        assertNull(encoder.encodeBoData(3).payload);
        assertNull(encoder.encodeBpData(-1).payload);
        assertNull(encoder.encodeTempData(3).payload);
        assertNull(encoder.encodeHrTest(-1).payload);
        // A value byte outside 0..255 stays 0, but the frame is still sent.
        assertEquals(padded("FC0F0400"), ByteUtils.bytesToHex(encoder.encodeSystem(4, 256).payload));
        // Built with 0, the encoder gives no payload for encodeStart.
        assertNull(new CommandEncoder(0).encodeStart().payload);
    }

    @Test
    public void parseAnswersTypeJsonAndStatus() {
        // The twelve re-pointed parsers and the 0xFC-prefixed device replies.
        String[][] cases = {
            {"03", "StepTotal"}, {"0A", "MeasureResult0"}, {"0C04", "HandupSetting"},
            {"0D00", "StatusList"}, {"14", "PairList"}, {"23", "HeartRateRecord"}, {"29", "ItemList"},
            {"54", "ItemList"}, {"45", "UserInfo0"}, {"46", "CommandAck0"}, {"55", "MeasureStart"},
            {"6002", "ItemInfo"}, {"6004", "ItemInfoDetail"}, {"FC080301", "MeasureMode1"},
            {"FC09", "MeasureStop0"}, {"FC10", "GenericAck"}, {"FC190081", "ViewOnOff"},
            {"FC3C01", "WearState1"},
        };
        // Every listed frame parses with status 1 and the named type.
        for (String[] c : cases) {
            Map<?, ?> result = parse(c[0]);
            assertEquals(c[0], c[1], result.get("type"));
            assertEquals(c[0], 1, result.get("status"));
        }
        // Both frames parse to JSON; in the second, time 300 comes from the closing bytes 01 2C.
        assertEquals("{\"wrist\":true}", parse("1501").get("json"));
        assertEquals("{\"OnOff\":true,\"time\":300,\"appSet\":true}", parse("22000001012C").get("json"));
    }

    @Test
    public void parseRejectsWrongFramesAndMissingArgument() {
        // Reply.bytes sends only the two bytes, unpadded; a frame shorter than 20 bytes yields
        // status 0 with no type or JSON.
        Map<?, ?> result = (Map<?, ?>) Reply.send(engine, "", "parse", Reply.bytes("1501")).value;
        assertNull(result.get("type"));
        assertNull(result.get("json"));
        assertEquals(0, result.get("status"));
        // A null argument is answered as an error that carries a message.
        Reply reply = Reply.send(engine, "", "parse", null);
        assertNotNull(reply.errorMessage);
    }

    @Test
    public void batchTransferGathersPartsAndAnswersOnTheLast() {
        // The handler of the shared dispatcher keeps gathered values in its fields between parse
        // calls, which is how parts of one batch accumulate.
        HealthDataParser handler = ((CommandDispatcher) MrdSingletons.dispatcher).handler;
        // A part that is not the last gives no type while its bytes 1, 2 and 3 are stored; the
        // last part answers HrHistory and clears the store.
        assertNull(parse("520102020003010203").get("type"));
        assertEquals(Arrays.asList(1, 2, 3), handler.byteValues);
        Map<?, ?> last = parse("52010202010104");
        assertEquals("HrHistory", last.get("type"));
        assertTrue(handler.byteValues.isEmpty());
        // Entries are converted by kind; a total of 0 answers at once.
        parse("52030202000224050105");
        // Byte pairs are read as whole and tenths here: 24 05 gives 36.5 and 01 05 gives 1.5.
        assertEquals(Arrays.asList(36.5f, 1.5f), handler.floatValues);
        parse("520702020001016D");
        // Here the word 01 6D, 365, is scaled down by ten to 36.5.
        assertEquals(Arrays.asList(36.5f), handler.scaledValues);
        assertEquals("SleepHistory", parse("520802000000").get("type"));
    }

    @Test
    public void parserSubtypesPickTheirCodes() {
        String[][] cases = {
            {"00", "EcgStatus"}, {"01", "SampleValue"}, {"0380", "StepFlag"}, {"03C0", "StepDetail"},
            {"05", "SampleValue"}, {"06", "DeviceData"}, {"07", "RawFrame"}, {"080080", "AlarmOn"},
            {"08", "AlarmOff"}, {"090001", "MeasureStop1"}, {"0A02", "MeasureResult2"},
            {"0C05", "HandupAck"}, {"0D01", "StatusListDetail"}, {"0F04", "Brightness"},
            {"0F06", "Battery"}, {"0F50", "HrCorrectingClose"}, {"0F5001", "HrCorrectingOpen"},
            {"0F85", "PulseRatio"}, {"10", "GenericAck"}, {"1100", "TimeInfo0"}, {"1103", "TimeInfo3"},
            {"1202", "DeviceType"}, {"1205", "ZCareSettingStatus"}, {"16", "DoNotDisturb"},
            {"17", "Notice"}, {"18", "HourSelect"}, {"1A01", "HeartRecord"}, {"1A02", "HeartRecordHead"},
            {"1B31", "DailySummary"}, {"1B32", "DailySummaryHead"}, {"26", "ReadState"},
            {"2E02", "SetTimeAck"}, {"30", "PhoneLanguage"}, {"34", "Language"},
            {"3500", "PerformanceStart"}, {"3503", "PerformanceData"}, {"3600", "DevicePowerOff"},
            {"3601", "DevicePower"}, {"38", "CommandState"}, {"400A", "EcgConnection"},
            {"41", "OnOffSetting"}, {"4203", "BindInfo3"}, {"4603", "CommandAck3"},
            {"5004", "MeasureType4"}, {"5100", "DeviceData"}, {"5101", "EcgData"},
            {"5102", "LogRecord"}, {"5103", "Notice"}, {"5104", "HourSelect"}, {"520001", "FlagsAck"},
            {"57", "Wake"}, {"5D0B", "SportCount"}, {"5E", "DeviceReport"}, {"6006", "DeviceStatus"},
            {"6008", "ModeReport"}, {"61", "DataTransfer"}, {"FC080300", "MeasureMode0"},
        };
        // Subtypes are told apart by the first byte and, for many, one or two more: 03 80 gives
        // StepFlag but 03 C0 gives StepDetail, and 0F 50 gives HrCorrectingClose but 0F 50 01
        // HrCorrectingOpen.
        CommandDispatcher dispatcher = new CommandDispatcher();
        for (String[] c : cases) {
            assertEquals(c[0], c[1], NameTables.nameOf(dispatcher.parse(Reply.frame(c[0])).command));
        }
    }

    @Test
    public void parsersDecodeTheirFields() throws Exception {
        CommandDispatcher dispatcher = new CommandDispatcher();
        // Version word 0x0012: leading zeros dropped, each digit but the last followed by a dot.
        assertEquals("{}", dispatcher.parse(Reply.frame("0F68000000000000000012")).jsonData);
        // The stop list, measureValid, measureMode and error all come from the bytes after FC 09.
        JSONObject stop = new JSONObject(dispatcher.parse(Reply.frame("FC0900055500AA0102")).jsonData);
        assertEquals("[\"HRStop\",\"BOStop\"]", stop.getJSONArray("stopEnum").toString());
        assertTrue(stop.getBoolean("measureValid"));
        assertEquals(1, stop.getInt("measureMode"));
        assertEquals(2, stop.getInt("error"));
        // Do-not-disturb times are read as BCD: 22 30 gives 22:30 and 07 00 gives 07:00.
        JSONObject dnd = new JSONObject(dispatcher.parse(Reply.frame("160200000000000022300700")).jsonData);
        assertEquals("{\"enable\":false,\"repeat\":true,\"start\":\"22:30\",\"end\":\"07:00\"}", dnd.toString());
        JSONObject view = new JSONObject(dispatcher.parse(Reply.frame("190001")).jsonData);
        assertEquals(3, view.getInt("viewOnOff"));
        // EcgSignal 300 comes from the two bytes 01 2C.
        JSONObject signal = new JSONObject(dispatcher.parse(Reply.frame("4001012C")).jsonData);
        assertEquals(300, signal.getInt("EcgSignal"));
        // Year and month are 12-bit values split across nibbles: bytes 12 34 56 give 0x123 and
        // 0x456.
        JSONObject heart = new JSONObject(dispatcher.parse(Reply.frame("1A01123456")).jsonData);
        assertEquals(0x123, heart.getInt("year"));
        assertEquals(0x456, heart.getInt("month"));
        // mac holds a date and time built from the BCD bytes 24 01 02 15 30 45.
        JSONObject bind = new JSONObject(dispatcher.parse(Reply.frame("4201000200032401021530450001")).jsonData);
        assertEquals("2024-01-02 15:30:45", bind.getString("mac"));
        assertEquals(2, bind.getInt("count"));
        // An hour byte of 0x20 or more moves the BCD date to the next day.
        JSONObject late = new JSONObject(dispatcher.parse(Reply.frame("0A00000000000000002312312000")).jsonData);
        assertEquals("2024-01-01", late.getString("date"));
        // A start after the end leaves the result untouched.
        assertEquals(0, dispatcher.parse(Reply.frame("23000000000200000001")).command);
        // A zero seconds field leaves the daily summary's date unset, whatever the default zone.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally, so later tests see the original zone even when
        // the assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertFalse(new JSONObject(dispatcher.parse(Reply.frame("1B31")).jsonData).has("dateStr"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
