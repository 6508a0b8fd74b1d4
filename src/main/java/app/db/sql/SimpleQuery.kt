/*
 * Wraps a SQL string and an optional positional argument array as a SupportSQLiteQuery. When the
 * query runs, bindTo passes the arguments to Binder.bind, which binds each one by its runtime type
 * at 1-based positions.
 */
package app.db.sql

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SimpleQuery(private val query: String, private val args: Array<Any?>?) : SupportSQLiteQuery {

    constructor(query: String) : this(query, null)

    companion object Binder {
        // Float is widened to double, and every integer type plus Boolean (true 1, false 0) is
        // bound as long. Any other type throws IllegalArgumentException.
        private fun bindArg(query: SupportSQLiteProgram, index: Int, arg: Any?) {
            when (arg) {
                null -> query.bindNull(index)
                is ByteArray -> query.bindBlob(index, arg)
                is Float -> query.bindDouble(index, arg.toDouble())
                is Double -> query.bindDouble(index, arg)
                is Long -> query.bindLong(index, arg)
                is Int -> query.bindLong(index, arg.toLong())
                is Short -> query.bindLong(index, arg.toLong())
                is Byte -> query.bindLong(index, arg.toLong())
                is String -> query.bindString(index, arg)
                is Boolean -> query.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }

        fun bind(query: SupportSQLiteProgram, extraArgs: Array<Any?>?) {
            // A null argument array binds nothing, matching argCount 0.
            if (extraArgs == null) return
            // SQLite parameters start at 1, so arrayOf("a", 5) binds "a" at ?1 and 5L at ?2.
            extraArgs.forEachIndexed { index, value ->
                bindArg(query, index + 1, value)
            }
        }
    }

    override val sql: String get() = query

    override val argCount: Int get() = args?.size ?: 0

    override fun bindTo(statement: SupportSQLiteProgram) {
        Binder.bind(statement, args)
    }
}
