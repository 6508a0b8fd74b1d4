/*
 * Turns text into a bitmap through ZXing's MultiFormatWriter: the resulting bit matrix is copied
 * cell by cell into an ARGB pixel array, with set bits black and clear bits white.
 */
package com.F1.ShinSG.barcode.writer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a barcode of one format as a black-on-white bitmap (ZXing); with noMargin the bars fill
 * the whole width, without the quiet zone.
 */
public class BarcodeWriter {

    private final BarcodeFormat mFormat;
    private final boolean mNoMargin;

    public BarcodeWriter(BarcodeFormat format, boolean noMargin) {
        mFormat = format;
        mNoMargin = noMargin;
    }

    public Bitmap encode(String contents, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // Without noMargin no hint is set, so the writer's default margin applies.
        if (mNoMargin) {
            hints.put(EncodeHintType.MARGIN, 0);
        }
        // ZXing treats the requested size as a minimum, so the matrix can be larger; the bitmap
        // takes the matrix size, not the request.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, mFormat, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row at index y*w + x; for example, with w = 100 the
                // cell (3, 2) lands at 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
