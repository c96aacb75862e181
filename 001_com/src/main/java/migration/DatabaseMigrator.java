/*
 * Carries rows across a greenDAO schema change in three passes. First, each table that already
 * exists is copied into a temporary table. Then the callback drops and recreates every table.
 * Finally, the columns that the old and new layouts share are copied back and the copies are
 * dropped. Columns new to the schema get their defaults, and data in removed columns is lost.
 */
package migration;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades greenDAO tables without losing rows: each table is copied aside, all tables are
 * dropped and created again, and the columns that both versions share are copied back.
 */
public class DatabaseMigrator {

    public interface MigrationCallback {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (columns(db, table).isEmpty()) {
                continue;
            }
            // Clears a copy left by an earlier run so the CREATE ... AS that follows doesn't fail.
            db.execSQL("DROP TABLE IF EXISTS " + table + "_TEMP");
            db.execSQL("CREATE TEMPORARY TABLE " + table + "_TEMP AS SELECT * FROM " + table);
            tables.add(table);
        }
        // Dropping must wait until every snapshot is taken; creation runs without IF NOT EXISTS
        // because every table was just dropped.
        callback.onDropAllTables(db, true);
        callback.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> kept = columns(db, table);
            // Keeps the names present in both tables, in the new table's order; e.g. old (A,B,C)
            // and new (A,C,D) copy A and C.
            kept.retainAll(columns(db, table + "_TEMP"));
            if (!kept.isEmpty()) {
                String names = String.join(",", kept);
                db.execSQL("INSERT INTO " + table + " (" + names + ") SELECT " + names + " FROM " + table + "_TEMP");
            }
            // The copy is dropped even when no column survived.
            db.execSQL("DROP TABLE " + table + "_TEMP");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
