/*
 * Holds the followed brands in one SQLite table behind a process-wide instance: clear empties it
 * and insert adds one brand's codes, names and follow flag. The table has no key, so a refill has
 * to call clear before the inserts or the rows pile up as duplicates. Every method is synchronized
 * and opens the database itself.
 */
package com.F1.ShinSG.renew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.F1.ShinSG.renew.serverdata.FitFollowData;

/**
 * Local table of the brands the member follows (fit follow), refilled from each SS386 reply; one
 * instance for the process.
 */
public class FitFollowDb {

    private static final String DB_NAME = "fitfollow.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "fit_follow";

    private static FitFollowDb sInstance = null;

    private final Helper mHelper;
    /**
     * Opened lazily by open and kept for the life of the instance.
     */
    private SQLiteDatabase mDb = null;

    private FitFollowDb(Context context) {
        mHelper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized FitFollowDb getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FitFollowDb(context);
        }
        return sInstance;
    }

    public synchronized void open() {
        if (mDb == null || !mDb.isOpen()) {
            mDb = mHelper.getWritableDatabase();
        }
    }

    /** Removes every followed brand. */
    public synchronized void clear() {
        open();
        mDb.delete(TABLE, null, null);
    }

    public synchronized void insert(FitFollowData data) {
        open();
        ContentValues values = new ContentValues();
        values.put("brandCd", data.getBrandCd());
        values.put("brandNm", data.getBrandNm());
        values.put("mdCd", data.getMdCd());
        values.put("mdNm", data.getMdNm());
        values.put("fitFollowBrandYN", data.getFitFollowBrandYN());
        // A plain insert with no conflict rule, so the same brand inserted twice gives two rows.
        mDb.insert(TABLE, null, values);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (brandCd TEXT, brandNm TEXT, mdCd TEXT, mdNm TEXT, fitFollowBrandYN TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops the table and every followed brand in it, then creates the
            // table empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
