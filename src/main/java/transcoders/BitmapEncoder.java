/*
 * Glide transcoder that compresses a Bitmap resource into a byte array resource, by default as
 * JPEG at quality 100.
 */
package transcoders;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapEncoder implements ResourceTranscoder {

    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG,100);
    }

    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource data, Options options) {
        final Bitmap bitmap = (Bitmap) data.get();
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        bitmap.compress(format, quality, byteOS);
        // The bitmap resource is recycled once compressed, because only the bytes are returned;
        // the bitmap must not be used after this.
        data.recycle();
        return new BytesResource(byteOS.toByteArray());
    }
}
