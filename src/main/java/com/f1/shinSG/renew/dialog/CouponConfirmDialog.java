/*
 * Builds a coupon question and shows it in its constructor, so setButtons acts on a dialog already
 * on screen. If the activity is finishing, the dialog is never shown.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.F1.ShinSG.R;

/**
 * Asks whether to use the coupon now: confirm and, with withCancel, cancel. It is shown when
 * made; setButtons gives the buttons their actions. menuSettings is the start response's menu
 * text (AppMenuNm) the screen hands over.
 */
public class CouponConfirmDialog extends Dialog {

    private final Button confirmButton;
    private final Button cancelButton;

    public CouponConfirmDialog(Activity activity, String menuSettings, boolean withCancel, boolean cancelable) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_confirm);
        setCancelable(cancelable);
        confirmButton = (Button) findViewById(R.id.coupon_confirm_ok);
        cancelButton = (Button) findViewById(R.id.coupon_confirm_cancel);
        // A hidden cancel button still receives the listener from setButtons but cannot be tapped.
        cancelButton.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        // A finishing activity's window is going away, so the dialog is not shown then.
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void setButtons(View.OnClickListener confirm, View.OnClickListener cancel) {
        confirmButton.setOnClickListener(confirm);
        // Neither listener dismisses by default; each one has to close the dialog itself.
        cancelButton.setOnClickListener(cancel);
    }
}
