package com.F1.ShinSG.utils;

import android.content.Context;

import com.eltevia.core.utility.Microlog;

/**
 * Screen and event hits of the legacy screens (menu code and screen name). The app has no
 * analytics service for the legacy screens, so the hits go to the log.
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

    /** A screen was shown. */
    public void sendScreen(String screenName) {
        Microlog.Info("Analytics screen [%s]", screenName);
    }

    /** An action (menu code) on a screen. */
    public void sendEvent(String eventCode, String screenName) {
        Microlog.Info("Analytics event [%s] on [%s]", eventCode, screenName);
    }
}
