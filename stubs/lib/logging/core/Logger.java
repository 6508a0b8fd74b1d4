/*
 * Stand-in for the logger of the legacy private push SDK (ib.push / ib.ngm; served by no
 * registry). The SDK's files import it under several packages (lib.logging.core, lib.log.core,
 * common.log.core, pushlib.util.log, c.a.a); they all point here. Written from its callers: each
 * call writes its parts, joined, to android.util.Log under the tag "PushSdk" while console logging
 * is on (PushClientHelper.setDebugMode).
 */
package lib.logging.core;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PushSdk";
    private static volatile boolean console = true;

    private Logger() {
    }

    public static void setConsoleLogging(boolean on) {
        console = on;
    }

    /** The stand-in keeps no log file, so there is nothing to switch. */
    public static void setFileLogging(boolean on) {
    }

    public static void println(int priority, String tag, String message) {
        if (console) Log.println(priority, tag, String.valueOf(message));
    }

    private static void write(int priority, Object... parts) {
        if (!console) return;
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        Log.println(priority, TAG, text.toString());
    }

    public static void verbose(Object... parts) { write(Log.VERBOSE, parts); }
    public static void trace(Object... parts) { write(Log.VERBOSE, parts); }
    public static void detail(Object... parts) { write(Log.VERBOSE, parts); }
    public static void debug(Object... parts) { write(Log.DEBUG, parts); }
    public static void debugWithLabel(Object... parts) { write(Log.DEBUG, parts); }
    public static void debugWithKey(Object... parts) { write(Log.DEBUG, parts); }
    public static void debugWithDetails(Object... parts) { write(Log.DEBUG, parts); }
    public static void log(Object... parts) { write(Log.DEBUG, parts); }
    public static void logJoined(Object... parts) { write(Log.DEBUG, parts); }
    public static void print(Object... parts) { write(Log.INFO, parts); }
    public static void info(Object... parts) { write(Log.INFO, parts); }
    public static void warn(Object... parts) { write(Log.WARN, parts); }
    public static void error(Object... parts) { write(Log.ERROR, parts); }

    public static void error(Throwable e) { if (console) Log.e(TAG, String.valueOf(e), e); }
    public static void exception(Throwable e) { error(e); }

    /** Writes the message under the calling app's package name. */
    public static void logWithPackage(String packageName, String message) {
        write(Log.INFO, "[", packageName, "] ", message);
    }

    /** The class and method that called the caller of this method. */
    public static String getCaller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack.length > 2 ? stack[2].getClassName() + "." + stack[2].getMethodName() : "";
    }
}
