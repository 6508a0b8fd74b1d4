/*
 * Handles the button of the call-confirm dialog: a tap closes that dialog and opens the phone
 * dialer with the help-call number held by the CallImageClickListener it was built with.
 */
package com.F1.ShinSG.renew.parking;

import app.common.util.UrlOpener;

import android.view.View;

import com.F1.ShinSG.view.dialog.MessageDialog2;

class CallDialogConfirmListener implements View.OnClickListener {
    final CallImageClickListener clickListener;
    final MessageDialog2 dialog;

    CallDialogConfirmListener(CallImageClickListener clickListener, MessageDialog2 dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the number is reached through the listener, its
        // target and the activity kept by the coupon callback.
        dialog.getDialog().dismiss();
        UrlOpener.dial(clickListener.callImageTarget.couponListCallback.activity, clickListener.callImageTarget.callNum);
    }
}
