/*
 * Runs a four-box PIN screen that registers a new password, changes the stored one, or checks it
 * at login. onResume reads the intent extras and picks the starting state. Each box's text watcher
 * moves focus forward as boxes fill, and calls checkPassword when no move happens. checkPassword
 * joins the four texts and either checks the login entry or advances passwordState one step
 * through the register (first, confirm) or change (old, new, confirm) sequence. A success stores
 * or accepts the password, sets RESULT_OK with the request id and option, and finishes. Five wrong
 * entries, counted in a static field, post handler messages that wipe app data and show a dialog
 * that ends the app.
 */
package com.F1.ShinSG;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import java.io.File;

public class PasswordActivity extends Activity
{
	/**
	 * Milliseconds onResume waits before posting message 1, which focuses the first box and shows
	 * the keyboard.
	 */
	private final int messageDelay = 250;
	private final int modeRegisterFirst = 1;
	private final int modeRegisterConfirm = 2;
	private final int modeRegisterDone = 3;
	/**
	 * A passwordMode of -1 means the intent had no mode extra; onResume then leaves passwordState
	 * and the texts as they were.
	 */
	public final int modeUnset = -1;
	/**
	 * Register states 1-3 and change states 11-13 are consecutive, so checkPassword moves between
	 * them with passwordState++. The value after a confirm (3 or 14) is reached only on success,
	 * just before finish.
	 */
	public final int stateRegisterFirst = 1;
	public final int stateRegisterConfirm = 2;
	public final int stateRegisterDone = 3;
	public final int stateChangeOld = 11;
	public final int stateChangeNew = 12;
	public final int stateChangeConfirm = 13;
	public final int stateUnused = 14;
	/**
	 * The login state sits outside both sequences; checkPassword handles it before its switch.
	 */
	public final int stateLogin = 101;
	/**
	 * Reset on every onResume and set true on login success, or on register/change success when a
	 * request id was given. It fills the broadcast's passworkdRtn value.
	 */
	public static boolean passwordPassed = false;
	/**
	 * Taken from the passwordRequestID extra, -1 when absent. It is echoed in the result intent,
	 * and the broadcast is sent only when it is not -1 (login success always broadcasts).
	 */
	public static int passwordRequestId = -1;
	protected static ApplicationManager applicationManager = null;
	TextView headerView = null;
	TextView titleView = null;
	TextView memoView = null;
	/**
	 * Four boxes made in onCreate; the entered password is their texts joined in index order.
	 */
	EditText[] pwDisplays = null;
	UserDataManager userData = null;

