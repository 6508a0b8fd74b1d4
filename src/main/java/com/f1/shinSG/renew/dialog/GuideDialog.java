/*
 * Shows a fixed notice layout with no title bar; its close button is the only control wired here.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.F1.ShinSG.R;

/** The department notice of the e-receipt (exchange and refund rules), with a close button. */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receipt_guide);
        // Dismissing is the close button's only action; the back key also closes the dialog, since
        // cancelable keeps its default.
        findViewById(R.id.dialog_receipt_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
