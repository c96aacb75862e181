/*
 * Creates a single events table, with an autoincrement id, a text payload and an integer
 * created_at, at schema version 1.
 */
package nav.ai.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "clsdata" database that holds the "events" table.
 */
public class EventDbOpenHelper extends SQLiteOpenHelper {

    public EventDbOpenHelper(Context context) {
        super(context, "clsdata", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, created_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored event and rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
