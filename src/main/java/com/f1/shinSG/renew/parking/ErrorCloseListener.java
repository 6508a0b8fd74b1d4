/*
 * Button handler for the coupon-list error dialog shown when the server sends no message; a tap
 * only dismisses the dialog it was built with.
 */
package com.F1.ShinSG.renew.parking;

import android.view.View;

import com.F1.ShinSG.view.dialog.MessageDialog2;

class ErrorCloseListener implements View.OnClickListener {
    final CouponListCallback couponListCallback;
    final MessageDialog2 dialog;

    ErrorCloseListener(CouponListCallback couponListCallback, MessageDialog2 dialog) {
        this.couponListCallback = couponListCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
