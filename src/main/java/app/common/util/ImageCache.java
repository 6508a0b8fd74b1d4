/*
 * Screens call load to fill an ImageView, while configure sets static flags that every instance
 * shares, so it must run before any load that should use the disk cache.
 */
package app.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * The legacy image cache: its settings (whether images are kept on disk, and in which directory)
 * and the loader screens use to put a remote image into a view.
 */
public class ImageCache
{
	private final Context context;

	public ImageCache(Context context)
	{
		this.context = context;
	}

	/** Loads the image at url into the view (as a bitmap, so an RImageView reports its progress). */
	public void load(String url, ImageView view)
	{
		Glide.with(context).asBitmap().load(url)
				.diskCacheStrategy(diskCacheEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
				.into(new BitmapImageViewTarget(view));
	}

	private static boolean diskCacheEnabled = false;
	private static String diskCacheDir = null;

	public static void configure(boolean useDiskCache, String cacheDir)
	{
		diskCacheEnabled = useDiskCache;
		diskCacheDir = cacheDir;
	}
}
