/*
 * Links a Quavifen queue check to the screen's queue dialog: createHandler builds the dialog and
 * its listener, and release clears the dialog once the check ends.
 */
package com.F1.ShinSG.renew.quavifen;

import android.app.Activity;
import android.view.View;

import com.quavifen.api.Quavifen;

import app.ui.widget.QuavifenDialog;

/** The wait-queue dialog of a legacy screen: made for the queue check, released when it ends. */
public class QuavifenHelper {

    private QuavifenHelper() {
    }

    /**
     * The queue dialog of the screen, shown once the queue makes the user wait (Continue) and given
     * every queue event on the main thread; its stop button runs the given listener.
     */
    public static Quavifen.Listener createHandler(final Activity activity, View.OnClickListener stopListener) {
        final QuavifenDialog dialog = QuavifenDialog.display(activity, false, "intro", stopListener);
        // Each event is posted through runOnUiThread because Android lets the dialog's views be
        // touched only on the main thread.
        return (quavifen, code) -> activity.runOnUiThread(() -> {
            // Only Continue sets WAIT and shows the dialog; every other event still goes to
            // quavifenMessage on a dialog that may never have been shown.
            if (code == Quavifen.EvnetCode.Continue) {
                QuavifenDialog.setState(QuavifenDialog.DialogState.WAIT);
                dialog.show();
            }
            dialog.quavifenMessage(quavifen, code);
        });
    }

    /** Closes and drops the queue dialog. */
    public static void release() {
        QuavifenDialog.clearInstance();
    }
}
