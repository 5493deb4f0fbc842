// Stand-in for LitePal 3.x's LitePalSupport: base of stored entities; save() inserts the row (or updates it once the
// entity has an id) and writes the new row id into the entity's id field.
package org.litepal.crud;

import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalAccess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    /**
     * Only IllegalAccessException turns into false here; an SQLite error, such as a constraint
     * failure, propagates to the caller, whereas LitePal's save() catches any exception and
     * returns false.
     */
    public boolean save() {
        try {
            Class<?> type = getClass();
            List<Field> fields = LitePalAccess.columns(type);
            Field idField = LitePalAccess.idField(type);
            long id = idField != null ? ((Number) idField.get(this)).longValue() : 0;
            List<Object> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            if (id > 0) {
                sql.append("UPDATE ").append(LitePalAccess.q(LitePalAccess.table(type))).append(" SET ");
                for (int i = 0; i < fields.size(); i++) {
                    sql.append(i > 0 ? ", " : "").append(LitePalAccess.q(fields.get(i).getName())).append(" = ?");
                    args.add(fields.get(i).get(this));
                }
                sql.append(" WHERE \"id\" = ?");
                args.add(id);
            } else {
                StringBuilder marks = new StringBuilder();
                sql.append("INSERT INTO ").append(LitePalAccess.q(LitePalAccess.table(type))).append(" (");
                for (int i = 0; i < fields.size(); i++) {
                    sql.append(i > 0 ? ", " : "").append(LitePalAccess.q(fields.get(i).getName()));
                    marks.append(i > 0 ? ", ?" : "?");
                    args.add(fields.get(i).get(this));
                }
                if (fields.isEmpty()) {
                    sql.setLength(0);
                    sql.append("INSERT INTO ").append(LitePalAccess.q(LitePalAccess.table(type))).append(" DEFAULT VALUES");
                } else {
                    sql.append(") VALUES (").append(marks).append(')');
                }
            }
            SQLiteStatement st = LitePalAccess.db(type).compileStatement(sql.toString());
            try {
                LitePalAccess.bind(st, args);
                if (id > 0) {
                    return st.executeUpdateDelete() > 0;
                }
                long rowId = st.executeInsert();
                if (rowId < 0) {
                    return false;
                }
                if (idField != null) {
                    if (idField.getType() == int.class || idField.getType() == Integer.class) {
                        idField.set(this, (int) rowId);
                    } else {
                        idField.set(this, rowId);
                    }
                }
                return true;
            } finally {
                st.close();
            }
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
