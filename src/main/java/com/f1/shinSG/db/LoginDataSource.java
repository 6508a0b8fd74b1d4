/*
 * Keeps notices in one SQLite table and short-lived name/value pairs in another, both in login.db
 * at schema version 1. Every column name that reaches SQL text passes column() first, whether it
 * comes from a record's keys, a filter, a projection or an ordering. column() throws
 * IllegalArgumentException for any name outside NOTICE_COLUMNS, and values travel only as bound
 * arguments. Reads turn cursor rows back into NoticeRecord maps keyed by the requested column
 * names.
 */
package com.F1.ShinSG.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.F1.ShinSG.db.record.NoticeRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local store: the notices and events the option screen has fetched (table notice), and
 * a table of temporary values (put / clearAll). Column names come from a fixed list; values are
 * bound as parameters.
 */
public class LoginDataSource extends SQLiteOpenHelper {

    private static final String DB_NAME = "login.db";
    private static final String TABLE_NOTICE = "notice";
    private static final String TABLE_TEMP = "temp";

    /**
     * The first entry becomes the primary key in onCreate, and the order of the rest sets the
     * table's column order.
     */
    private static final List<String> NOTICE_COLUMNS = Arrays.asList("notice_id", "store_no", "store_name", "title",
            "contents", "open_date", "close_date", "create_date", "notice_type", "check_yn");

    public LoginDataSource(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_NOTICE + " (notice_id TEXT PRIMARY KEY");
        // Skips notice_id, which is already declared as the key, and adds the other nine columns
        // as TEXT.
        for (String column : NOTICE_COLUMNS.subList(1, NOTICE_COLUMNS.size())) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
        db.execSQL("CREATE TABLE " + TABLE_TEMP + " (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the name unchanged when it is listed; null or any other name throws, which is what
     * lets filter and sort names be concatenated into SQL.
     */
    private static String column(String name) {
        if (!NOTICE_COLUMNS.contains(name)) {
            throw new IllegalArgumentException("unknown column " + name);
        }
        return name;
    }

    private static ContentValues toValues(NoticeRecord record) {
        ContentValues values = new ContentValues();
        // Every key of the record must be a listed column, or the whole conversion throws before
        // anything is written.
        for (Map.Entry<String, String> entry : record.getValues().entrySet()) {
            values.put(column(entry.getKey()), entry.getValue());
        }
        return values;
    }

    /** Keeps a temporary value under name (until clearAll). */
    public void put(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // REPLACE makes a second put with the same name overwrite the earlier value instead of
        // failing on the key.
        getWritableDatabase().insertWithOnConflict(TABLE_TEMP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops the temporary values. */
    public void clearAll() {
        getWritableDatabase().delete(TABLE_TEMP, null, null);
    }

    public void insert(NoticeRecord record) {
        // A record whose notice_id already exists is not added; SQLiteDatabase.insert reports the
        // conflict by returning -1, and that result is dropped here.
        getWritableDatabase().insert(TABLE_NOTICE, null, toValues(record));
    }

    /** Replaces the values of the notices whose column holds value. */
    public void update(NoticeRecord record, String column, String value) {
        getWritableDatabase().update(TABLE_NOTICE, toValues(record), column(column) + " = ?", new String[] { value });
    }

    public void delete(String column, String value) {
        getWritableDatabase().delete(TABLE_NOTICE, column(column) + " = ?", new String[] { value });
    }

    public boolean exists(String column, String value) {
        return getCount(column, value) > 0;
    }

    /** Number of notices whose column holds value. */
    public int getCount(String column, String value) {
        // queryNumEntries returns a long, which is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NOTICE, column(column) + " = ?",
                new String[] { value });
    }

    /**
     * The notices (given columns) whose column holds value, every notice when column is empty,
     * ordered by orderBy ("column [asc|desc]").
     */
    public NoticeRecord[] query(String[] columns, String column, String value, String orderBy) {
        // Checks the projection first, so a bad name throws before the database is opened.
        for (String name : columns) {
            column(name);
        }
        String selection = null;
        String[] args = null;
        if (column != null && column.length() > 0) {
            selection = column(column) + " = ?";
            args = new String[] { value };
        }
        String order = null;
        // Only the first two words count: "open_date desc" gives "open_date DESC", while "title"
        // or "title up" gives "title ASC".
        if (orderBy != null && orderBy.trim().length() > 0) {
            String[] parts = orderBy.trim().split("\\s+");
            order = column(parts[0]) + (parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? " DESC" : " ASC");
        }
        ArrayList<NoticeRecord> records = new ArrayList<NoticeRecord>();
        Cursor cursor = getReadableDatabase().query(TABLE_NOTICE, columns, selection, args, null, null, order);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> values = new HashMap<String, String>();
                // The cursor returns columns in the requested order, so index i reads columns[i].
                for (int i = 0; i < columns.length; i++) {
                    values.put(columns[i], cursor.getString(i));
                }
                records.add(new NoticeRecord(values));
            }
        } finally {
            cursor.close();
        }
        return records.toArray(new NoticeRecord[0]);
    }
}
