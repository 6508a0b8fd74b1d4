/*
 * Static helpers for photo orientation. getExifRotation reads the EXIF orientation tag of an image
 * file as clockwise degrees, and that result is in the form rotateBitmap takes.
 */
package com.F1.ShinSG.image.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.eltevia.core.utility.Microlog;

import java.io.IOException;

/**
 * Turns photos upright: the rotation a camera wrote into a JPEG's EXIF data, and a bitmap turned by
 * it.
 */
public final class ImageRotationUtil {

    private ImageRotationUtil() {
    }

    /** Degrees (0, 90, 180 or 270) the image file must be turned clockwise; 0 when unknown. */
    public static int getExifRotation(String path) {
        try {
            // A missing tag falls back to ORIENTATION_NORMAL. Mirrored and transposed orientations
            // also land in default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Microlog.Error("getExifRotation %s: %s", path, e.toString());
            return 0;
        }
    }

    /** The bitmap turned clockwise by degrees; the same bitmap for 0 or null. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // degrees % 360 == 0 also covers 360 and -360, so for those the input bitmap itself comes
        // back, not a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the rotated pixels. For 90 or 270 degrees the width and height of
        // the new bitmap are swapped, so 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
