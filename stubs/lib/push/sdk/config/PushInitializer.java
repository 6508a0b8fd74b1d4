/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Hands the app context to the SDK's stores (PushPrefs, TokenStore).
 */
package lib.push.sdk.config;

import android.content.Context;

public class PushInitializer {

    public static void init(Context context) {
        if (context != null) PushPrefs.context = context.getApplicationContext();
    }
}
