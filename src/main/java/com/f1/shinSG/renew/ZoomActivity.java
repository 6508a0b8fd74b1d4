package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.view.photoview.PhotoView;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

/**
 * 파 일 명 : ZoomActivity.java
 * 설 명 : 이미지 확대축소 액티비티
 **/

public class ZoomActivity extends IActivityCommon {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swarranty_zoom);

        visibleBtnHome(this);

        String img_url = null;
        Intent it = getIntent();
        // A missing intent or extra leaves the view with no image.
        if (it != null) {
            img_url = it.getStringExtra("zoom_img_url");
            Microlog.Debug("devuser ZoomActivity url=" + img_url);
        }

        PhotoView imgView = (PhotoView) findViewById(R.id.img_zoom);

        if (!TextUtils.isEmpty(img_url)) {
            // Glide uses the application context, so the load is not bound to this activity's
            // lifecycle. The value 103 is passed as given to AppUtils.getImageUrl with the
            // extra's path.
            String imgPath = AppUtils.getImageUrl(103, img_url);
            Glide.with(getApplicationContext()).load(imgPath).into(imgView);
        }

    }

    @Override
    public boolean backPrevState(Bundle arg0) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    protected void handlingPasswordReturn(int arg0, int arg1) {

    }

    @Override
    protected boolean handlingSequence(int arg0, Bundle arg1) {
        return false;
    }

    @Override
    public void showAppletProgress(boolean arg0) {

    }
}
