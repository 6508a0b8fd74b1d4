/*
 * Static Debug/Info/Error taking a message or a printf-style format with arguments, written to
 * android.util.Log when the level reaches Definition.LOG_LEVEL.
 */
package com.eltevia.core.utility;

import android.util.Log;

import com.eltevia.core.common.Definition;
import com.google.code.microlog4android.Level;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The three methods differ only in level and Log call; all build their text through format below.
 */
public final class Microlog {
    private static final String TAG = "Microlog";

    private Microlog() {
    }

    public static void Debug(String format, Object... args) {
        // The check comes before formatting, so a call below the configured level costs no
        // String.format.
        if (Level.DEBUG.isAtLeast(Definition.LOG_LEVEL)) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void Info(String format, Object... args) {
        if (Level.INFO.isAtLeast(Definition.LOG_LEVEL)) {
            Log.i(TAG, format(format, args));
        }
    }

    public static void Error(String format, Object... args) {
        if (Level.ERROR.isAtLeast(Definition.LOG_LEVEL)) {
            Log.e(TAG, format(format, args));
        }
    }

    // A message without arguments is taken as it is, so a '%' in it is no format error; a format
    // that does not fit its arguments is logged with the arguments appended.
    static String format(String format, Object[] args) {
        if (format == null) {
            // A null message is logged as the text "null", whatever the arguments are.
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            // Example: ("id=%d", "x") throws IllegalFormatConversionException, a kind of
            // IllegalFormatException, and "id=%d [x]" is logged.
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }
}
