/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A SQLite store for entity classes. Each class is a table (@Table, else its name with '_' for
 * '.'), made on its first save. Its columns are its fields and its superclasses' fields of type
 * String, int, long, boolean, float or double (boxed too), static and transient ones left out,
 * named by @Column or else by the field; a field named id or _id is the primary key, given by
 * AUTOINCREMENT when it is a number. find and delete on a table never made find null / do nothing.
 */
public class DbUtils {
    private static final HashMap<String, DbUtils> DAO_MAP = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens or creates dbDir/dbName (a null or empty dbDir: the app's database folder); one instance per dbName. */
    public static synchronized DbUtils create(Context context, String dbDir, String dbName) {
        File file = TextUtils.isEmpty(dbDir) ? context.getDatabasePath(dbName) : new File(dbDir, dbName);
        DbUtils dao = DAO_MAP.get(dbName);
        // a name whose file has moved (a new app data folder, as each Robolectric test gets) is opened anew
        if (dao == null || !dao.database.isOpen() || !file.getPath().equals(dao.database.getPath())) {
            file.getParentFile().mkdirs();
            dao = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            DAO_MAP.put(dbName, dao);
        }
        return dao;
    }

    /** A plain INSERT; a second row with the same @Unique value throws DbException. */
    public synchronized void save(Object entity) throws DbException {
        // Unlike xUtils 2, which runs each save inside a transaction, this stub issues the CREATE
        // TABLE and the INSERT as two separate statements with no transaction around them.
        try {
            Class<?> type = entity.getClass();
            List<Col> cols = columns(type);
            StringBuilder create = new StringBuilder();
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> values = new ArrayList<Object>();
            for (Col col : cols) {
                String sqlType = sqlType(col.field.getType());
                boolean autoIncrement = col.id && sqlType.equals("INTEGER");
                create.append(create.length() == 0 ? "" : ", ").append('"').append(col.name).append("\" ")
                        .append(autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                                : sqlType + (col.id ? " PRIMARY KEY" : col.unique ? " UNIQUE" : ""));
                if (autoIncrement) continue;
                Object value = col.field.get(entity);
                names.append(values.isEmpty() ? "\"" : ", \"").append(col.name).append('"');
                marks.append(values.isEmpty() ? "?" : ", ?");
                values.add(value == null ? col.defaultValue : value);
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName(type) + "\" (" + create + ")");
            database.execSQL("INSERT INTO \"" + tableName(type) + "\" (" + names + ") VALUES (" + marks + ")",
                    values.toArray());
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The matching rows; null only when the table was never made. */
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    /** The first matching row, or null. */
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, true);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            if (!tableExists(entityType)) return;
            String sql = "DELETE FROM \"" + tableName(entityType) + "\"";
            if (whereBuilder == null) {
                database.execSQL(sql);
            } else {
                database.execSQL(sql + " WHERE " + whereBuilder, whereBuilder.getArgs());
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean first) throws DbException {
        Class<?> type = selector.getEntityType();
        try {
            if (!tableExists(type)) return null;
            StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName(type)).append('"');
            WhereBuilder where = selector.getWhereBuilder();
            Object[] args = where == null ? new Object[0] : where.getArgs();
            if (where != null) sql.append(" WHERE ").append(where);
            if (selector.getOrderBy() != null) sql.append(" ORDER BY ").append(selector.getOrderBy());
            if (first) sql.append(" LIMIT 1");
            String[] stringArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                stringArgs[i] = String.valueOf(args[i]);
            }
            List<Col> cols = columns(type);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> list = new ArrayList<T>();
            Cursor cursor = database.rawQuery(sql.toString(), stringArgs);
            try {
                while (cursor.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (Col col : cols) {
                        int i = cursor.getColumnIndex(col.name);
                        if (i >= 0 && !cursor.isNull(i)) col.field.set(entity, read(cursor, i, col.field.getType()));
                    }
                    list.add((T) entity);
                }
            } finally {
                cursor.close();
            }
            return list;
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (t == String.class) return cursor.getString(i);
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) == 1;
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        return cursor.getDouble(i);
    }

    private boolean tableExists(Class<?> type) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(type)});
        try {
            return cursor.moveToNext() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null && !table.name().isEmpty() ? table.name() : type.getName().replace('.', '_');
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static List<Col> columns(Class<?> type) {
        List<Col> cols = new ArrayList<Col>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only String, int, long, boolean, float and double fields (and their boxed forms)
                // become columns here. A Date, byte[], short or char field, which xUtils 2 stores,
                // is left out of the table without any error.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                cols.add(new Col(field));
            }
        }
        return cols;
    }

    private static final class Col {
        final Field field;
        final String name;
        final String defaultValue;
        final boolean unique;
        final boolean id;

        Col(Field field) {
            Column column = field.getAnnotation(Column.class);
            this.field = field;
            this.name = column != null && !column.column().isEmpty() ? column.column() : field.getName();
            this.defaultValue = column != null && !column.defaultValue().isEmpty() ? column.defaultValue() : null;
            this.unique = field.isAnnotationPresent(Unique.class);
            // The primary key is chosen by field name alone; xUtils 2 also takes a field annotated
            // with its @Id.
            this.id = field.getName().equals("id") || field.getName().equals("_id");
        }
    }
}
