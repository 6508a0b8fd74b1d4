/*
 * Lazily created singleton that writes a bitmap as a lossless PNG to files/cards/<name>.png. It
 * creates the folder when needed and overwrites an existing file of that name.
 */
package com.F1.ShinSG.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.F1.ShinSG.common.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves card images as PNG files named after the card in the app's private "cards" folder. */
public class ImageSaver {

    private static ImageSaver sInstance = null;

    private ImageSaver() {
    }

    /**
     * The context argument is not kept. synchronized makes concurrent first calls share one
     * instance.
     */
    public static synchronized ImageSaver getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageSaver();
        }
        return sInstance;
    }

    public void save(Context context, Bitmap bitmap, String name) {
        File dir = new File(context.getFilesDir(), "cards");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write error is reported only when the passed context implements ResponseListener;
            // otherwise nothing reports it.
            if (context instanceof ResponseListener) {
                ((ResponseListener) context).onSaveImageFailed(name);
            }
        }
    }
}
