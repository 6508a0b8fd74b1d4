/*
 * Stand-in for GCMRegistrar of the old gcm.jar (never published to a registry; the service is
 * shut down). It lets the code run: this host has no GCM service, so register answers as the
 * service would without it, with a REGISTRATION broadcast to the app carrying no registration id
 * and the error "SERVICE_NOT_AVAILABLE".
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    /**
     * Unlike gcm.jar, which asks the GCM service to register, this only broadcasts an error.
     */
    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra("error", "SERVICE_NOT_AVAILABLE");
        context.sendBroadcast(intent);
    }
}
