/*
 * Reads a JSON event history from the default shared preferences into a list of string maps, and
 * deletes single files under the app's cache directory. The two parts share no state.
 */
package com.F1.ShinSG.cache.image;

import android.content.Context;

import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Cached images in the app's cache folder, one file per name, and the pushed events' history the
 * home checks (kept as a JSON array of objects under "eventHistory" in the default preferences).
 */
public class ImageCacheUtil {

    /** The kept event history, each entry's fields as strings; empty when none is kept. */
    public ArrayList<HashMap<String, String>> loadHistory(Context context) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // A missing key reads as empty text, which is then parsed as an empty array.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("eventHistory", "");
        try {
            JSONArray array = new JSONArray(json.isEmpty() ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<String, String>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // optString turns numbers and booleans into their text, and a nested object or
                    // array into its JSON text.
                    entry.put(key, item.optString(key));
                }
                list.add(entry);
            }
        } catch (JSONException e) {
            // One malformed entry discards the whole history, so the result is empty rather than
            // partial.
            list.clear();
        }
        return list;
    }

    /** Removes the named cached image (in the sub-folder when one is given). */
    public static void remove(Context context, String name, String folder) {
        // A null folder means the cache root itself.
        File dir = folder == null ? context.getCacheDir() : new File(context.getCacheDir(), folder);
        // The result of delete is ignored, so a missing file is not an error.
        new File(dir, name).delete();
    }
}
