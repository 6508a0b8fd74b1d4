/*
 * Wires each share button from one table to a listener that closes the dialog and reports that
 * button's code. The caller sets the listener and shows the dialog.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.F1.ShinSG.R;

/**
 * Lets the member pick where to share a content; the pick goes to the listener as the SNS type
 * code: 1 Facebook, 4 KakaoTalk, 5 KakaoStory, 8 LINE, 9 BAND. Cancel closes.
 */
public class SnsShareDialog extends Dialog {

    public interface ShareSelectListener {
        void onShareSelected(int snsType);
    }

    /**
     * Each row pairs a button view id with the code reported for it; a new target needs both a row
     * here and a view with that id.
     */
    private static final int[][] BUTTONS = {
            {R.id.sns_share_facebook, 1}, {R.id.sns_share_kakaotalk, 4}, {R.id.sns_share_kakaostory, 5},
            {R.id.sns_share_line, 8}, {R.id.sns_share_band, 9}};

    private ShareSelectListener mListener = null;

    public SnsShareDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sns_share);
        // button is final so that each click listener keeps its own row.
        for (final int[] button : BUTTONS) {
            findViewById(button[0]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the code is reported; without a listener, a tap
                    // only closes it.
                    dismiss();
                    if (mListener != null) {
                        mListener.onShareSelected(button[1]);
                    }
                }
            });
        }
        findViewById(R.id.sns_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShareSelectListener(ShareSelectListener listener) {
        mListener = listener;
    }
}
