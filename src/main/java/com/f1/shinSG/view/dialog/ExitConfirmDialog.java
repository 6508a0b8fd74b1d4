/*
 * Builds and shows a platform AlertDialog asking whether to exit, and keeps it for getDialog().
 * The positive button ends the app through IActivityCommon.appFinish.
 */
package com.F1.ShinSG.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

/**
 * Asks whether to leave the app; confirming closes every screen of the app's task.
 */
public class ExitConfirmDialog {

    private Dialog mDialog = null;

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(final Activity activity) {
        // A null or finishing activity gets no dialog, and mDialog keeps whatever an earlier call
        // set.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.legacy_exit_confirm)
                .setPositiveButton(R.string.legacy_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog before the activity that owns its window is finished.
                        dialog.dismiss();
                        IActivityCommon.appFinish(activity);
                    }
                })
                .setNegativeButton(R.string.legacy_dialog_cancel, null)
                .create();
        mDialog.show();
    }
}
