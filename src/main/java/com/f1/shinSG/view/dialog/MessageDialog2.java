/*
 * Holds a title and a message, and every show variant funnels into build, which inflates
 * dialog_message2 on a fresh platform Dialog, wires the left and right buttons and shows it. The
 * overloads differ only in which button texts and listeners they pass: a null left text means a
 * single right button, and any button left without a listener just closes the dialog. The dismiss
 * listener is kept on the instance so it carries over to later builds. Every build replaces both
 * mDialog and the shared DialogManager.dialog.
 */
package com.F1.ShinSG.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;

/**
 * Message popup of the legacy screens: a title, a message and one or two buttons. Each show form
 * builds the dialog on the given activity; getDialog() (and DialogManager.dialog, the popup shown
 * last) then gives it to the callers, whose button listeners usually dismiss it.
 */
public class MessageDialog2 {

    private final String mTitle;
    private final String mMessage;
    /**
     * Null until a build runs on a live activity; each later show replaces it with a new dialog.
     */
    private Dialog mDialog = null;
    /**
     * Stored so that dialogs built after this is set get it too.
     */
    private DialogInterface.OnDismissListener mDismissListener = null;

    public MessageDialog2(String title, String message) {
        mTitle = title;
        mMessage = message;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
        // Also applied to the dialog already built, which may be showing.
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    /** One button that closes the popup. */
    public void show(Activity activity, boolean cancelable) {
        // A null text and a null listener give one right button, labelled with the default OK
        // string, that just dismisses.
        show(activity, cancelable, null, null);
    }

    public void show(Activity activity, boolean cancelable, String buttonText, View.OnClickListener listener) {
        // The cast picks the OnKeyListener overload. An uncast null would also fit the
        // five-argument form that takes a cancel OnClickListener, and the call would not compile.
        show(activity, cancelable, buttonText, listener, (DialogInterface.OnKeyListener) null);
    }

    public void show(Activity activity, boolean cancelable, String buttonText, View.OnClickListener listener,
                     DialogInterface.OnKeyListener keyListener) {
        build(activity, cancelable, null, null, buttonText, listener, keyListener, null);
    }

    /** Cancel (cancelListener) and a confirm button with the given text (confirmListener). */
    public void show(Activity activity, boolean cancelable, String confirmText, View.OnClickListener confirmListener,
                     View.OnClickListener cancelListener) {
        // The left button is labelled with the cancel string; with a null cancelListener it only
        // dismisses.
        build(activity, cancelable, activity.getString(R.string.legacy_dialog_cancel), cancelListener, confirmText,
                confirmListener, null, null);
    }

    /** Two buttons with their own texts and actions (left, then right). */
    public void show(Activity activity, boolean cancelable, String leftText, View.OnClickListener leftListener,
                     String rightText, View.OnClickListener rightListener) {
        // Passes leftText as it is, so a null here gives a single button, unlike showSelect, which
        // substitutes the cancel label.
        build(activity, cancelable, leftText, leftListener, rightText, rightListener, null, null);
    }

    public void showWithKeyListener(Activity activity, boolean cancelable, String buttonText,
                                    View.OnClickListener listener, DialogInterface.OnKeyListener keyListener) {
        show(activity, cancelable, buttonText, listener, keyListener);
    }

    public void showDialog(Activity activity, boolean cancelable, String buttonText, View.OnClickListener listener) {
        show(activity, cancelable, buttonText, listener);
    }

    public void showAlert(Activity activity, boolean cancelable, String buttonText, View.OnClickListener listener) {
        show(activity, cancelable, buttonText, listener);
    }

    public void showWithButton(Activity activity, boolean cancelable, String buttonText, View.OnClickListener listener) {
        show(activity, cancelable, buttonText, listener);
    }

    /** Cancel (its listener) and a confirm button with the given text and listener. */
    public void showConfirm(Activity activity, boolean cancelable, String confirmText, View.OnClickListener confirmListener,
                            View.OnClickListener cancelListener) {
        build(activity, cancelable, activity.getString(R.string.legacy_dialog_cancel), cancelListener, confirmText,
                confirmListener, null, null);
    }

    public void showMessage(Activity activity, boolean cancelable) {
        show(activity, cancelable);
    }

    public void showTwoButtonDialog(Activity activity, boolean cancelable, String confirmText,
                                    View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        showConfirm(activity, cancelable, confirmText, confirmListener, cancelListener);
    }

    /** Cancel, which closes the popup, and confirm, which runs the listener. */
    public void showConfirm(Activity activity, View.OnClickListener confirmListener) {
        // A null confirm text makes the right button read OK; the cancel button has no listener
        // and so dismisses.
        build(activity, true, activity.getString(R.string.legacy_dialog_cancel), null, null, confirmListener, null, null);
    }

    /** Cancel and confirm; the cancel listener also runs when the popup is cancelled. */
    public void showWithCancel(Activity activity, boolean cancelable, View.OnClickListener confirmListener,
                               DialogInterface.OnCancelListener cancelListener) {
        // With a non-null cancelListener, the cancel button calls dialog.cancel(), so that
        // listener runs for the button as well as for back or outside taps when the dialog is
        // cancelable.
        build(activity, cancelable, activity.getString(R.string.legacy_dialog_cancel), null, null, confirmListener,
                null, cancelListener);
    }

    public void showDialogWithCancel(Activity activity, boolean cancelable, View.OnClickListener confirmListener,
                                     DialogInterface.OnCancelListener cancelListener) {
        showWithCancel(activity, cancelable, confirmListener, cancelListener);
    }

    /** Two buttons with their own texts and actions; an empty text takes the default one. */
    public void showSelect(Activity activity, boolean cancelable, String leftText, View.OnClickListener leftListener,
                           String rightText, View.OnClickListener rightListener) {
        // An empty or null leftText falls back to the cancel label, so this form always shows two
        // buttons.
        build(activity, cancelable, TextUtils.isEmpty(leftText) ? activity.getString(R.string.legacy_dialog_cancel) : leftText,
                leftListener, rightText, rightListener, null, null);
    }

    public void showWithButtons(Activity activity, boolean cancelable, String leftText, View.OnClickListener leftListener,
                                String rightText, View.OnClickListener rightListener,
                                DialogInterface.OnKeyListener keyListener) {
        build(activity, cancelable, TextUtils.isEmpty(leftText) ? activity.getString(R.string.legacy_dialog_cancel) : leftText,
                leftListener, rightText, rightListener, keyListener, null);
    }

    // leftText null = one button. A button without a listener closes the popup.
    private void build(Activity activity, boolean cancelable, String leftText, View.OnClickListener leftListener,
                       String rightText, View.OnClickListener rightListener,
                       DialogInterface.OnKeyListener keyListener, DialogInterface.OnCancelListener cancelListener) {
        // Nothing is built for a null or finishing activity, so mDialog and DialogManager.dialog
        // keep their earlier values and callers must cope with that.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message2);
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(keyListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(mDismissListener);

        TextView title = (TextView) dialog.findViewById(R.id.message_dialog2_title);
        TextView message = (TextView) dialog.findViewById(R.id.message_dialog2_message);
        Button left = (Button) dialog.findViewById(R.id.message_dialog2_left);
        Button right = (Button) dialog.findViewById(R.id.message_dialog2_right);

        title.setText(mTitle);
        // An empty title is hidden rather than left as a blank row.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        message.setText(mMessage);

        // dismiss() closes the dialog without firing the OnCancelListener, while cancel() fires it
        // and then dismisses; the left button uses cancel only when a cancelListener was given.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        };
        if (leftText == null) {
            left.setVisibility(View.GONE);
        } else {
            left.setText(leftText);
            // Example: showConfirm(activity, l) leaves both leftListener and cancelListener null,
            // so the cancel button gets dismiss. showWithCancel(..., c) passes cancelListener c,
            // so the cancel button calls dialog.cancel() and c runs.
            left.setOnClickListener(leftListener != null ? leftListener : (cancelListener != null ? cancel : dismiss));
        }
        // An empty or null right text shows the OK string.
        right.setText(TextUtils.isEmpty(rightText) ? activity.getString(R.string.legacy_dialog_ok) : rightText);
        // A caller's listener replaces dismissal entirely, so it must close the dialog itself,
        // through getDialog() or DialogManager.dialog.
        right.setOnClickListener(rightListener != null ? rightListener : dismiss);

        mDialog = dialog;
        // Every build by any MessageDialog2 instance overwrites this, so with two popups open it
        // refers only to the newer one.
        DialogManager.dialog = dialog;
        dialog.show();
    }
}
