/*
 * A holder for one context, made only through the static create factory, which calls the private
 * constructor.
 */
package app.common.manager;

import android.content.Context;

/**
 * The legacy app's storage manager; one is made by SSGApplication at start on the application
 * context.
 */
public class StorageManager
{
	private final Context context;

	private StorageManager(Context context)
	{
		this.context = context;
	}

	public static StorageManager create(Context context)
	{
		return new StorageManager(context);
	}
}
