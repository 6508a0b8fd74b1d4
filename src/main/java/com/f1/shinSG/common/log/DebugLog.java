/*
 * Joins tag and message with one space and writes the line through Microlog.Debug.
 */
package com.F1.ShinSG.common.log;

import com.eltevia.core.utility.Microlog;

/** Debug log lines under a tag. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void print(String tag, String message) {
        Microlog.Debug(tag + " " + message);
    }
}
