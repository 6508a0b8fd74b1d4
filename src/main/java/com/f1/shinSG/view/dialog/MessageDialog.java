/*
 * Reuses the dialog_message2 layout as a Dialog subclass, hiding the title and the left button so
 * only the message and an OK right button remain.
 */
package com.F1.ShinSG.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;

/** A message with one confirm button that runs the caller's listener. */
public class MessageDialog extends Dialog {

    public MessageDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message2);
        findViewById(R.id.message_dialog2_title).setVisibility(View.GONE);
        findViewById(R.id.message_dialog2_left).setVisibility(View.GONE);
        ((Button) findViewById(R.id.message_dialog2_right)).setText(R.string.legacy_dialog_ok);
    }

    /**
     * The listener becomes the button's only click action, so it must dismiss the dialog itself; a
     * null listener leaves the button doing nothing.
     */
    public void setMessage(String message, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.message_dialog2_message)).setText(message);
        findViewById(R.id.message_dialog2_right).setOnClickListener(listener);
    }
}
