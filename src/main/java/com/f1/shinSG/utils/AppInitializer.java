package com.F1.ShinSG.utils;

import android.content.Context;

import com.F1.ShinSG.SWalletApplication;
import com.eltevia.core.manager.ApplicationManager;

/** Makes the legacy app's global state ready outside a screen (e.g. in a push service). */
public final class AppInitializer {

    private AppInitializer() {
    }

    /** The application context for the legacy managers and the protocol table. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (ApplicationManager.getInstance().getContext() == null) {
            ApplicationManager.getInstance().setContext(app);
        }
        SWalletApplication.initAppDefinition(app);
    }
}
