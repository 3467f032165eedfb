/*
 * Turns a CommandResult.command code into a name by indexing one fixed array, with no map or
 * search.
 */
package unnamed;

/**
 * Names of the parsed result types, indexed by CommandResult.command; null where a code has none.
 */
public final class NameTables {
    /**
     * Position is the code: indexes 0 and 1 hold null, 2 is "ItemInfo" and 8 is "Battery".
     * Inserting or removing one entry renumbers every later name, which is why a null placeholder
     * holds the place of a code that has no name.
     */
    private static final String[] NAMES = {
        null, null, "ItemInfo", "ItemInfoDetail", "DeviceStatus", "DataTransfer", "Brightness",
        "WatchScreenInfo", "Battery", "PhoneState", "Accelerometer", "Version", "HrCorrectingOpen",
        "HrCorrectingClose", "StepDetail", "StepFlag", "StepTotal", "HeartRecord",
        "HeartRecordHead", "DailySummary", "DailySummaryHead", "DailySummaryEnd", "HandupAck",
        "HandupSetting", "FlagsAck", "StatusList", "StatusListDetail", "DeviceData", "RawFrame",
        "MeasureStop0", "MeasureStop1", "MeasureStop2", "MeasureStop3", "MeasureStop4",
        "MeasureStop5", "MeasureStop6", "MeasureStop7", "MeasureStop8", "MeasureStop9", "UserInfo0",
        "UserInfo1", "UserInfo2", "UserInfo3", "BindInfo0", "BindInfo1", "BindInfo2", "BindInfo3",
        "DeviceMac", "DeviceVersion", "DeviceType", "DeviceVersionReport", "ZCareSettingStatus",
        "TimeInfo0", "TimeInfo1", "TimeInfo2", "TimeInfo3", "CommandAck0", "CommandAck1",
        "CommandAck2", "CommandAck3", "PairList", "EcgSpeed", "EcgSignal", "EcgBlf", "EcgLpf",
        "EcgNmt", "EcgConnection", "MeasureResult0", "MeasureResult1", "MeasureResult2",
        "HeartRateRecord", "DoNotDisturb", "Wrist", null, "HourSelect", "ViewOnOff", "AppSetting",
        "OnOffSetting", "ReadState", "ItemList", "SetTimeAck", "PhoneLanguage", "Language",
        "AlarmOn", "AlarmOff", "GenericAck", "MeasureMode1", "MeasureMode0", "MeasureMode2",
        "WearState1", "WearState2", "WearState3", "WearState4", "WearState5", "Notice", "EcgData",
        "LogRecord", null, "MeasureType1", "MeasureType4", "MeasureType2", "MeasureTime",
        "HrHistory", "HrCount", "BpHistory", "BpCount", "BoHistory", "BoCount", "StepHistory",
        "StepCount", "SleepHistory", "SleepCount", "TempHistory", "TempCount", "MettHistory",
        "MettCount", "PressureHistory", "PressureCount", "SportHistory", "SportCount",
        "DevicePower", "DevicePowerOff", "PerformanceStart", "PerformanceData", "Wake",
        "MeasureStart", "CommandState", "SampleValue", "ModeReport", "EcgStatus", "PulseRatio",
        "DeviceReport",
    };

    /**
     * A constant-time lookup, so nameOf(9) returns "PhoneState".
     */
    public static String nameOf(int command) {
        // There is no range check: a negative code or one past the last entry throws
        // ArrayIndexOutOfBoundsException, and a code in range may still give null, which is
        // returned as is.
        return NAMES[command];
    }
}