	private int passwordMode = modeUnset;
	private int passwordState = -1;
	/**
	 * Holds the first registration entry, or the new password in the change flow, until the
	 * confirm step compares against it.
	 */
	private String firstPassword = "";
	private String passwordOption;
	/**
	 * Static, so the count is shared by all instances for the life of the process. It resets on
	 * success, on a correct intermediate step and in clearUserData; reaching 5 triggers the wipe.
	 */
	private static int failCount = 0;
	/**
	 * checkPassword clears the boxes with setText(""), which re-enters afterTextChanged. This flag
	 * stops that nested call from checking again.
	 */
	private boolean checkingInProgress = false;
	// 1: show the keyboard, 2: hide the keyboard, 3: wipe the user data
	private Handler uiHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// Focus goes to box 0 before the keyboard is forced up, so typing lands in the first
			// box.
			case 1:
				pwDisplays[0].requestFocus();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInputFromWindow(pwDisplays[0].getApplicationWindowToken(),
					InputMethodManager.SHOW_FORCED, 0);
				break;
			case 2:
				pwDisplays[0].requestFocus();
				InputMethodManager mgr2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr2.hideSoftInputFromWindow(pwDisplays[0].getWindowToken(), 0);
				break;
			// checkPassword posts 3 and then 2 after a fifth failure, and the handler runs them in
			// that order after checkPassword returns.
			case 3:
				clearUserData();
				break;
			}
		}
	};

	/**
	 * Consumes every touch except an ACTION_UP while some box already has focus; only that release
	 * reaches the box's own handling.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				for (int i = 0; i < pwDisplays.length; i++)
				{
					if (pwDisplays[i].isFocused())
					{
						return false;
					}
				}
			}
			return true;
		}
	};

	TextWatcher textWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable editable)
		{
			boolean done = false;
			for (int i = 0; i < pwDisplays.length; i++)
			{
				// Example: a digit typed into box 1 moves focus to box 2 and skips checking. A
				// digit in box 3 (the last) finds no next box, so checkPassword runs.
				if (pwDisplays[i].isFocused() == true && !pwDisplays[i].getText().toString().isEmpty()
					&& pwDisplays.length - 1 > i)
				{
					pwDisplays[i + 1].requestFocus();
					done = true;
					break;
				}
			}
			if (done == false && checkingInProgress == false)
			{
				checkingInProgress = true;
				checkPassword();
				checkingInProgress = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}
	};

	View.OnKeyListener keyListener = new View.OnKeyListener()
	{
		@Override
		public boolean onKey(View v, int keyCode, android.view.KeyEvent event)
		{
			// Example: with boxes "1","2","","" and focus on box 2, DEL clears box 1 and focuses
			// it. Returning false lets the box still process the key.
			if (event.getAction() == MotionEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
			{
				for (int i = 1; i < pwDisplays.length; i++)
				{
					if (pwDisplays[i].isFocused() == true && pwDisplays[i].getText().toString().isEmpty()
						&& i - 1 >= 0)
					{
						Microlog.Info("i : " + i);
						pwDisplays[i - 1].setText("");
						pwDisplays[i - 1].requestFocus();
						return false;
					}
				}
			}
			// Enter is consumed so it has no effect in the boxes.
			if (keyCode == KeyEvent.KEYCODE_ENTER)
			{
				return true;
			}
			return false;
		}
	};

	/**
	 * Always focuses box 0 first, then returns true at once if any box is empty, so partial input
	 * is never judged. Every comparison ignores case, and every path returns true.
	 */
	private boolean checkPassword()
	{
		int i;
		boolean clearInput = true;
		boolean wrongPassword = false;
		boolean passwordRegistered = false;
		pwDisplays[0].requestFocus();
		StringBuilder builder = new StringBuilder();
		for (i = 0; i < pwDisplays.length; i++)
		{
			if (pwDisplays[i].getText().toString().isEmpty())
			{
				return true;
			}
			builder.append(pwDisplays[i].getText().toString());
		}
		if (passwordState == stateLogin)
		{
			// A match resets the fail count, hides the keyboard, broadcasts the result and returns
			// RESULT_OK with the request id and option before finishing.
			if (userData.getPassword().equalsIgnoreCase(builder.toString()))
			{
				failCount = 0;
				passwordPassed = true;
				uiHandler.sendEmptyMessage(2);
				Intent intent = new Intent("com.F1.ShinSG.password");
				intent.putExtra("passwordID", passwordRequestId);
				intent.putExtra("passworkdRtn", (passwordPassed ? 1 : 0));
				sendBroadcast(intent);
				Intent intent2 = new Intent();
				intent2.putExtra("passwordRequestID", passwordRequestId);
				intent2.putExtra("passwordOpt", passwordOption);
				setResult(Activity.RESULT_OK, intent2);
				finish();
				return true;
			}
			else
			{
				failCount++;
			}
			for (i = 0; i < pwDisplays.length; i++)
			{
				pwDisplays[i].setText("");
			}
			pwDisplays[0].requestFocus();
			// Example: failCount 4 plus a wrong entry gives 5, so data is wiped and the dialog's
			// button or back key ends the app. Below 5, only the retry message is shown.
			if (failCount >= 5)
			{
				uiHandler.sendEmptyMessage(3);
				uiHandler.sendEmptyMessage(2);
				final MessageDialog2 passwordFailDialog = new MessageDialog2(
					getString(R.string.msg_login_notify), getString(R.string.msg_pass_regist_detail5));
				View.OnClickListener listener = new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						passwordFailDialog.getDialog().dismiss();
						IActivityCommon.appFinish(PasswordActivity.this);
					}
				};
				DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
					{
						if (keyCode == KeyEvent.KEYCODE_BACK)
						{
							passwordFailDialog.getDialog().dismiss();
							IActivityCommon.appFinish(PasswordActivity.this);
							return true;
						}
						return false;
					}
				};
				passwordFailDialog.showWithKeyListener(this, false, getString(R.string.dialog_btn_cancel), listener,
					keyListener);
			}
			else
			{
				titleView.setText(getString(R.string.msg_pass_regist_detail6));
				titleView.setTextColor(Color.parseColor("#ff4343"));
			}
			return true;
		}
		switch (passwordState)
		{
		// Example: "1234" in state 1 is saved to firstPassword and the state becomes 2. Neither
		// flag is set, so failCount resets and the confirm prompt is shown.
		case stateRegisterFirst:
			passwordState++;
			firstPassword = builder.toString();
			break;
		case stateRegisterConfirm:
			// A mismatch keeps the state at confirm, so only the confirmation is re-entered and
			// firstPassword is kept.
			if (firstPassword.equalsIgnoreCase(builder.toString()))
			{
				passwordRegistered = true;
				passwordState++;
				Toast.makeText(this, R.string.msg_pass_registered, Toast.LENGTH_SHORT).show();
			}
			else
			{
				wrongPassword = true;
			}
			break;
		case stateChangeOld:
			if (userData.getPassword().equalsIgnoreCase(builder.toString()))
			{
				passwordState++;
			}
			else
			{
				wrongPassword = true;
			}
			break;
		case stateChangeNew:
			// Reusing the current password shows an error dialog and keeps the state. Neither flag
			// is set, so failCount resets and the same prompt is redrawn.
			if (userData.getPassword().equalsIgnoreCase(builder.toString()))
			{
				uiHandler.sendEmptyMessage(2);
				MessageDialog2 passwowrdChangeErr = new MessageDialog2(
					getString(R.string.msg_pass_change_error),
					getString(R.string.msg_pass_change_error_detail));
				View.OnClickListener listener = new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						passwowrdChangeErr.getDialog().dismiss();
					}
				};
				passwowrdChangeErr.show(this, false, "", listener);
			}
			else
			{
				passwordState++;
				firstPassword = builder.toString();
			}
			break;
		case stateChangeConfirm:
			if (firstPassword.equalsIgnoreCase(builder.toString()))
			{
				passwordState++;
				Toast.makeText(this, R.string.msg_pass_changed, Toast.LENGTH_SHORT).show();
				passwordRegistered = true;
			}
			else
			{
				wrongPassword = true;
			}
			break;
		}
		if (passwordRegistered == false)
		{
			if (wrongPassword)
			{
				// Wrong entries in the register and change steps count toward the same
				// five-failure limit as login.
				failCount++;
				if (failCount >= 5)
				{
					uiHandler.sendEmptyMessage(3);
					uiHandler.sendEmptyMessage(2);
					MessageDialog2 alert = new MessageDialog2(getString(R.string.msg_login_notify),
						getString(R.string.msg_pass_5_times_error));
					View.OnClickListener listener = new View.OnClickListener()
					{
						public void onClick(View v)
						{
							IActivityCommon.appFinish(PasswordActivity.this);
						}
					};
					DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
					{
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
							android.view.KeyEvent event)
						{
							// Any key event reaching this dialog ends the app, not only back.
							IActivityCommon.appFinish(PasswordActivity.this);
							return false;
						}
					};
					alert.showWithKeyListener(this, false, "", listener, keyListener);
				}
				else
				{
					titleView.setText(getString(R.string.msg_pass_wrong_retry));
					titleView.setTextColor(Color.parseColor("#ff4343"));
				}
				for (i = 0; i < pwDisplays.length; i++)
				{
					pwDisplays[i].setText("");
				}
				pwDisplays[0].requestFocus();
			}
			else
			{
				failCount = 0;
				showStateText(passwordState, null, null);
			}
		}
		else
		{
			// Reached only after a confirm step matched. The stored text is the confirming entry,
			// which may differ in letter case from the first entry.
			userData.setPassword(builder.toString());
			uiHandler.sendEmptyMessage(2);
			// Without a caller's request id no broadcast is sent, but the activity result is still
			// set.
			if (passwordRequestId != -1)
			{
				failCount = 0;
				passwordPassed = true;
				Intent intent3 = new Intent("com.F1.ShinSG.password");
				intent3.putExtra("passwordID", passwordRequestId);
				intent3.putExtra("passworkdRtn", (passwordPassed ? 1 : 0));
				sendBroadcast(intent3);
			}
			Intent intent2 = new Intent();
			intent2.putExtra("passwordRequestID", passwordRequestId);
			intent2.putExtra("passwordOpt", passwordOption);
			setResult(Activity.RESULT_OK, intent2);
			finish();
		}
		// Runs on every non-login path, so the next step starts with empty boxes and box 0
		// focused.
		for (i = 0; i < pwDisplays.length; i++)
		{
			pwDisplays[i].setText("");
		}
		pwDisplays[0].requestFocus();
		return clearInput;
	}

	/**
	 * Deletes depth first and stops at the first child that fails, returning false and leaving the
	 * remaining entries in place.
	 */
	public static boolean deleteRecursively(File file)
	{
		if (file != null && file.isDirectory())
		{
			String[] children = file.list();
			for (int i = 0; i < children.length; i++)
			{
				if (!deleteRecursively(new File(file, children[i])))
				{
					return false;
				}
			}
		}
		return file.delete();
	}

	// Deletes everything in the app's data directory except the native libraries.
	private void clearUserData()
	{
		// The cache directory's parent is used as the app's data root. failCount also resets here,
		// so counting restarts after a wipe.
		File filesDir = new File(getCacheDir().getParent());
		failCount = 0;
		if (filesDir.exists())
		{
			for (String file : filesDir.list())
			{
				if (!file.equals("lib"))
				{
					// The result is not checked, so one entry that fails to delete does not stop
					// the loop over the other top-level entries.
					deleteRecursively(new File(filesDir, file));
					Microlog.Debug("deleteUserData() File DELETED =>" + filesDir.getAbsolutePath()
						+ file);
				}
			}
		}
	}

	/**
	 * passTitle and passMsg are used only in the login state. For any state the title color
	 * returns to the normal color, replacing the error color set after a wrong entry.
	 */
	private void showStateText(int passwordState, String passTitle, String passMsg)
	{
		switch (passwordState)
		{
		case stateRegisterFirst:
			headerView.setText(getString(R.string.msg_pass_regist));
			titleView.setText(getString(R.string.msg_pass_regist_detail1));
			memoView.setText("");
			break;
		case stateRegisterConfirm:
			headerView.setText(getString(R.string.msg_pass_regist));
			titleView.setText(getString(R.string.msg_pass_regist_detail2));
			memoView.setText("");
			break;
		case stateChangeOld:
			headerView.setText(getString(R.string.msg_pass_change));
			titleView.setText(getString(R.string.msg_pass_regist_detail3));
			memoView.setText("");
			break;
		case stateChangeNew:
			headerView.setText(getString(R.string.msg_pass_change));
			titleView.setText(getString(R.string.msg_pass_regist_detail4));
			memoView.setText("");
			break;
		case stateChangeConfirm:
			headerView.setText(getString(R.string.msg_pass_change));
			titleView.setText(getString(R.string.msg_pass_regist_detail2));
			memoView.setText("");
			break;
		case stateLogin:
			headerView.setText(passTitle);
			titleView.setText(getString(R.string.msg_pass_regist_detail1));
			memoView.setText(passMsg);
			break;
		}
		titleView.setTextColor(Color.parseColor("#ebebeb"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.r_password);
		headerView = (TextView) findViewById(R.id.header);
		titleView = (TextView) findViewById(R.id.title);
		memoView = (TextView) findViewById(R.id.memo);
		pwDisplays = new EditText[4];
		pwDisplays[0] = (EditText) findViewById(R.id.pwdisplay1);
		pwDisplays[1] = (EditText) findViewById(R.id.pwdisplay2);
		pwDisplays[2] = (EditText) findViewById(R.id.pwdisplay3);
		pwDisplays[3] = (EditText) findViewById(R.id.pwdisplay4);
		int i;
		for (i = 0; i < pwDisplays.length; i++)
		{
			pwDisplays[i].addTextChangedListener(textWatcher);
			pwDisplays[i].setOnTouchListener(touchListener);
			pwDisplays[i].setOnKeyListener(keyListener);
		}
		userData = UserDataManager.getInstance(getApplicationContext());
		applicationManager = ApplicationManager.getInstance();
		applicationManager.setContext(getApplicationContext());
		applicationManager.setActivity(this);
		super.onCreate(savedInstanceState);
		// Makes canceled the default result; only the success paths in checkPassword replace it
		// with RESULT_OK.
		setResult(Activity.RESULT_CANCELED);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		passwordPassed = false;
		Intent intent = getIntent();
		if (intent != null)
		{
			// The state is chosen on each resume from the intent extras. Example: mode 0 with a
			// stored password gives stateChangeOld; any other mode with none stored gives
			// stateRegisterFirst.
			passwordRequestId = intent.getIntExtra("passwordRequestID", -1);
			passwordMode = intent.getIntExtra("passwordMode", modeUnset);
			String passTitle = intent.getStringExtra("passwordTitle");
			String passMsg = intent.getStringExtra("passwordMsg");
			passwordOption = intent.getStringExtra("passwordOpt");
			if (passwordMode != modeUnset)
			{
				if (passwordMode == 0)
				{
					if (userData.getPassword().isEmpty())
					{
						passwordState = stateRegisterFirst;
					}
					else
					{
						passwordState = stateChangeOld;
					}
				}
				else if (userData.getPassword().isEmpty())
				{
					passwordState = stateRegisterFirst;
				}
				else
				{
					passwordState = stateLogin;
				}
				showStateText(passwordState, passTitle, passMsg);
			}
		}
		// Clearing the intent makes later resumes see no extras, so they keep the current state
		// instead of restarting the flow.
		setIntent(null);
		uiHandler.sendEmptyMessageDelayed(1, messageDelay);
		super.onResume();
	}
}
