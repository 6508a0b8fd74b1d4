/*
 * Single-method callback through which a popup returns an int result code to its screen.
 */
package com.F1.ShinSG.home.callback;

/**
 * A legacy screen that a home popup reports back to: the popup's result (which button, or which
 * step) comes to onDialogCallBack.
 */
public interface HomeCallback {
    void onDialogCallBack(int type);
}
