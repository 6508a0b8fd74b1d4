/*
 * Made only through create, which wraps the two contexts; getServerConfig returns the single
 * ServerConfig INSTANCE on each call, so every caller sees the same server addresses.
 */
package app.common.manager;

import android.content.Context;

/**
 * The legacy app's data manager; one is made by SSGApplication at start with the contexts it is
 * given.
 */
public class DataManager
{
	private final Context appContext;
	private final Context application;

	private DataManager(Context appContext, Context application)
	{
		this.appContext = appContext;
		this.application = application;
	}

	/** The addresses of the app's servers. */
	public app.security.ServerConfig getServerConfig()
	{
		return app.security.ServerConfig.INSTANCE;
	}

	public static DataManager create(Context appContext, Context application)
	{
		return new DataManager(appContext, application);
	}
}
