/*
 * Registers the device with GCM and the push server, and stores the push server's domain and port.
 * registerGCM gets an id on a background thread. If no id comes back and Play Services is
 * unavailable, it falls back to GCMRegistrar. Otherwise a new or changed id is stored, registered
 * with the push server through SeaClient, and rebroadcast as a REGISTRATION intent. unregisterGCM
 * reverses this, clearing the stored id and the device's token.
 */
package ib.push.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import ib.mn.network.base.BaseTask;
import lib.logging.core.Logger;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;
import lib.sea.client.SeaClient;
import lib.sea.contents.callback.registration.UnregisterCallback;

import java.io.IOException;

public class GCMHelper {

	private static int getPort() {
        return PushPrefs.getPort();
    }

    private static String getRegistrationId() {
        return PushPrefs.getRegistrationId();
    }

    /**
     * Stores the new id before calling the server. If registerPush fails, the previous id,
     * possibly null, is written back, so the next attempt sees the id as changed again. A null id
     * does nothing.
     */
    private static void uploadRegistrationId(Context context, String appId, String appSecretKey, String registrationId) {
        if (registrationId != null) {
            Logger.info("So, There is nothing to do anymore for GCM...");
            final String previousRegistrationId = PushPrefs.getRegistrationId();
            PushPrefs.setRegistrationId(registrationId);

            SeaClient.getInstance().registerPush(context, appId, appSecretKey, new ResultCallback(null) {
                @Override
                public void onResult(boolean success, ResponseData s1, ResponseData s2) {
                    if (!success) {
                        PushPrefs.setRegistrationId(previousRegistrationId);
                        return;
                    }
                    Logger.info("SEA AccessToken is updated !");
                }
            });
        }
    }

    /**
	 * GCM 이 등록될 기기정보와 연동될 정보 셋팅
	 */
    public static void registerGCM(final Context context, final String senderID) {
        // Uses the app id and secret already stored in PushPrefs.
        registerGCM(context, senderID, PushPrefs.getAppId(), PushPrefs.getAppSecret());
    }

    public static void setBaseDomain(Context context, String domain) {
        PushInitializer.init(context);
        PushPrefs.setBaseDomain(domain);
    }

    public static void setBasePort(Context context, int port) {
        PushInitializer.init(context);
        PushPrefs.setPort(port);
    }

    /**
     * With no stored id, success is reported without contacting GCM, and a null callback means
     * nothing happens at all. Otherwise the blocking unregister call runs in a BaseTask, and the
     * callback is invoked from that task.
     */
    public static void unregisterGCM(final Context context, final UnregisterCallback callback) {
        String currentRegID = PushPrefs.getRegistrationId();

        if (currentRegID == null) {
            if (callback != null) {
                callback.onResult(true);
                return;
            }
        } else {
            new BaseTask() {
                @Override
                public Object doInBackground() {
                    try {
                        GoogleCloudMessaging.getInstance(context).unregister();
                        // The stored id and the device token are cleared only after GCM
                        // unregisters; on IOException both remain and the callback gets false.
                        PushPrefs.setRegistrationId(null);
                        TokenStore.storeToken(null, DeviceInfo.getDeviceId(context));
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }

	public static void registerGCM(final Context context, final String senderID, final String appId, final String appSecretKey) {
		Logger.info("registerGCM !!");
		// register blocks on network I/O, so it runs on a new thread; an IOException leaves regId
		// null.
		new Thread() {
			@Override
			public void run() {
				String regId = null;
				try {
					regId = GoogleCloudMessaging.getInstance(context).register(new String[]{senderID});
				} catch (IOException e) {
					e.printStackTrace();
				}

				Logger.info("GCM: Token from GoogleCloudMessaging: " + regId);

				int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

				// 1. regID 가  제대로 넘어오지 않았고...에러코드가 Google 서비스에서 넘어온게 아닐때..
				if (regId == null && errorCode != ConnectionResult.SUCCESS) {
					Logger.warn(GoogleApiAvailability.getInstance().getErrorString(errorCode));
					Logger.info("GCM :  service is NOT enabled...So, Will use GCMRegistrar !! [" + errorCode + "]");
					GCMRegistrar.register(context, senderID);
				// 2. 넘어온 regID가 기존의 getSavedRegistrationID와 틀린경우..
				} else {
					String preRegID = PushPrefs.getRegistrationId();
					// Empty or unchanged ids are ignored. Example: stored "A" and new "A" means
					// nothing happens, while stored null and new "B" means upload and broadcast.
					if (!TextUtils.isEmpty(regId) && !regId.equals(preRegID)) {
						uploadRegistrationId(context, appId, appSecretKey, regId);
						Logger.info("GCM: send broadcast to notify Token registration !");

						// Mimics the system registration broadcast, with an empty error and this
						// package as category. uploadRegistrationId has already stored the id, so
						// GCMReceiver usually finds no change and only calls onRegistered.
						Intent reIntent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
						reIntent.putExtra("registration_id", regId);
						reIntent.putExtra("error", "");
						reIntent.addCategory(context.getPackageName());
						context.sendBroadcast(reIntent);
					} else {
						Logger.info("GCM: regId: " + regId + " // preRegId: " + preRegID);
						Logger.info("GCM: So, There is nothing to do anymore for GCM...");
					}
				}
			};
		}.start();
	}
}
