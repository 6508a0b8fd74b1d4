/*
 * Shows a progress screen that blocks all touches and displays the optional textMsg extra. Back
 * opens an exit-confirm dialog. Static fields let other code gate and track it: onResume finishes
 * the screen unless isAllowed is set, and isResumed and instance follow its lifecycle.
 */
package com.F1.ShinSG;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.F1.ShinSG.view.dialog.ExitConfirmDialog;
import com.eltevia.core.utility.Microlog;

public class ProgressBarActivity extends Activity
{
	public static ProgressBarActivity instance;
	public static boolean isResumed = false;
	public static boolean isAllowed = false;
	private TextView messageView = null;
	private ExitConfirmDialog progressDialog = null;

	private void dismissDialog()
	{
		if (progressDialog != null)
		{
			Dialog d = progressDialog.getDialog();
			if (d != null)
			{
				d.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * Returning true without dispatching means no view in this window ever receives a touch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e)
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		// Each back press creates a new dialog; only the latest is kept for dismissDialog in
		// onDestroy.
		progressDialog = new ExitConfirmDialog();
		progressDialog.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Microlog.Debug("onCreate()");
		setContentView(R.layout.r_progressbar);
		messageView = (TextView) findViewById(R.id.textMsg);
		Intent intent = getIntent();
		String textMsg = null;
		if (intent != null)
		{
			textMsg = intent.getStringExtra("textMsg");
		}
		if (textMsg != null && textMsg.length() > 0)
		{
			messageView.setText(textMsg);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		dismissDialog();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		isResumed = false;
	}

	@Override
	protected void onResume()
	{
		if (!isAllowed)
		{
			// finish() does not return early, so the rest of onResume still runs and instance is
			// set even when the screen is closing.
			this.finish();
		}
		super.onResume();
		isResumed = true;
		instance = this;
	}
}
