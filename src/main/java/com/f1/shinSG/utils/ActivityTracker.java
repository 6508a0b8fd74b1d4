/*
 * Keeps a static list of live activities, guarded by synchronizing on the list itself. register
 * hooks the application's lifecycle callbacks: each created activity is appended and each
 * destroyed one is removed. addActivity lets a screen add itself and skips one already in the
 * list. The instance from getInstance holds no state; it only reads the web view's cookies for the
 * server base URL.
 */
package com.F1.ShinSG.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the legacy app's live activities, newest last; registered once by SSGApplication.
 */
public class ActivityTracker
{
	private static final List<Activity> activities = new ArrayList<Activity>();

	/** Adds a screen that registered itself; one already kept is not added twice. */
	private static final ActivityTracker sInstance = new ActivityTracker();

	public static ActivityTracker getInstance()
	{
		return sInstance;
	}

	/** The web view's cookies for the legacy server. */
	public String getCookieStore()
	{
		return android.webkit.CookieManager.getInstance().getCookie(app.security.ServerConfig.BASE_URL);
	}

	public static void addActivity(Activity activity)
	{
		synchronized (activities)
		{
			// contains and add run under the same lock, so two threads cannot both pass the check
			// and add the same activity.
			if (!activities.contains(activity))
			{
				activities.add(activity);
			}
		}
	}

	public static void register(Application app)
	{
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
		{
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState)
			{
				synchronized (activities)
				{
					// This appends without the presence check that addActivity makes.
					activities.add(activity);
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity)
			{
				synchronized (activities)
				{
					// remove takes out the first matching entry, and does nothing for an activity
					// that was never added.
					activities.remove(activity);
				}
			}

			@Override
			public void onActivityStarted(Activity activity) { }

			@Override
			public void onActivityResumed(Activity activity) { }

			@Override
			public void onActivityPaused(Activity activity) { }

			@Override
			public void onActivityStopped(Activity activity) { }

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
		});
	}
}
