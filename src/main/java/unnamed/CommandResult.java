package unnamed;

/**
 * What a parsed band frame gives: the result type's code (see NameTables), a read status and the
 * JSON of its data.
 */
public final class CommandResult {
    public int command;
    public int readStatus;
    public String jsonData;
}
