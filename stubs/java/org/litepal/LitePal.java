// Stand-in for LitePal 3.x: an SQLite store (android.database.sqlite) with one table per entity class, named after the
// simple class name, and a column per non-static field (String and primitives); "id" is the INTEGER PRIMARY KEY.
// Values always go in as bound parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalAccess.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        SQLiteStatement st = LitePalAccess.db(modelClass).compileStatement("DELETE FROM " + LitePalAccess.q(LitePalAccess.table(modelClass)) + " WHERE \"id\" = ?");
        try {
            st.bindLong(1, id);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(LitePalAccess.q(LitePalAccess.table(modelClass))).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            if (!args.isEmpty()) {
                sql.append(", ");
            }
            sql.append(LitePalAccess.q(key)).append(" = ?");
            args.add(values.get(key));
        }
        sql.append(" WHERE \"id\" = ?");
        args.add(id);
        SQLiteStatement st = LitePalAccess.db(modelClass).compileStatement(sql.toString());
        try {
            LitePalAccess.bind(st, args);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }
}
