/*
 * Turns device frames, given as int arrays of byte values, into updates of a CommandResult. Each
 * parser reads fixed offsets, uses a subtype byte to choose a numeric command code, sets
 * readStatus to 1 and stores a JSON string in jsonData. That JSON is built either from key and
 * value arrays by buildJson, or by reflecting over a Payload's declared fields with toFlatJson or
 * toNestedJson. Most parsers are static and work only on their arguments. parseDeviceFrame relies
 * on the hasData flag, and parseBatchData collects entries in the instance lists across calls
 * until the final part of a transfer arrives. An array shorter than the offsets a parser reads
 * throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state used by the two instance parsers: hasData for version formatting, and the nine
 * public lists that parseBatchData fills part by part. Each list is emptied after the final part
 * of its transfer.
 */
public final class HealthDataParser {
  // While set, leading '0' digits of the version string are skipped
  public boolean hasData;

  /**
   * Collects the masked bytes of batch kind 0x01.
   */
  public ArrayList<Integer> byteValues;

  /**
   * Collects the high.low decimal values of batch kind 0x03.
   */
  public ArrayList<Float> floatValues;

  /**
   * Collects the big-endian tenths of batch kind 0x07.
   */
  public ArrayList<Float> scaledValues;

  /**
   * Gets one DataPacket per two-byte entry of batch kind 0x02.
   */
  public ArrayList<DataPacket> items;

  /**
   * Gets one EmptyPayload per six-byte entry of batch kind 0x05.
   */
  public ArrayList<EmptyPayload> summaries;

  /**
   * Gets one EmptyPayload per part of batch kind 0x08.
   */
  public ArrayList<EmptyPayload> counters;

  /**
   * Collects the masked bytes of batch kind 0x09.
   */
  public ArrayList<Integer> events;

  /**
   * Collects the masked bytes of batch kind 0x0a.
   */
  public ArrayList<Integer> reports;

  /**
   * Gets one EmptyPayload per part of batch kind 0x0b that carries an entry.
   */
  public ArrayList<EmptyPayload> counts;

  /**
   * Takes the subtype from arr[1], which is paramBytes[0] after the copy. Subtypes 1, 6, 7, 8, 9
   * and 10 map to commands 62, 61, 63, 64, 65 and 66, each with a one- or two-key JSON object. Any
   * other subtype returns with commandResult untouched. arr needs at least 19 elements because 18
   * are copied from index 1.
   */
  public static void parseEcgParam(int[] arr, CommandResult commandResult) {
    int[] paramBytes = new int[18];
    System.arraycopy(arr, 1, paramBytes, 0, 18);

    int cmd = paramBytes[0];
    if (cmd == 1) {
      // Builds a big-endian 16-bit value from paramBytes[1..2]. Masking keeps a sign-extended byte
      // from going negative, so 0x01 and 0x2C give 1 * 256 + 44 = 300.
      int ecgValue = paramBytes[1] & 0xFF;
      ecgValue = ecgValue * 256 + (paramBytes[2] & 0xFF);

      commandResult.readStatus = 1;
      commandResult.command = 62;
      commandResult.jsonData = buildJson(
          new String[]{"EcgSignal"},
          new Integer[]{ecgValue});
      return;
    }
    if (cmd == 6) {
      // Uses the same big-endian layout as the signal value, so 0x00 and 0xC8 give 200.
      int speedValue = paramBytes[1] & 0xFF;
      speedValue = speedValue * 256 + (paramBytes[2] & 0xFF);

      commandResult.readStatus = 1;
      commandResult.command = 61;
      commandResult.jsonData = buildJson(
          new String[]{"EcgSpeed"},
          new Integer[]{speedValue});
      return;
    }
    if (cmd == 7) {
      // Subtypes 7 to 9 each carry a single byte, arr[2], which is taken as is without masking.
      int blf = paramBytes[1];
      commandResult.readStatus = 1;
      commandResult.command = 63;
      commandResult.jsonData = buildJson(
          new String[]{"EcgBlf"},
          new Integer[]{blf});
      return;
    }
    if (cmd == 8) {
      int lpf = paramBytes[1];
      commandResult.readStatus = 1;
      commandResult.command = 64;
      commandResult.jsonData = buildJson(
          new String[]{"EcgLpf"},
          new Integer[]{lpf});
      return;
    }
    if (cmd == 9) {
      int nmt = paramBytes[1];
      commandResult.readStatus = 1;
      commandResult.command = 65;
      commandResult.jsonData = buildJson(
          new String[]{"EcgNmt"},
          new Integer[]{nmt});
      return;
    }
    if (cmd == 10) {
      // Subtype 10 skips paramBytes[1] and reads arr[3] and arr[4]. These are stored under the
      // keys EcgConnection and time.
      int heartState = paramBytes[2];
      int batt = paramBytes[3];
      commandResult.readStatus = 1;
      commandResult.command = 66;
      commandResult.jsonData = buildJson(
          new String[]{"EcgConnection", "time"},
          new Integer[]{heartState, batt});
    }
  }

  /**
   * Reads the enable and repeat flags from bits 0 and 1 of arr[1], so 0x03 sets both and 0x02 sets
   * only repeat. arr needs at least 12 elements.
   */
  public static void parseDndSetting(int[] arr, CommandResult commandResult) {
    boolean enable = (arr[1] & 0x01) == 0x01;
    boolean repeat = (arr[1] & 0x02) == 0x02;
    int branchState = arr[2];
    int obmode = arr[3];

    // %02X prints each byte as two hex digits, so BCD-coded clock bytes come out as the decimal
    // time. For example, 0x22 and 0x30 become "22:30".
    String time1 = String.format("%02X:%02X", arr[4], arr[5]);
    String time2 = String.format("%02X:%02X", arr[6], arr[7]);
    String time11 = String.format("%02X:%02X", arr[8], arr[9]);
    String time22 = String.format("%02X:%02X", arr[10], arr[11]);

    // Only the second window, arr[8..11], reaches the setting as its start and end.
    DoNotDisturbSetting dndSetting = new DoNotDisturbSetting();
    dndSetting.enable = enable;
    dndSetting.repeat = repeat;
    dndSetting.start = time11;
    dndSetting.end = time22;
    // toNestedJson sets jsonData and readStatus but never command, so command is assigned
    // separately.
    toNestedJson(dndSetting, commandResult);
    commandResult.command = 71;
  }

