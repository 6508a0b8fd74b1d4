/*
 * Keeps one BarcodeWriter for a format and passes each request straight to it; the size is in
 * pixels, and an encoding failure reaches the caller as WriterException.
 */
package com.F1.ShinSG.barcode.writer;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/** Draws a barcode of one format with its quiet zone (BarcodeWriter with margins). */
public class BarcodeBitmapWriter {

    private final BarcodeWriter mWriter;

    public BarcodeBitmapWriter(BarcodeFormat format) {
        // false sets no margin hint, so ZXing's default quiet zone stays.
        mWriter = new BarcodeWriter(format, false);
    }

    public Bitmap createBitmap(String contents, int width, int height) throws WriterException {
        return mWriter.encode(contents, width, height);
    }
}
