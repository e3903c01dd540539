package unnamed;

import android.database.Cursor;

import com.walkfun.cloudmatch.store.db.sqlite.ColumnDbType;

/** Maps a field type to a column: a() reads the column, b() gives the value to store. */
public interface ColumnConverter<T> {
    T a(Cursor cursor, int index);

    Object b(T value);

    ColumnDbType getColumnDbType();
}
