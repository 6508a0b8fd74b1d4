/*
 * Builds the permission notice with an image the caller chooses, and leaves both showing it and
 * the button actions to the caller, who must call setButtonListeners and then show.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.F1.ShinSG.R;

/**
 * The intro's permission notice: an image telling which permissions the app asks for, a button
 * that goes on (asks for them) and one that opens the app's settings.
 */
public class PermissionPopupDialog extends Dialog {

    public PermissionPopupDialog(Activity activity, int imageRes) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_popup);
        // Not cancelable, so the member can leave only through the two buttons.
        setCancelable(false);
        ((ImageView) findViewById(R.id.permission_popup_image)).setImageResource(imageRes);
    }

    /**
     * Neither button dismisses the dialog by itself; each listener has to call dismiss when the
     * popup should close.
     */
    public void setButtonListeners(View.OnClickListener confirm, View.OnClickListener settings) {
        findViewById(R.id.permission_popup_confirm).setOnClickListener(confirm);
        findViewById(R.id.permission_popup_settings).setOnClickListener(settings);
    }
}
