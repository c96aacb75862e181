/*
 * Maps plain Java objects to SQLite tables by reflection. DbHelper builds each table from a
 * class's fields, with an autoincrement _id key, a column type chosen from each field's type, and
 * UNIQUE on fields marked with FieldMarker. Any change of schema version drops the four tables and
 * recreates them empty. insert, insertAll and query match int, long, float, double and String
 * fields to columns by name, skipping fields named TAG in any case or containing jacoco. initDb
 * must run before anything else, and errors are logged instead of thrown, giving -1, a partial
 * count, false, or the rows read so far.
 */
package c.t.m.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.map.geolocation.info.TxCacheData;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;
import com.tencent.map.geolocation.offline.TxCacheLocationDao;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SqliteOrmUtil {

    /**
     * Set by initDb and null until then; every data method dereferences it.
     */
    public static DbHelper dbHelper;

    /**
     * Must name every table that onCreate creates, since upgrade and downgrade use it to clear the
     * schema before rebuilding.
     */
    public static final String[] dropTableSqls = new String[]{
            "drop table if exists tencent_location_cache",
            "drop table if exists tencent_location_cache_new",
            "drop table if exists tencent_location_block_id",
            "drop table if exists tencent_location_block_info"
    };

    public static String[] getDropTableSqls() {
        return dropTableSqls;
    }

    /**
     * Each call replaces the helper, and the methods that follow use the new one.
     */
    public static void initDb(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * 插入操作，已存在则忽略
     */
    public static synchronized <T> int insert(String tableName, Class<T> clz, T bean) {
        Logger2.debug("SqliteUtil", "insert -> table: " + tableName + ", clz: " + clz.getSimpleName());
        int res = -1;
        SQLiteDatabase writableDatabase = null;
        try {
            // Closes the connection the helper holds and opens it again, so each call works on a
            // freshly opened database that the finally block closes.
            dbHelper.getWritableDatabase().close();
            writableDatabase = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Only the class's own declared fields are mapped. Fields of other types, such as
            // boolean, are left out of the row.
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equalsIgnoreCase("TAG") || field.getName().contains("jacoco")) {
                    // 跳过这两个字段, 因为表里没有这个字段的存在
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == int.class) {
                    cv.put(field.getName(), (int) field.get(bean));
                } else if (type == long.class) {
                    cv.put(field.getName(), (long) field.get(bean));
                } else if (type == float.class) {
                    cv.put(field.getName(), (float) field.get(bean));
                } else if (type == double.class) {
                    cv.put(field.getName(), (double) field.get(bean));
                } else if (type == String.class) {
                    // A null String is stored as SQL NULL.
                    Object value = field.get(bean);
                    String convertValue = null;
                    if (value != null) {
                        convertValue = (String) value;
                    }
                    cv.put(field.getName(), convertValue);
                }
            }
            writableDatabase.beginTransaction();
            // With CONFLICT_IGNORE, a row that clashes on a UNIQUE column is not stored, and
            // insertWithOnConflict returns -1. The caller therefore sees -1 both for a duplicate
            // and for an error.
            res = (int) writableDatabase.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            writableDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger2.error("OFLN", "[fail]insert:" + e.getMessage());
        } finally {
            if (writableDatabase != null) {
                writableDatabase.endTransaction();
                writableDatabase.close();
            }
        }
        return res;
    }

    /**
     * 在一个事务中插入大量数据
     */
    public static synchronized <T> int insertAll(String tableName, Class<T> clz, Collection<T> list) {
        Logger2.debug("SqliteUtil", "insertBigData -> table: " + tableName + ", clz: " + clz.getSimpleName());
        int res = 0;
        SQLiteDatabase writableDatabase = null;
        try {
            dbHelper.getWritableDatabase().close();
            writableDatabase = dbHelper.getWritableDatabase();
            // One transaction covers the whole collection. If an exception occurs,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row.
            writableDatabase.beginTransaction();
            for (T bean : list) {
                ContentValues cv = new ContentValues();
                Field[] fields = clz.getDeclaredFields();
                for (Field field : fields) {
                    if (field.getName().equalsIgnoreCase("TAG") || field.getName().contains("jacoco")) {
                        // 跳过这两个字段, 因为表里没有这个字段的存在
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        cv.put(field.getName(), (int) field.get(bean));
                    } else if (type == long.class) {
                        cv.put(field.getName(), (long) field.get(bean));
                    } else if (type == float.class) {
                        cv.put(field.getName(), (float) field.get(bean));
                    } else if (type == double.class) {
                        cv.put(field.getName(), (double) field.get(bean));
                    } else if (type == String.class) {
                        Object value = field.get(bean);
                        String convertValue = null;
                        if (value != null) {
                            convertValue = (String) value;
                        }
                        cv.put(field.getName(), convertValue);
                    }
                }
                writableDatabase.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                // Counts attempted rows, including duplicates that were ignored. Example: three
                // beans, one of which repeats an existing unique value, still return 3.
                res++;
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger2.error("OFLN", "[fail]insertBigData:" + e.getMessage());
        } finally {
            if (writableDatabase != null) {
                writableDatabase.endTransaction();
                writableDatabase.close();
            }
        }
        return res;
    }

    /**
     * 删除数据库中数据
     */
    public static synchronized boolean deleteRows(String tableName, String where, String[] whereArgs) {
        Logger2.debug("SqliteUtil", "delete -> table: " + tableName + ", whereClause: " + where);
        boolean res = false;
        SQLiteDatabase writableDatabase = null;
        try {
            dbHelper.getWritableDatabase().close();
            writableDatabase = dbHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            // True only when at least one row was removed. A null where clause deletes every row.
            res = writableDatabase.delete(tableName, where, whereArgs) > 0;
            writableDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger2.error("OFLN", "[fail]delete:" + e.getMessage());
        } finally {
            if (writableDatabase != null) {
                writableDatabase.endTransaction();
                writableDatabase.close();
            }
        }
        return res;
    }

    public static synchronized <T> List<T> query(String tableName, String[] columns, Class<T> clz,
                                                 String selection, String[] selectionArgs,
                                                 String groupBy, String having, String orderBy) {
        Logger2.debug("SqliteUtil", "query, table: " + tableName + ", clz: " + clz.getSimpleName()
                + ", selection: " + selection);

        List<T> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = null;
        Cursor cursor = null;
        try {
            readableDatabase = dbHelper.getReadableDatabase();
            // Needs a public no-argument constructor; otherwise getConstructor throws and an empty
            // list is returned.
            Constructor<T> constructor = clz.getConstructor();
            cursor = readableDatabase.query(tableName, columns, selection, selectionArgs, groupBy,
                    having, orderBy);
            while (cursor.moveToNext()) {
                T bean = constructor.newInstance();
                Field[] fields = clz.getDeclaredFields();
                // When columns are given, the declared field count, including the skipped TAG and
                // jacoco fields, must equal the column count. A mismatch ends the read with an
                // empty list.
                if (columns != null && columns.length != 0 && fields.length != columns.length) {
                    throw new IllegalArgumentException("ORM error， object fields must match columns");
                }
                for (Field field : fields) {
                    if (field.getName().equalsIgnoreCase("TAG") || field.getName().contains("jacoco")) {
                        // 跳过这两个字段
                        continue;
                    }
                    // The column is looked up by field name, so every mapped field must appear in
                    // the result set.
                    Object obj = readColumn(cursor, field);
                    field.setAccessible(true);
                    field.set(bean, obj);
                    field.setAccessible(false);
                }
                list.add(bean);
            }

        } catch (Throwable e) {
            Logger2.error("OFLN", "[fail]query:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
        }
        return list;
    }

    /**
     * Picks the Cursor getter from the field type. Any non-numeric field is read as a String,
     * matching the TEXT type that columnType gives such fields.
     */
    public static Object readColumn(Cursor cursor, Field field) {
        Object res = null;
        Class<?> type = field.getType();
        if (type == int.class) {
            res = cursor.getInt(cursor.getColumnIndex(field.getName()));
        } else if (type == long.class) {
            res = cursor.getLong(cursor.getColumnIndex(field.getName()));
        } else if (type == float.class) {
            res = cursor.getFloat(cursor.getColumnIndex(field.getName()));
        } else if (type == double.class) {
            res = cursor.getDouble(cursor.getColumnIndex(field.getName()));
        } else {
            res = cursor.getString(cursor.getColumnIndex(field.getName()));
        }
        return res;
    }


    /**
     * 数据库表管理
     */
    public static class DbHelper
            extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            // Fixes the file name and schema version. Changing the version routes through
            // onUpgrade or onDowngrade, which wipe all four tables.
            super(context, "tencentlbs.db", null, 6);
        }

        /**
         * 建表语句
         */
        public final <T> void createTable(SQLiteDatabase db,
                                          String tableName,
                                          Class<T> clz) {
            try {
                // Column names and fields are paired by index, so TableSchema must return them in
                // the same order.
                String[] columnNames = TableSchema.getColumnNames(clz);
                Field[] fields = TableSchema.getFields(clz);

                String prefix = "CREATE TABLE IF NOT EXISTS " + tableName +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

                StringBuilder sb = new StringBuilder(prefix);

                for (int i = 0; i < columnNames.length; i++) {
                    String columName = columnNames[i];
                    // Uses the same skip rule as the data methods, so the schema and the mapped
                    // rows agree.
                    if (columName.equalsIgnoreCase("TAG") || columName.contains("jacoco")) {
                        // 跳过这两个字段
                        continue;
                    }
                    sb.append(columnNames[i]).append(" ").append(columnType(fields[i]));

                    boolean isUniqueColumn = fields[i].isAnnotationPresent(FieldMarker.class);
                    if (isUniqueColumn) {
                        sb.append(" ").append("UNIQUE");
                    }
                    sb.append(",");
                }
                // 去掉末尾的逗号并闭合括号
                sb.reverse().deleteCharAt(0).reverse().append(")");
                db.execSQL(sb.toString());
            } catch (Throwable e) {
                // A failed statement is only logged, leaving that table absent until the next
                // create.
                Logger2.error("OFLN", "[fail]createTable:" + e.getMessage());

            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, "tencent_location_cache", TxCacheData.class);
            createTable(db, "tencent_location_cache_new", TxCacheLocationDao.class);
            createTable(db, "tencent_location_block_id", TxBlockIDDao.class);
            createTable(db, "tencent_location_block_info", TxBlockInfoDao.class);
        }

        /**
         * 删除旧表后重建
         *
         * @param db
         * @param oldVersion 老版本
         * @param newVersion 新版本
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops every table and rebuilds it through onCreate, so all cached
            // rows are lost.
            for (String sql : getDropTableSqls()) {
                db.execSQL(sql);
            }
            onCreate(db);
        }

        /**
         * 删除旧表后重建
         *
         * @param db
         * @param oldVersion 老版本
         * @param newVersion 新版本
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Downgrades get the same rebuild, so opening the database with a lower version does
            // not fail.
            for (String sql : getDropTableSqls()) {
                db.execSQL(sql);
            }
            onCreate(db);
        }

        /**
         * Both int and long map to INTEGER. Every non-numeric type maps to TEXT. Example: a double
         * field becomes a DOUBLE column.
         */
        public final String columnType(Field field) {
            String type;
            Class<?> type1 = field.getType();
            if (type1 == int.class || type1 == long.class) {
                type = "INTEGER";
            } else if (type1 == float.class) {
                type = "FLOAT";
            } else if (type1 == double.class) {
                type = "DOUBLE";
            } else {
                type = "TEXT";
            }
            return type;
        }
    }
}
