/*
 * A Payload of one measurement, set whole by its constructor, whose parameter order mirrors the
 * fields and must be kept in step with them.
 */
package unnamed;

public final class MeasureRecord implements Payload {
    public String date;
    public int id;
    public int status;
    public String start;
    public String end;
    public int type;
    public int hr;
    public int bp;
    public int value;

    public MeasureRecord(String date, int id, int status, String start, String end, int type, int hr, int bp, int value) {
        this.date = date;
        this.id = id;
        this.status = status;
        this.start = start;
        this.end = end;
        this.type = type;
        this.hr = hr;
        this.bp = bp;
        this.value = value;
    }

    /**
     * Prints every field in declaration order, giving log lines one fixed layout.
     */
    @Override
    public String toString() {
        return "MeasureRecord{date=" + date + ", id=" + id + ", status=" + status + ", start=" + start
                + ", end=" + end + ", type=" + type + ", hr=" + hr + ", bp=" + bp + ", value=" + value + '}';
    }
}
