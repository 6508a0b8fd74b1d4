/*
 * Closes the network-error MessageDialog2 that CouponVipSaveCallback shows when a VIP coupon save
 * fails, by dismissing the dialog held inside it.
 */
package com.F1.ShinSG.renew;

import android.view.View;

import com.F1.ShinSG.view.dialog.MessageDialog2;

class CouponVipDismissListener implements View.OnClickListener {

    final CouponVipSaveCallback callback;
    final MessageDialog2 dialog;

    CouponVipDismissListener(CouponVipSaveCallback couponVipSaveCallback, MessageDialog2 mdg) {
        this.callback = couponVipSaveCallback;
        this.dialog = mdg;
    }

    @Override
    public void onClick(View v) {
        this.dialog.getDialog().dismiss();
    }
}
