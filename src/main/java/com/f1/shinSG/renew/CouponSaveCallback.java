/*
 * Receives the result of the ordinary coupon-save request started from a clip-off confirm. Both
 * outcomes hide the loading indicator first. An error shows a notice dialog only when the
 * activity's chkApiError returns true. A success refreshes through getMyAppContChkApi, animates
 * the row kept by the listener and logs the action. Every access to the activity goes through the
 * stored ClipOffClickListener.
 */
package com.F1.ShinSG.renew;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.utility.Microlog;

class CouponSaveCallback implements ApiRequest.ApiCallback {

    final ClipOffClickListener clipOffListener;
    final CountDownData tag;

    CouponSaveCallback(ClipOffClickListener clipOffListener, CountDownData tag) {
        this.clipOffListener = clipOffListener;
        this.tag = tag;
    }

    @Override
    public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {

        this.clipOffListener.activity.showLoading(false);
        Microlog.Debug("NewMarkBoxActivity couponSaveApi onNewNetworkError ::::::::::");

        if (this.clipOffListener.activity.chkApiError(resultCode, resultMessage)) {
            final MessageDialog2 mdg = new MessageDialog2(
                    this.clipOffListener.activity.getResources().getText(R.string.msg_network_notification).toString(),
                    this.clipOffListener.activity.getResources().getText(R.string.msg_network_notification_detail4).toString());
            mdg.showDialog(this.clipOffListener.activity, false, this.clipOffListener.activity.getString(R.string.msg_close), new CouponSaveDismissListener(CouponSaveCallback.this, mdg));
        }
    }

    @Override
    public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {

        this.clipOffListener.activity.showLoading(false);
        Microlog.Debug("NewMarkBoxActivity couponSaveApi onNewNetworkSuccess ::::::::::");

        this.clipOffListener.activity.getMyAppContChkApi(null);

        // The animation's end handler reloads the list, so the removed row disappears when the
        // animation finishes rather than at this line.
        this.clipOffListener.activity.playClipOffAnimation(clipOffListener.clipTagView);

        // The log key joins category and id with an underscore. For example, category "03" and id
        // "12" give "03_12".
        this.clipOffListener.activity.getMenuLogApi("CLIP_OFF", this.tag.getCategory() + "_" + this.tag.getId(), "02", "", AppUtils.getStoreCode(this.clipOffListener.activity), this.tag.getCategory());
    }
}
