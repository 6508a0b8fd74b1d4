/*
 * Builds the popup in init from an Options object. Each of the image, title, text and button is
 * hidden when its value is empty and filled otherwise. The action button closes first and then
 * runs the given listener, the hide button stores the notice key as hidden through
 * AppUtils.setNoticeHidden and closes, and close only closes. The constructor only sets the
 * layout, so init has to run before the dialog is shown.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Notice popup made from options: an image, a title and a text (each only when given), a button
 * (its text, when given; it runs the listener of init, or closes), a "don't show again" button
 * that hides the popup by its notice key, and a close button.
 */
public class DialogOption extends Dialog {

    /** What the popup shows. */
    public static class Options {
        /**
         * The text fields start empty, so a view whose value is never set stays hidden.
         */
        private String imgUrl = "";
        private String title = "";
        private String content = "";
        private String buttonText = "";
        private String notiKey = "";
        private int popupType = -1;
        private String linkUrl = "";

        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public void setTitle(String title) { this.title = title; }
        public void setContent(String content) { this.content = content; }
        public void setButtonText(String buttonText) { this.buttonText = buttonText; }
        public void setNotiKey(String notiKey) { this.notiKey = notiKey; }
        public void setPopupType(int popupType) { this.popupType = popupType; }
        public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }

        public String getNotiKey() { return notiKey; }
    }

    private final Activity activity;

    public DialogOption(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);
    }

    /**
     * Reads the Options fields directly, which the outer class may do even though they are
     * private.
     */
    public void init(final View.OnClickListener buttonListener, final Options options) {
        ImageView image = (ImageView) findViewById(R.id.dialog_option_image);
        TextView title = (TextView) findViewById(R.id.dialog_option_title);
        TextView content = (TextView) findViewById(R.id.dialog_option_content);
        Button button = (Button) findViewById(R.id.dialog_option_button);
        if (TextUtils.isEmpty(options.imgUrl)) {
            image.setVisibility(View.GONE);
        } else {
            // The tag keeps the raw url; Glide loads the form that AppUtils.getImageUrl gives and
            // stops along with the activity.
            image.setTag(options.imgUrl);
            Glide.with(activity).load(AppUtils.getImageUrl(options.imgUrl)).into(image);
        }
        // The text is set even when empty and the view is then hidden, so an empty title takes no
        // room.
        title.setText(options.title);
        title.setVisibility(TextUtils.isEmpty(options.title) ? View.GONE : View.VISIBLE);
        content.setText(options.content);
        content.setVisibility(TextUtils.isEmpty(options.content) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(options.buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(options.buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the listener runs; with a null listener, the
                    // button only closes.
                    dismiss();
                    if (buttonListener != null) {
                        buttonListener.onClick(v);
                    }
                }
            });
        }
        findViewById(R.id.dialog_option_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever key the options carry, so the hidden state is keyed by that notice
                // key and not by this dialog.
                AppUtils.setNoticeHidden(activity, true, options.getNotiKey());
                dismiss();
            }
        });
        findViewById(R.id.dialog_option_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
