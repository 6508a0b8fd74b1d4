/*
 * Sets up the process-wide application state. It resolves external storage paths, saves them in
 * shared preferences the first time, and reuses the saved values later. It then points the image
 * cache and JSON file paths at those directories, creates the data and storage managers, and reads
 * the version name and WebView user agent into static fields. Last, it starts a service asking it
 * to clear cache files. getInstance returns the registered instance or a bare one whose data
 * manager is made on first use.
 */
package com.F1.ShinSG;

import app.common.config.PathConfig;
import app.common.config.info.AppInfo;
import app.security.ServerConfig;
import app.common.manager.DataManager;
import app.common.manager.StorageManager;
import app.common.util.ImageCache;
import app.common.util.ServiceInit;
import app.common.util.StorageUtil;
import app.common.util.UrlOpener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.F1.ShinSG.service.SSGService;
import com.F1.ShinSG.utils.ActivityTracker;
import com.eltevia.core.utility.Microlog;

import java.io.File;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class SSGApplication extends MultiDexApplication
{
	protected static SSGApplication instance;
	protected PackageInfo packageInfo;
	public static Context appContext;
	protected DataManager dataManager;
	protected StorageManager storageManager;
	public static String versionName;

	/**
	 * Once an instance exists the argument is ignored and appContext is not updated. A null
	 * argument also leaves appContext unchanged.
	 */
	public static SSGApplication getInstance(Context appContext)
	{
		if (instance != null)
		{
			return instance;
		}
		// An instance made with new never runs onCreate, so only fields filled on demand, such as
		// the data manager, are available from it.
		instance = new SSGApplication();
		if (appContext != null)
		{
			SSGApplication.appContext = appContext;
		}
		return instance;
	}

	/**
	 * The data manager; made here when this application's onCreate has not run (ShinSGApplication
	 * is the running application, and the legacy screens reach this one through getInstance).
	 */
	public DataManager getDataManager()
	{
		if (dataManager == null)
		{
			dataManager = DataManager.create(appContext, this);
		}
		return dataManager;
	}

	public String getVersionName()
	{
		return packageInfo.versionName;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		Microlog.Debug("Microlog ================= SSG APPLICATION created ==============");

		instance = this;
		Locale.setDefault(Locale.KOREAN);

		if (StorageUtil.isExternalStorageMounted())
		{
			SharedPreferences prefs = getSharedPreferences("pref_data_path", MODE_PRIVATE);
			String filesDir = prefs.getString("path_external_files_dir", "");
			String cacheDir = prefs.getString("path_external_cache_dir", "");
			// Paths are computed only when either saved value is empty; after that the saved ones
			// are reused, so they stay the same across launches.
			if (StringUtils.isEmpty(cacheDir) || StringUtils.isEmpty(filesDir))
			{
				// On API 9 and later the platform's per-app external directories are used. Older
				// systems get folders built under the external storage root.
				if (Build.VERSION.SDK_INT >= 9)
				{
					PathConfig.externalCacheDir = getExternalCacheDir().getAbsolutePath();
					PathConfig.externalFilesDir = getExternalFilesDir(null).getAbsolutePath();
				}
				else
				{
					PathConfig.externalCacheDir = StorageUtil.getExternalStorageRoot()
						+ "/.examplemall/cache";
					PathConfig.externalFilesDir = StorageUtil.getExternalStorageRoot()
						+ "/.examplemall/file";
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("path_external_cache_dir", PathConfig.externalCacheDir);
				editor.putString("path_external_files_dir", PathConfig.externalFilesDir);
				// commit() writes synchronously, so the paths are saved before the rest of startup
				// runs.
				editor.commit();
			}
			else
			{
				PathConfig.externalFilesDir = filesDir;
				PathConfig.externalCacheDir = cacheDir;
			}
			// Creates the cache directory before ImageCache is configured to use it.
			File cacheDir2 = new File(PathConfig.externalCacheDir + "/");
			if (!cacheDir2.exists())
			{
				cacheDir2.mkdirs();
			}

			Microlog.Debug("image cache path : " + PathConfig.externalCacheDir);
			ServerConfig.menusPath = PathConfig.externalFilesDir + "/menus.json";
			ServerConfig.storesPath = PathConfig.externalFilesDir + "/stores.json";
			ImageCache.configure(true, PathConfig.externalCacheDir);
		}
		else
		{
			// Without mounted storage only the cache path is set, to empty; the files path and the
			// server JSON paths are not assigned here.
			PathConfig.externalCacheDir = "";
		}

		ActivityTracker.register(this);
		// Session cookies are removed at every process start.
		CookieManager.getInstance().removeSessionCookie();
		// appContext is set by the running ShinSGApplication at start (or through getInstance).
		dataManager = DataManager.create(appContext, this);
		storageManager = StorageManager.create(this);
		UrlOpener.initialize(this);
		try
		{
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = getVersionName();
		}
		catch (PackageManager.NameNotFoundException e2)
		{
			e2.printStackTrace();
		}

		ServiceInit.initialize(this);

		AppInfo.appId = "ssg.android";
		// Builds a WebView only to read its default user agent string for AppInfo.
		String ua = new WebView(this).getSettings().getUserAgentString();
		Microlog.Debug("jdoe user-agent : " + ua);
		AppInfo.userAgent = ua;

		Intent i = new Intent(this, SSGService.class);
		// The extra tells the service which job to run; here it asks it to clear cache files.
		i.putExtra("message", "clear_cache_files");
		startService(i);
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
}
