/*
 * Wraps the agreement reply in MainPopupData and shows it as a popup at construction: title, first
 * message, bottom line, an optional icon loaded with Glide, and the two buttons. The same
 * MainPopupData also feeds ParkingAgreeDetailDialog, so both popups read one reply object. Actions
 * are attached later through setButtons. getData hands the reply back to listeners, for instance
 * so they can read the two Yn agreement flags. Only the first of the three messages is put on
 * screen here.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * Popup asking the member to agree to the parking terms (texts of the agreement reply, 492):
 * title with its icon, messages, the agree button and, when cancelable, the refuse button. It is
 * shown when made; setButtons gives the two buttons their actions.
 */
public class ParkingAgreeDialog extends Dialog {

    /** Texts and agreement state of the parking agreement popup, as the 492 reply sends them. */
    public static class MainPopupData implements Serializable {
        /**
         * Every field starts as an empty string, so a popup built from a partly filled object sees
         * empty labels rather than null and keeps the layout's defaults; a setter given null
         * removes that guarantee.
         */
        private String topTitleText = "";
        private String topText = "";
        private String topText1 = "";
        private String topText2 = "";
        private String spointOptAgreeText = "";
        private String optAgreeText = "";
        private String agreeNText = "";
        private String agreeYText = "";
        private String agreeNPopImg = "";
        private String spointOptAgreeImg = "";
        private String optAgreeImg = "";
        private String agreeBtnText = "";
        private String allAgreeText = "";
        private String bottomText = "";
        private String spointOptAgreeYn = "";
        private String optAgreeYn = "";
        private String mainPopupDay = "";
        private String topIcon = "";

        public void setTopTitleText(String value) { topTitleText = value; }
        public void setTopText(String value) { topText = value; }
        public void setTopText1(String value) { topText1 = value; }
        public void setTopText2(String value) { topText2 = value; }
        public void setSpointOptAgreeText(String value) { spointOptAgreeText = value; }
        public void setOptAgreeText(String value) { optAgreeText = value; }
        public void setAgreeNText(String value) { agreeNText = value; }
        public void setAgreeYText(String value) { agreeYText = value; }
        public void setAgreeNPopImg(String value) { agreeNPopImg = value; }
        public void setSpointOptAgreeImg(String value) { spointOptAgreeImg = value; }
        public void setOptAgreeImg(String value) { optAgreeImg = value; }
        public void setAgreeBtnText(String value) { agreeBtnText = value; }
        public void setAllAgreeText(String value) { allAgreeText = value; }
        public void setBottomText(String value) { bottomText = value; }
        public void setSpointOptAgreeYn(String value) { spointOptAgreeYn = value; }
        public void setOptAgreeYn(String value) { optAgreeYn = value; }
        public void setMainPopupDay(String value) { mainPopupDay = value; }
        public void setTopIcon(String value) { topIcon = value; }

        /**
         * The getters use the popup's names, which differ from the field names:
         * getStrParkingAgreeMsg02 returns topText1, getStrParkingAgreeText01 returns
         * spointOptAgreeText and getStrParkingAgreeConfirmBtn returns agreeBtnText, so match
         * screen parts to reply fields through this table.
         */
        public String getStrParkingAgreeTitle() { return topTitleText; }
        public String getStrParkingAgreeTitleIcon() { return topIcon; }
        public String getStrParkingAgreeMsg01() { return topText; }
        public String getStrParkingAgreeMsg02() { return topText1; }
        public String getStrParkingAgreeMsg03() { return topText2; }
        public String getStrParkingAgreeText01() { return spointOptAgreeText; }
        public String getStrParkingAgreeText02() { return optAgreeText; }
        /** Terms shown by the detail link of the first / second agreement. */
        public String getStrParkingAgreeDetail01() { return spointOptAgreeImg; }
        public String getStrParkingAgreeDetail02() { return optAgreeImg; }
        /** Text of the detail links. */
        public String getStrParkingAgreeDetailText() { return agreeYText; }
        public String getStrParkingAgreeTextAll() { return allAgreeText; }
        public String getStrParkingAgreeConfirmBtn() { return agreeBtnText; }
        public String getStrParkingAgreeCancelBtn() { return agreeNText; }
        /** What refusing means, shown when the member refuses. */
        public String getStrParkingAgreeCancelMsg() { return agreeNPopImg; }
        public String getStrParkingAgreeBottomMsg01() { return bottomText; }
        /**
         * Both Yn values are returned exactly as received, with no check of their content.
         */
        public String getStrSpointOptAgreeYn() { return spointOptAgreeYn; }
        public String getStrOptAgreeYn() { return optAgreeYn; }
        /**
         * Returned raw; nothing in this class reads or formats it.
         */
        public String getMainPopupDay() { return mainPopupDay; }
    }

    /**
     * Kept only so that getData can hand the same object back to click listeners.
     */
    private final MainPopupData data;
    private final Button confirmButton;
    private final Button cancelButton;

    public ParkingAgreeDialog(Activity activity, boolean cancelable, MainPopupData data, boolean cancelOnTouchOutside) {
        super(activity);
        this.data = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_parking_agree);
        // The back key cannot cancel here, whatever cancelable says; that argument only decides
        // whether the refuse button shows.
        setCancelable(false);
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so with
        // cancelOnTouchOutside true the back key cancels it too, despite the line above; with
        // false the member can leave only through the buttons.
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        ((TextView) findViewById(R.id.parking_agree_title)).setText(AppUtils.toDisplayText(data.getStrParkingAgreeTitle()));
        ((TextView) findViewById(R.id.parking_agree_msg)).setText(AppUtils.toDisplayText(data.getStrParkingAgreeMsg01()));
        ((TextView) findViewById(R.id.parking_agree_bottom)).setText(AppUtils.toDisplayText(data.getStrParkingAgreeBottomMsg01()));
        ImageView icon = (ImageView) findViewById(R.id.parking_agree_icon);
        // With no icon path nothing is loaded and the layout's own image stays; a given path goes
        // through AppUtils.getImageUrl before Glide loads it asynchronously into the view.
        if (data.getStrParkingAgreeTitleIcon().length() > 0) {
            Glide.with(activity).load(AppUtils.getImageUrl(data.getStrParkingAgreeTitleIcon())).into(icon);
        }
        confirmButton = (Button) findViewById(R.id.parking_agree_confirm);
        cancelButton = (Button) findViewById(R.id.parking_agree_cancel);
        // Only non-empty reply texts replace the layout's button labels; empty ones leave them as
        // they are.
        if (data.getStrParkingAgreeConfirmBtn().length() > 0) {
            confirmButton.setText(AppUtils.toDisplayText(data.getStrParkingAgreeConfirmBtn()));
        }
        if (data.getStrParkingAgreeCancelBtn().length() > 0) {
            cancelButton.setText(AppUtils.toDisplayText(data.getStrParkingAgreeCancelBtn()));
        }
        // Without cancelable there is no refuse button, and unless touching outside cancels,
        // agreeing is the only way out.
        cancelButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // Skipped when the activity is finishing, which leaves a built but hidden dialog.
        if (!activity.isFinishing()) {
            show();
        }
    }

    public MainPopupData getData() {
        return data;
    }

    /** agree: the agree button; refuse: the refuse button. */
    public void setButtons(View.OnClickListener agree, View.OnClickListener refuse) {
        // Neither button dismisses the dialog on its own; the given listeners must do so.
        confirmButton.setOnClickListener(agree);
        cancelButton.setOnClickListener(refuse);
    }
}
