/*
 * Hands out write streams for card files under the app's private files directory, and keeps a
 * process-wide byte limit that callers set and read; this class only stores the limit.
 */
package com.F1.ShinSG.card;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The card profile files (one per card AID) in the app's private "cards" folder. */
public class CardFileManager {

    private static CardFileManager sInstance = null;

    /**
     * Zero until setMaxSize is called.
     */
    private int maxSize = 0;

    private CardFileManager() {
    }

    public static synchronized CardFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new CardFileManager();
        }
        return sInstance;
    }

    /** The largest size a card file may have, in bytes. */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /** Opens (and empties) the named card file for writing. */
    public FileOutputStream openFile(Context context, String name) throws FileNotFoundException {
        File dir = new File(context.getFilesDir(), "cards");
        // mkdirs returns false when the folder already exists, which is harmless; a folder that
        // truly cannot be made surfaces as the FileNotFoundException below.
        dir.mkdirs();
        return new FileOutputStream(new File(dir, name));
    }
}
