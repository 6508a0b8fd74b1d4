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
