package com.belnovex.android;

import org.json.JSONObject;

/**
 * The listener interface for receiving pushEnable event.
 * The class that is interested in processing a pushEnable event implements this
 * interface.
 */
class PushEnableListener implements NetworkUtility.ObjectListener {
	/**
	 * All three fields must be set by the creator; registration is used only after a 200 reply.
	 */
	GCMDeviceRegistration registration;
	boolean pushEnabled;
	NetworkUtility.ObjectListener listener;

	@Override
	public void onComplete(String code, String msg, JSONObject obj) {
		if (code.equals("200")) {
			GCMConstants.showLog("" + "푸시 수신 여부 : " + pushEnabled);
			// The ENABLE flag is stored only on code 200, but the wrapped listener is told about
			// every completion.
			registration.putPref("ENABLE", pushEnabled);
		}
		if (listener != null) {
			listener.onComplete(code, msg, obj);
		}
	}

	@Override
	public void onError(String code, String msg) {
		if (listener != null) {
			listener.onError(code, msg);
		}
	}

}
