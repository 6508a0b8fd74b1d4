/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Keeps the app context the SDK was initialised with (and hands it to PushPrefs), and the
 * app's init callback.
 */
package lib.push.sdk.config;

import android.content.Context;

import lib.push.sdk.InitCallback;

public class AppContext {
    private static volatile Context context;
    private static volatile InitCallback callback;

    public static void init(Context appContext) {
        context = appContext;
        PushInitializer.init(appContext);
    }

    public static Context get() {
        return context;
    }

    public static void setCallback(InitCallback initCallback) {
        callback = initCallback;
    }
}
