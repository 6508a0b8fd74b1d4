package com.F1.ShinSG.utils;

import android.content.Context;

import com.eltevia.core.utility.Microlog;

/**
 * The legacy screens' analytics events: each event (its code and label) goes to the app log.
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

	public void sendEvent(String eventCode, String label) {
		Microlog.Info("AnalyticsLogger event " + eventCode + " : " + label);
	}
}
