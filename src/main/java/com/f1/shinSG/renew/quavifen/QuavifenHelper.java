package com.F1.ShinSG.renew.quavifen;

import android.app.Activity;
import android.view.View;

import com.quavifen.api.Quavifen;

import app.ui.widget.QuavifenDialog;

/** The wait-queue dialog of a legacy screen: made for the queue check, released when it ends. */
public class QuavifenHelper {

    private QuavifenHelper() {
    }

    /** The queue dialog of the screen; its stop button runs the given listener. */
    public static Quavifen.Listener createHandler(Activity activity, View.OnClickListener stopListener) {
        return QuavifenDialog.getInstance(activity, stopListener);
    }

    /** Closes and drops the queue dialog. */
    public static void release() {
        QuavifenDialog.clearInstance();
    }
}
