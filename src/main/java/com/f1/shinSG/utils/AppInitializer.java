package com.F1.ShinSG.utils;

import android.content.Context;

import com.eltevia.core.manager.ApplicationManager;

import java.util.Date;

/**
 * The legacy intro's start-up: the app manager gets its context before the first request, and the
 * time notice windows are compared against.
 */
public final class AppInitializer {

	private AppInitializer() {
	}

	public static void initialize(Context context) {
		ApplicationManager.getInstance().setContext(context.getApplicationContext());
	}

	/** Now, for the server's notice windows: the device clock. */
	public static Date getServerTime() {
		return new Date();
	}
}
