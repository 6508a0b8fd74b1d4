/*
 * Holds process-wide static values that the legacy screens read and write directly, and a
 * synchronised list of the open legacy activities. ActivityStack keeps those activities in the
 * order they were added, so top() gives the latest one still registered; AppUtility uses it to
 * show a popup when a caller has only a context. All values live in memory only and are back at
 * their initial values in every new process.
 */
package com.F1.ShinSG;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide values of the legacy screens: the advertising id, the menu URLs from the start
 * response, the last web URL and favourite store, and the open legacy activities.
 */
public class AppConstants {

    /** Advertising id, set once the lookup returns; empty until then. */
    public static String adid = "";

    /** MURL01..03 of the start response (IntroActivity). */
    public static String murl01 = "";
    public static String murl02 = "";
    public static String murl03 = "";

    /** Last page the legacy web view loaded. */
    public static String currentUrl = "";

    /** Store code picked on the store screen. */
    public static String storeCode = "";

    /**
     * SQLCipher passphrase of the beacon database; empty means SQLCipher keeps the file
     * unencrypted.
     */
    public static String DB_PASSWORD = "";

    /** AppsFlyer dev key that SWalletApplication starts AppsFlyer with; empty until set. */
    public static String APPSFLYER_DEV_KEY = "";

    /** The legacy activities that are open, by class name (IActivityCommon adds and removes them). */
    public static class ActivityStack {
        /**
         * Kept in order of addition. It is a list, so an activity added twice appears twice, and
         * remove drops only its first occurrence.
         */
        private static final List<Activity> sActivities = new ArrayList<Activity>();

        public static synchronized void add(Activity activity) {
            sActivities.add(activity);
        }

        public static synchronized void remove(Activity activity) {
            sActivities.remove(activity);
        }

        /** The legacy activity opened last that is still open, null when none is. */
        public static synchronized Activity top() {
            return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
        }

        /** Finishes every open activity whose simple class name is the given one. */
        public static synchronized void finishActivity(String simpleName) {
            // The loop runs over a copy, so a remove made on this thread while it runs (the lock
            // is reentrant) cannot break the iteration.
            for (Activity activity : new ArrayList<Activity>(sActivities)) {
                if (activity.getClass().getSimpleName().equals(simpleName)) {
                    activity.finish();
                }
            }
        }
    }
}
