/*
 * Serves two kinds of popup through two constructors, each with its own layout. The one-argument
 * form loads the server's background and button images by path, then shows itself in
 * show(PopupData), and its button image closes it. The four-argument form shows a local image
 * resource with an optional text line and an optional second button. Its caller fills these with
 * setText and setButtons and then calls the plain show().
 */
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

    /**
     * Kept for Glide's lifecycle binding and for the isFinishing check before showing.
     */
    private final Activity activity;

    public PopupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // There is no setCancelable call here, so this form keeps the Dialog default and the back
        // key closes it.
        setContentView(R.layout.dialog_popup_image);
    }

    /**
     * A popup whose message is an image (update, signature, network notices) with two buttons
     * under it: the second shows only when secondButton is set; a text under the image shows
     * only when withText is set (setText gives it).
     */
    public PopupDialog(Activity activity, int imageRes, boolean secondButton, boolean withText) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_buttons);
        // Only the buttons can close this form, and their listeners must call dismiss.
        setCancelable(false);
        ((ImageView) findViewById(R.id.popup_buttons_image)).setImageResource(imageRes);
        findViewById(R.id.popup_buttons_text).setVisibility(withText ? View.VISIBLE : View.GONE);
        findViewById(R.id.popup_buttons_second).setVisibility(secondButton ? View.VISIBLE : View.GONE);
    }

    /**
     * This has a visible effect only when the dialog was built with withText.
     */
    public void setText(String text) {
        ((android.widget.TextView) findViewById(R.id.popup_buttons_text)).setText(text);
    }

    public void setButtons(View.OnClickListener first, View.OnClickListener second) {
        findViewById(R.id.popup_buttons_first).setOnClickListener(first);
        // A listener given for the second button is attached even when that button is hidden, and
        // then it never fires.
        findViewById(R.id.popup_buttons_second).setOnClickListener(second);
    }

    /**
     * Looks up views of the image layout, so it works only on a dialog made with the one-argument
     * constructor.
     */
    public void show(PopupData data) {
        ImageView background = (ImageView) findViewById(R.id.popup_image_bg);
        ImageView button = (ImageView) findViewById(R.id.popup_image_button);
        // Each view's tag holds the raw path, before AppUtils.getImageUrl turns it into the
        // address Glide fetches.
        background.setTag(data.getBgImgPath());
        button.setTag(data.getBtImgPath());
        Glide.with(activity).load(AppUtils.getImageUrl(data.getBgImgPath())).into(background);
        Glide.with(activity).load(AppUtils.getImageUrl(data.getBtImgPath())).into(button);
        // The close action is set here rather than in the constructor, so the button image closes
        // the popup only after show(PopupData) has run.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Skipped when the activity is finishing, so the popup is then never displayed.
        if (!activity.isFinishing()) {
            show();
        }
    }
}
