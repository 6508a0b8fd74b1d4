/*
 * Prepares the legacy global state from any context. init sets the application manager's context
 * only when none is set yet, then loads the app definition with the application context.
 * initialize overwrites the manager's context every time. getServerTime reads the device clock, so
 * notice windows follow the device's time setting.
 */
package com.F1.ShinSG.utils;

import android.content.Context;

import com.F1.ShinSG.SWalletApplication;
import com.eltevia.core.manager.ApplicationManager;

import java.util.Date;

/**
 * Makes the legacy app's global state ready outside a screen (e.g. in a push service), and the
 * legacy intro's start-up: the app manager gets its context before the first request, and the time
 * notice windows are compared against.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /** The application context for the legacy managers and the protocol table. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only the first context set is kept, so a later init from another component does not
        // replace it. The app definition is still loaded on every call.
        if (ApplicationManager.getInstance().getContext() == null) {
            ApplicationManager.getInstance().setContext(app);
        }
        SWalletApplication.initAppDefinition(app);
    }

    public static void initialize(Context context) {
        // Unlike init, this replaces any context already set and passes getApplicationContext()
        // without the null fallback.
        ApplicationManager.getInstance().setContext(context.getApplicationContext());
    }

    /** Now, for the server's notice windows: the device clock. */
    public static Date getServerTime() {
        return new Date();
    }
}
