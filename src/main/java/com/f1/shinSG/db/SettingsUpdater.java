/*
 * Wraps an SQLite database that has one two-column text table, created on first open at version 1.
 * update writes one row per key and replaces any row already stored under that key.
 */
package com.F1.ShinSG.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The per-card settings ("1" locked, "0" not), one row per card number, in the app's settings
 * database.
 */
public class SettingsUpdater extends SQLiteOpenHelper {

    private static final String DB_NAME = "settings.db";
    private static final String TABLE = "card_settings";
    private static final String COL_ID = "_id";
    private static final String COL_SETTING = "setting";

    public SettingsUpdater(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " TEXT PRIMARY KEY, " + COL_SETTING + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the setting of the row whose key column (the card number's "_id") holds key. */
    public void update(String keyColumn, String key, String setting) {
        // Only "_id" is accepted as the key column, and the check runs before any database is
        // opened.
        if (!COL_ID.equals(keyColumn)) {
            throw new IllegalArgumentException("unknown key column " + keyColumn);
        }
        ContentValues values = new ContentValues();
        values.put(COL_ID, key);
        values.put(COL_SETTING, setting);
        // CONFLICT_REPLACE removes the row with the same _id and inserts the new one, so a
        // repeated key overwrites the old setting instead of failing. getWritableDatabase opens
        // the database first if it is not yet open.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
