/*
 * A Payload of a day's heart rate and pressure, dated as parts, as a Date and as text.
 */
package unnamed;

import java.util.Date;

public final class DailyHealthRecord implements Payload {
    public int year;
    public int month;
    public int day;
    public int clock;
    public int len;
    public int dailyHr;
    public int dailyPressureH;
    public int dailyPressureL;
    public Date date;
    public String dateStr;
}
