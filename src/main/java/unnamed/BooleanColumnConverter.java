/*
 * Stores a Boolean in an INTEGER column as 1 or 0, with null and SQL NULL passing through in both
 * directions.
 */
package unnamed;

import android.database.Cursor;

import com.walkfun.cloudmatch.store.db.sqlite.ColumnDbType;

public class BooleanColumnConverter implements ColumnConverter<Boolean> {
    @Override
    public Boolean a(Cursor cursor, int index) {
        // Any stored value other than 1, such as 2, reads back as false.
        return cursor.isNull(index) ? null : cursor.getInt(index) == 1;
    }

    @Override
    public Object b(Boolean value) {
        return value == null ? null : value ? 1 : 0;
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
