/*
 * Builds a two-button question: cancel closes the dialog, and confirm does only what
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
 * Asks whether to remove a clipped content (coupon, catalogue...) from My Clip: the server's
 * question (its own when empty), cancel, which closes, and confirm, which runs the listener.
 */
public class ClipOffDialog extends Dialog {

    public ClipOffDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clip_off);
        // Cancel is wired here, so it closes the dialog even when no setter is ever called.
        findViewById(R.id.clip_off_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        // Null or empty text keeps the layout's own question in place.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.clip_off_message)).setText(AppUtils.toDisplayText(message));
        }
    }

    /**
     * This listener is confirm's only action, so it has to dismiss the dialog itself for the
     * dialog to close.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.clip_off_confirm).setOnClickListener(listener);
    }
}
