/*
 * Empties directories recursively and keeps each given directory: clearFiles wipes every non-empty
 * path it is given, while deleteFiles can spare recent files and counts what it deletes.
 */
package app.cache.util;

import java.io.File;

/**
 * Deletes everything kept under cache directories; the given directories themselves stay.
 */
public class FileCleaner
{
	public static void clearFiles(String... dirs)
	{
		for (String dir : dirs)
		{
			if (dir != null && dir.length() > 0)
			{
				clear(new File(dir));
			}
		}
	}

	/**
	 * Deletes the files under dir (and their folders), keeping dir itself; returns how many files
	 * were deleted. maxAgeMillis above 0 keeps files changed more recently than that.
	 */
	public static int deleteFiles(File dir, long maxAgeMillis)
	{
		int count = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
		{
			return 0;
		}
		long now = System.currentTimeMillis();
		for (File file : files)
		{
			if (file.isDirectory())
			{
				count += deleteFiles(file, maxAgeMillis);
				// A subfolder is removed after its contents; delete fails on a folder that still
				// holds files kept by the age rule, so that folder stays.
				file.delete();
			}
			else if ((maxAgeMillis <= 0 || now - file.lastModified() > maxAgeMillis) && file.delete())
			{
				count++;
			}
		}
		return count;
	}

	private static void clear(File dir)
	{
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				clear(file);
			}
			file.delete();
		}
	}
}
