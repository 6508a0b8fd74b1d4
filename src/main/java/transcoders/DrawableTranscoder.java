package transcoders;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import options.TranscodeOptions;

import resource.DataResource;

import pool.BitmapStore;
import bitmap.PooledBitmapResource;
import gif.GifImageDrawable;

public final class DrawableTranscoder implements Transcoder {

    private final BitmapStore bitmapPool;
    private final Transcoder bitmapTranscoder;
    private final Transcoder gifTranscoder;

    public DrawableTranscoder(BitmapStore bitmapPool, Transcoder bitmapTranscoder, Transcoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }


    /**
     * Only BitmapDrawable and GifImageDrawable are handled; any other drawable yields null, which
     * callers must handle.
     */
    @Override
    public DataResource transcode(DataResource toTranscode, TranscodeOptions options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The bitmap is wrapped with the pool before being passed on, so the bitmap transcoder
            // works on a pooled resource.
            return bitmapTranscoder.transcode(PooledBitmapResource.wrap(bitmap,bitmapPool),options);
        } else if (drawable instanceof GifImageDrawable) {
            return gifTranscoder.transcode(passThrough(toTranscode),options);
        } else {
            return null;
        }
    }

    /**
     * Returns the input unchanged; the GIF path gets the original resource.
     */
    private static DataResource passThrough(DataResource toTranscode) {
        return toTranscode;
    }
}
