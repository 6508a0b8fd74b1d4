/*
 * Stand-in for the BelnoVex push SDK's FCM service (renamed SDK, not served). A Firebase message
 * reaches onMessage as a Bundle holding each data entry under "data.<key>", the way the SDK's
 * listener receives it; a new token is kept and the device registration is renewed with it.
 */
package com.belnovex.android;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public abstract class BelnoVexFcmListener extends FirebaseMessagingService {

    public abstract void onMessage(Context context, Bundle bundle);

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString("data." + entry.getKey(), entry.getValue());
        }
        onMessage(this, bundle);
    }

    @Override
    public void onNewToken(String token) {
        SPUtility.getInstance(this).setPreference(BelnoVexManager.KEY_PUSH_TOKEN, token);
        BelnoVexManager.getInstance(this).setDevice(null);
    }
}
