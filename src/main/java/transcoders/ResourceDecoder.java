package transcoders;

import android.content.res.Resources;

import util.Checks;

import options.TranscodeOptions;

import resource.DataResource;

import bitmap.LazyDrawableResource;

/**
 * Wraps a resource together with the given Resources.
 */
public class ResourceDecoder implements Transcoder {

    private final Resources resources;

    public ResourceDecoder(Resources resources) {
        this.resources = Checks.notNull(resources);
    }


    @Override
    public DataResource transcode(DataResource gifDrawableResource, TranscodeOptions options) {
        // The input is not read here; it is passed to LazyDrawableResource.wrap with the
        // resources.
        return LazyDrawableResource.wrap(resources,gifDrawableResource);
    }
}
