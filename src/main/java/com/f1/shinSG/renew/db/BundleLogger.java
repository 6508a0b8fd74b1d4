/*
 * Keeps received pushes in one SQLite table and turns them back into notification items.
 * insertIBPushData writes one row per push, and checkMarketingMsgKey tells whether a message key
 * is already stored. getItems reads every row, newest first, into NotiItem objects marked as
 * local, and delete removes one of those items by the row id it carries. There is no shared
 * instance: each BundleLogger has its own helper, gets the database from it on every call, and
 * releases it in close.
 */
package com.F1.ShinSG.renew.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.F1.ShinSG.renew.push.PushMessage;
import com.F1.ShinSG.renew.serverdata.NotiItem;

import java.util.ArrayList;

/**
 * Local log of the pushes the legacy FCM service received (receipt and marketing pushes): the
 * notification box lists them after the server's items, newest first, and deletes them here.
 */
public class BundleLogger {

    private static final String DB_NAME = "push_log.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "push";

    private final Helper mHelper;

    public BundleLogger(Context context) {
        mHelper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Keeps one received push. */
    public void insertIBPushData(PushMessage push) {
        ContentValues values = new ContentValues();
        values.put("msgKey", push.getMsgKey());
        values.put("msgType", push.getMsgType());
        values.put("title", push.getTitle());
        values.put("message", push.getMessage());
        values.put("receivedDate", push.getReceivedDate());
        // Duplicates are not checked here; checkMarketingMsgKey finds an already stored key before
        // an insert.
        mHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** True when a push with this message key is already kept. */
    public boolean checkMarketingMsgKey(String msgKey) {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[] {"_id"}, "msgKey = ?",
                new String[] {msgKey == null ? "" : msgKey}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The kept pushes as notification-box items, newest first. */
    public ArrayList<NotiItem> getItems() {
        ArrayList<NotiItem> items = new ArrayList<NotiItem>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE,
                new String[] {"_id", "msgKey", "msgType", "title", "message", "receivedDate"},
                null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                NotiItem item = new NotiItem();
                // Marks the item as local and keeps its row id, which delete needs in order to
                // find the row again.
                item.setFromServer(false);
                item.setLocalId(cursor.getLong(0));
                item.setPushMsgKey(cursor.getString(1));
                item.setNotiType(cursor.getString(2));
                item.setTitleReceipt(cursor.getString(3));
                // The same title and message go into both the receipt fields and the push fields,
                // so the item carries them whichever kind it is shown as.
                item.setTitlePush(cursor.getString(3));
                item.setTxtReceipt(cursor.getString(4));
                item.setTxtPush(cursor.getString(4));
                item.setRecvDatetime(cursor.getString(5));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Removes one kept push (an item of getItems). */
    public void delete(NotiItem item) {
        // Deletes by the row id that getItems stored in the item; the message key plays no part.
        mHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[] {String.valueOf(item.getLocalId())});
    }

    public void deleteAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void close() {
        mHelper.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgKey TEXT, msgType TEXT,"
                    + " title TEXT, message TEXT, receivedDate TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
