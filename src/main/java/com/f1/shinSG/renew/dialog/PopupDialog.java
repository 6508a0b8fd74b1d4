package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Image popup of a screen (promotion): a background image and, under it, a button image that
 * closes the popup.
 */
public class PopupDialog extends Dialog {

    /** The two image paths of the popup, as the server names them. */
    public static class PopupData {
        private String bgImgPath = "";
        private String btImgPath = "";

        public String getBgImgPath() {
            return bgImgPath;
        }

        public void setBgImgPath(String bgImgPath) {
            this.bgImgPath = bgImgPath;
        }

        public String getBtImgPath() {
            return btImgPath;
        }

        public void setBtImgPath(String btImgPath) {
            this.btImgPath = btImgPath;
        }
    }

    private final Activity activity;

    public PopupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_image);
    }

    public void show(PopupData data) {
        ImageView background = (ImageView) findViewById(R.id.popup_image_bg);
        ImageView button = (ImageView) findViewById(R.id.popup_image_button);
        background.setTag(data.getBgImgPath());
        button.setTag(data.getBtImgPath());
        Glide.with(activity).load(AppUtils.getImageUrl(data.getBgImgPath())).into(background);
        Glide.with(activity).load(AppUtils.getImageUrl(data.getBtImgPath())).into(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!activity.isFinishing()) {
            show();
        }
    }
}
