/*
 * Both entry points build an implicit intent and hand it to start, which uses the caller's context
 * or else the application context stored by initialize.
 */
package app.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltevia.core.utility.Microlog;

/**
 * Opens a URL in the app that handles it (browser, market, mail) and hands a phone number to the
 * dialer.
 */
public class UrlOpener
{
	private static Context appContext = null;

	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static void open(Context context, String url)
	{
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void dial(Context context, String number)
	{
		// ACTION_DIAL only fills in the dialer, so the user still has to place the call.
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	private static void start(Context context, Intent intent)
	{
		// A null context falls back to the one stored by initialize.
		Context from = context != null ? context : appContext;
		// Started from outside an activity, the intent needs a task of its own.
		if (!(from instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			from.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// With no app to handle the intent, the failure is only logged, and the caller gets no
			// sign of it.
			Microlog.Error("UrlOpener: no app for " + intent.getData());
		}
	}
}
