/*
 * Holds one shared reference to the dialog that MessageDialog2 built last; nothing creates
 * instances.
 */
package com.F1.ShinSG.view.dialog;

import android.app.Dialog;

/**
 * The legacy popup shown last (set by MessageDialog2), which button listeners close.
 */
public class DialogManager {

    public static Dialog dialog = null;

    private DialogManager() {
    }
}
