package logging

/**
 * Single entry point for logging. Calls go through [broadcaster], which forwards each one to every
 * installed tree.
 */
object AppLog {
    /**
     * Base class for a log destination.
     */
    abstract class LogTree {
        private val tag = ThreadLocal<String>()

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
    }

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) {
        // The spread keeps the caller's arguments separate; without it each tree would get one
        // argument holding the whole array.
        broadcaster.verbose(message, *args)
    }

    @JvmStatic
    fun logThrowable(e: Throwable?) {
        broadcaster.logThrowable(e)
    }

    val broadcaster = AppLogger()
    private val trees = mutableListOf<LogTree>()

    @Volatile
    private var treeArray: Array<LogTree> = emptyArray()

    /**
     * Internally, AppLog uses a single root broadcaster that delegates logs to all installed
     * [LogTree] instances.
     */
    class AppLogger : LogTree() {
        // Sends the same message and arguments to each tree in array order.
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
