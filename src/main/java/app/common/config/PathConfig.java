/*
 * Mutable static paths and image limits shared by the legacy screens; they stay null or 0 until
 * start-up sets them, so readers must run after that.
 */
package app.common.config;

/**
 * Where the legacy app keeps its files on external storage; set once by SSGApplication at start.
 */
public class PathConfig
{
	/** The image cache directory; "" when external storage is not mounted. */
	public static String externalCacheDir;
	public static String externalFilesDir;
	/** Temporary files cleared with the cache; null while nothing sets it. */
	public static String tempDir;
	/** The largest image size the screens load: the screen width, and 1.67 times it in height. */
	public static int imageMaxWidth;
	public static int imageMaxHeight;
}
