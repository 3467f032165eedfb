/*
 * A Payload of two flags plus a start and an end as text.
 */
package unnamed;

public final class DoNotDisturbSetting implements Payload {
    public boolean enable;
    public boolean repeat;
    public String start;
    public String end;
}
