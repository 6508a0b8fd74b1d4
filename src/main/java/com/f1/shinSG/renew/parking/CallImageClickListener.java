/*
 * Handles a tap on the help-call area by showing a MessageDialog2 that names the call number; the
 * dialog's only button closes it and dials that number.
 */
package com.F1.ShinSG.renew.parking;

import android.view.View;

import com.F1.ShinSG.R;
import com.F1.ShinSG.view.dialog.MessageDialog2;

class CallImageClickListener implements View.OnClickListener {
    final CallImageTarget callImageTarget;

    CallImageClickListener(CallImageTarget callImageTarget) {
        this.callImageTarget = callImageTarget;
    }

    @Override
    public void onClick(View v) {
        // The number comes first and the localized text is appended straight after it, with no
        // separator added here.
        String msg = callImageTarget.callNum + callImageTarget.couponListCallback.activity.getString(R.string.str_newsearch_search_send_call);
        final MessageDialog2 dialog = new MessageDialog2(callImageTarget.couponListCallback.activity.getResources().getText(R.string.msg_network_notification).toString(),
                msg);
        dialog.show(callImageTarget.couponListCallback.activity, true, callImageTarget.couponListCallback.activity.getString(R.string.msg_close), new CallDialogConfirmListener(this, dialog));
    }
}
