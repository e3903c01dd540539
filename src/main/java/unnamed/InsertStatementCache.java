/*
 * Lazily compiles and keeps one INSERT OR REPLACE statement for a table and its column list.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class InsertStatementCache {

    public final SQLiteDatabase database;
    public final String tableName;
    public final String[] columns;
    public SQLiteStatement statement;

    public InsertStatementCache(SQLiteDatabase db, String table, String[] cols, String[] excludeCols) {
        database = db;
        tableName = table;
        columns = cols;
    }

    /**
     * Compiles outside the lock, so two threads may both compile; the lock lets only the first
     * publish its statement, and a thread whose copy lost closes it and returns the shared one.
     */
    public SQLiteStatement getInsertStatement() {
        if (statement == null) {
            String stmt = SqlBuilder.buildInsert("INSERT OR REPLACE INTO ", tableName, columns);
            SQLiteStatement ins = database.compileStatement(stmt);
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
