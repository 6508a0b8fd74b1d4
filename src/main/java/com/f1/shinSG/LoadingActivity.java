/*
 * Shows a full-screen loading animation that swallows every touch and key; the back key cancels
 * all NetTaskManager tasks and closes the screen. Static fields work with callers: requestShow
 * must be true when the screen resumes or it finishes at once, isShowing is true between onResume
 * and onPause, and instance points to the last screen that resumed.
 */
package com.F1.ShinSG;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.F1.ShinSG.task.NetTaskManager;
import com.eltevia.core.utility.Microlog;

public class LoadingActivity extends Activity
{
	// ============================================================================
	// Public Variables
	public static boolean isShowing = false;
	public static boolean requestShow = false;
	public static LoadingActivity instance = null;

	// ============================================================================
	// Private Variables
	private ImageView progressImage = null;
	private TextView captionView = null;
	private AnimationDrawable progressAnimation = null;

	// ============================================================================
	// Getters & Setters
	public void setCaption(String caption)
	{
		captionView.setText(caption);
	}

	// ============================================================================
	// @Override functions
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// consume every key; back cancels the request and closes this screen
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			NetTaskManager app = NetTaskManager.getInstance();
			if (app != null)
				app.cancelAll();
			finish();
		}

		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// consume all touch events
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the view lookups, and the progress image's background must be
		// an AnimationDrawable or the cast throws.
		setContentView(R.layout.r_loading);

		progressImage = (ImageView) findViewById(R.id.main_progress_ani);
		captionView = (TextView) findViewById(R.id.caption);

		progressAnimation = (AnimationDrawable) progressImage.getBackground();

		Microlog.Debug("onCreate()");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		Microlog.Debug("onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Microlog.Debug("onNewIntent()");
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		isShowing = false;
	}

	@Override
	protected void onResume()
	{
		Microlog.Debug("onResume()");
		// Finishes without showing if no caller set requestShow; super.onResume still runs, as the
		// lifecycle requires.
		if (requestShow == false)
		{
			Microlog.Debug("onResume()::isRequestShow == false");
			finish();
		}
		super.onResume();
		isShowing = true;
		instance = this;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Starts here because an AnimationDrawable does not run until its view is attached to a
		// window, which has happened by the time focus changes.
		progressAnimation.start();
		super.onWindowFocusChanged(hasFocus);
	}
}
