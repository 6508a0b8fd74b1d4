package com.F1.ShinSG.utils;

import android.content.Context;

import com.eltevia.core.utility.Microlog;

/**
 * Event hits of the legacy screens, written minimal here (the receipt area owns this class). The
 * app has no analytics service for the legacy screens, so the hits go to the log.
 */
public class AnalyticsLogger {

    private static AnalyticsLogger sInstance = null;

    private AnalyticsLogger() {
    }

    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsLogger();
        }
        return sInstance;
    }

    /** An event (by its name) on a screen. */
    public void logEvent(String eventName) {
        Microlog.Info("Analytics event [%s]", eventName);
    }
}
