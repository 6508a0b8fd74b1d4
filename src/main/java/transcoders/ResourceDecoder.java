package transcoders;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.content.res.Resources;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * Wraps a resource together with the given Resources.
 */
public class ResourceDecoder implements ResourceTranscoder {

    private final Resources resources;

    public ResourceDecoder(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }


    @Override
    public Resource transcode(Resource gifDrawableResource, Options options) {
        // The input is not read here; it is passed to LazyBitmapDrawableResource.obtain with the
        // resources.
        return LazyBitmapDrawableResource.obtain(resources,gifDrawableResource);
    }
}
