/*
 * Reports whether external storage is mounted for reading and writing, and gives its root path.
 */
package app.common.util;

import android.os.Environment;

/**
 * External storage state and root.
 */
public class StorageUtil
{
	public static boolean isExternalStorageMounted()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStorageRoot()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
