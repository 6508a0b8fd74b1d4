/*
 * Glide transcoder that returns the encoded bytes backing a GifDrawable as a byte array resource,
 * without re-encoding frames.
 */
package transcoders;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class GifDrawableEncoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource data, Options options) {
        GifDrawable drawable = (GifDrawable) data.get();
        // Unlike BitmapEncoder, this does not recycle the input resource.
        ByteBuffer buffer = drawable.getBuffer();

        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
