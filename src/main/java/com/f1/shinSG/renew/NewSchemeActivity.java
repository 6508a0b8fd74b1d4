/*
 * Receives a launching URI, logs its scheme and host, and closes at once on every path, including
 * a missing URI or any exception. The finish override first starts IntroActivity in a new task
 * when this activity is the task root. Leaving from a freshly opened link then lands on the intro
 * screen instead of closing the app.
 */
package com.F1.ShinSG.renew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.F1.ShinSG.IntroActivity;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

public class NewSchemeActivity extends IActivityCommon
{
	private Context context = null;
	private Uri uri = null;

	@Override
	public void finish() {
		// True only when nothing lies below this activity in its task, as when a link opened it
		// directly.
		if (isTaskRoot()) {
			Intent intent = new Intent(this, IntroActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			if(getIntent().getData() != null)
			{
				String strScheme = getIntent().getData().getScheme();
				String strHost = getIntent().getData().getHost();

				Microlog.Debug("strScheme : " + strScheme);
				Microlog.Debug("strHost : " + strHost);

				if ("bridedex-ssg".equals(strScheme))
				{
					finish();
				}
				else
				{
					finish();
				}
			}
			else
			{
				finish();
			}
		}
		catch (Exception e)
		{
			// Any exception while reading the URI also ends in finish, so the screen never stays
			// open.
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected boolean handlingSequence(int reconType, Bundle message)
	{
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int retCode, int mode)
	{
	}

	@Override
	public void showAppletProgress(boolean isShow)
	{
	}

	@Override
	public boolean backPrevState(Bundle bundle)
	{

		return false;
	}

	@Override
	public String getImplClassName()
	{

		return null;
	}
}
