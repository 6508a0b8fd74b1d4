/*
 * Labels three check boxes with the current month and the two months before it when the dialog is
 * built. On confirm it gathers the labels of the checked boxes in box order and passes them to the
 * listener. The listener receives those display strings, not dates, so any date work is left to
 * it.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.F1.ShinSG.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the member pick which of the last three months ("yyyy년 MM월", this month first) to restore
 * from the server; confirm hands the picked months to the listener and closes.
 */
public class ReceiptRestoreDialog extends Dialog {

    public interface RestoreSelectListener {
        void onSelected(ArrayList<String> monthList);
    }

    /**
     * Box order is month order: the first id gets the current month, and each next one a month
     * earlier.
     */
    private static final int[] CHECK_IDS = {R.id.dialog_receipt_restore_month01, R.id.dialog_receipt_restore_month02,
            R.id.dialog_receipt_restore_month03};

    private RestoreSelectListener mListener;

    public ReceiptRestoreDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receipt_restore);
        // Locale.KOREA fixes the month text whatever the device language is, so the listener
        // always sees exactly this format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy년 MM월", Locale.KOREA);
        Calendar month = Calendar.getInstance();
        for (int id : CHECK_IDS) {
            ((CheckBox) findViewById(id)).setText(format.format(month.getTime()));
            // Calendar.add carries across the year boundary, so in the first month of a year the
            // last two boxes show months of the previous year.
            month.add(Calendar.MONTH, -1);
        }
        findViewById(R.id.dialog_receipt_restore_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_receipt_restore_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> months = new ArrayList<String>();
                for (int id : CHECK_IDS) {
                    CheckBox box = (CheckBox) findViewById(id);
                    if (box.isChecked()) {
                        // Ticking the first and third boxes yields a two-item list: the current
                        // month, then the month two back.
                        months.add(box.getText().toString());
                    }
                }
                // With nothing ticked the dialog stays open and the listener is not called.
                if (months.isEmpty()) {
                    return;
                }
                // The dialog closes before the listener runs; with no listener set, confirming
                // just closes it.
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(months);
                }
            }
        });
    }

    public void setOnRestoreSelectListener(RestoreSelectListener listener) {
        mListener = listener;
    }
}
