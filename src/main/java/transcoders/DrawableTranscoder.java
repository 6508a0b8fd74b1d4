/*
 * Glide transcoder that passes a Drawable resource to one of two delegate transcoders. Bitmap
 * drawables are unwrapped and rewrapped as a pooled BitmapResource for bitmapTranscoder, while GIF
 * drawables go unchanged to gifTranscoder. Both delegates receive the same Options.
 */
package transcoders;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableTranscoder implements ResourceTranscoder {

    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder gifTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }


    /**
     * Only BitmapDrawable and GifDrawable are handled; any other drawable yields null, which
     * callers must handle.
     */
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // BitmapResource.obtain ties the bitmap to bitmapPool, so the bitmap transcoder's
            // recycle returns it to the pool.
            return bitmapTranscoder.transcode(BitmapResource.obtain(bitmap,bitmapPool),options);
        } else if (drawable instanceof GifDrawable) {
            // passThrough returns its argument as is, so the GIF transcoder gets the original
            // Drawable resource.
            return gifTranscoder.transcode(passThrough(toTranscode),options);
        } else {
            return null;
        }
    }

    private static Resource passThrough(Resource toTranscode) {
        return toTranscode;
    }
}
