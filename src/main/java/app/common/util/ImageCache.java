package app.common.util;

/**
 * The legacy image cache's settings: whether images are kept on disk, and in which directory.
 */
public class ImageCache
{
	private static boolean diskCacheEnabled = false;
	private static String diskCacheDir = null;

	public static void configure(boolean useDiskCache, String cacheDir)
	{
		diskCacheEnabled = useDiskCache;
		diskCacheDir = cacheDir;
	}
}