  /**
   * Unpacks a bit-packed summary from arr[1..18]. The report type in the low nibble of the first
   * byte picks command 19, 20 or 21. Only type 1 fills the date, value and length fields, and type
   * 2 fills only year. Any other type still serializes the record but leaves command unchanged.
   */
  public static void parseDailySummary(int[] arr, CommandResult commandResult) {
    int[] bytes = new int[18];
    System.arraycopy(arr, 1, bytes, 0, 18);
    DailyHealthRecord record = new DailyHealthRecord();
    // The nibble split expects byteToBinary to yield eight characters. For example, 0x31 becomes
    // "00110001", giving len 3 and reportType 1.
    String byte0String = ByteUtils.byteToBinary(bytes[0]);
    int len = Integer.parseInt(byte0String.substring(0, 4), 2);
    int reportType = Integer.parseInt(byte0String.substring(4, 8), 2);
    String byte1String = ByteUtils.byteToBinary(bytes[1]);
    // clock is the low two bits of bytes[1]. It is later stored plus 2, so 0 to 3 become 2 to 5.
    int clock = Integer.parseInt(byte1String.substring(6, 8), 2);
    int[] timeBytes = new int[3];
    System.arraycopy(bytes, 2, timeBytes, 0, timeBytes.length);
    String timeString = ByteUtils.bytesToBinary(timeBytes);
    // bytes[2..4] form 24 bits, split evenly: the first 12 bits are year and the last 12 are
    // month.
    int year = Integer.parseInt(timeString.substring(0, 12), 2);
    int month = Integer.parseInt(timeString.substring(12, 24), 2);
    int[] tbytes = new int[7];
    System.arraycopy(bytes, 5, tbytes, 0, tbytes.length);
    String tbstring = ByteUtils.bytesToBinary(tbytes);
    // bytes[5..11] give 56 bits. The first five bits are skipped and the rest splits into three
    // 17-bit fields for day, hour and minute.
    int day = Integer.parseInt(tbstring.substring(5, 22), 2);
    int hour = Integer.parseInt(tbstring.substring(22, 39), 2);
    int minute = Integer.parseInt(tbstring.substring(39, 56), 2);

    int[] secondBytes = new int[4];
    System.arraycopy(bytes, 12, secondBytes, 0, secondBytes.length);
    // bytes[12..15] hold a seconds count. It is turned into milliseconds and moved back by the
    // default zone's raw offset, which excludes daylight saving.
    long time = ByteUtils.bytesToLong(secondBytes) * 1000L - TimeZone.getDefault().getRawOffset();
    String date = String.valueOf(time);
    if (date != null && !date.isEmpty() && !date.equals("null")) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      sdf.format(new Date(Long.valueOf(date)));
    }
    int[] sizeBytes = new int[2];
    System.arraycopy(bytes, 16, sizeBytes, 0, sizeBytes.length);
    // bytes[16..17] give the value that type 1 stores in record.day.
    int fileSize = ByteUtils.bytesToInt(sizeBytes);
    if (reportType == 1) {
      // For type 1 the 17-bit fields are stored crosswise: day goes to dailyHr, minute to
      // dailyPressureH and hour to dailyPressureL.
      record.dailyHr = day;
      record.dailyPressureH = minute;
      record.dailyPressureL = hour;
      record.year = year;
      record.month = month;
      // A zero seconds field leaves date and dateStr unset rather than formatting the epoch.
      if (ByteUtils.bytesToLong(secondBytes) != 0) {
        Date d = new Date(time);
        record.date = d;
        d.getTime();
        record.dateStr = new SimpleDateFormat("yyyy-MM-dd").format(d);
      }
      record.day = fileSize;
      record.clock = clock + 2;
      record.len = len;
      commandResult.command = 19;
    } else if (reportType == 2) {
      record.year = year;
      commandResult.command = 20;
    } else if (reportType == 3) {
      commandResult.command = 21;
    }
    toNestedJson(record, commandResult);
  }

  /**
   * Decodes a record from arr[1..18] that begins with two 12-bit values packed into bytes[1..3].
   * cmd 1 and cmd 4 to 7 carry a full record with command 17, while cmd 2 and 3 carry only the
   * first 12-bit value with command 18. Any other cmd serializes an empty record and leaves
   * command unchanged.
   */
  public static void parseHeartRecord(int[] arr, CommandResult commandResult) {
    int[] bytes = new int[18];
    System.arraycopy(arr, 1, bytes, 0, 18);

    DailyHealthRecord dailyHeartRecord = new DailyHealthRecord();
    int cmd = bytes[0];
    int[] headBytes = new int[3];
    System.arraycopy(bytes, 1, headBytes, 0, 3);
    // Shift binds tighter than AND, so this is headBytes[0] << 4 OR the high nibble of
    // headBytes[1]. With 0x12, 0x34, 0x56, appVersion is 0x123 = 291. time, built from the low
    // nibble of headBytes[1] and all of headBytes[2], is 0x456 = 1110.
    int appVersion = (headBytes[0] << 4) & 0x0ff0;
    appVersion = (appVersion | headBytes[1] >> 4 & 0x000f) & 0x0fff;
    int time = (headBytes[2] & 0x00ff | (headBytes[1] & 0x000f) << 8) & 0x0fff;

    // cmd >> 2 == 1 holds for 4, 5, 6 and 7, and cmd 1 is accepted separately. The later test cmd
    // >> 1 == 1 holds only for 2 and 3.
    if (cmd >> 2 == 0x01 || cmd == 0x01) {
      int[] firstBytes = new int[3];
      int[] secondBytes = new int[3];
      int[] thirdBytes = new int[3];
      int[] seconds = new int[4];
      int len = bytes[17] & 0x00FF;
      // The layout is three 3-byte values at bytes[4..12], a 4-byte seconds count at bytes[13..16]
      // and a length byte at bytes[17].
      System.arraycopy(bytes, 4, firstBytes, 0, 3);
      System.arraycopy(bytes, 7, secondBytes, 0, 3);
      System.arraycopy(bytes, 10, thirdBytes, 0, 3);
      System.arraycopy(bytes, 13, seconds, 0, 4);
      long time3 = ByteUtils.bytesToLong(seconds) * 1000L;

      // Zero seconds means no timestamp. Otherwise the raw zone offset is subtracted before the
      // date is formatted as yyyy-MM-dd.
      if (time3 != 0) {
        time3 = time3 - TimeZone.getDefault().getRawOffset();
        Date d = new Date(time3);
        dailyHeartRecord.date = d;
        d.getTime();
        d = new Date(time3);
        dailyHeartRecord.dateStr = new SimpleDateFormat("yyyy-MM-dd").format(d);
      }
      int firstDatValue = ByteUtils.bytesToInt(firstBytes);
      int secondDatValue = ByteUtils.bytesToInt(secondBytes);
      int thirdDatValue = ByteUtils.bytesToInt(thirdBytes);
      // The second value goes to dailyPressureL and the third to dailyPressureH. The two 12-bit
      // fields reuse year and month, and the length byte reuses day.
      dailyHeartRecord.dailyHr = firstDatValue;
      dailyHeartRecord.dailyPressureH = thirdDatValue;
      dailyHeartRecord.dailyPressureL = secondDatValue;
      dailyHeartRecord.year = appVersion;
      dailyHeartRecord.month = time;
      dailyHeartRecord.day = len;
      dailyHeartRecord.clock = 1;
      commandResult.command = 17;
    } else if (cmd >> 1 == 0x01) {
      dailyHeartRecord.year = appVersion;
      commandResult.command = 18;
    }
    toNestedJson(dailyHeartRecord, commandResult);
  }

  /**
   * Returns an empty payload's JSON and picks command 56 to 59 from status 0 to 3 in arr[1].
   * toNestedJson runs first and sets readStatus to 1. An unknown status therefore still yields
   * readStatus 1 and JSON, but command keeps its previous value.
   */
  public static void parseCommandAck(int[] arr, CommandResult commandResult) {
    int[] paramBytes = new int[18];
    System.arraycopy(arr, 1, paramBytes, 0, 18);
    int status = paramBytes[0];
    int[] cdcy = new int[2];
    int[] cdcx = new int[2];
    int[] timeBytes = new int[6];
    System.arraycopy(paramBytes, 1, cdcy, 0, 2);
    System.arraycopy(paramBytes, 3, cdcx, 0, 2);
    System.arraycopy(paramBytes, 5, timeBytes, 0, timeBytes.length);

    String band = ByteUtils.formatBytes(timeBytes, 0);
    String firm = ByteUtils.formatBytes(timeBytes, timeBytes.length - 2);
    int connectInterval = ByteUtils.bytesToInt(cdcy);
    int timeout = ByteUtils.bytesToInt(cdcx);

    EmptyPayload save = new EmptyPayload();
    toNestedJson(save, commandResult);

    if (status == 0) {
      commandResult.command = 56;
    } else if (status == 1) {
      commandResult.command = 57;
    } else if (status == 2) {
      commandResult.command = 58;
    } else if (status == 3) {
      commandResult.command = 59;
    }
  }

  /**
   * Reads the bytes unmasked, so elements are expected in 0..255. appSet is true when data[2] is
   * 0, and OnOff when data[3] is 1. time is big-endian from data[4..5], so 1 and 44 give 300.
   */
  public static void parseAppSetting(int[] data, CommandResult commandResult) {
    boolean onOff = data[3] == 0x01 ? true : false;
    boolean appSet = data[2] == 0x00 ? true : false;
    int time = data[4] * 256;
    time += data[5];
    commandResult.readStatus = 1;
    commandResult.command = 76;
    commandResult.jsonData = buildJson(
        new String[]{"OnOff", "time", "appSet"},
        new Object[]{onOff, time, appSet});
  }

  /**
   * Works like parseAppSetting one byte earlier and without appSet: OnOff comes from data[2] and
   * time from data[3] * 256 + data[4], with command 77.
   */
  public static void parseOnOffSetting(int[] data, CommandResult commandResult) {
    boolean onOff = data[2] == 0x01 ? true : false;
    int time = data[3] * 256;
    time += data[4];
    commandResult.readStatus = 1;
    commandResult.command = 77;
    commandResult.jsonData = buildJson(
        new String[]{"OnOff", "time"},
        new Object[]{onOff, time});
  }

  /**
   * data[1] is the entry count, and each entry takes four bytes starting at data[2]. data
   * therefore needs at least 2 + 4 * count elements; with count 3 the last read is data[13]. One
   * DataPacket is added per entry.
   */
  public static void parseItemList(int[] data, CommandResult commandResult) {
    DataPacket obj = null;
    ItemList itemList = new ItemList();
    commandResult.readStatus = 1;
    for (int i = 0; i < data[1]; i++) {
      int code = data[i * 4 + 2];
      int bp = data[i * 4 + 3];
      int support = data[i * 4 + 4];
      int appOpen = data[i * 4 + 5];
      obj = new DataPacket();

      // The list is created only when the first entry arrives, so a count of 0 leaves
      // itemSwitchArray null.
      if (itemList.itemSwitchArray == null) {
        itemList.itemSwitchArray = new ArrayList<DataPacket>();
      }
      itemList.itemSwitchArray.add(obj);
    }
    commandResult.command = 79;
    toNestedJson(itemList, commandResult);
  }

  /**
   * Sets command 2 and serializes a fresh DataPacket. data must reach index 13.
   */
  public static void parseItemInfo(int[] data, CommandResult commandResult) {
    commandResult.command = 2;
    DataPacket itemInfoMsg = new DataPacket();
    int itemSwitch = data[1];
    String item1 = String.valueOf(data[2]) + String.valueOf(data[3]);
    String item2 = String.valueOf(data[4]) + String.valueOf(data[5]);
    String item3 = String.valueOf(data[6]) + String.valueOf(data[7]);
    String item4 = String.valueOf(data[8]) + String.valueOf(data[9]);
    String item5 = String.valueOf(data[10]) + String.valueOf(data[11]);
    String item6 = String.valueOf(data[12]) + String.valueOf(data[13]);
    toNestedJson(itemInfoMsg, commandResult);
  }

  /**
   * Sets command 3 and serializes a fresh DataPacket. data must reach index 17.
   */
  public static void parseItemInfoDetail(int[] data, CommandResult commandResult) {
    commandResult.command = 3;
    DataPacket itemInfoMsg = new DataPacket();
    String item1 = String.valueOf(data[2]) + String.valueOf(data[3]) + String.valueOf(data[4])
        + String.valueOf(data[5]) + String.valueOf(data[6]) + String.valueOf(data[7]);
    String item2 = String.valueOf(data[8]) + String.valueOf(data[9]) + String.valueOf(data[10])
        + String.valueOf(data[11]) + String.valueOf(data[12]) + String.valueOf(data[13]);
    String item3 = String.valueOf(data[14]) + String.valueOf(data[15]) + String.valueOf(data[16])
        + String.valueOf(data[17]);
    toNestedJson(itemInfoMsg, commandResult);
  }

  /**
   * Dispatches on data[1]. Subtype 0 reads a six-byte group at data[6..11] and a firmware pair at
   * data[12..13], giving command 47. Subtypes 1 and 3 delegate to parseVersion, giving 48 and 50.
   * Subtype 2 reads a big-endian type from data[2..3], giving 49. Subtype 5 writes a status flag
   * and returns early with 51. Any other subtype serializes an empty VersionInfo with command
   * unchanged.
   */
  public static void parseDeviceInfo(int[] data, CommandResult commandResult) {
    VersionInfo versionInfo = new VersionInfo();
    int deviceInfoMsgType = data[1];
    switch (deviceInfoMsgType) {
      case 0:
        int uv = data[12];
        int uvIntensity = data[13];
        int[] byte2 = new int[6];
        System.arraycopy(data, 6, byte2, 0, byte2.length);
        String mac = ByteUtils.formatBytes(byte2, 0);
        String macAddr = ByteUtils.formatBytes(byte2, 4);
        versionInfo.address = macAddr;
        versionInfo.mac = mac;
        // %01d does not pad, so 2 and 5 give "2.5", and 2 and 12 give "2.12".
        versionInfo.fwVersion = String.format("%d.%01d", uv, uvIntensity);
        commandResult.command = 47;
        break;

      case 1:
        versionInfo = parseVersion(data);
        commandResult.command = 48;
        break;

      case 2:
        int[] val = new int[2];
        System.arraycopy(data, 2, val, 0, val.length);
        versionInfo.type = ByteUtils.bytesToInt(val);
        commandResult.command = 49;
        break;

      case 3:
        versionInfo = parseVersion(data);
        commandResult.command = 50;
        break;

      // Returns early so the status JSON is not replaced by the toNestedJson call after the
      // switch.
      case 5:
        commandResult.readStatus = 1;
        commandResult.command = 51;
        commandResult.jsonData = buildJson(new String[]{"ZCare_Setting_Status"}, new Boolean[]{true});
        return;
    }
    toNestedJson(versionInfo, commandResult);
  }

  /**
   * Copies bytes[1..18] into b, so b[k] is bytes[k + 1] and b[0] is the subtype. Subtypes 0 to 3
   * give commands 52 to 55. Subtypes 1 and 3 share parseTimeInfoBody, which expects exactly this
   * shifted array. Other subtypes serialize an empty DeviceInfo and leave command unchanged.
   */
  public static void parseTimeInfo(int[] bytes, CommandResult commandResult) {
    int infoType = bytes[1];
    int[] b = new int[18];
    System.arraycopy(bytes, 1, b, 0, 18);
    DeviceInfo deviceInfo = new DeviceInfo();
    switch (infoType) {
      case 0:
        // Converting to binary and back with radix 2 returns the original byte value, so 0x1F
        // gives 31.
        String uvIntensity = ByteUtils.byteToBinary(b[11]);
        int s1 = Integer.parseInt(uvIntensity.toString(), 2);
        String itemSwitch = ByteUtils.byteToBinary(b[12]);
        int s2 = Integer.parseInt(itemSwitch.toString(), 2);
        // Masking keeps the power byte in 0..255.
        int power = b[13] & 0x0ff;
        int[] business = new int[6];
        // Subtype 0 reads the six-byte group from b[5..10], the same place parseTimeInfoBody reads
        // it.
        System.arraycopy(b, 5, business, 0, business.length);
        String mac = ByteUtils.formatBytes(business, 0);
        String clock = ByteUtils.formatBytes(business, business.length - 2);
        deviceInfo.mac = mac;
        deviceInfo.address = clock;
        deviceInfo.uv = s1;
        deviceInfo.sensitivity = s2;
        deviceInfo.systemUnit = power;
        commandResult.command = 52;
        break;
      case 1:
        deviceInfo = parseTimeInfoBody(b);
        commandResult.command = 53;
        break;
      case 2:
        // The type comes from b[1..2], which is bytes[2..3].
        int[] val = new int[2];
        System.arraycopy(b, 1, val, 0, val.length);
        deviceInfo.type = ByteUtils.bytesToInt(val);
        commandResult.command = 54;
        break;

      case 3:
        deviceInfo = parseTimeInfoBody(b);
        commandResult.command = 55;
        break;
    }
    toNestedJson(deviceInfo, commandResult);
  }

  /**
   * Copies bytes[2..19], so bytes needs at least 20 elements. bytes[1] picks both the module count
   * and the command. 0x00 and 0x01 give three modules, with commands 25 and 26. 0x80 and 0x81 give
   * five modules with command 25. 0x82 keeps the default of two modules with command 25. Any other
   * value gives five modules and leaves command unchanged.
   */
  public static void parseStatusList(int[] bytes, CommandResult commandResult) {
    int[] b = new int[18];
    System.arraycopy(bytes, 2, b, 0, 18);
    ItemList itemList = new ItemList();
    int cmd = bytes[1];
    DataPacket obj = null;
    int numModules = 2;
    switch (cmd) {
      case 0x00:
        numModules = 3;
        commandResult.command = 25;
        break;

      case 0x01:
        numModules = 3;
        commandResult.command = 26;
        break;

      case 0x80:
        numModules = 5;
        commandResult.command = 25;
        break;

      case 0x81:
        numModules = 5;
        commandResult.command = 25;
        break;

      case 0x82:
        commandResult.command = 25;
        break;

      default:
        numModules = 5;
        break;
    }

    // With five modules the reads reach b[14], which is inside the 18 copied bytes. Each module
    // adds one DataPacket.
    for (int i = 0; i < numModules; i++) {
      ByteUtils.formatByte(b[i * 2 + 5]);
      ByteUtils.formatByte(b[i * 2 + 6]);
      int itemSwitch = b[i];
      obj = new DataPacket();
      if (itemList.itemSwitchArray == null) {
        itemList.itemSwitchArray = new ArrayList<DataPacket>();
      }
      itemList.itemSwitchArray.add(obj);
    }
    toNestedJson(itemList, commandResult);
  }

  /**
   * Copies 19 bytes from index 1, so arr needs at least 20 elements. Subtype 4 decodes five
   * big-endian 16-bit values from arr[3..12] and emits command 23 via toFlatJson. Subtype 5 emits
   * command 22. Other subtypes leave commandResult untouched.
   */
  public static void parseHandupSetting(int[] arr, CommandResult commandResult) {
    int[] paramBytes = new int[19];
    System.arraycopy(arr, 1, paramBytes, 0, 19);
    int cmd = paramBytes[0];
    if (cmd == 4) {
      ArrayList<Integer> values = new ArrayList<>();
      // Each value is the masked high byte shifted left 8 plus the masked low byte, so 0x02 and
      // 0x58 give 600.
      values.add(((paramBytes[2] & 0xff) << 8) + (paramBytes[3] & 0xff));
      values.add(((paramBytes[4] & 0xff) << 8) + (paramBytes[5] & 0xff));
      values.add(((paramBytes[6] & 0xff) << 8) + (paramBytes[7] & 0xff));
      values.add(((paramBytes[8] & 0xff) << 8) + (paramBytes[9] & 0xff));
      values.add(((paramBytes[10] & 0xff) << 8) + (paramBytes[11] & 0xff));
      EmptyPayload payload = new EmptyPayload();
      ArrayList<Integer> unusedList = new ArrayList<>();
      new Date().getTime();
      commandResult.command = 23;
      toFlatJson(payload, commandResult);
    } else if (cmd == 5) {
      DataPacket obj = new DataPacket();
      commandResult.command = 22;
      toNestedJson(obj, commandResult);
    }
  }

  /**
   * The layout is: arr[1] type, arr[2..3] count, arr[4..5] total, arr[6..11] a six-byte group, and
   * arr[12] a flag. Type 0 to 3 gives command 43 to 46. JSON and readStatus are written before the
   * type check, so any other type keeps the previous command.
   */
  public static void parseBindInfo(int[] arr, CommandResult commandResult) {
    int type = arr[1];
    int isPinned = arr[12];
    int[] countBytes = new int[2];
    int[] totalBytes = new int[2];
    int[] timeBytes = new int[6];

    System.arraycopy(arr, 2, countBytes, 0, 2);
    System.arraycopy(arr, 4, totalBytes, 0, 2);
    System.arraycopy(arr, 6, timeBytes, 0, timeBytes.length);
    String band = ByteUtils.formatBytes(timeBytes, 0);
    String firm = ByteUtils.formatBytes(timeBytes, timeBytes.length - 2);

    int count = ByteUtils.bytesToInt(countBytes);
    int total = ByteUtils.bytesToInt(totalBytes);
    DeviceBindInfo bindInfo = new DeviceBindInfo(band, firm, count, total, isPinned);
    toNestedJson(bindInfo, commandResult);

    if (type == 0) {
      commandResult.command = 43;
    } else if (type == 1) {
      commandResult.command = 44;
    } else if (type == 2) {
      commandResult.command = 45;
    } else if (type == 3) {
      commandResult.command = 46;
    }
  }

  /**
   * Uses the same layout as parseBindInfo, with msgType 0 to 3 mapped to commands 39 to 42.
   */
  public static void parseUserInfo(int[] data, CommandResult commandResult) {
    int msgType = data[1];
    int[] countBytes = new int[2];
    int clm = data[12];
    int[] totalBytes = new int[2];
    int[] timeBytes = new int[6];

    System.arraycopy(data, 2, countBytes, 0, 2);
    System.arraycopy(data, 4, totalBytes, 0, 2);
    System.arraycopy(data, 6, timeBytes, 0, 6);
    String mac = ByteUtils.formatBytes(timeBytes, 0);
    String address = ByteUtils.formatBytes(timeBytes, timeBytes.length - 2);

    int count = ByteUtils.bytesToInt(countBytes);
    int total = ByteUtils.bytesToInt(totalBytes);
    DeviceBindInfo bindInfo = new DeviceBindInfo(mac, address, count, total, clm);
    toNestedJson(bindInfo, commandResult);
    if (msgType == 0) {
      commandResult.command = 39;
    } else if (msgType == 1) {
      commandResult.command = 40;
    } else if (msgType == 2) {
      commandResult.command = 41;
    } else if (msgType == 3) {
      commandResult.command = 42;
    }
  }

  /**
   * Status data[2] of 1 to 5 gives commands 89 to 93 with readStatus 1. No jsonData is written,
   * and any other status leaves commandResult untouched.
   */
  public static void parseWearState(int[] data, CommandResult commandResult) {
    int status = data[2];
    switch (status) {
      case 1:
        commandResult.command = 89;
        commandResult.readStatus = 1;
        break;

      case 2:
        commandResult.command = 90;
        commandResult.readStatus = 1;
        break;

      case 3:
        commandResult.command = 91;
        commandResult.readStatus = 1;
        break;

      case 4:
        commandResult.command = 92;
        commandResult.readStatus = 1;
        break;

      case 5:
        commandResult.command = 93;
        commandResult.readStatus = 1;
        break;
    }
  }

  /**
   * Always sets command 125 and serializes an empty DataPacket. When data[1] is 4, every field
   * sits one byte later than in the other layout. data must then reach index 12, and index 11
   * otherwise.
   */
  public static void parseMeasureStart(int[] data, CommandResult commandResult) {
    commandResult.command = 125;
    commandResult.readStatus = 1;

    DataPacket obj = new DataPacket();
    int checkStat;
    int channel;
    String mode;
    String modeType;
    String btime;
    String altTxt;

    int cmd = data[1];
    if (cmd == 0x04) {
      channel = data[4];
      mode = String.format("%02X:%02X", data[5], data[6]);
      modeType = String.format("%02X:%02X", data[7], data[8]);
      btime = String.format("%02X:%02X", data[9], data[10]);
      altTxt = String.format("%02X:%02X", data[11], data[12]);
      checkStat = data[2];
    } else {
      channel = data[3];
      mode = String.format("%02X:%02X", data[4], data[5]);
      modeType = String.format("%02X:%02X", data[6], data[7]);
      btime = String.format("%02X:%02X", data[8], data[9]);
      altTxt = String.format("%02X:%02X", data[10], data[11]);
      checkStat = data[1];
    }
    toNestedJson(obj, commandResult);
  }

  /**
   * Type data[1] of 1, 2, 3 and 4 maps to commands 98, 100, 101 and 99. Only type 3 writes
   * jsonData; for the others jsonData keeps whatever it held before. Any other type leaves
   * commandResult untouched.
   */
  public static void parseMeasureMode(int[] data, CommandResult commandResult) {
    int measureType = data[1];
    DataPacket obj = null;
    switch (measureType) {
      case 1:
        commandResult.readStatus = 1;
        commandResult.command = 98;
        break;
      case 2:
        commandResult.readStatus = 1;
        commandResult.command = 100;
        break;
      case 3:
        commandResult.readStatus = 1;
        commandResult.command = 101;
        obj = new DataPacket();
        int year = data[2];
        int month = data[3];
        int day = data[4];
        int hour = data[5];
        int minute = data[6];
        int second = data[7];
        toNestedJson(obj, commandResult);
        break;
      case 4:
        commandResult.readStatus = 1;
        commandResult.command = 99;
        break;
    }
  }

  /**
   * Sets command 127 and readStatus, then serializes an empty DataPacket. The decoding in between
   * reads data up to index 19, so data needs at least 20 elements, and it throws on malformed
   * bytes before the JSON is written.
   */
  public static void parseSampleValue(int[] data, CommandResult commandResult) {
    commandResult.command = 127;
    commandResult.readStatus = 1;
    DataPacket obj = new DataPacket();

    int interval = data[1];
    int format = data[2];
    int spcx = data[3];
    int status = data[4];
    // Joins two bytes as decimal text, so 36 and 5 give 36.5. A negative data[6] produces text
    // such as "36.-5", which makes parseFloat throw NumberFormatException.
    float satValue = Float.parseFloat(data[5] + "." + data[6]);
    int sport = data[7];
    int runningVal = data[8];
    int hour = data[9];
    int la = data[10];
    int ra = data[11];
    Calendar c = Calendar.getInstance();
    c.set(Calendar.getInstance().get(Calendar.YEAR), sport, runningVal, hour, la, ra);
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINESE);
    String date = sdf.format(c.getTime());
    int lightValAbs = data[12];
    int[] lightBytes = new int[4];
    System.arraycopy(data, 12, lightBytes, 0, lightBytes.length);
    // joinBcdDigits pads each byte to at least two digits. {1, 23, 45, 6} gives "01234506", which
    // divided by 1000000 is 1.234506.
    String lightBytesStr = joinBcdDigits(lightBytes);
    // Dividing an integer string by 10^6 at scale 6 is always exact, so RoundingMode.UNNECESSARY
    // never throws here.
    double lightVal = new BigDecimal(lightBytesStr).divide(new BigDecimal("1000000"), 6, RoundingMode.UNNECESSARY).doubleValue();
    int rawDataAbs = data[16];
    // The second four-byte group, data[16..19], reuses lightBytes and is decoded the same way.
    System.arraycopy(data, 16, lightBytes, 0, lightBytes.length);
    lightBytesStr = joinBcdDigits(lightBytes);
    double rawDataVal = new BigDecimal(lightBytesStr).divide(new BigDecimal("1000000"), 6, RoundingMode.UNNECESSARY).doubleValue();

    toNestedJson(obj, commandResult);
  }

  /**
   * Works like parseSampleValue, including command 127, except that data[2..4] are first joined
   * into one decimal number.
   */
  public static void parseSampleTime(int[] data, CommandResult commandResult) {
    commandResult.command = 127;
    commandResult.readStatus = 1;
    DataPacket obj = new DataPacket();

    // The empty string forces text concatenation, so 1, 2 and 3 give 123, not 6.
    int nz = Integer.parseInt(data[2] + "" + data[3] + data[4]);
    float satValue = Float.parseFloat(data[5] + "." + data[6]);
    int sport = data[7];
    int runningVal = data[8];
    int hour = data[9];
    int la = data[10];
    int ra = data[11];
    Calendar c = Calendar.getInstance();
    c.set(Calendar.getInstance().get(Calendar.YEAR), sport, runningVal, hour, la, ra);
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINESE);
    String date = sdf.format(c.getTime());
    int lightValAbs = data[12];
    int[] lightBytes = new int[4];
    System.arraycopy(data, 12, lightBytes, 0, lightBytes.length);
    String lightBytesStr = joinBcdDigits(lightBytes);
    double lightVal = new BigDecimal(lightBytesStr).divide(new BigDecimal("1000000"), 6, RoundingMode.UNNECESSARY).doubleValue();
    int rawDataAbs = data[16];
    System.arraycopy(data, 16, lightBytes, 0, lightBytes.length);
    lightBytesStr = joinBcdDigits(lightBytes);
    double rawDataVal = new BigDecimal(lightBytesStr).divide(new BigDecimal("1000000"), 6, RoundingMode.UNNECESSARY).doubleValue();
    toNestedJson(obj, commandResult);
  }

  /**
   * Type data[1] picks the key and the command; the count is always data[3]. Types 1, 2, 3, 5, 7,
   * 8, 9, 10 and 11 map to commands 103, 105, 107, 109, 113, 111, 115, 117 and 119. Any other type
   * leaves commandResult untouched.
   */
  public static void parseCountResponse(int[] data, CommandResult commandResult) {
    int type = data[1];
    if (type == 1) {
      commandResult.command = 103;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"HrCount"},
          new Integer[]{data[3]});
    } else if (type == 2) {
      commandResult.command = 105;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"BpCount"},
          new Integer[]{data[3]});
    } else if (type == 3) {
      commandResult.command = 107;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"BoCount"},
          new Integer[]{data[3]});
    } else if (type == 5) {
      commandResult.command = 109;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"StepCount"},
          new Integer[]{data[3]});
    } else if (type == 7) {
      commandResult.command = 113;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"TempCount"},
          new Integer[]{data[3]});
    } else if (type == 8) {
      commandResult.command = 111;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"SleepCount"},
          new Integer[]{data[3]});
    } else if (type == 9) {
      commandResult.command = 115;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"MettCount"},
          new Integer[]{data[3]});
    } else if (type == 10) {
      commandResult.command = 117;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"PressureCount"},
          new Integer[]{data[3]});
    } else if (type == 11) {
      commandResult.command = 119;
      commandResult.readStatus = 1;
      commandResult.jsonData = buildJson(
          new String[]{"SportCount"},
          new Integer[]{data[3]});
    }
  }

  /**
   * Always sets command 129 and serializes an empty DataPacket. data must reach index 12.
   */
  public static void parseEcgStatus(int[] data, CommandResult commandResult) {
    commandResult.command = 129;
    commandResult.readStatus = 1;
    DataPacket obj = new DataPacket();

    int type = data[1];
    if (type == 0x02) {
      int flag = data[2];
      int flag1 = data[3];
    } else {
      int flag = data[2];
      int flag1 = data[3];
    }
    int gap = data[4];
    int heartType = data[5];
    // Reads a BCD byte as its decimal value: 0x72 prints as hex "72" and parses as 72. A byte with
    // a hex letter, such as 0x7A, makes parseInt throw NumberFormatException.
    int heartSignal = Integer.parseInt(Integer.toHexString(data[6] & 0xFF));
    int ecgMV = Integer.parseInt(Integer.toHexString(data[7] & 0xFF));
    int rttValue = Integer.parseInt(Integer.toHexString(data[8] & 0xFF));
    int hrValue = Integer.parseInt(Integer.toHexString(data[9] & 0xFF));
    int ecgSignal = Integer.parseInt(Integer.toHexString(data[10] & 0xFF));
    int respiratoryRate = Integer.parseInt(Integer.toHexString(data[11] & 0xFF));
    int apveValue = data[12];
    toNestedJson(obj, commandResult);
  }

  /**
   * Sets command 96 and serializes an empty payload. data must reach index 14.
   */
  public static void parseLogRecord(int[] data, CommandResult commandResult) {
    commandResult.command = 96;
    EmptyPayload obj = new EmptyPayload();

    ByteUtils.bytesToHex(ByteUtils.intToBytes(data[2]));

    for (int i = 0; i < data.length; i++) {
      String ret = Integer.toHexString(data[i]);
    }
    int year = data[3];
    int month = data[4];
    // Uses the same BCD reading as parseEcgStatus but without masking. Each of data[5..12] must be
    // in 0..255 with no hex letter digit. A negative value prints as ffff... and makes parseInt
    // throw.
    int hr = Integer.parseInt(Integer.toHexString(data[5]));
    int hrr = Integer.parseInt(Integer.toHexString(data[6]));
    int ms = Integer.parseInt(Integer.toHexString(data[7]));
    int ns = Integer.parseInt(Integer.toHexString(data[8]));
    int ss = Integer.parseInt(Integer.toHexString(data[9]));
    int xxx = Integer.parseInt(Integer.toHexString(data[10]));
    int day = Integer.parseInt(Integer.toHexString(data[11]));
    int hi = Integer.parseInt(Integer.toHexString(data[12]));
    int di = data[13];
    int ls = data[14];
    toNestedJson(obj, commandResult);
  }

  /**
   * Fields are read in sequence from data[2]: ampm, status, a five-byte group at data[4..8], a
   * five-byte group at data[9..13], and a two-byte value at data[14..15]. data[1] picks command
   * 67, 68 or 69, and data[16] decides which record field receives the value.
   */
  public static void parseMeasureResult(int[] data, CommandResult commandResult) {
    int index = 2;
    int ampm = data[index++];
    int status = data[index++];
    // Integer.BYTES is 4, so both groups are five bytes long.
    int[] timeLongBytes = new int[Integer.BYTES + 1];
    int[] yearBytes = new int[Integer.BYTES + 1];
    int[] valueBytes = new int[2];
    System.arraycopy(data, index, timeLongBytes, 0, timeLongBytes.length);
    index += timeLongBytes.length;
    System.arraycopy(data, index, yearBytes, 0, yearBytes.length);
    index += yearBytes.length;
    System.arraycopy(data, index, valueBytes, 0, valueBytes.length);

    String endTimeString = ByteUtils.formatBytes(timeLongBytes, 1);
    String yearTimeString = ByteUtils.formatBytes(yearBytes, 1);
    int value = ByteUtils.bytesToInt(valueBytes);
    String timeStr = ByteUtils.formatBytes(yearBytes, yearBytes.length - 1);

    int detectType = data[1];
    int detectErrorType = data[16];

    // data[12] lies inside the second group. When it is 32 or more, the date string is passed
    // through ByteUtils.adjustDate.
    int hour = data[12];
    int saveDatex = 0;
    if (hour >= 32) {
      timeStr = ByteUtils.adjustDate(timeStr);
    }
    int hr = 0;
    int bp = 0;
    // Error type 1 stores the value as hr, 2 as bp and 3 as saveDatex. Any other type leaves all
    // three at 0.
    switch (detectErrorType) {
      case 1:
        hr = value;
        break;
      case 2:
        bp = value;
        break;
      case 3:
        saveDatex = value;
        break;
    }
    MeasureRecord record = new MeasureRecord(timeStr, ampm, status, endTimeString,
        yearTimeString, detectErrorType, hr, bp, saveDatex);
    String log = record.toString();
    // Serialization happens before the command check. A detectType outside 0..2 therefore still
    // sets readStatus and jsonData, with command unchanged.
    toNestedJson(record, commandResult);
    if (detectType == 0) {
      commandResult.command = 67;
    } else if (detectType == 1) {
      commandResult.command = 68;
    } else if (detectType == 2) {
      commandResult.command = 69;
    }
  }

  /**
   * The layout is: start seconds at data[2..5], end seconds at data[6..9], then four 16-bit values
   * at data[10..17] combined pairwise. The result is always command 70. The one exception is when
   * the adjusted start is after the end; then commandResult is left untouched.
   */
  public static void parseHeartRateRecord(int[] data, CommandResult commandResult) {
    int[] startTimeLongBytes = new int[4];
    int[] endTimeLongBytes = new int[4];
    int recordId = ByteUtils.combineBytes(data[10], data[11]);
    int isUploaded = ByteUtils.combineBytes(data[12], data[13]);
    int averageBloodPressureValue = ByteUtils.combineBytes(data[14], data[15]);
    int averageHeartRateValue = ByteUtils.combineBytes(data[16], data[17]);
    System.arraycopy(data, 2, startTimeLongBytes, 0, startTimeLongBytes.length);
    System.arraycopy(data, 6, endTimeLongBytes, 0, endTimeLongBytes.length);
    long startTimeLong = ByteUtils.bytesToLong(startTimeLongBytes) * 1000L;
    long endTimeLong = ByteUtils.bytesToLong(endTimeLongBytes) * 1000L;

    MeasureRecord record = null;
    // A zero start means no time range: the record gets empty date strings and the end time is not
    // checked.
    if (startTimeLong != 0) {
      startTimeLong = startTimeLong - TimeZone.getDefault().getRawOffset();
      endTimeLong = endTimeLong - TimeZone.getDefault().getRawOffset();
      // Both times are shifted by the same offset, so this comparison matches the order of the raw
      // seconds.
      if (startTimeLong > endTimeLong) {
        return;
      }
      String timeString = new SimpleDateFormat("HH").format(new Date(endTimeLong));
      Date date = new Date(endTimeLong);
      String yearTimeString3 = new SimpleDateFormat("yyyy-MM-dd").format(date);
      try {
        // When the end time's hour in the default zone is 20 or later, the yyyy-MM-dd date passes
        // through ByteUtils.adjustDate. At 19:59 it stays as formatted.
        if (Integer.parseInt(timeString) >= 20) {
          yearTimeString3 = ByteUtils.adjustDate(yearTimeString3);
        }
      } catch (Exception e) {
      }

      String startTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTimeLong));
      String endTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(endTimeLong));
      record = new MeasureRecord(yearTimeString3, recordId, 0,
          startTimeString, endTimeString, 4,
          isUploaded, averageBloodPressureValue, averageHeartRateValue);
    } else {
      record = new MeasureRecord("", recordId, 0,
          "", "", 4, isUploaded, averageBloodPressureValue,
          averageHeartRateValue);
    }
    toNestedJson(record, commandResult);
    commandResult.command = 70;
  }

  /**
   * cmd 128 stores bytes[1] as year, with command 15. cmd 192 decodes two single bytes, a
   * three-byte group and a three-byte value, with command 14. Every other cmd decodes three 3-byte
   * totals dated now, with command 16.
   */
  public static void parseDailySteps(int[] arr, CommandResult commandResult) {
    int[] bytes1 = new int[18];
    System.arraycopy(arr, 1, bytes1, 0, 18);
    DailyHealthRecord dailyStepRecord = new DailyHealthRecord();

    int cmd = bytes1[0];

    if (cmd == 128) {
      dailyStepRecord.year = bytes1[1];
      commandResult.command = 15;
    } else if (cmd == 192) {
      int[] timeBytes = new int[3];
      int[] trackBytes = new int[3];
      int step = bytes1[1];
      int cal = bytes1[2];
      System.arraycopy(bytes1, 3, timeBytes, 0, timeBytes.length);
      // The three-byte value sits at bytes[8..10], skipping bytes[6..7].
      System.arraycopy(bytes1, 8, trackBytes, 0, trackBytes.length);
      String idderStrig = ByteUtils.formatBytes(timeBytes, 4);
      int manualTrack = ByteUtils.bytesToInt(trackBytes);

      dailyStepRecord.year = step;
      dailyStepRecord.month = cal;
      dailyStepRecord.dailyHr = manualTrack;
      dailyStepRecord.dateStr = idderStrig;
      commandResult.command = 14;
    } else {
      int[] totals = new int[3];
      // i * 3 - 2 gives start offsets 1, 4 and 7, so the totals cover bytes[1..9].
      for (int i = 1; i < 4; i++) {
        int[] timeBytes = new int[3];
        System.arraycopy(bytes1, i * 3 - 2, timeBytes, 0, timeBytes.length);
        totals[i - 1] = ByteUtils.bytesToInt(timeBytes);
      }
      // This branch stamps the record with the current time, not with a time from the frame.
      Date date = new Date();
      dailyStepRecord.date = date;
      date.getTime();
      dailyStepRecord.dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
      dailyStepRecord.dailyHr = totals[0];
      dailyStepRecord.dailyPressureH = totals[1];
      dailyStepRecord.dailyPressureL = totals[2];
      commandResult.command = 16;
    }
    toNestedJson(dailyStepRecord, commandResult);
  }

  /**
   * isDevice shifts both reads one byte later. If bit 7 of type is set, viewOnOff is bit 0 of type
   * (0 or 1). Otherwise it is bit 0 of nextType plus 2 (2 or 3). So 0x81 gives 1, while 0x00
   * followed by 0x01 gives 3.
   */
  public static void parseViewState(int[] data, CommandResult commandResult, boolean isDevice) {
    int type = data[isDevice ? 2 : 1];
    int nextType = data[isDevice ? 3 : 2];
    int viewOnOff;
    if ((type & 0x80) == 0x80) {
      viewOnOff = type & 0x01;
    } else {
      viewOnOff = (nextType & 0x01) + 2;
    }
    commandResult.readStatus = 1;
    commandResult.command = 75;
    commandResult.jsonData = buildJson(
        new String[]{"viewOnOff", "isDevice"},
        new Object[]{viewOnOff, isDevice});
  }

  /**
   * Sets command 24 and an empty payload's JSON. arr must reach index 7.
   */
  public static void parseFlagsAck(int[] arr, CommandResult commandResult) {
    commandResult.readStatus = 1;
    ByteUtils.formatByte(arr[1]);
    ByteUtils.formatByte(arr[2]);
    ByteUtils.formatByte(arr[3]);
    ByteUtils.formatByte(arr[4]);
    ByteUtils.formatByte(arr[5]);
    ByteUtils.formatByte(arr[6]);
    ByteUtils.formatByte(arr[7]);

    EmptyPayload save = new EmptyPayload();
    commandResult.command = 24;

    toNestedJson(save, commandResult);
  }

  /**
   * Values 0 to 9 are zero-padded to two digits and larger ones are appended as they are. {5, 12,
   * 0} gives "051200" and {123} gives "123".
   */
  public static String joinBcdDigits(int[] arr) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < arr.length; i++) {
      int token = arr[i];
      if (token < 10) {
        sb.append(String.format(Locale.getDefault(), "%02d", token));
      } else {
        sb.append(token);
      }
    }
    return sb.toString();
  }

  /**
   * Pairs keys[i] with objects[i], so objects needs at least as many entries as keys. A
   * JSONException stops the loop, but the entries already put are still returned.
   */
  public static String buildJson(String[] keys, Object[] objects) {
    JSONObject obj = new JSONObject();
    try {
      for (int i = 0; i < keys.length; i++) {
        obj.put(keys[i], objects[i]);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return obj.toString();
  }

  /**
   * Serializes the runtime class's declared fields, not inherited ones, into one JSON object.
   * Fields whose type is exactly ArrayList become JSON arrays of their Number elements, and a null
   * list becomes an empty array. A null value in any other field leaves its key out, since
   * JSONObject.put removes a key given null. Sets readStatus to 1 but never command.
   */
  public static void toFlatJson(Payload parent, CommandResult commandResult) {
    JSONObject jsonParent = new JSONObject();
    Field[] parentFields = parent.getClass().getDeclaredFields();
    for (Field itemMsgField : parentFields) {
      try {
        // setAccessible lets private fields be read. Static fields declared on the class are
        // included too.
        Field field = parent.getClass().getDeclaredField(itemMsgField.getName());
        field.setAccessible(true);
        if (field.getType() == ArrayList.class) {
          ArrayList list = (ArrayList) field.get(parent);
          JSONArray jsonArray = new JSONArray();
          if (list != null) {
            // A non-Number element throws ClassCastException, which is caught below, so the whole
            // list field is left out of the JSON.
            for (Object number : list) {
              Number value = (Number) number;
              jsonArray.put(value);
            }
          }
          jsonParent.put(itemMsgField.getName(), jsonArray);
        } else {
          jsonParent.put(itemMsgField.getName(), field.get(parent));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    commandResult.jsonData = jsonParent.toString();
    commandResult.readStatus = 1;
  }

  /**
   * Works like toFlatJson, except that list elements must be Payload objects. Each element is
   * written as a nested JSON object of its own declared fields, one level deep. A non-Payload
   * element throws ClassCastException, which drops the whole list field. Sets readStatus to 1 but
   * never command.
   */
  public static void toNestedJson(Payload parent, CommandResult commandResult) {
    JSONObject jsonParent = new JSONObject();
    Field[] parentFields = parent.getClass().getDeclaredFields();
    for (Field itemMsgField : parentFields) {
      try {
        Field field = parent.getClass().getDeclaredField(itemMsgField.getName());
        field.setAccessible(true);
        if (field.getType() == ArrayList.class) {
          ArrayList list = (ArrayList) field.get(parent);
          JSONArray childArray = new JSONArray();
          if (list != null) {
            for (Object value : list) {
              Payload child = (Payload) value;
              JSONObject childJson = new JSONObject();
              Field[] childFields = child.getClass().getDeclaredFields();
              for (Field childField : childFields) {
                try {
                  Field childFieldInstance = child.getClass().getDeclaredField(childField.getName());
                  childFieldInstance.setAccessible(true);
                  // A failure on one child field is caught here and skips only that field of that
                  // child.
                  childJson.put(childField.getName(), childFieldInstance.get(child));

                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
              childArray.put(childJson);
            }
          }
          jsonParent.put(itemMsgField.getName(), childArray);
        } else {
          jsonParent.put(itemMsgField.getName(), field.get(parent));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    commandResult.jsonData = jsonParent.toString();
    commandResult.readStatus = 1;

  }

  /**
   * When data[1] is 2, an extra byte precedes the two BCD times, so the times start at data[3]
   * instead of data[2]. Arguments are evaluated left to right, so each index++ reads the next byte
   * in order. Always sets command 80 and an empty DataPacket's JSON.
   */
  public static void parseSetTimeAck(int[] data, CommandResult commandResult) {
    int index = 2;
    String dndStart = null;
    String dndEnd = null;

    if (data[1] == 0x02) {
      int steps = data[index++];
      dndStart = String.format("%02X:%02X", data[index++], data[index++]);
      dndEnd = String.format("%02X:%02X", data[index++], data[index++]);
    } else {
      dndStart = String.format("%02X:%02X", data[index++], data[index++]);
      dndEnd = String.format("%02X:%02X", data[index++], data[index++]);
    }

    DataPacket save = new DataPacket();
    commandResult.readStatus = 1;
    commandResult.command = 80;

    toNestedJson(save, commandResult);
  }

  /**
   * With isDevice the 18 bytes are copied from index 2, so arr needs 20 elements; otherwise it
   * needs 19. Always sets command 85 and serializes an empty DataPacket.
   */
  public static void parseGenericAck(int[] arr, CommandResult commandResult, boolean isDevice) {
    int[] bytes = new int[18];
    if (isDevice) {
      System.arraycopy(arr, 2, bytes, 0, 18);
    } else {
      System.arraycopy(arr, 1, bytes, 0, 18);
    }

    DataPacket save = new DataPacket();
    if (arr[0] == 16) {
      int cmd = arr[1];
    }
    commandResult.command = 85;
    toNestedJson(save, commandResult);
  }

  /**
   * Reads the raw frame, unlike parseTimeInfoBody, which takes a shifted copy. type comes from
   * arr[2..3], typeInfo from arr[4..5] and a six-byte group from arr[6..11]. The firmware pair at
   * arr[12..13] is joined as uv.uvIntensity, so 3 and 7 give "3.7".
   */
  public static VersionInfo parseVersion(int[] arr) {
    int index = 12;
    int uv = arr[index];
    int uvIntensity = arr[++index];

    int[] val = new int[2];
    int[] sensitivity = new int[2];
    int[] business = new int[6];

    System.arraycopy(arr, 2, val, 0, val.length);
    System.arraycopy(arr, 4, sensitivity, 0, sensitivity.length);
    System.arraycopy(arr, 6, business, 0, business.length);
    String mac = ByteUtils.formatBytes(business, 0);
    String clock = ByteUtils.formatBytes(business, business.length - 2);

    int crcType = ByteUtils.bytesToInt(val);
    int crcMacBuild = ByteUtils.bytesToInt(sensitivity);
    String firmware = String.valueOf(uv) + '.' + uvIntensity;
    VersionInfo bandInfo = new VersionInfo();
    bandInfo.mac = mac;
    bandInfo.address = clock;
    bandInfo.type = crcType;
    bandInfo.typeInfo = crcMacBuild;
    bandInfo.fwVersion = firmware;
    return bandInfo;
  }

  /**
   * Sets command 60 and serializes an empty DataPacket. Pairs start at data[2], and the bound i <
   * length - 1 keeps i + 1 in range. With seven elements the pairs are (2,3) and (4,5), and
   * data[6] is skipped.
   */
  public static void parsePairList(int[] data, CommandResult commandResult) {
    commandResult.command = 60;
    DataPacket obj = new DataPacket();
    int reminderOn = data[1];
    ArrayList<DataPacket> sleepList = new ArrayList<>();
    for (int i = 2; i < data.length - 1; i += 2) {
      int barcode = data[i];
      int number = data[i + 1];
      DataPacket sleepItem = new DataPacket();
      sleepList.add(sleepItem);
    }

    toNestedJson(obj, commandResult);
  }

  /**
   * Reason data[2] of 0 to 9 maps to commands 29 to 38. Other reasons leave command unchanged but
   * still set readStatus and jsonData. Only reason 0 with isDevice decodes the stop mask in
   * data[3]. It also decodes two optional sections, marked by 0x55 in data[4] and 0xaa in data[6].
   */
  public static void parseMeasureStop(int[] data, CommandResult commandResult, boolean isDevice) {
    JSONArray functionsArray = new JSONArray();
    int reason = data[2];
    int measureValid = 0;
    int measureMode = 0;
    int error = 0;

    switch (reason) {
      case 0:
        commandResult.command = 29;
        if (isDevice) {
          int[] dnytArray = CommandTable.ordinalsOf(8);
          // Bit i of data[3] selects entry i of CommandTable.ordinalsOf(8), so that array needs at
          // least eight entries; 0x05 adds the names for entries 0 and 2. The byte cast
          // sign-extends, but masking with 1 << i still tests bit 7 correctly.
          byte dnyt = (byte) data[3];
          for (int i = 0; i < 8; i++) {
            if (((1 << i) & dnyt) == 0) {
              continue;
            }
            String detectStopStatus;
            switch (dnytArray[i]) {
              case 1:
                detectStopStatus = "HRStop";
                break;
              case 2:
                detectStopStatus = "BPStop";
                break;
              case 3:
                detectStopStatus = "BOStop";
                break;
              case 4:
                detectStopStatus = "MCStop";
                break;
              case 5:
                detectStopStatus = "TEMPStop";
                break;
              case 6:
                detectStopStatus = "ECGStop";
                break;
              case 7:
                detectStopStatus = "GluStop";
                break;
              case 8:
                detectStopStatus = "StressStop";
                break;
              default:
                // An ordinal outside 1 to 8 throws NullPointerException. commandResult is then
                // left with command 29 but without new readStatus or jsonData.
                throw null;
            }
            functionsArray.put(detectStopStatus);
          }

          if (data[4] == 0x55) {
            int source = data[5];
            // The search stops at the first entry whose code equals data[5]. An entry outside 1 to
            // 3 throws NullPointerException.
            int[] detectionSourceArray = CommandTable.ordinalsOf(3);
            int matchedSource = 0;
            for (int i = 0; i < detectionSourceArray.length; i++) {
              int sourceCode;
              switch (detectionSourceArray[i]) {
                case 1:
                  sourceCode = 1;
                  break;
                case 2:
                  sourceCode = 2;
                  break;
                case 3:
                  sourceCode = 3;
                  break;
                default:
                  throw null;
              }
              if (sourceCode == source) {
                matchedSource = detectionSourceArray[i];
                break;
              }
            }
            if (matchedSource != 0) {
              int sourceValue = data[5];
            }
          }

          // The 0xaa marker makes data[7] the mode and data[8] the error. It also sets
          // measureValid, which the JSON reports as true.
          if (data[6] == 0xaa) {
            int mode = data[7];
            int[] modeArray = CommandTable.ordinalsOf(3);
            for (int i = 0; i < modeArray.length && CommandTable.codeOf(modeArray[i]) != mode; i++) {
            }
            int errorCode = data[8];
            int[] errorArray = CommandTable.ordinalsOf(3);
            for (int i = 0; i < errorArray.length && CommandTable.codeOf(errorArray[i]) != errorCode; i++) {
            }
            measureMode = data[7];
            error = data[8];
            measureValid = 1;
          }
        }
        break;
      case 1:
        commandResult.command = 30;
        break;
      case 2:
        commandResult.command = 31;
        break;
      case 3:
        commandResult.command = 32;
        break;
      case 4:
        commandResult.command = 33;
        break;
      case 5:
        commandResult.command = 34;
        break;
      case 6:
        commandResult.command = 35;
        break;
      case 7:
        commandResult.command = 36;
        break;
      case 8:
        commandResult.command = 37;
        break;
      case 9:
        commandResult.command = 38;
        break;
    }
    commandResult.readStatus = 1;
    // Device replies carry the raw mask as ss_type plus the decoded names. For reasons other than
    // 0 the array is empty and the mode fields are 0.
    if (isDevice) {
      commandResult.jsonData = buildJson(
          new String[]{"isDevice", "ss_type", "stopEnum", "measureValid", "measureMode", "error"},
          new Object[]{isDevice, data[3], functionsArray, measureValid != 0, measureMode, error});
      return;
    }
    commandResult.jsonData = buildJson(
        new String[]{"isDevice"}, new Object[]{isDevice});
  }

  /**
   * Bit 7 of arr[2] chooses command 83 when set and 84 when clear. The JSON comes from an empty
   * DataPacket.
   */
  public static void parseAlarmState(int[] arr, CommandResult commandResult) {
    DataPacket obj = new DataPacket();

    if ((arr[2] & 0x80) == 0x80) {
      commandResult.command = 83;
    } else {
      commandResult.command = 84;
    }

    // Each ordinal from CommandTable.ordinalsOf(19) maps to a flag index. Ordinals 4 and 5 share
    // index 3, which reads arr[2]; every other index reads arr[1]. An ordinal outside 1 to 19
    // throws NullPointerException before jsonData is written.
    int[] typeList = CommandTable.ordinalsOf(19);
    for (int i = 0; i < typeList.length; i++) {
      int flagIndex;
      switch (typeList[i]) {
        case 1:
          flagIndex = 0;
          break;
        case 2:
          flagIndex = 1;
          break;
        case 3:
          flagIndex = 2;
          break;
        case 4:
        case 5:
          flagIndex = 3;
          break;
        case 6:
          flagIndex = 4;
          break;
        case 7:
          flagIndex = 5;
          break;
        case 8:
          flagIndex = 6;
          break;
        case 9:
          flagIndex = 7;
          break;
        case 10:
          flagIndex = 8;
          break;
        case 11:
          flagIndex = 9;
          break;
        case 12:
          flagIndex = 10;
          break;
        case 13:
          flagIndex = 11;
          break;
        case 14:
          flagIndex = 12;
          break;
        case 15:
          flagIndex = 13;
          break;
        case 16:
          flagIndex = 14;
          break;
        case 17:
          flagIndex = 15;
          break;
        case 18:
          flagIndex = 16;
          break;
        case 19:
          flagIndex = 20;
          break;
        default:
          throw null;
      }
      if (flagIndex == 3) {
        int flags = arr[2];
      } else {
        int flags = arr[1];
      }
    }
    int overtime = arr[2];
    toNestedJson(obj, commandResult);
  }

  /**
   * Expects the shifted array built by parseTimeInfo, where element 0 is the subtype. The chained
   * index += 2 evaluates to 3 and then 5. So type is bytes[1..2], typeInfo is bytes[3..4] and the
   * six-byte group is bytes[5..10]. Single bytes 11, 12 and 13 give uv, sensitivity and
   * systemUnit.
   */
  public static DeviceInfo parseTimeInfoBody(int[] bytes) {
    String uvIntensity = ByteUtils.byteToBinary(bytes[11]);
    int s1 = Integer.parseInt(uvIntensity.toString(), 2);
    String itemSwitch = ByteUtils.byteToBinary(bytes[12]);
    int s2 = Integer.parseInt(itemSwitch.toString(), 2);
    int power = bytes[13] & 0x0ff;
    int[] type = new int[2];
    int[] version = new int[2];
    int[] business = new int[6];
    int index = 1;
    System.arraycopy(bytes, index, type, 0, type.length);
    System.arraycopy(bytes, index += 2, version, 0, version.length);
    System.arraycopy(bytes, index += 2, business, 0, business.length);

    String mac = ByteUtils.formatBytes(business, 0);
    String clock = ByteUtils.formatBytes(business, business.length - 2);

    int crcType = ByteUtils.bytesToInt(type);
    int crcVersion = ByteUtils.bytesToInt(version);

    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.mac = mac;
    deviceInfo.address = clock;
    deviceInfo.type = crcType;
    deviceInfo.typeInfo = crcVersion;
    deviceInfo.uv = s1;
    deviceInfo.sensitivity = s2;
    deviceInfo.systemUnit = power;
    return deviceInfo;
  }

  /**
   * This is an instance method because subtype 104 uses hasData. The subtype is bytes[1]. Subtypes
   * 4, 5, 6, 11, 22, 80, 104 and 133 map to commands 6, 7, 8, 9, 10, 12 or 13, 11, and 130. Any
   * other subtype leaves commandResult untouched. Subtypes 11, 22 and 80 set no jsonData.
   */
  public final void parseDeviceFrame(int[] bytes, CommandResult commandResult) {
    int[] paramBytes = new int[18];
    System.arraycopy(bytes, 1, paramBytes, 0, 18);
    int cmd = paramBytes[0];
    if (cmd == 4) {
      commandResult.readStatus = 1;
      commandResult.command = 6;
      // Brightness is paramBytes[1], which is bytes[2].
      commandResult.jsonData = buildJson(new String[]{"brightness"}, new Integer[]{paramBytes[1]});
    } else if (cmd == 5) {
      DataPacket entityAvatar = new DataPacket();

      int[] bytes1 = new int[3];
      int[] bytes2 = new int[2];
      System.arraycopy(paramBytes, 1, bytes1, 0, bytes1.length);
      System.arraycopy(bytes, 11, bytes2, 0, bytes2.length);
      ByteUtils.formatBytes(bytes1, 4);
      int recideCount = bytes[7];
      int recideSumCount = bytes[8];
      int fileType = bytes[9];
      if (bytes[10] == 0x55) {
        String sba = ByteUtils.bytesToText(bytes2);
        for (int i = 4; i - sba.length() > 0; i--) {
        }
      }

      commandResult.command = 7;
      toNestedJson(entityAvatar, commandResult);
    } else if (cmd == 6) {
      commandResult.readStatus = 1;
      commandResult.command = 8;
      // Battery level and state come from bytes[8] and bytes[9].
      commandResult.jsonData = buildJson(new String[]{"battery", "batteryState"}, new Integer[]{paramBytes[7], paramBytes[8]});
    } else if (cmd == 11) {
      commandResult.readStatus = 1;
      commandResult.command = 9;
    } else if (cmd == 22) {
      commandResult.readStatus = 1;
      commandResult.command = 10;
    } else if (cmd == 80) {
      commandResult.readStatus = 1;
      // paramBytes[1] of 1 picks command 12; every other value picks 13.
      if (paramBytes[1] == 1) {
        commandResult.command = 12;
      } else {
        commandResult.command = 13;
      }
    } else if (cmd == 104) {
      commandResult.readStatus = 1;
      commandResult.command = 11;
      EmptyPayload versionPayload = new EmptyPayload();
      int value5 = bytes[5];
      int value6 = bytes[6];
      int value7 = bytes[7];
      int value8 = bytes[8];
      int value2 = bytes[2];
      int value3 = bytes[3];
      int value4 = bytes[4];
      // Builds a big-endian word from bytes[9..10]. With both bytes in 0..255 it always passes the
      // range check below. 0x00 and 0x12 give 18, which prints as "0012".
      int versionValue = bytes[9] * 256 + bytes[10];
      // Four hex digits of the version word
      String hex;
      if (versionValue >= 0 && versionValue <= 65535) {
        int high = versionValue / 256;
        int low = versionValue % 256;
        hex = String.valueOf("0123456789ABCDEF".charAt(high >> 4 & 0xf))
            + "0123456789ABCDEF".charAt(high & 0xf)
            + "0123456789ABCDEF".charAt(low >> 4 & 0xf)
            + "0123456789ABCDEF".charAt(low & 0xf);
      } else {
        hex = "";
      }
      StringBuffer buffer = new StringBuffer();
      char[] chars = hex.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        // hasData must be true on entry for leading zeros to be dropped. The first nonzero digit
        // clears it, so later zeros are kept. Each kept digit except the last is followed by a
        // dot, so "0012" becomes "1.2".
        if (c != '0' || !hasData) {
          hasData = false;
          if (i != chars.length - 1) {
            buffer.append(c);
            buffer.append(".");
          } else {
            buffer.append(c);
          }
        }
      }
      // Set back to true so the next call strips leading zeros again.
      hasData = true;
      // The joined text must be a valid float. That holds only when one or two digits remain and
      // each is 0-9; otherwise parseFloat throws NumberFormatException.
      Float.parseFloat(buffer.toString());
      toNestedJson(versionPayload, commandResult);
    } else if (cmd == 133) {
      commandResult.readStatus = 1;
      commandResult.command = 130;
      EmptyPayload pulseRatio = new EmptyPayload();
      int value2 = bytes[2];
      int value11 = bytes[11];
      int value12 = bytes[12];
      int value13 = bytes[13];
      int value14 = bytes[14];
      toNestedJson(pulseRatio, commandResult);
    }
  }

  /**
   * Reassembles multi-part transfers. bytes1[1] picks the kind, bytes1[3] is the total part count,
   * bytes1[4] is the zero-based part index, and bytes1[5] is the entry count, with entries
   * starting at bytes1[6]. Each part appends to one instance list. The result is written, and that
   * list cleared, on the part where item + 1 == totalSize, or on any part when totalSize is 0.
   * Earlier parts leave commandResult untouched. Kinds 4 and 6 and other values are ignored.
   */
  public final void parseBatchData(int[] bytes1, CommandResult commandResult) {
    // These are local aliases of the instance lists. Each must be non-null before a part of its
    // kind arrives.
    ArrayList<EmptyPayload> eventCountList = counts;
    ArrayList<Integer> sleepReportList = reports;
    ArrayList<Integer> screenReportList = events;
    ArrayList<EmptyPayload> sportProfileList = counters;
    ArrayList<Float> motionList = scaledValues;
    ArrayList<EmptyPayload> listHomeWearStatus = summaries;
    ArrayList<Float> pwiList = floatValues;
    ArrayList<DataPacket> itemList = items;
    ArrayList<Integer> sportRawList = byteValues;

    int cmd = bytes1[1];
    if (cmd == 0x01) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        for (int i = 6; i < number + 6; i++) {
          // Masking stores bytes as 0..255. bytes1 must hold at least 6 + number elements.
          sportRawList.add(bytes1[i] & 0x0ff);
        }
      }

      // With totalSize 3, parts 0 and 1 only append, and part 2 emits command 102. Clearing
      // afterwards keeps the next transfer from inheriting entries.
      if (item + 1 == totalSize || totalSize == 0) {
        sportRawList.size();
        DataPacket rawData = new DataPacket();
        commandResult.command = 102;
        toFlatJson(rawData, commandResult);
        sportRawList.clear();
        return;
      }

    } else if (cmd == 0x02) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        // Each entry takes two bytes, so the loop ends at index 6 + 2 * number.
        for (int i = 6; i < number * 2 + 6; i = i + 2) {
          DataPacket healthStatus = new DataPacket();
          int hValue = bytes1[i];
          int lValue = bytes1[i + 1];
          itemList.add(healthStatus);
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        itemList.size();
        DataPacket historyObj = new DataPacket();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 104;
        toNestedJson(historyObj, commandResult);
        itemList.clear();
        return;
      }
    } else if (cmd == 0x03) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        for (int i = 6; i < number * 2 + 6; i = i + 2) {
          // The high byte becomes the integer part and the low byte the decimal text after the
          // point, so 36 and 5 give 36.5.
          pwiList.add(Float.valueOf((bytes1[i] & 0xff) + "." + (bytes1[i + 1] & 0xff)));
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        pwiList.size();
        DataPacket body = new DataPacket();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 106;
        toFlatJson(body, commandResult);
        pwiList.clear();
        return;
      }
    } else if (cmd == 0x05) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        // Each entry takes six bytes, so the loop ends at index 6 + 6 * number.
        for (int i = 6; i < number * 6 + 6; i = i + 6) {
          int value0 = bytes1[i];
          int value1 = bytes1[i + 1];
          int value2 = bytes1[i + 2];
          int value3 = bytes1[i + 3];
          int value4 = bytes1[i + 4];
          int value5 = bytes1[i + 5];
          listHomeWearStatus.add(new EmptyPayload());
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        listHomeWearStatus.size();
        EmptyPayload menu = new EmptyPayload();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 108;
        toNestedJson(menu, commandResult);
        listHomeWearStatus.clear();
        return;
      }
    } else if (cmd == 0x07) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        for (int i = 6; i < number * 2 + 6; i = i + 2) {
          // Values are big-endian tenths: 0x01 and 0x6D give 365, stored as 36.5.
          int value = (bytes1[i] & 0xff) * 256 + (bytes1[i + 1] & 0xff);
          motionList.add((float) (value / 10.0));
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        motionList.size();
        EmptyPayload staticInfo = new EmptyPayload();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 112;
        toFlatJson(staticInfo, commandResult);
        motionList.clear();
        return;
      }
    } else if (cmd == 0x08) {
      int totalSize = bytes1[3];
      int item = bytes1[4];

      EmptyPayload mainInfoDataMessage = new EmptyPayload();
      // Bytes 5 to 14 are read as BCD, as in parseEcgStatus. A byte with a hex letter digit makes
      // parseInt throw before the entry is added.
      Integer.parseInt(Integer.toHexString(bytes1[5] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[6] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[7] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[8] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[9] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[10] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[11] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[12] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[13] & 0xFF));
      Integer.parseInt(Integer.toHexString(bytes1[14] & 0xFF));
      int lane = bytes1[15];
      int l = bytes1[16];
      int lin = bytes1[17];

      // Kind 0x08 adds exactly one entry per part and has no entry count.
      sportProfileList.add(mainInfoDataMessage);
      if (item + 1 == totalSize || totalSize == 0) {
        sportProfileList.size();
        EmptyPayload save = new EmptyPayload();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 110;
        toNestedJson(save, commandResult);
        sportProfileList.clear();
        return;
      }
    } else if (cmd == 0x09) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        for (int i = 6; i < number + 6; i++) {
          screenReportList.add(bytes1[i] & 0x0ff);
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        screenReportList.size();
        DataPacket rawData = new DataPacket();
        commandResult.command = 114;
        toFlatJson(rawData, commandResult);
        screenReportList.clear();
        return;
      }

    } else if (cmd == 0x0a) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      int number = bytes1[5];

      if (number != 0) {
        for (int i = 6; i < number + 6; i++) {
          sleepReportList.add(bytes1[i] & 0x0ff);
        }
      }

      if (item + 1 == totalSize || totalSize == 0) {
        sleepReportList.size();
        EmptyPayload rawData = new EmptyPayload();
        commandResult.command = 116;
        toFlatJson(rawData, commandResult);
        sleepReportList.clear();
        return;
      }

    } else if (cmd == 0x0b) {
      int totalSize = bytes1[3];
      int item = bytes1[4];
      // A nonzero bytes1[5] means the part carries one entry. That entry is read up to bytes1[19],
      // so bytes1 needs 20 elements.
      if (bytes1[5] != 0) {
        EmptyPayload log = new EmptyPayload();
        int value6 = bytes1[6];
        int value7 = bytes1[7];
        int value8 = bytes1[8];
        int value9 = bytes1[9];
        int value10 = bytes1[10];
        int value11 = bytes1[11];
        int value12 = bytes1[12];
        int value13 = bytes1[13];
        int[] timeBytes = new int[4];
        System.arraycopy(bytes1, 14, timeBytes, 0, timeBytes.length);
        // Seconds at bytes1[14..17] are converted to milliseconds and shifted by the default
        // zone's raw offset, as in the other timestamp readers.
        long time = ByteUtils.bytesToLong(timeBytes) * 1000L - TimeZone.getDefault().getRawOffset();
        new Date(time).getTime();
        int value18 = bytes1[18];
        int value19 = bytes1[19];
        eventCountList.add(log);
      }
      // Unlike the other kinds there is no return here, but nothing follows, so the effect is the
      // same.
      if (item + 1 == totalSize || totalSize == 0) {
        EmptyPayload data = new EmptyPayload();
        ArrayList<DataPacket> itemList1 = new ArrayList<>();
        commandResult.command = 118;
        toNestedJson(data, commandResult);
        eventCountList.clear();
      }
    }
  }
}
