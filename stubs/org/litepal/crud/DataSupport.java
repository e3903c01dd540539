// Stand-in for the LitePal ORM (org.litepal): a small working replacement over android.database.sqlite.
// A bean's stored fields are its instance fields of plain types (numbers, boolean, char, String,
// Date, byte[]) not marked @Column(ignore = true); a field named id holds the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static final Set<String> TABLES = new HashSet<>();
    private static SQLiteDatabase sKnownDb;
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public synchronized boolean save() {
        ContentValues values = values(this, null);
        SQLiteDatabase db = db(getClass());
        if (isSaved()) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table(getClass()), null, values);
        if (id == -1) return false;
        assignId(this, id);
        return true;
    }

    public synchronized int delete() {
        if (!isSaved()) return 0;
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public synchronized int update(long id) {
        return db(getClass()).update(table(getClass()), values(this, defaults(getClass())), "id = ?",
                new String[]{String.valueOf(id)});
    }

    public synchronized int updateAll(String... conditions) {
        return db(getClass()).update(table(getClass()), values(this, defaults(getClass())), clause(conditions), args(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return query(modelClass, null, null, null, null);
        StringBuilder in = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, "id in (" + in + ")", args, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null));
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id asc", "1"));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id desc", "1"));
    }

    public static int count(Class<?> modelClass) {
        return where().count(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        return where().order(column);
    }

    public static ClusterQuery limit(int value) {
        return where().limit(value);
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /**
     * Here a class's table is created the first time it is used on a database, and any stored
     * field it lacks is added as a column. LitePal instead builds its tables from the classes
     * listed in litepal.xml and alters them only when that file's version is raised.
     */
    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = table(modelClass);
        if (db != sKnownDb) {
            sKnownDb = db;
            TABLES.clear();
        }
        if (TABLES.add(table)) {
            db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
                while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
            for (Field f : fields(modelClass)) {
                if (!have.contains(f.getName().toLowerCase())) {
                    db.execSQL("alter table " + table + " add column " + f.getName() + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> result = new ArrayList<>();
        try (Cursor c = db(modelClass).query(table(modelClass), null, where, args, null, null, order, limit)) {
            List<Field> fields = fields(modelClass);
            while (c.moveToNext()) {
                T bean = newInstance(modelClass);
                for (Field f : fields) read(bean, f, c, c.getColumnIndex(f.getName()));
                assignId((DataSupport) bean, c.getLong(c.getColumnIndexOrThrow("id")));
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Fields of other bean classes or of collections are skipped, because sqlType gives them null.
     * LitePal maps such fields as associations to other tables.
     */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(f.getType()) == null
                        || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    static ContentValues values(Object bean, Object defaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(bean.getClass())) {
                Object v = f.get(bean);
                if (defaults != null && (v == null ? f.get(defaults) == null : v.equals(f.get(defaults)))) continue;
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(name, ((Date) v).getTime());
                else if (v instanceof Character || v instanceof String) values.put(name, v.toString());
                else if (v instanceof byte[]) values.put(name, (byte[]) v);
                else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                else values.put(name, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static void read(Object bean, Field f, Cursor c, int i) {
        if (i < 0 || c.isNull(i)) return;
        Class<?> t = f.getType();
        try {
            if (t == int.class || t == Integer.class) f.set(bean, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(bean, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(bean, c.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(bean, (byte) c.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(bean, c.getInt(i) != 0);
            else if (t == Date.class) f.set(bean, new Date(c.getLong(i)));
            else if (t == float.class || t == Float.class) f.set(bean, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(bean, c.getDouble(i));
            else if (t == String.class) f.set(bean, c.getString(i));
            else if (t == char.class || t == Character.class) f.set(bean, c.getString(i).charAt(0));
            else if (t == byte[].class) f.set(bean, c.getBlob(i));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void assignId(DataSupport bean, long id) {
        bean.baseObjId = id;
        for (Class<?> k = bean.getClass(); k != DataSupport.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField("id");
                f.setAccessible(true);
                if (f.getType() == long.class || f.getType() == Long.class) f.set(bean, id);
                else if (f.getType() == int.class || f.getType() == Integer.class) f.set(bean, (int) id);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T> T defaults(Class<T> modelClass) {
        return newInstance(modelClass);
    }

    static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
    }
}
