/*
 * Holds the content URI for reaching campaign rows through the beacon provider.
 */
package com.F1.ShinSG.becon.provider;

import android.net.Uri;

/** The "campaign" table of DataProvider. */
public class BeaconCampaignTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.F1.ShinSG.becon.provider/campaign");
}
