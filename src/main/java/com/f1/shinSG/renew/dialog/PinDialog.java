/*
 * Builds the PIN popup without showing it. The caller sets the confirm action and calls show, and
 * reads the input through getPin while the dialog is still alive.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.F1.ShinSG.R;

/**
 * Asks for the 4-digit stamp PIN. The confirm button runs the caller's listener, which reads the
 * PIN and shows the error line (errorView / errorLayout) when it is not valid; cancel closes.
 */
public class PinDialog extends Dialog {

    private final EditText mPinEdit;
    public final View errorView;
    public final View errorLayout;

    public PinDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pin);
        mPinEdit = (EditText) findViewById(R.id.dialog_pin_edit);
        errorView = findViewById(R.id.dialog_pin_error);
        // Both fields point at the same view, so showing or hiding either one affects the other.
        errorLayout = errorView;
        findViewById(R.id.dialog_pin_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Confirm does not close the dialog; the listener decides whether to dismiss it or show the
     * error view.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_pin_confirm).setOnClickListener(listener);
    }

    /** The PIN typed so far. */
    public String getPin() {
        // Surrounding spaces are dropped, so " 1234 " gives "1234"; the digit count and format are
        // not checked here.
        return mPinEdit.getText().toString().trim();
    }

    /**
     * Returns the same value as getPin.
     */
    public String getPinInput() {
        return getPin();
    }
}
