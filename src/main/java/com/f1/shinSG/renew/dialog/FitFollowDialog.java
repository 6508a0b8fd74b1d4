/*
 * Shows a follow message and an OK button that closes the dialog until setConfirmListener gives it
 * another action.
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

/** Tells the member that the brand is now followed: the server's text (its own when empty) and OK (the listener). */
public class FitFollowDialog extends Dialog {

    public FitFollowDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fit_follow);
        findViewById(R.id.fit_follow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        // Null or empty text keeps the layout's own message; any other text goes through
        // AppUtils.toDisplayText.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.fit_follow_message)).setText(AppUtils.toDisplayText(message));
        }
    }

    /**
     * Replaces the closing action set in the constructor, so this listener must dismiss the dialog
     * itself if the dialog should close.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.fit_follow_confirm).setOnClickListener(listener);
    }
}
