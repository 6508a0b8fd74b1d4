package transcoders;

import android.graphics.Bitmap;

import options.TranscodeOptions;

import java.io.ByteArrayOutputStream;

import resource.DataResource;
import bytes.ByteResource;

public class BitmapEncoder implements Transcoder {

    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100.
     */
    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG,100);
    }

    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public DataResource transcode(DataResource data, TranscodeOptions options) {
        final Bitmap bitmap = (Bitmap) data.get();
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        bitmap.compress(format, quality, byteOS);
        // Recycled only after compress has written the bytes; the input must not be used after
        // this call.
        data.recycle();
        return new ByteResource(byteOS.toByteArray());
    }
}
