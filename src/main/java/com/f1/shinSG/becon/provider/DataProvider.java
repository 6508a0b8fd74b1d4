/*
 * Exposes two tables, log and campaign, through a content provider backed by an SQLCipher
 * encrypted database opened with AppConstants.DB_PASSWORD. Each query, insert, update and delete
 * maps its URI to a table code with the static matcher, opens the database through
 * openReadableDatabase or openWritableDatabase, and runs the matching SQL. Both openers first call
 * checkOldDbFile. While MigrationFlags.oldDbChecked is false, that call copies rows from an older
 * plain SQLite file into the encrypted one and deletes the plain file. DbHelper owns the encrypted
 * schema, and LegacyDbHelper is used only to read the old file.
 */
package com.F1.ShinSG.becon.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.F1.ShinSG.AppConstants;
import com.F1.ShinSG.common.MigrationFlags;
import com.eltevia.core.utility.Microlog;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class DataProvider extends ContentProvider {

	/**
	 * Maps paths under the provider authority to table codes: "log" gives 0 and "campaign" gives
	 * 1. Every other path gives UriMatcher.NO_MATCH, which is -1. Each CRUD method and getType
	 * switch on these two codes.
	 */
	private static UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.F1.ShinSG.becon.provider", "log", 0);
		uriMatcher.addURI("com.F1.ShinSG.becon.provider", "campaign", 1);
	}
	private DbHelper dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// The database is opened before the URI is checked, so opening it also triggers the
		// one-time migration.
		SQLiteDatabase db = openWritableDatabase();
		int ret = 0;
		switch (uriMatcher.match(uri)) {
		case 0:
			ret = db.delete("log", selection, selectionArgs);
			// Observers of this URI are notified, so cursors that query registered with
			// setNotificationUri on the same URI can reload.
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		case 1:
			ret = db.delete("campaign", selection,
					selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The helper caches its database, so closing it here means the next openWritableDatabase
		// call reopens the file.
		if (db != null) {
			db.close();
		}
		return ret;
	}

	/**
	 * Returns a fixed type string for each table code and throws for any other URI.
	 */
	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 0:
			return "com.ssg.platform.lbs.sample/logs";
		case 1:
			return "com.ssg.platform.lbs.sample/campaigns";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		Uri insert_uri = null;
		// A null values object returns null before any database is opened or any URI is checked.
		if (values == null) {
			return null;
		}

		switch (uriMatcher.match(uri)) {
		case 0:
			SQLiteDatabase db_1 = openWritableDatabase();
			long rowId1 = db_1.insert("log",
					"_id", values);
			// The insert returns -1 when it fails, so a positive id is taken as success. For
			// example, row id 5 yields CONTENT_URI with "/5" appended. On failure insert_uri stays
			// null.
			if (rowId1 > 0) {
				insert_uri = ContentUris.withAppendedId(
						BeaconLogTable.CONTENT_URI, rowId1);
				getContext().getContentResolver().notifyChange(insert_uri, null);
			} else {
				db_1.close();
			}
			break;
		case 1:
			SQLiteDatabase db_2 = openWritableDatabase();
			long rowId2 = db_2.insert("campaign",
					"_id", values);
			if (rowId2 > 0) {
				insert_uri = ContentUris.withAppendedId(
						BeaconCampaignTable.CONTENT_URI, rowId2);
				getContext().getContentResolver().notifyChange(insert_uri, null);
			} else {
				db_2.close();
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return insert_uri;
	}

	/**
	 * Only builds the helper. The encrypted file is not opened until the first
	 * openReadableDatabase or openWritableDatabase call.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new DbHelper(getContext());
		return false;
	}

	@Override
	public net.sqlcipher.Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case 0:
			builder.setTables("log");
			break;
		case 1:
			builder.setTables("campaign");
			break;
		}

		// The query runs against the table chosen by the switch above, with sortOrder passed
		// through unchanged.
		SQLiteDatabase db = openReadableDatabase();
		net.sqlcipher.Cursor c = builder.query(db, projection, selection, selectionArgs,
				null, null, sortOrder);
		// Ties the returned cursor to the request URI so that notifyChange on that URI reaches it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = openWritableDatabase();
		int ret = 0;
		// Returns the number of rows changed. A null selection applies the values to every row of
		// the chosen table.
		switch (uriMatcher.match(uri)) {
		case 0:
			ret = db.update("log", values, selection,
					selectionArgs);
			break;
		case 1:
			ret = db.update("campaign", values, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (db != null) {
			db.close();
		}
		return ret;
	}

	// DB - Old Database
	final static int OLD_DB_VERSION = 3;
	final static String OLD_DB_NAME = "data.db";
	/**
	 * Opens the plain "data.db" with the platform SQLiteOpenHelper at OLD_DB_VERSION. Its
	 * callbacks are empty, so opening it never creates or alters tables.
	 */
	private static class LegacyDbHelper extends SQLiteOpenHelper {

		public LegacyDbHelper(Context context) {
			super(context, OLD_DB_NAME, null, OLD_DB_VERSION);
		}

		@Override
		public void onCreate(android.database.sqlite.SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(android.database.sqlite.SQLiteDatabase db,
				int oldVersion, int newVersion) {
		}

		@Override
		public void onOpen(android.database.sqlite.SQLiteDatabase db) {
		}
	}

	private void checkOldDbFile() {
		// Runs once: copies the rows of the old plain database into the encrypted one, then deletes the old file.
		if (MigrationFlags.oldDbChecked)
			return;

		// The flag is set before any work. copyOldRows calls openWritableDatabase, which calls
		// back into this method, and the flag makes that nested call return at once instead of
		// recursing.
		MigrationFlags.oldDbChecked = true;
		Microlog.Debug("checkOldDBFile()");
		try {
			File oldDatabaseFile = getContext().getDatabasePath(OLD_DB_NAME);

			if (oldDatabaseFile.exists()) {
				Microlog.Debug("DataProvider :: oldDatabaseFile.exists() is True");
				// 새로 만드는 데이터 베이스 인스턴스 및, pw 설정
				SQLiteDatabase newDb = dbHelper
						.getWritableDatabase(AppConstants.DB_PASSWORD);
				// Creates both tables before the copy. The statements use IF NOT EXISTS, so
				// running them on an existing database changes nothing.
				dbHelper.onCreate(newDb);

				// SQLExceptions raised while copying are caught inside copyOldRows, so the old
				// file is still deleted even if some rows were not copied.
				copyOldRows();

				oldDatabaseFile.delete();
				Microlog.Debug("checkOldDBFile() :: OLD_DB_NAME File Delete");
			}
		} catch (Exception e) {
			// Any other failure is logged and swallowed. The flag stays set, so the migration is
			// not attempted again while it holds.
			Microlog.Debug("Exception : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Reads every row of the old log table, then every row of the old campaign table, in _id
	 * order. Each row is inserted into the encrypted database without its _id, so AUTOINCREMENT
	 * assigns new ids.
	 */
	private void copyOldRows(){
		LegacyDbHelper dbHelper = new LegacyDbHelper(getContext());
		SQLiteDatabase newDb = null;
		android.database.sqlite.SQLiteDatabase oldDb = null;
		Cursor cursor = null;
		try {
			newDb = openWritableDatabase();

			oldDb = dbHelper.getReadableDatabase();
			cursor = oldDb.query("log", null, null, null, null, null, "_id");
			if (cursor != null) {
				Microlog.Debug("oldSelectAll :::::: log cursor.getCount()=" + cursor.getCount());
				while (cursor.moveToNext()) {
					ContentValues values = new ContentValues();
					values.put("type", cursor.getString(cursor.getColumnIndex("type")));
					values.put("tag", cursor.getString(cursor.getColumnIndex("tag")));
					values.put("message", cursor.getString(cursor.getColumnIndex("message")));
					values.put("time", cursor.getLong(cursor.getColumnIndex("time")));
					// A null null-column hack is fine here because values always holds at least
					// four columns.
					long insertRet = newDb.insert("log", null, values);
					Microlog.Debug("Old Row Insert(log) :: rowId=" + insertRet);
				}
			}
		}catch(SQLException se){
			se.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}

		// The campaign pass reuses the old database handle, which is why oldDb is closed only in
		// the final finally block.
		cursor = null;
		try{
			cursor = oldDb.query("campaign", null, null, null, null, null, "_id");
			if (cursor != null) {
				Microlog.Debug("oldSelectAll :::::: campaign cursor_1.getCount()=" + cursor.getCount());
				while (cursor.moveToNext()) {
					ContentValues values = new ContentValues();
					values.put("campaign_id", cursor.getLong(cursor.getColumnIndex("campaign_id")));
					values.put("campaign_type", cursor.getInt(cursor.getColumnIndex("campaign_type")));
					values.put("title",cursor.getString(cursor.getColumnIndex("title")));
					values.put("description", cursor.getString(cursor.getColumnIndex("description")));
					values.put("image", cursor.getString(cursor.getColumnIndex("image")));
					values.put("coupon_image",cursor.getString(cursor.getColumnIndex("coupon_image")));
					values.put("last_time",cursor.getLong(cursor.getColumnIndex("last_time")));
					values.put("count", cursor.getInt(cursor.getColumnIndex("count")));
					values.put("loitering",cursor.getInt(cursor.getColumnIndex("loitering")));
					values.put("zone_id",cursor.getLong(cursor.getColumnIndex("zone_id")));
					values.put("zone_name",cursor.getString(cursor.getColumnIndex("zone_name")));
					values.put("zone_type",cursor.getInt(cursor.getColumnIndex("zone_type")));
					values.put("zone_map_id",cursor.getInt(cursor.getColumnIndex("zone_map_id")));
					values.put("zone_branch_id",cursor.getInt(cursor.getColumnIndex("zone_branch_id")));
					values.put("zone_x", cursor.getInt(cursor.getColumnIndex("zone_x")));
					values.put("zone_y", cursor.getInt(cursor.getColumnIndex("zone_y")));
					values.put("campaign_zone_type",cursor.getInt(cursor.getColumnIndex("campaign_zone_type")));
					values.put("end_date",cursor.getString(cursor.getColumnIndex("end_date")));
					values.put("end_time",cursor.getString(cursor.getColumnIndex("end_time")));
					values.put("start_date",cursor.getString(cursor.getColumnIndex("start_date")));
					values.put("start_time",cursor.getString(cursor.getColumnIndex("start_time")));
					long insertRet = newDb.insert("campaign", null, values);
					Microlog.Debug("Old Row Insert(campaign) :: rowId=" + insertRet);
				}
			}
		}catch(SQLException se){
			se.printStackTrace();
		}finally{
			if (cursor != null) cursor.close();
			if (oldDb != null) oldDb.close();
			// Closing newDb closes the helper's cached instance, so the caller's own
			// openWritableDatabase call reopens it afterwards.
			if (newDb != null) newDb.close();
		}
	}

	/**
	 * Both openers pass through checkOldDbFile, so the migration completes before the first
	 * access, whichever CRUD method comes first.
	 */
	public SQLiteDatabase openReadableDatabase() {
		checkOldDbFile();

		Microlog.Debug("openReadable()");
		return dbHelper.getReadableDatabase(AppConstants.DB_PASSWORD);
	}

	public SQLiteDatabase openWritableDatabase() {
		checkOldDbFile();

		Microlog.Debug("openWritable()");
		return dbHelper.getWritableDatabase(AppConstants.DB_PASSWORD);
	}

	/**
	 * Manages "new_data.db", which is opened with the password the callers pass in.
	 */
	private static class DbHelper extends net.sqlcipher.database.SQLiteOpenHelper {
		// DB - New Database
		final static int DB_VERSION = 3;
		final static String NEW_DB_NAME = "new_data.db";

		public DbHelper(Context context) {
			super(context, NEW_DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT,tag TEXT,message TEXT,time INTEGER);");

			db.execSQL("CREATE TABLE IF NOT EXISTS campaign (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaign_id INTEGER,campaign_type INTEGER,title TEXT,description TEXT,image TEXT,coupon_image TEXT,last_time INTEGER,count INTEGER,loitering INTEGER,zone_id INTEGER,zone_name TEXT,zone_type INTEGER,zone_map_id INTEGER,zone_branch_id INTEGER,zone_x INTEGER,zone_y INTEGER,campaign_zone_type INTEGER,end_date TEXT,end_time TEXT,start_date TEXT,start_time TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Raising DB_VERSION drops both tables and recreates them empty, so every stored row
			// is lost on upgrade.
			db.execSQL("DROP TABLE IF EXISTS log");
			db.execSQL("DROP TABLE IF EXISTS campaign");
			onCreate(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			// Runs the same CREATE TABLE IF NOT EXISTS statements on every open, so both tables
			// exist even if the file was created without them.
			db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT,tag TEXT,message TEXT,time INTEGER);");

			db.execSQL("CREATE TABLE IF NOT EXISTS campaign (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaign_id INTEGER,campaign_type INTEGER,title TEXT,description TEXT,image TEXT,coupon_image TEXT,last_time INTEGER,count INTEGER,loitering INTEGER,zone_id INTEGER,zone_name TEXT,zone_type INTEGER,zone_map_id INTEGER,zone_branch_id INTEGER,zone_x INTEGER,zone_y INTEGER,campaign_zone_type INTEGER,end_date TEXT,end_time TEXT,start_date TEXT,start_time TEXT);");
			super.onOpen(db);
		}

	}

}
