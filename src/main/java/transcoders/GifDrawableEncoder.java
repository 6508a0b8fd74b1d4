package transcoders;

import options.TranscodeOptions;

import java.nio.ByteBuffer;

import resource.DataResource;
import bytes.ByteResource;
import gif.GifImageDrawable;
import util.ByteBuffers;

public class GifDrawableEncoder implements Transcoder {
    /**
     * Copies the drawable's buffer bytes as they are, with no re-encoding, and leaves the input
     * resource unrecycled.
     */
    @Override
    public DataResource transcode(DataResource data, TranscodeOptions options) {
        GifImageDrawable drawable = (GifImageDrawable) data.get();
        ByteBuffer buffer = drawable.getBuffer();

        return new ByteResource(ByteBuffers.toBytes(buffer));
    }
}
