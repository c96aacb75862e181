/*
 * Wraps a SQLite open helper for an events table behind methods shaped like a ContentProvider's:
 * URI registration, bulk insert, query and delete. A single process-wide instance comes from
 * getInstance. Every database access goes through getWritableDb, which closes the helper so it
 * reopens when the clsdata database file is missing. The enabled flag turns off query and delete
 * after a SQLite error, and only getWritableDb sets it back, when the file is gone.
 */
package nav.ai.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

import logging.Logger;

public class EventDatabaseHelper {
    public static EventDatabaseHelper instance = null;

    public SQLiteOpenHelper dbHelper = null;
    public Context context = null;
    /**
     * Cleared on SQLiteException; while it is false, query and delete return null or 0 without
     * touching the database.
     */
    public boolean enabled = true;
    public boolean locked = false;

    public EventDatabaseHelper(Context context) {
        try {
            this.dbHelper = new EventDbOpenHelper(context);
            this.context = context.getApplicationContext();
        } catch (Exception e) {
            Logger.log("CLS.ProviderHelper", e.getMessage());
        }
    }

    public static synchronized EventDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and contexts passed later are ignored.
            instance = new EventDatabaseHelper(context);
        }
        return instance;
    }

    public void addUri(UriMatcher uriMatcher, String providerAuthority) {
        try {
            // Maps authority/events to match code 1.
            uriMatcher.addURI(providerAuthority, "events", 1);
        } catch (Exception e) {
            Logger.log("CLS.ProviderHelper", e.getMessage());
        }
    }

    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            try {
                sqLiteDatabase = this.dbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                Logger.log("CLS.ProviderHelper", e.getMessage());
                return 0;
            }
            // The transaction is ended in finally and is committed only if every row was handed to
            // insertEvent without an exception escaping.
            sqLiteDatabase.beginTransaction();
            int i = values.length;
            for (int j = 0; j < i; j++) {
                // insertEvent skips rows missing data or created_at, yet they still count in the
                // returned length, and insert errors are logged there rather than thrown. Example:
                // three rows, one without created_at, store two and return 3.
                insertEvent(uri, values[j]);
            }
            sqLiteDatabase.setTransactionSuccessful();
            return i;
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    public int deleteEvents(String whereClause, String[] whereArgs) {
        if (!this.enabled) {
            return 0;
        }
        SQLiteDatabase writableDb = null;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                return 0;
            }
            return writableDb.delete("events", whereClause, whereArgs);
        } catch (SQLiteException e) {
            this.enabled = false;
            Logger.log("CLS.ProviderHelper", e.getMessage());
            return 0;
        }
    }

    public final SQLiteDatabase getWritableDb() {
        try {
            boolean exists = databaseExists();
            // If the file was deleted, closing the helper makes the next getWritableDatabase call
            // open it afresh, and the enabled flag is restored.
            if (!exists) {
                this.dbHelper.close();
                this.enabled = true;
            }
            return this.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            Logger.log("CLS.ProviderHelper", e.getMessage());
            this.enabled = false;
            return null;
        }
    }

    public Uri insertEvent(Uri uri, ContentValues values) {
        try {
            SQLiteDatabase database = getWritableDb();
            // Both columns must be present; otherwise nothing is written, and the URI is still
            // returned.
            if (database != null && values.containsKey("data") && values.containsKey("created_at")) {
                database.insert("events", "_id", values);
            }
            return uri;
        } catch (Exception e) {
            Logger.log("CLS.ProviderHelper", e.getMessage());
            return uri;
        }
    }

    public final boolean databaseExists() {
        File databasePath = this.context.getDatabasePath("clsdata");
        return databasePath.exists();
    }

    public Cursor queryEvents(String table, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        if (!this.enabled) {
            return null;
        }
        SQLiteDatabase writableDb = null;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                return null;
            }
            // No grouping or having clause is applied, and the table name comes from the caller.
            return writableDb.query(table, projection, selection, selectionArgs, null, null, orderBy);
        } catch (SQLiteException e) {
            this.enabled = false;
            Logger.log("CLS.ProviderHelper", e.getMessage());
            return null;
        }
    }
}
