/*
 * Fills a shared message layout whose title is always hidden. setContent sets the text and gives
 * each of the two buttons a label and an action through setButton; setContents and setButtons do
 * exactly the same. setContent may be called again, and each call sets both buttons afresh.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;

/**
 * Confirm popup of the renewed screens: a message with one or two buttons. A button whose text is
 * empty is hidden; a button without a listener closes the popup.
 */
public class ConfirmDialog2 extends Dialog {

    private final TextView mMessage;
    private final Button mLeft;
    private final Button mRight;

    public ConfirmDialog2(Activity activity, boolean cancelable) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message2);
        // With false, the back key and touches outside do not close the popup, which leaves the
        // buttons as the only way out.
        setCancelable(cancelable);
        findViewById(R.id.message_dialog2_title).setVisibility(View.GONE);
        mMessage = (TextView) findViewById(R.id.message_dialog2_message);
        mLeft = (Button) findViewById(R.id.message_dialog2_left);
        mRight = (Button) findViewById(R.id.message_dialog2_right);
    }

    /** The message, then the first button (text, action) and the second one (text, action). */
    public void setContent(String message, String firstText, View.OnClickListener firstListener,
                           String secondText, View.OnClickListener secondListener) {
        mMessage.setText(message);
        setButton(mLeft, firstText, firstListener);
        setButton(mRight, secondText, secondListener);
    }

    public void setContents(String message, String firstText, View.OnClickListener firstListener,
                            String secondText, View.OnClickListener secondListener) {
        setContent(message, firstText, firstListener, secondText, secondListener);
    }

    public void setButtons(String message, String firstText, View.OnClickListener firstListener,
                           String secondText, View.OnClickListener secondListener) {
        setContent(message, firstText, firstListener, secondText, secondListener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        // Null and empty text both hide the button, and its earlier listener is left as it was.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier call may have hidden it.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // A null listener is replaced by one that only dismisses. For example, setContent(msg,
        // "OK", null, "", null) gives a single OK button that closes the popup.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
