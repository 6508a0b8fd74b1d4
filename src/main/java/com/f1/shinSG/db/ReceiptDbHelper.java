/*
 * Stores receipts in an encrypted SQLite table, one row per receipt, identified by group kind,
 * store, POS, transaction number and sale date. All key values are trimmed, and null is read as
 * empty. Writers fill the extra columns by calling Receipt's getters through reflection. Readers
 * parse the stored full text into a Receipt, then restore the stamp pick and call the matching
 * setters. Public access goes through synchronized methods, so calls on the shared instance from
 * getInstance run one at a time.
 */
package com.F1.ShinSG.db;

import android.content.ContentValues;
import android.content.Context;

import com.F1.ShinSG.AppConstants;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptUtil;
import com.eltevia.core.utility.Microlog;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The e-receipts kept on the device (SQLCipher database, opened with AppConstants.DB_PASSWORD;
 * the callers load SQLCipher's libraries first). A row holds the receipt's keys, its full text
 * (parsed again when read) and the values that come beside the text (amount, event and stamp
 * state, card, grade page, store name), and whether the receipt is picked for a stamp request.
 */
public class ReceiptDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "receipt.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "receipt";
    /**
     * Where clause matching one receipt; its five arguments come from keysOf in this order.
     */
    private static final String KEYS = "groupKind = ? AND storeNo = ? AND posNo = ? AND tranNo = ? AND saleDate = ?";

    /** Values kept beside the full text, read and written through the Receipt bean. */
    private static final String[] EXTRA_FIELDS = {"totalAmt", "userInfo", "eventDispYn", "eventUrl", "eventPartcpYn",
            "evntPartcpStore", "evntPartcpStoreNm", "evntPartcpDate", "evntPartcpYn", "cultPartcpStore",
            "cultPartcpStoreNm", "cultPartcpDate", "cultPartcpYn", "cardNm", "receiptGradeViewUrl", "startDt", "endDt",
            "useGrade", "valGrade", "gradeMsg", "gradeDt", "storeNm"};

    /**
     * Created on the first getInstance call and kept for the process; contexts passed to later
     * calls are ignored.
     */
    private static ReceiptDbHelper sInstance = null;

    public ReceiptDbHelper(Context context) {
        // Holds the application context when there is one, so the instance kept in sInstance does
        // not keep an activity alive.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized ReceiptDbHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReceiptDbHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // stampYn defaults to 'N', and each EXTRA_FIELDS entry becomes a TEXT column of the same
        // name.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " groupKind TEXT, storeNo TEXT, posNo TEXT, tranNo TEXT, saleDate TEXT, sysDate TEXT, sysTime TEXT,"
                + " transFulltext TEXT, stampYn TEXT DEFAULT 'N'");
        for (String field : EXTRA_FIELDS) {
            sql.append(", ").append(field).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every kept receipt and rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    private SQLiteDatabase writable() {
        return getWritableDatabase(AppConstants.DB_PASSWORD);
    }

    private SQLiteDatabase readable() {
        return getReadableDatabase(AppConstants.DB_PASSWORD);
    }

    /**
     * Null becomes empty and other values lose outer spaces, so " 0012" and "0012" match the same
     * row.
     */
    private static String nz(String value) {
        return value == null ? "" : value.trim();
    }

    private static String[] keysOf(Receipt receipt) {
        return new String[] {nz(receipt.getGroupKind()), nz(receipt.getStoreNo()), nz(receipt.getPosNo()),
                nz(receipt.getTranNo()), nz(receipt.getSaleDate())};
    }

    /** Keeps a receipt (replacing a kept copy with the same keys). */
    public synchronized void insertReceipt(Receipt receipt, String userInfo, String transFulltext) {
        // The user info is set on the receipt first so that extraValues stores it in the userInfo
        // column.
        receipt.setUserInfo(userInfo);
        ContentValues values = extraValues(receipt);
        values.put("groupKind", nz(receipt.getGroupKind()));
        values.put("storeNo", nz(receipt.getStoreNo()));
        values.put("posNo", nz(receipt.getPosNo()));
        values.put("tranNo", nz(receipt.getTranNo()));
        values.put("saleDate", nz(receipt.getSaleDate()));
        values.put("sysDate", nz(receipt.getSysDate()));
        values.put("sysTime", nz(receipt.getSysTime()));
        values.put("transFulltext", transFulltext);
        SQLiteDatabase db = writable();
        // Deleting rows with the same keys first keeps one row per key set. stampYn is not in
        // values, so the new row starts at its default 'N' even if the old copy was picked.
        db.delete(TABLE, KEYS, keysOf(receipt));
        db.insert(TABLE, null, values);
    }

    public void saveReceipt(Receipt receipt, String userInfo, String transFulltext) {
        insertReceipt(receipt, userInfo, transFulltext);
    }

    /** Writes the values kept beside the text (e.g. new stamp state) of a kept receipt. */
    public synchronized void updateReceipt(Receipt receipt) {
        // Only the extra columns change; the keys, text, system date and stamp pick stay as they
        // are, and no row changes when the keys match none.
        writable().update(TABLE, extraValues(receipt), KEYS, keysOf(receipt));
    }

    public synchronized boolean hasReceipt(Receipt receipt) {
        Cursor cursor = readable().query(TABLE, new String[] {"_id"}, KEYS, keysOf(receipt), null, null, null);
        try {
            // True when at least one row has these keys.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The kept receipt with these store, POS and transaction numbers, or null. */
    public synchronized Receipt getReceipt(String storeNo, String posNo, String tranNo) {
        // Sale date and group kind are not compared, so with several matches the newest by system
        // date and time is returned.
        ArrayList<Receipt> list = select("storeNo = ? AND posNo = ? AND tranNo = ?",
                new String[] {nz(storeNo), nz(posNo), nz(tranNo)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The receipts of one month ("yyyy-MM"), newest first. */
    public synchronized ArrayList<Receipt> getReceiptList(String month) {
        return selectReceipts(month, month);
    }

    /** The receipts from month from to month to ("yyyy-MM", both included), newest first. */
    public synchronized ArrayList<Receipt> selectReceipts(String from, String to) {
        // Compares the first six characters of saleDate with the months stripped of '-': a yyyy-MM
        // value becomes yyyyMM, and BETWEEN includes both ends.
        return select("substr(saleDate, 1, 6) BETWEEN ? AND ?",
                new String[] {nz(from).replace("-", ""), nz(to).replace("-", "")});
    }

    public synchronized void deleteReceipt(Receipt receipt) {
        writable().delete(TABLE, KEYS, keysOf(receipt));
    }

    public synchronized void clearReceipts() {
        writable().delete(TABLE, null, null);
    }

    /** Picks the receipt for a stamp request, or drops it when it was picked. */
    public synchronized void toggleStampItem(Receipt receipt) {
        SQLiteDatabase db = writable();
        Cursor cursor = db.query(TABLE, new String[] {"stampYn"}, KEYS, keysOf(receipt), null, null, null);
        String stamp;
        try {
            stamp = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
        // No row with these keys means there is nothing to toggle.
        if (stamp == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // 'Y' turns to 'N'; 'N' or any other stored value turns to 'Y'.
        values.put("stampYn", "Y".equals(stamp) ? "N" : "Y");
        db.update(TABLE, values, KEYS, keysOf(receipt));
    }

    /** The receipts picked for a stamp request. */
    public synchronized ArrayList<Receipt> getStampItems() {
        return select("stampYn = ?", new String[] {"Y"});
    }

    public synchronized void clearStampItems() {
        ContentValues values = new ContentValues();
        values.put("stampYn", "N");
        // The null where clause unpicks every row.
        writable().update(TABLE, values, null, null);
    }

    private ArrayList<Receipt> select(String where, String[] args) {
        ArrayList<Receipt> receipts = new ArrayList<Receipt>();
        // Column layout: 0 is the full text, 1 the stamp pick, and from 2 on the EXTRA_FIELDS in
        // order, which the reads below index into.
        String[] columns = new String[EXTRA_FIELDS.length + 2];
        columns[0] = "transFulltext";
        columns[1] = "stampYn";
        System.arraycopy(EXTRA_FIELDS, 0, columns, 2, EXTRA_FIELDS.length);
        // Newest first by system date, then time; _id breaks ties in favour of the later insert.
        Cursor cursor = readable().query(TABLE, columns, where, args, null, null, "sysDate DESC, sysTime DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                Receipt receipt;
                try {
                    // The parser works on bytes, so the stored text is encoded as EUC-KR. A null
                    // or unparsable text leaves the row out of the result.
                    receipt = ReceiptUtil.parseReceiptData(cursor.getString(0).getBytes("EUC-KR"));
                } catch (UnsupportedEncodingException e) {
                    receipt = null;
                } catch (RuntimeException e) {
                    Microlog.Error("ReceiptDbHelper: unreadable receipt text (%s)", e.toString());
                    receipt = null;
                }
                if (receipt == null) {
                    continue;
                }
                receipt.setbStampBtnClick("Y".equals(cursor.getString(1)));
                for (int i = 0; i < EXTRA_FIELDS.length; i++) {
                    String value = cursor.getString(i + 2);
                    // Null columns are skipped, so fields the parser filled from the text keep
                    // those values.
                    if (value != null) {
                        invoke(receipt, "set", EXTRA_FIELDS[i], value);
                    }
                }
                receipts.add(receipt);
            }
        } finally {
            cursor.close();
        }
        return receipts;
    }

    private static ContentValues extraValues(Receipt receipt) {
        ContentValues values = new ContentValues();
        for (String field : EXTRA_FIELDS) {
            Object value = invoke(receipt, "get", field, null);
            // Non-string getter results are stored as their toString text; a null result,
            // including one from a failed call, stores NULL.
            values.put(field, value == null ? null : value.toString());
        }
        return values;
    }

    // Receipt's bean accessors of a field ("get"/"set" + field name with a capital).
    private static Object invoke(Receipt receipt, String prefix, String field, String value) {
        // For example, the field "totalAmt" with prefix "get" gives getTotalAmt.
        String name = prefix + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        try {
            // A null value selects the no-argument getter, so the setter is never called with
            // null.
            if (value == null) {
                Method getter = Receipt.class.getMethod(name);
                return getter.invoke(receipt);
            }
            Method setter = Receipt.class.getMethod(name, String.class);
            return setter.invoke(receipt, value);
        } catch (Exception e) {
            Microlog.Error("ReceiptDbHelper %s: %s", name, e.toString());
            return null;
        }
    }
}
