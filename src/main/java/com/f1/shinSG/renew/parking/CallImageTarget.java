/*
 * Glide target for the help-call image. CouponListCallback hides the area before loading, and only
 * when the image arrives does this target show the area, set the image and attach the call tap
 * handler, so a failed load leaves the area hidden and not clickable.
 */
package com.F1.ShinSG.renew.parking;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltevia.core.utility.Microlog;

class CallImageTarget extends CustomTarget<Drawable> {
    final CouponListCallback couponListCallback;
    final String callNum;

    CallImageTarget(CouponListCallback couponListCallback, String callNum) {
        this.couponListCallback = couponListCallback;
        this.callNum = callNum;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Microlog.Debug("hde parking_pager_help_call loadImage Handler | onResourceReady");
        couponListCallback.activity.helpCallLayout.setVisibility(View.VISIBLE);
        couponListCallback.activity.helpCallImage.setImageDrawable(resource);
        // The new listener keeps this target, and through it the activity and the call number that
        // the dialog and the dialer need.
        couponListCallback.activity.helpCallLayout.setOnClickListener(new CallImageClickListener(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
