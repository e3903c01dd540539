package unnamed;

public class InsertStatementCache {

    public final SqlDatabase database;
    public final String tableName;
    public final String[] columns;
    public SqlStatement statement;

    public InsertStatementCache(SqlDatabase db, String table, String[] cols, String[] excludeCols) {
        database = db;
        tableName = table;
        columns = cols;
    }

    /**
     * The INSERT OR REPLACE statement is compiled lazily. Callers that race may each compile one;
     * the first to be stored wins, and every other copy is closed.
     */
    public SqlStatement getInsertStatement() {
        if (statement == null) {
            String stmt = SqlBuilder.buildInsert("INSERT OR REPLACE INTO ", tableName, columns);
            SqlStatement ins = database.compileStatement(stmt);
            synchronized (this) {
                if (statement == null) {
                    statement = ins;
                }
            }
            if (statement != ins) {
                ins.close();
            }
        }
        return statement;
    }
}
