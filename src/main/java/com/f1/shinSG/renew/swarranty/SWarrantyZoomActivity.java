/*
 * Shows one image full screen in a PhotoView, loading the URL passed in the "zoom_img_url" extra.
 * The URL is stored as the view's tag and passed through AppUtils.getImageUrl with 101 before
 * Glide loads it into a custom target, whose ready callback sets the drawable. If the extra is
 * missing or empty, nothing is loaded.
 */
package com.F1.ShinSG.renew.swarranty;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.view.photoview.PhotoView;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

/**
 * 보증서 상세 - 큰 이미지 화면
 */
public class SWarrantyZoomActivity extends IActivityCommon {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_swarranty_zoom);
        visibleBtnHome(this);

        String imgUrl = null;

        if(getIntent() != null){
            imgUrl = getIntent().getStringExtra("zoom_img_url");
            Microlog.Debug("jdoe SWarrantyZoomActivity url=" + imgUrl);
        }

        final PhotoView photoView = (PhotoView) findViewById(R.id.img_zoom);

        if(!TextUtils.isEmpty(imgUrl)) {
            photoView.setTag(imgUrl);

            // Because Glide loads into a CustomTarget rather than the view itself, the PhotoView
            // gets the image only in onResourceReady, and no placeholder or error image is set.
            Glide.with(getApplicationContext())
                    .load(AppUtils.getImageUrl(101, photoView.getTag().toString()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Microlog.Debug("########## onResourceReady : " +  AppUtils.getImageUrl(101, photoView.getTag().toString()));
                            photoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public void showAppletProgress(boolean bShow) {

    }

    @Override
    protected boolean handlingSequence(int tranCode, Bundle tagData) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int tranCode, int transReturn) {

    }
}
