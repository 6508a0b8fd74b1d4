/*
 * Static builders for the legacy screens' platform alert dialogs: a message with one button, an
 * error variant with the error title, and a list dialog for picking a share type. Each dialog is
 * built and shown in one call, so the context has to be a screen that can show a dialog.
 */
package com.F1.ShinSG.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.F1.ShinSG.R;

import lib.common.app.share.ShareData;

/**
 * The legacy screens' plain alerts and the share picker.
 */
public final class AlertUtils {

	private AlertUtils() {
	}

	/** An error message with one close button. */
	public static void showErrorAlert(Context context, String message) {
		showAlert(context, message, context.getString(R.string.msg_error_title), null);
	}

	/** A message with a title (none when null) and one OK button that calls onOk when given. */
	public static void showAlert(Context context, String message, String title, DialogInterface.OnClickListener onOk) {
		// A null onOk still gives a button; tapping it just closes the dialog.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.msg_ok, onOk)
				.show();
	}

	/**
	 * Lists the ways to share; the one picked is posted to handler as what (ShinWebView's share
	 * types, in the order of R.array.share_types) with the share in obj.
	 */
	public static void showShareDialog(Context context, final Handler handler, final ShareData share) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.share_title)
				.setItems(R.array.share_types, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped row in R.array.share_types, and it goes
						// out as the message's what. Reordering that array changes which share
						// type each index means to the handler. The dialog closes by itself after
						// a row is tapped.
						Message msg = handler.obtainMessage(which, share);
						handler.sendMessage(msg);
					}
				})
				.setNegativeButton(R.string.msg_cancel, null)
				.show();
	}
}
