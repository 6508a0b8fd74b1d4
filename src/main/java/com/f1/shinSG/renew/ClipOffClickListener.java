/*
 * Handles the confirm button of the clip-off dialog. It closes the dialog, reads the CountDownData
 * kept as the tag of the row view, and picks one of three removal requests on the activity by the
 * item's detail code. The VIP and ordinary coupon paths pass a callback that holds this listener,
 * so the callback can later reach the same activity and row view.
 */
package com.F1.ShinSG.renew;

import android.view.View;

import com.F1.ShinSG.renew.dialog.ClipOffDialog;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.eltevia.core.utility.Microlog;

class ClipOffClickListener implements View.OnClickListener {

    final NewMarkBoxActivity activity;
    final ClipOffDialog dialog;
    /**
     * Row view whose tag holds the item. The callbacks read it after a successful save to animate
     * that same row.
     */
    final View clipTagView;

    ClipOffClickListener(NewMarkBoxActivity newMarkBoxActivity, ClipOffDialog clipOffDialog, View tagView) {
        this.activity = newMarkBoxActivity;
        this.dialog = clipOffDialog;
        this.clipTagView = tagView;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        // The tag must be a CountDownData. Another type throws ClassCastException, and a null tag
        // fails on the getContentDtlCd call.
        final CountDownData catalogData = (CountDownData) this.clipTagView.getTag();

        if ("99".equals(catalogData.getContentDtlCd())) {
            Microlog.Debug("NewMarkBoxActivity couponVipSaveApi start ::::::");

            this.activity.couponVipSaveApi(catalogData.getId()
                    , catalogData.getTitle()
                    , catalogData.getThumbUrl()
                    , catalogData.getBadge()
                    , catalogData.getDiscountPrice()
                    , catalogData.getExpDate()
                    , catalogData.getLink()
                    , catalogData.getClipLink()
                    , catalogData.getSubTitle()
                    , catalogData.getStoreName()
                    , catalogData.getCouponCode()
                    , catalogData.getDetailTitle()
                    , new CouponVipSaveCallback(ClipOffClickListener.this, catalogData));
        } else if ("777".equals(catalogData.getContentDtlCd())) {
            // Code "777" uses the activity's own request, which animates the row itself, so no
            // callback is built here.
            this.activity.sendSmartCatalogClip(this.clipTagView);
        } else {
            Microlog.Debug("NewMarkBoxActivity couponSaveApi start ::::::");

            this.activity.couponSaveApi(catalogData.getId(), "01", catalogData.getStoreCd(), catalogData.getStoreName(), catalogData.getCouponCode(), new CouponSaveCallback(ClipOffClickListener.this, catalogData));
        }
    }
}
