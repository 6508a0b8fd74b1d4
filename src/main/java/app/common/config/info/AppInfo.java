/*
 * Static holders that stay null until they are assigned.
 */
package app.common.config.info;

/**
 * The app's id and the web view's user agent, stored by SSGApplication for later requests.
 */
public class AppInfo
{
	public static String appId;
	public static String userAgent;
}
