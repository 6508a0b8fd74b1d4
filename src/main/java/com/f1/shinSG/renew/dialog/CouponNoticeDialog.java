/*
 * Shows a notice image that Glide loads from the data given to setData. A hide button records the
 * notice id as hidden through AppUtils.setNoticeHidden and closes, and a close button only closes.
 * The constructor wires only close, so until setData runs the image is empty and hide does
 * nothing.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Guide popup of the parking coupons: its image, a button that hides it (for dateNum days, the
 * screen shows it again after that) and a close button.
 */
public class CouponNoticeDialog extends Dialog {

    /** Which popup (its id for the hide setting), for how many days it hides, and its image. */
    public static class NoticeData {
        private String notiId = "";
        /**
         * At zero or below, the hide button keeps its layout text; above zero, the day count is
         * put into that text.
         */
        private int dateNum = 0;
        private String imgUrl = "";

        public String getNotiId() {
            return notiId;
        }

        public void setNotiId(String notiId) {
            this.notiId = notiId;
        }

        public int getDateNum() {
            return dateNum;
        }

        public void setDateNum(int dateNum) {
            this.dateNum = dateNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    private final Activity activity;

    public CouponNoticeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_notice);
        findViewById(R.id.coupon_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(final NoticeData data) {
        ImageView image = (ImageView) findViewById(R.id.coupon_notice_image);
        // The tag keeps the raw url, while Glide loads the form that AppUtils.getImageUrl returns.
        image.setTag(data.getImgUrl());
        // Glide.with(activity) ties the load to the activity, so the load stops when the activity
        // is destroyed.
        Glide.with(activity).load(AppUtils.getImageUrl(data.getImgUrl())).into(image);
        Button hide = (Button) findViewById(R.id.coupon_notice_hide);
        if (data.getDateNum() > 0) {
            hide.setText(activity.getString(R.string.str_coupon_notice_hide_days, data.getDateNum()));
        }
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the notice id is stored here; dateNum is not passed on.
                AppUtils.setNoticeHidden(activity, true, data.getNotiId());
                dismiss();
            }
        });
    }
}
