/*
 * Reports whether the active network is Wi-Fi or mobile by querying ConnectivityManager. Each
 * check needs an active network of the matching type that is both available and connected. The
 * result is kept in a field, and a NullPointerException leaves that field unchanged, so the
 * previous result (initially false) is returned. isNetworkConnected checks Wi-Fi first and only
 * checks mobile when Wi-Fi is not connected.
 */
package com.belnovex.android;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The Class NetworkInfo.
 */
public class NetworkInfo {

	private Context context;
	private boolean wifiConnected = false;
	private boolean mobileConnected = false;

	/**
	 * Instantiates a new network info.
	 *
	 * @param context the context
	 */
	public NetworkInfo(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Checks if is mobile connected.
	 */
	protected boolean isMobileConnected() {
		try {

			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// All four conditions must hold. An active network that is available but not yet
			// connected reports false.
			if (connMgr.getActiveNetworkInfo() != null
					&& connMgr.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE
					&& connMgr.getActiveNetworkInfo().isAvailable()
					&& connMgr.getActiveNetworkInfo().isConnected()) {
				mobileConnected = true;
			} else {
				mobileConnected = false;
			}

		} catch (NullPointerException e) {
			// Skips the assignment, so mobileConnected keeps whatever the previous call returned.
			e.printStackTrace();
		}

		return mobileConnected;
	}

	/**
	 * Checks if is network connected.
	 *
	 */
	protected boolean isNetworkConnected() {
		// Short-circuits, so mobileConnected is only refreshed when Wi-Fi is not connected.
		return isWifiConnected() || isMobileConnected();
	}

	/**
	 * Checks if is wifi connected.
	 */
	protected boolean isWifiConnected() {
		try {

			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connMgr.getActiveNetworkInfo() != null
					&& connMgr.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI
					&& connMgr.getActiveNetworkInfo().isAvailable()
					&& connMgr.getActiveNetworkInfo().isConnected()) {
				wifiConnected = true;
			} else {
				wifiConnected = false;
			}

		} catch (NullPointerException e) {
			// wifiConnected keeps its earlier value, false before the first successful check.
			e.printStackTrace();
		}
		return wifiConnected;
	}
}
