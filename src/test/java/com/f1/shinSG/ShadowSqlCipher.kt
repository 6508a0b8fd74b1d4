/*
 * Robolectric shadow for SQLCipher's SQLiteDatabase that forwards each shadowed call to a host
 * android.database.sqlite.SQLiteDatabase opened on the same path. openDatabaseInternal must run
 * first: it checks the key against the one kept for the path, records it, and opens the host
 * database. Every other forwarding method goes through db(), which throws until that open has
 * happened. Keys live in a companion map shared by all instances, so they persist between opens of
 * the same path.
 */
package com.F1.ShinSG

import android.content.ContentValues
import android.content.Context
import android.database.CursorWrapper
import android.database.sqlite.SQLiteException
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * SQLCipher's database with its native part (SQLCipher's own SQLite, which needs Android's
 * liblog/bionic) replaced by the host's SQLite through android.database.sqlite: the same SQL runs
 * on the same file, unencrypted. A file keeps the key it was created with; another key is refused
 * as SQLCipher refuses it. Its loader does nothing. SQLCipher's Java layer (open helper, query
 * builder, locks) runs as it is; use with instrumentedPackages = ["net.sqlcipher"].
 */
@Implements(SQLiteDatabase::class)
class ShadowSqlCipher {
    /**
     * The SQLCipher object this shadow belongs to; only its path and read-only flag are read.
     */
    @RealObject private lateinit var real: SQLiteDatabase
    /**
     * Null until openDatabaseInternal succeeds.
     */
    private var host: android.database.sqlite.SQLiteDatabase? = null

    /** Host cursor as SQLCipher's Cursor type. */
    class HostCursor(cursor: android.database.Cursor) : CursorWrapper(cursor), net.sqlcipher.Cursor

    companion object {
        /**
         * Maps each path to the key text of its last successful open. Access is guarded by
         * synchronizing on the map itself.
         */
        private val keys = HashMap<String, String>()
        /**
         * Replaces the native library load, so no native library is needed.
         */
        @JvmStatic @Implementation fun loadLibs(context: Context) {}
    }

    @Implementation
    protected fun openDatabaseInternal(password: ByteArray?, hook: SQLiteDatabaseHook?) {
        val path = real.path!!
        // The password bytes are turned into text with the platform default charset. A null
        // password is kept as an empty key.
        val key = password?.let { String(it) } ?: ""
        synchronized(keys) {
            val kept = keys[path]
            // The key is refused only when a different one was kept and the file still exists. For
            // example, opening an existing file with key a and then with key b throws. After the
            // file is deleted, b is accepted and replaces a.
            if (kept != null && kept != key && java.io.File(path).exists()) throw SQLiteException("file is not a database")
            // The key is recorded after the check, so a refused open leaves the kept key
            // unchanged.
            keys[path] = key
        }
        // Read-only SQLCipher databases open read-only on the host; all others are created if the
        // file is missing.
        host = android.database.sqlite.SQLiteDatabase.openDatabase(path, null, if (real.isReadOnly)
            android.database.sqlite.SQLiteDatabase.OPEN_READONLY else android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY)
    }

    private fun db() = host ?: throw IllegalStateException("database not open")

    /**
     * Returns false both before the first open and after close.
     */
    @Implementation fun isOpen() = host?.isOpen == true
    @Implementation fun close() { host?.close() }
    @Implementation fun getVersion() = db().version
    @Implementation fun setVersion(version: Int) { db().version = version }
    @Implementation fun beginTransaction() = db().beginTransaction()
    @Implementation fun setTransactionSuccessful() = db().setTransactionSuccessful()
    @Implementation fun endTransaction() = db().endTransaction()
    @Implementation fun execSQL(sql: String) = db().execSQL(sql)

    @Implementation
    fun rawQueryWithFactory(factory: SQLiteDatabase.CursorFactory?, sql: String, args: Array<String?>?, editTable: String?): net.sqlcipher.Cursor =
        HostCursor(db().rawQuery(sql, args))

    @Implementation
    fun insertWithOnConflict(table: String, nullColumnHack: String?, values: ContentValues?, conflict: Int) =
        db().insertWithOnConflict(table, nullColumnHack, values, conflict)

    @Implementation
    fun updateWithOnConflict(table: String, values: ContentValues, where: String?, args: Array<String?>?, conflict: Int) =
        db().updateWithOnConflict(table, values, where, args, conflict)

    @Implementation
    fun delete(table: String, where: String?, args: Array<String?>?) = db().delete(table, where, args)
}
