/*
 * Wraps one SQLite table, keyed by content id, behind a process-wide instance. insert stores a
 * page's id, type and use flag, and hasCoupon and hasClip check for a row by id, the latter only
 * among type "01" rows. Every public method is synchronized on the instance and calls open first,
 * so callers never open the database themselves and calls from several threads take turns on the
 * one connection.
 */
package com.F1.ShinSG.renew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.F1.ShinSG.renew.serverdata.ContentData;

/**
 * Local table of the content pages (events, coupons) the member holds, filled from the SS335
 * reply; one instance for the process.
 */
public class ContentDb {

    private static final String DB_NAME = "content.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "content";

    /**
     * Created lazily by getInstance and never cleared, so the first context passed in decides the
     * helper's context.
     */
    private static ContentDb sInstance = null;

    private final Helper mHelper;
    private SQLiteDatabase mDb = null;

    private ContentDb(Context context) {
        // The application context is kept when there is one, so the process-wide instance does not
        // hold an activity.
        mHelper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized ContentDb getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ContentDb(context);
        }
        return sInstance;
    }

    public synchronized void open() {
        // Reopens only when there is no handle or it was closed, so repeated calls reuse one
        // connection.
        if (mDb == null || !mDb.isOpen()) {
            mDb = mHelper.getWritableDatabase();
        }
    }

    /** Adds the page, or replaces the one with the same content id. */
    public synchronized void insert(ContentData data) {
        open();
        ContentValues values = new ContentValues();
        values.put("contentId", data.getContentId());
        values.put("type", data.getType());
        values.put("useYn", data.getUseYn());
        // contentId is the primary key, so a second insert of the same id replaces that row's type
        // and use flag instead of adding a row.
        mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** True when the member holds the content with this id. */
    public synchronized boolean hasCoupon(String contentId) {
        open();
        Cursor cursor = mDb.query(TABLE, new String[] {"contentId"}, "contentId = ?",
                new String[] {contentId}, null, null, null);
        try {
            // Only whether a row exists matters here; moveToFirst returns false on an empty
            // result.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** True when the member clipped (type "01") the content with this id. */
    public synchronized boolean hasClip(String contentId) {
        open();
        Cursor cursor = mDb.query(TABLE, new String[] {"contentId"}, "contentId = ? AND type = ?",
                new String[] {contentId, "01"}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (contentId TEXT PRIMARY KEY, type TEXT, useYn TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
