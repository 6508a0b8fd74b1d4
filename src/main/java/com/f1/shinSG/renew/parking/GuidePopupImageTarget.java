/*
 * Glide target that first loads the parking guide popup image; once the image is ready, it shows
 * the activity's notice popup with the stored flag, URL and day count and clears the pending flag.
 */
package com.F1.ShinSG.renew.parking;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltevia.core.utility.Microlog;

class GuidePopupImageTarget extends CustomTarget<Drawable> {
    final CouponListCallback couponListCallback;
    final String dspYn;
    final String imgUrl;
    final String dateNum;

    GuidePopupImageTarget(CouponListCallback couponListCallback, String dspYn, String imgUrl, String dateNum) {
        this.couponListCallback = couponListCallback;
        this.dspYn = dspYn;
        this.imgUrl = imgUrl;
        this.dateNum = dateNum;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Microlog.Debug("hde parkingGuidePopupImgUrl loadImage Handler | onResourceReady");
        // The loaded drawable itself is not passed on; the popup receives the image URL again.
        couponListCallback.activity.showCouponNoticePopup(dspYn, imgUrl, dateNum);
        // The flag is cleared only after a successful load, so a failed load leaves it true and
        // the next coupon-list response tries again.
        couponListCallback.activity.guidePopupPending = false;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
