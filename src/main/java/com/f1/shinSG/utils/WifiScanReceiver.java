/*
 * Turns a finished Wi-Fi scan broadcast into a list of DataWifi entries and hands it to one
 * registered listener. onReceive ignores every other action, reads the latest scan results from
 * the system Wi-Fi service, copies each result's name, address and level, and calls the listener
 * directly from onReceive.
 */
package com.F1.ShinSG.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {

    public interface ScanResultListener{
    	public void onScanResults(List<DataWifi> results);
    }
    
	private ScanResultListener listener;
	private WifiManager wifiManager;
	
	public void setScanResultListener(ScanResultListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			Microlog.Debug("onReceive() :: action : " + action);
			// The manager is looked up on the first matching broadcast and kept for later ones.
			if(wifiManager==null){
				wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			}
			List<ScanResult> apList = wifiManager.getScanResults();
			List<DataWifi> results = new ArrayList<>();
			
			// With no results the listener is not called, so listeners never receive an empty
			// list.
			if (apList != null && apList.size() > 0) {
				ScanResult ap;
				for (int i = 0; i < apList.size(); i++) {
					ap = apList.get(i);
					results.add(new DataWifi(ap.SSID, ap.BSSID, ap.level));
				}
				if (listener!=null) {
					listener.onScanResults(results);
				}
			} else {
				Microlog.Error(" apList is Null or Empty..");
			}
		}
	}
}
