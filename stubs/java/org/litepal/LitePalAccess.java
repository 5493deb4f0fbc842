// Stand-in for LitePal 3.x, shared SQLite plumbing of LitePal, FluentQuery and LitePalSupport (not part of LitePal's API):
// opens litepal.db, creates a table per entity class on first use, binds values as parameters, maps rows to entities.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalAccess {

    /**
     * A fixed file name; LitePal itself takes the database name from dbname in assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static Context appContext;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private LitePalAccess() {
    }

    static synchronized void init(Context context) {
        if (appContext != context && database != null) {
            database.close();
            database = null;
            createdTables.clear();
        }
        appContext = context;
    }

    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (database == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            database = appContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        // Tables are made lazily, one per class on first use, with CREATE TABLE IF NOT EXISTS, so
        // a table that already exists keeps its old columns when fields are added; LitePal instead
        // creates the tables listed in litepal.xml and upgrades them when the version number there
        // rises.
        if (createdTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(q(table(modelClass))).append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                sql.append(", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    public static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Stored fields of the class and its entity superclasses, without "id" (kept apart as the key). */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class
                && c != org.litepal.crud.LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || "id".equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ("id".equalsIgnoreCase(f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Any other field type, such as java.util.Date or char, gets null here and so is left out of
     * the table and never stored or read back, although LitePal maps such fields to columns.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    public static void bind(SQLiteStatement st, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            if (v == null) {
                st.bindNull(i + 1);
            } else if (v instanceof Boolean) {
                st.bindLong(i + 1, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                st.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                st.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                st.bindBlob(i + 1, (byte[]) v);
            } else {
                st.bindString(i + 1, v.toString());
            }
        }
    }

    public static <T> List<T> query(Class<T> modelClass, String where, final String[] args, String limit) {
        String sql = "SELECT * FROM " + q(table(modelClass))
                + (where != null && !where.isEmpty() ? " WHERE " + where : "")
                + " ORDER BY \"id\"" + (limit != null ? " LIMIT " + limit : "");
        // A cursor factory binds the arguments itself, so a null argument is bound as NULL.
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        query.bindNull(i + 1);
                    } else {
                        query.bindString(i + 1, args[i]);
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        };
        List<T> result = new ArrayList<>();
        Cursor cursor = db(modelClass).rawQueryWithFactory(factory, sql, null, null);
        try {
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = ctor.newInstance();
                if (idField != null) {
                    setField(item, idField, cursor, cursor.getColumnIndex("id"));
                }
                for (Field f : fields) {
                    setField(item, f, cursor, cursor.getColumnIndex(f.getName()));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void setField(Object item, Field f, Cursor c, int col) throws IllegalAccessException {
        if (col < 0 || c.isNull(col)) {
            return;
        }
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(item, c.getString(col));
        } else if (t == int.class || t == Integer.class) {
            f.set(item, c.getInt(col));
        } else if (t == long.class || t == Long.class) {
            f.set(item, c.getLong(col));
        } else if (t == short.class || t == Short.class) {
            f.set(item, c.getShort(col));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(item, c.getInt(col) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(item, c.getFloat(col));
        } else if (t == double.class || t == Double.class) {
            f.set(item, c.getDouble(col));
        }
    }
}
