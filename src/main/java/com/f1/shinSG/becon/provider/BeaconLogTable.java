/*
 * Holds the content URI for reaching log rows through the beacon provider.
 */
package com.F1.ShinSG.becon.provider;

import android.net.Uri;

/** The "log" table of DataProvider. */
public class BeaconLogTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.F1.ShinSG.becon.provider/log");
}
