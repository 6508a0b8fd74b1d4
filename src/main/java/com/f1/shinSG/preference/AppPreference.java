/*
 * Lazily created singleton over the default shared preferences of the application context, so the
 * caller's context is not held. Each setter writes one key with commit, which writes to disk
 * before returning.
 */
package com.F1.ShinSG.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings the start dialogs write to the default preferences: the favourite store's name (the
 * key the store screens read) and whether the store choice at app start is still due.
 */
public class AppPreference {

    private static AppPreference sInstance = null;

    private final SharedPreferences prefs;

    private AppPreference(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Synchronized so two first callers cannot create two instances; the context passed on later
     * calls is ignored.
     */
    public static synchronized AppPreference getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPreference(context);
        }
        return sInstance;
    }

    public void setFavorStore(String storeNm) {
        prefs.edit().putString("favorStoreNm", storeNm).commit();
    }

    public void setApStart(boolean apStart) {
        prefs.edit().putBoolean("apStart", apStart).commit();
    }
}
