/*
 * Start-up stores the application context once. Screens then call init and the setters, which all
 * look up the title bar by its id and do nothing on a screen that has none.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;

import com.F1.ShinSG.R;
import com.F1.ShinSG.TitleBarListener;
import com.F1.ShinSG.main.TitleBar;

/**
 * The legacy screens' common set-up; SSGApplication hands it the application context at start,
 * and each screen's title bar gets its title and listener here.
 */
public class ServiceInit
{
	private static Context appContext = null;

	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Hands the title bar's clicks to the screen and shows title there; an empty title (the
	 * screens' default) keeps what the bar already shows.
	 */
	public static void init(Activity activity, String title)
	{
		TitleBar titleBar = titleBar(activity);
		if (titleBar == null) {
			return;
		}
		// Only a screen that implements TitleBarListener receives the bar's clicks; any other
		// screen leaves the bar's listener as it was.
		if (activity instanceof TitleBarListener) {
			titleBar.setListener((TitleBarListener) activity);
		}
		if (title != null && title.length() > 0) {
			titleBar.setTitle(title);
		}
	}

	public static void setTitleText(Activity activity, String title)
	{
		TitleBar titleBar = titleBar(activity);
		// Unlike init, this passes an empty or null title straight to the bar.
		if (titleBar != null) {
			titleBar.setTitle(title);
		}
	}

	public static void setLeftButtonText(Activity activity, String text)
	{
		TitleBar titleBar = titleBar(activity);
		if (titleBar != null) {
			titleBar.setLeftButtonText(text);
		}
	}

	private static TitleBar titleBar(Activity activity)
	{
		// A view with this id that is not a TitleBar makes the cast throw.
		return (TitleBar) activity.findViewById(R.id.titlebar);
	}
}
