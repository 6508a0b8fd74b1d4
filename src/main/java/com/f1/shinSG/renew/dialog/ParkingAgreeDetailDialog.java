/*
 * Builds, fills and shows the detail popup all inside the constructor. The title and the agree
 * label come from the same MainPopupData the agreement popup holds, and the body comes from a
 * separate string. The caller attaches click actions afterwards with setButtons, so until then
 * neither button does anything.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;

/**
 * Popup with one text of the parking agreement (terms, or what refusing means) under the
 * agreement's title. With withAgree it offers the agree button beside the close button. It is
 * shown when made; setButtons gives the two buttons their actions.
 */
public class ParkingAgreeDetailDialog extends Dialog {

    private final Button agreeButton;
    private final Button closeButton;

    public ParkingAgreeDetailDialog(Activity activity, boolean withAgree, String detail,
                                    ParkingAgreeDialog.MainPopupData data, boolean cancelable) {
        super(activity);
        // Android needs the title feature removed before setContentView is called, so these two
        // calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_parking_agree_detail);
        setCancelable(cancelable);

        ((TextView) findViewById(R.id.parking_agree_detail_title)).setText(AppUtils.toDisplayText(data.getStrParkingAgreeTitle()));
        ((TextView) findViewById(R.id.parking_agree_detail_text)).setText(AppUtils.toDisplayText(detail));
        agreeButton = (Button) findViewById(R.id.parking_agree_detail_agree);
        closeButton = (Button) findViewById(R.id.parking_agree_detail_close);
        // An empty confirm label leaves the layout's own text on the agree button; the label must
        // not be null, since its length is read here.
        if (data.getStrParkingAgreeConfirmBtn().length() > 0) {
            agreeButton.setText(AppUtils.toDisplayText(data.getStrParkingAgreeConfirmBtn()));
        }
        agreeButton.setVisibility(withAgree ? View.VISIBLE : View.GONE);
        // A finishing activity cannot host a window, so the dialog is then built but never shown;
        // setButtons still works on it.
        if (!activity.isFinishing()) {
            show();
        }
    }

    /** agree: the agree button; close: the close button. */
    public void setButtons(View.OnClickListener agree, View.OnClickListener close) {
        agreeButton.setOnClickListener(agree);
        closeButton.setOnClickListener(close);
    }
}
