/*
 * Shows one message, either the given text or a built-in clip-on or clip-off string when the text
 * is empty. The confirm button's action comes only from setConfirmClickListener.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;

/**
 * Tells that a content was clipped into My Clip, or removed from it: the server's text (the
 * app's own when empty) and a confirm button.
 */
public class ClipDialog extends Dialog {

    private final TextView messageView;

    public ClipDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clip);
        messageView = (TextView) findViewById(R.id.clip_message);
    }

    public void setClipOnText(String text) {
        // Null and empty text both fall back to the built-in string; any other text goes through
        // AppUtils.toDisplayText before it is shown.
        messageView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.str_clip_on)
                : AppUtils.toDisplayText(text));
    }

    public void setClipOffText(String text) {
        messageView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.str_clip_off)
                : AppUtils.toDisplayText(text));
    }

    /**
     * Confirm has no action of its own, so this listener must dismiss the dialog if the dialog
     * should close.
     */
    public void setConfirmClickListener(android.view.View.OnClickListener listener) {
        findViewById(R.id.clip_confirm).setOnClickListener(listener);
    }
}
