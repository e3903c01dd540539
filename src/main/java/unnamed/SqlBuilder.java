package unnamed;

public class SqlBuilder {
    /** e.g. buildInsert("INSERT OR REPLACE INTO ", "t", {"a","b"}) gives INSERT OR REPLACE INTO "t" ("a","b") VALUES (?,?) */
    public static String buildInsert(String insertInto, String table, String[] columns) {
        StringBuilder sb = new StringBuilder(insertInto).append('"').append(table).append("\" (");
        for (int i = 0; i < columns.length; i++) sb.append(i == 0 ? "\"" : ",\"").append(columns[i]).append('"');
        sb.append(") VALUES (");
        for (int i = 0; i < columns.length; i++) sb.append(i == 0 ? "?" : ",?");
        return sb.append(')').toString();
    }
}
