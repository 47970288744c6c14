// Stand-in for LitePal's org.litepal.crud.DataSupport (1.x): stores beans on the framework's SQLite,
// one table per bean class (named after the class), one column per non-static field, an auto "id" column.
// A bean field named "id" (int or long) receives the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String selection = conditions.length == 0 ? null : conditions[0];
        return database(modelClass).delete(modelClass.getSimpleName(), selection, args(conditions));
    }

    /**
     * Always inserts a new row and overwrites the id field; LitePal's save() updates the existing
     * row instead when the object has been saved before.
     */
    public boolean save() {
        try {
            long id = database(getClass()).insert(getClass().getSimpleName(), null, toValues());
            setId(idField(getClass()), id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes every column, zeros, false and nulls included; LitePal's update(id) leaves fields
     * that hold their type's default value untouched unless setToDefault names them.
     */
    public int update(long id) {
        try {
            return database(getClass()).update(getClass().getSimpleName(), toValues(), "id = ?", new String[]{String.valueOf(id)});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions, String order, String limit) {
        String selection = conditions.length == 0 ? null : conditions[0];
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection, args(conditions), null, null, order, limit);
        List<T> list = new ArrayList<>();
        try {
            Field idField = idField(modelClass);
            while (cursor.moveToNext()) {
                T bean = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(bean, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(bean, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(bean, cursor.getShort(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(bean, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(bean, cursor.getDouble(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(bean, cursor.getInt(index) != 0);
                    }
                }
                ((DataSupport) bean).setId(idField, cursor.getLong(cursor.getColumnIndex("id")));
                list.add(bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void setId(Field idField, long id) throws IllegalAccessException {
        if (idField == null) {
            return;
        }
        if (idField.getType() == int.class || idField.getType() == Integer.class) {
            idField.set(this, (int) id);
        } else {
            idField.set(this, id);
        }
    }

    private ContentValues toValues() throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value = field.get(this);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    private static String[] args(String[] conditions) {
        if (conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id") || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Fields of any other type, such as java.util.Date, get no column and are neither saved nor
     * loaded here, whereas LitePal stores Date fields.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every call, so a table made earlier never gains columns
     * for fields added later; LitePal builds its tables from litepal.xml and alters them when the
     * version there rises.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        SQLiteDatabase database = LitePal.getDatabase();
        database.execSQL(sql.append(')').toString());
        return database;
    }
}
