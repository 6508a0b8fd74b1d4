/*
 * The locale numbers are formatted in, and a simple message popup on a screen (or on the legacy
 * screen in front, for callers that hold only a context).
 */
package com.eltevia.core.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.F1.ShinSG.AppConstants;
import com.F1.ShinSG.view.dialog.MessageDialog2;

import java.util.Locale;

/**
 * Static helpers only; the private constructor keeps it from being instantiated.
 */
public final class AppUtility {

    private AppUtility() {
    }

    /** The screen's window drawn at the given opacity (1 = opaque). */
    public static void setActivityBackground(Activity activity, float alpha) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values run from 0 (transparent) to 1. The attributes are read, changed and set back, so
        // the window's other settings are kept and setting them applies the change.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static Locale getLocale() {
        // The device's current default is read at each call, so a locale change shows at the next
        // formatting.
        return Locale.getDefault();
    }

    /**
     * Shows a popup with title, message and one OK button on the activity. OK runs listener (the
     * popup is closed first), and closes the activity too when finishActivity is set.
     */
    public static void simpleShowPopup(final Activity activity, String title, String message, boolean cancelable,
                                       final boolean finishActivity, final View.OnClickListener listener) {
        final MessageDialog2 popup = new MessageDialog2(title, message);
        popup.show(activity, cancelable, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the caller's listener runs, and the activity is
                // finished only after the listener has returned.
                popup.getDialog().dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * simpleShowPopup on the legacy screen in front; with no legacy screen open, the message is
     * shown as a toast.
     */
    public static void errorShowPopupActivity(Context context, String title, String message, boolean cancelable,
                                              boolean finishActivity, View.OnClickListener listener) {
        // top() is the last legacy activity added and not yet removed. A finishing one cannot host
        // a dialog, so the toast is used then, shown through the given context with the title
        // dropped.
        Activity front = AppConstants.ActivityStack.top();
        if (front == null || front.isFinishing()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        simpleShowPopup(front, title, message, cancelable, finishActivity, listener);
    }
}
