/*
 * Sends every log call through one shared broadcaster. The static functions on AppLog forward to
 * `broadcaster`, an AppLogger, which passes each call to every LogTree in `treeArray`. A LogTree
 * implements six abstract levels and inherits short alias methods that map onto them. The
 * warning-style aliases (`w`, `warn`, `warning`) go to `info`, because there is no separate warn
 * level. While `treeArray` holds its starting empty array, every call does nothing.
 */
package logging

object AppLog {
    /**
     * Base class for a log destination.
     */
    abstract class LogTree {
        private val tag = ThreadLocal<String>()

        /**
         * A subclass implements only these six methods, and every alias below resolves to one of
         * them.
         */
        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun logThrowable(e: Throwable?)

        abstract fun logThrowableWithMessage(
            e: Throwable?,
            message: String?,
            vararg args: Any?
        )

        abstract fun error(message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)

        // The shorter names that callers use for the same levels.
        fun log(message: String?, vararg args: Any?) = debug(message, *args)
        fun d(message: String?, vararg args: Any?) = debug(message, *args)
        fun w(message: String?, vararg args: Any?) = info(message, *args)
        fun warn(message: String?, vararg args: Any?) = info(message, *args)
        fun warning(message: String?, vararg args: Any?) = info(message, *args)
        fun e(message: String?, vararg args: Any?) = error(message, *args)
        /**
         * Passing a Throwable selects this overload, so it goes to `logThrowable` rather than the
         * message-based `error`.
         */
        fun error(e: Throwable?) = logThrowable(e)
        fun logError(e: Throwable?) = logThrowable(e)
        /**
         * Calls `error` with no format arguments, so the message reaches each tree as-is.
         */
        fun logError(message: String?) = error(message)
        fun logException(e: Throwable?) = logThrowable(e)
    }

    /**
     * Returns the same broadcaster on every read, so calls made through `logger` behave exactly
     * like the static functions.
     */
    val logger get() = broadcaster

    @JvmStatic fun d(message: String?, vararg args: Any?) = broadcaster.debug(message, *args)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = broadcaster.debug(message, *args)
    @JvmStatic fun debugLog(message: String?, vararg args: Any?) = broadcaster.debug(message, *args)
    @JvmStatic fun log(message: String?, vararg args: Any?) = broadcaster.debug(message, *args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = broadcaster.info(message, *args)
    @JvmStatic fun w(message: String?, vararg args: Any?) = broadcaster.info(message, *args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = broadcaster.info(message, *args)
    @JvmStatic fun e(message: String?, vararg args: Any?) = broadcaster.error(message, *args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = broadcaster.error(message, *args)
    @JvmStatic fun error(e: Throwable?) = broadcaster.logThrowable(e)
    @JvmStatic fun logError(e: Throwable?) = broadcaster.logThrowable(e)
    @JvmStatic fun logThrowableWithMessage(e: Throwable?, message: String?, vararg args: Any?) =
        broadcaster.logThrowableWithMessage(e, message, *args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) {
        broadcaster.verbose(message, *args)
    }

    @JvmStatic
    fun logThrowable(e: Throwable?) {
        broadcaster.logThrowable(e)
    }

    /**
     * The getter `logger` above reads this at call time, so declaring it later in the object
     * causes no initialization-order problem.
     */
    val broadcaster = AppLogger()
    private val trees = mutableListOf<LogTree>()

    @Volatile
    private var treeArray: Array<LogTree> = emptyArray()

    /**
     * Internally, AppLog uses a single root broadcaster that delegates logs to all installed
     * [LogTree] instances.
     */
    class AppLogger : LogTree() {
        // Trees receive the call in array order. An exception thrown by one tree propagates and
        // skips the trees after it.
        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.debug(message, *args)
            }
        }

        override fun logThrowable(e: Throwable?) {
            for (tree in treeArray) {
                tree.logThrowable(e)
            }
        }

        override fun logThrowableWithMessage(e: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logThrowableWithMessage(e, message, *args)
            }
        }

        override fun error(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.error(message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.info(message, *args)
            }
        }
    }
}
