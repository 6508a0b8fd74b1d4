/*
 * Callback contract the card work calls on the implementing context; CardImageLoader passes type
 * and name unchanged so replies match requests.
 */
package com.F1.ShinSG.common;

import android.graphics.Bitmap;

/**
 * A screen that takes the card work's replies: a response handled, and the card images made
 * (CardImageLoader) and saved (ImageSaver), or their failures.
 */
public interface ResponseListener {

    void onResponse();

    void onImageMade(Bitmap bitmap, int type, String name);

    void onMakeImageFailed(String name, int type, String message);

    void onSaveImageFailed(String name);
}
