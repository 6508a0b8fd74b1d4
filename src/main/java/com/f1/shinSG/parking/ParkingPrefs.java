/*
 * Static helpers with no instance. The picked store's code and name live in a private preference
 * file, reached through ApplicationManager's context, and are saved together and read with "" as
 * the default. joinCarNumbers and formatTime turn car lists and minute counts into the text the
 * parking requests and screens use.
 */
package com.F1.ShinSG.parking;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevia.core.manager.ApplicationManager;

import java.util.ArrayList;

/**
 * The store picked for parking (code and name), kept in the app's preferences, and helpers of the
 * parking requests.
 */
public final class ParkingPrefs {

    private static final String PREF_NAME = "ParkingPrefs";
    private static final String KEY_STORE_CODE = "parkingStoreCode";
    private static final String KEY_STORE_NAME = "parkingStoreName";

    private ParkingPrefs() {
    }

    /**
     * Fetched fresh on every call, so it only needs ApplicationManager to hold a context by the
     * time it is first used.
     */
    private static SharedPreferences prefs() {
        Context context = ApplicationManager.getInstance().getContext();
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the store the member picked for parking. */
    public static void saveStore(String storeCode, String storeName) {
        // Both keys go in one edit, so they are stored together; apply updates memory at once and
        // writes to disk in the background.
        prefs().edit().putString(KEY_STORE_CODE, storeCode).putString(KEY_STORE_NAME, storeName).apply();
    }

    /** Name of the picked store; "" before one is picked. */
    public static String getLocationName() {
        return prefs().getString(KEY_STORE_NAME, "");
    }

    /**
     * Code of the picked store; "" before one is picked. The parking requests send it as their
     * store (storeNo, useStoreNo).
     */
    public static String getUserId() {
        return prefs().getString(KEY_STORE_CODE, "");
    }

    /** The cars' full numbers (the four parts joined), separated by commas. */
    public static String joinCarNumbers(ArrayList<ParkingCarData> cars) {
        StringBuilder joined = new StringBuilder();
        if (cars == null) {
            return "";
        }
        for (ParkingCarData car : cars) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            // The four parts go in with no separator inside a number; a comma comes only between
            // cars, and an empty list gives "".
            joined.append(car.getCarNo1()).append(car.getCarNo2()).append(car.getCarNo3()).append(car.getCarNo4());
        }
        return joined.toString();
    }

    /** Minutes as parking time text: "90" gives "1시간 30분", "120" gives "2시간", "30" gives "30분"; other text is kept. */
    public static String formatTime(String minutes) {
        int total;
        try {
            total = Integer.parseInt(minutes.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return minutes;
        }
        // Example: " 150" is trimmed and parsed to 150, giving hours 2 and rest 30, so "2시간 30분";
        // "0" gives "0분".
        int hours = total / 60;
        int rest = total % 60;
        if (hours == 0) {
            return rest + "분";
        }
        return rest == 0 ? hours + "시간" : hours + "시간 " + rest + "분";
    }
}
