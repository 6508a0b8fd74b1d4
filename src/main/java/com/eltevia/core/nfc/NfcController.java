/*
 * Reads the receipt a tag or a POS hands over in an NFC intent, turns the screen's NFC foreground
 * dispatch on and off, and keeps the screen's push mode (the device's NDEF push, which current
 * Android no longer offers, so only the mode and message are kept). The NFC service is the host's.
 */
package com.eltevia.core.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

/**
 * A single shared instance holds the last read. A screen calls nfcActionProc on an intent, then
 * reads getReadedData, getPayloadData or getPayloadString before the next call, which overwrites
 * all three.
 */
public class NfcController {

    /** nfcActionProc: a first-format receipt (no header), a second-format one, or no NFC read. */
    public static final int READ_FIRST_FORMAT = 0;
    public static final int READ_SECOND_FORMAT = 1;
    public static final int NO_NFC = -1;

    /**
     * Created on first use inside the synchronised getInstance, so concurrent first calls still
     * get one instance.
     */
    private static NfcController sInstance = null;

    private Bundle readedData = null;
    private byte[] payloadData = null;
    private String payloadString = null;
    private boolean pushMode = false;
    private NdefMessage pushMessage = null;

    public static synchronized NfcController getInstance() {
        if (sInstance == null) {
            sInstance = new NfcController();
        }
        return sInstance;
    }

    /**
     * Reads the first record of an NFC intent's NDEF message. A payload that starts with a 2-digit
     * format type and a 4-digit total length matching its size is the second format: getReadedData
     * then holds "nfcFormatType" and, after the header, "goodsNo". Anything else with a payload is
     * the first format (getReadedData null).
     */
    public int nfcActionProc(Activity activity, Intent intent) {
        // All three results are cleared first, so a NO_NFC return never leaves an earlier read
        // visible through the getters.
        readedData = null;
        payloadData = null;
        payloadString = null;
        if (intent == null) {
            return NO_NFC;
        }
        String action = intent.getAction();
        // Any of the three NFC dispatch actions is accepted; an intent without the NDEF messages
        // extra ends at the next check.
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            return NO_NFC;
        }
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return NO_NFC;
        }
        // Only the first message and its first record are read; further messages or records are
        // ignored.
        NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
        if (records.length == 0) {
            return NO_NFC;
        }
        payloadData = records[0].getPayload();
        // The payload is decoded as UTF-8 whatever the record's type; the raw bytes stay available
        // through getPayloadData.
        payloadString = new String(payloadData, StandardCharsets.UTF_8);
        // Example: "010012ABC123" has 12 characters and "0012" parses to 12, so it is the second
        // format with type 1; with "0013" it would be the first format. The length is compared
        // with the decoded character count, not the byte count.
        if (payloadString.length() >= 6 && payloadString.substring(0, 6).matches("\\d{6}")
                && Integer.parseInt(payloadString.substring(2, 6)) == payloadString.length()) {
            readedData = new Bundle();
            readedData.putInt("nfcFormatType", Integer.parseInt(payloadString.substring(0, 2)));
            // goodsNo is everything after the six-character header, trimmed; "000006" gives an
            // empty goodsNo.
            readedData.putString("goodsNo", payloadString.substring(6).trim());
            return READ_SECOND_FORMAT;
        }
        return READ_FIRST_FORMAT;
    }

    public Bundle getReadedData() {
        return readedData;
    }

    public byte[] getPayloadData() {
        return payloadData;
    }

    public String getPayloadString() {
        return payloadString;
    }

    /** Sends the device's NFC reads to this screen while it is in front (devices without NFC: nothing). */
    public void connectNfc(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return;
        }
        // SINGLE_TOP makes a read while this activity is on top come back to the same instance
        // through onNewIntent instead of starting a new one.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        // Null filters and tech lists dispatch every tag seen in the foreground to this activity.
        // Call it while the activity is resumed, and call disconnectNfc before it pauses.
        adapter.enableForegroundDispatch(activity, pending, null, null);
    }

    public void disconnectNfc(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            adapter.disableForegroundDispatch(activity);
        }
    }

    public boolean isPushMode() {
        return pushMode;
    }

    /** Starts (with the data to hand over) or stops the screen's push mode. */
    public void setPushMode(Activity activity, boolean on, String data) {
        pushMode = on;
        // Turning the mode off, or on without data, clears the message. With data, the message is
        // a single text/plain MIME record of its UTF-8 bytes.
        pushMessage = (on && data != null)
                ? new NdefMessage(NdefRecord.createMime("text/plain", data.getBytes(StandardCharsets.UTF_8)))
                : null;
    }
}
