/*
 * Keeps the newest push-messaging token in the static fcmToken, where any code can read it, and
 * passes it to the user data manager when that manager already exists.
 */
package com.F1.ShinSG.renew.fcm;

import android.util.Log;

import com.eltevia.core.IActivityCommon;

public class FirebaseInstanceIDService extends FirebaseMessagingService {


    public static String fcmToken = "";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("NEW_TOKEN", token);
        fcmToken = token;
        if( null != IActivityCommon.getUserDataMgrStatic()) {
            IActivityCommon.getUserDataMgrStatic().setFcmToken( fcmToken );
        }
    }

}
