package app.common.util;

import android.content.Context;

/**
 * The legacy screens' common set-up; SSGApplication hands it the application context at start.
 */
public class ServiceInit
{
	private static Context appContext = null;

	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
