// Stand-in for the host browser's database helper (com.tencent.tbs.common, absent here): a plain SQLiteOpenHelper.
package com.tencent.tbs.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public boolean exist(String table) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where) {
        return getWritableDatabase().update(table, values, where, null);
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public Cursor query(String table, String where) {
        return getReadableDatabase().query(table, null, where, null, null, null, null);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public boolean inTransaction() {
        return getWritableDatabase().inTransaction();
    }

    /** Commits the open transaction. */
    public void endTransaction() {
        SQLiteDatabase db = getWritableDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /** Ends the open transaction without marking it successful, so it rolls back. */
    public void endTransactionOnly() {
        getWritableDatabase().endTransaction();
    }
}
