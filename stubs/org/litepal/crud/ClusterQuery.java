// Stand-in for the LitePal ORM (org.litepal): a small working replacement over android.database.sqlite.
// where(...).order(...).limit(...).offset(...) then find / findFirst / count; condition values go as SQL parameters.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] conditions;
    String orderBy;
    int limit = -1;
    int offset = -1;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String lim = limit < 0 && offset < 0 ? null : Math.max(offset, 0) + "," + limit;
        return DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions), orderBy, lim);
    }

    public <T> T findFirst(Class<T> modelClass) {
        limit = 1;
        return DataSupport.first(find(modelClass));
    }

    public int count(Class<?> modelClass) {
        String where = DataSupport.clause(conditions);
        try (android.database.Cursor c = DataSupport.db(modelClass).rawQuery("select count(1) from "
                + DataSupport.table(modelClass) + (where == null ? "" : " where " + where), DataSupport.args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
