/*
 * Closes the network-error MessageDialog2 that CouponSaveCallback shows when a coupon save fails,
 * by dismissing the dialog held inside it.
 */
package com.F1.ShinSG.renew;

import android.view.View;

import com.F1.ShinSG.view.dialog.MessageDialog2;

class CouponSaveDismissListener implements View.OnClickListener {

    final CouponSaveCallback callback;
    final MessageDialog2 dialog;

    CouponSaveDismissListener(CouponSaveCallback couponSaveCallback, MessageDialog2 mdg) {
        this.callback = couponSaveCallback;
        this.dialog = mdg;
    }

    @Override
    public void onClick(View v) {
        this.dialog.getDialog().dismiss();
    }
}
