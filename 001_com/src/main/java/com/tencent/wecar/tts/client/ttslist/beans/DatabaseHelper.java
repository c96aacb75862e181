package com.tencent.wecar.tts.client.ttslist.beans;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * data base
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file
    public static final String DATABASE_NAME = "ttsinfo.db";
    // database version
    private static final int DATABASE_VERSION = 1;



    // create a single DatabaseHelper object per application
    public static volatile DatabaseHelper instance = null;

    /**
     * singleton pattern
     * #getInstance(Context)
     * @param context context
     * @return instance DataBaseHelper
     */
    public static DatabaseHelper getInstance(Context context) {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, keeps two racing callers from building two helpers. The volatile field makes the
        // finished object visible to other threads.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // The context passed on the very first call is the one kept; later callers'
                    // contexts are ignored.
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        super.close();
        // Only the local variable is cleared in this loop; the map and the shared instance are
        // cleared after it so nothing from the closed helper is reused.
        Set<String> keys = daos.keySet();
        for (String key : keys) {
            Dao dao = daos.get(key);
            dao = null;
        }
        daos.clear();
        synchronized (DatabaseHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * DAOs cached by simple class name, so two entity classes with the same simple name in
     * different packages would share one entry.
     */
    public Map<String, Dao> daos = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same class at once get and cache a single DAO.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        // A missing key and a stored null both fall through to creating a DAO from the parent,
        // which is then cached.
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * onCreate
     *
     * @param sqLiteDatabase   db
     * @param connectionSource conn
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A failed table creation is only printed; the helper still opens and later queries on the
        // table will fail.
        try {
            /*
             * creates the database table
             */
            TableUtils.createTable(connectionSource, TtsData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * onUpgrade
     *
     * @param sqLiteDatabase   db
     * @param connectionSource conn
     * @param oldVer           old version
     * @param newVer           new version
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Only the table is created again, with no drop or migration of existing data; this runs
        // only when the version is raised above 1.
        onCreate(sqLiteDatabase, connectionSource);
    }
}
