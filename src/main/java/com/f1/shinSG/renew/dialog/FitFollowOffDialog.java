/*
 * Builds an unfollow question: cancel closes the dialog, and confirm does only what
 * setConfirmListener gives it.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;

/**
 * Asks whether to stop following a brand: the server's question (its own when empty), cancel,
 * which closes, and confirm, which runs the listener.
 */
public class FitFollowOffDialog extends Dialog {

    public FitFollowOffDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fit_follow_off);
        // Cancel is wired in the constructor, so it closes the dialog even if no setter is called.
        findViewById(R.id.fit_follow_off_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        // Null or empty text keeps the layout's own question; any other text goes through
        // AppUtils.toDisplayText.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.fit_follow_off_message)).setText(AppUtils.toDisplayText(message));
        }
    }

    /**
     * Confirm has no action until this is called, and the listener has to dismiss the dialog
     * itself.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.fit_follow_off_confirm).setOnClickListener(listener);
    }
}
