/*
 * Queries the phone-number rows of the device contacts, filtered by a keyword and sorted by
 * display name. While loading, it walks every row to fill NewMultiTelephoneListActivity.contactMap
 * with ContactItem entries and to update that class's shared currentGroup. It then rewinds the
 * cursor and hands it back, so the caller reads the same rows the map was built from.
 */
package com.F1.ShinSG.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.F1.ShinSG.renew.NewMultiTelephoneListActivity;

/**
 * Loads the phone numbers of the address book, by name, whose name or number holds the keyword
 * (all of them for an empty keyword), and puts each into NewMultiTelephoneListActivity.contactMap
 * under its row id, with the group header (initial consonant) on the first row of each group.
 */
public class ContactLoader extends CursorLoader {

    /**
     * This order fixes the indexes 0 to 2 read in loadInBackground.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    public ContactLoader(Context context, String keyword) {
        // With a null or empty keyword, both the selection and its arguments are null, so every
        // row is returned. Otherwise the keyword "kim" becomes the argument "%kim%" twice,
        // matching it anywhere in the name or the number.
        super(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                TextUtils.isEmpty(keyword) ? null
                        : ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                        + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                TextUtils.isEmpty(keyword) ? null : new String[]{"%" + keyword + "%", "%" + keyword + "%"},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            NewMultiTelephoneListActivity.ContactItem item = new NewMultiTelephoneListActivity.ContactItem();
            item.id = cursor.getString(0);
            item.name = cursor.getString(1);
            item.phone = cursor.getString(2);
            if (TextUtils.isEmpty(item.name) || item.phone == null) {
                continue;
            }
            String division = NewMultiTelephoneListActivity.initialConsonant(item.name.substring(0, 1));
            if (!TextUtils.isEmpty(division)) {
                NewMultiTelephoneListActivity.currentGroup = division;
                item.division = division;
            }
            NewMultiTelephoneListActivity.contactMap.put(item.id, item);
        }
        // The loop leaves the cursor past its last row, and rewinding lets the consumer start
        // again from the first row.
        cursor.moveToPosition(-1);
        return cursor;
    }
}
