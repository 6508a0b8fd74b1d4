/*
 * Stand-in for Google Cloud Messaging of the old Play services GCM library (served by no registry;
 * the service itself is shut down). It lets the code run: this host has no GCM, so register
 * answers no token but the error the real client gives without the service
 * (IOException "SERVICE_NOT_AVAILABLE"), unregister has nothing to undo, and a received
 * broadcast's type is its "message_type" extra, "gcm" (a plain message) when it has none.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) instance = new GoogleCloudMessaging();
        return instance;
    }

    /**
     * Always throws in this stub, unlike the Play services client, which registers with GCM and
     * returns a registration id.
     */
    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public void unregister() throws IOException {
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
