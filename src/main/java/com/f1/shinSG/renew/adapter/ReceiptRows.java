/*
 * Holds the row binding and stamp sync shared by the day and month receipt adapters, so both views
 * show a receipt the same way. bind fills a recycled row completely, setting or clearing every
 * conditional view. syncStamp copies a stamp pick to equal receipts in another list.
 */
package com.F1.ShinSG.renew.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;

import java.util.List;

/**
 * A receipt row of the receipt lists: store, time, amount, the stamp pick (stamp mode, for
 * receipts that can still get a stamp) and the grade page link (tag = its URL).
 */
final class ReceiptRows {

    /**
     * Cannot be instantiated; only the static helpers are used.
     */
    private ReceiptRows() {
    }

    static void bind(View row, Receipt receipt, boolean stampMode, View.OnClickListener gradeListener) {
        ((TextView) row.findViewById(R.id.item_newreceipt_text_store)).setText(receipt.getStoreNm());
        ((TextView) row.findViewById(R.id.item_newreceipt_text_time)).setText(
                nz(receipt.getSysDate()) + " " + nz(receipt.getSysTime()));
        ((TextView) row.findViewById(R.id.item_newreceipt_text_amt)).setText(AppUtils.formatAmount(receipt.getTotalAmt()));

        TextView stamp = (TextView) row.findViewById(R.id.item_newreceipt_text_stamp);
        // A receipt counts as stamped only when both flags are "Y", in any letter case; one "Y"
        // alone still offers the pick.
        boolean stamped = "Y".equalsIgnoreCase(receipt.getEvntPartcpYn()) && "Y".equalsIgnoreCase(receipt.getCultPartcpYn());
        // Example: in stamp mode, a receipt with both flags "Y" hides the pick, and so does one
        // with a negative total; a total of 0 still shows it.
        if (stampMode && !stamped && receipt.getTotalAmtInt() >= 0) {
            stamp.setVisibility(View.VISIBLE);
            // Both the selected state and the text follow isbStampBtnClick, so a rebound row shows
            // the current pick.
            stamp.setSelected(receipt.isbStampBtnClick());
            stamp.setText(receipt.isbStampBtnClick() ? R.string.str_newreceipt_stamp_checked : R.string.str_newreceipt_stamp_unchecked);
        } else {
            stamp.setVisibility(View.GONE);
        }

        TextView grade = (TextView) row.findViewById(R.id.item_text_receipt_grade_view);
        if (!TextUtils.isEmpty(receipt.getReceiptGradeViewUrl())) {
            grade.setVisibility(View.VISIBLE);
            grade.setTag(receipt.getReceiptGradeViewUrl());
            grade.setOnClickListener(gradeListener);
        } else {
            grade.setVisibility(View.GONE);
            // Clearing the tag keeps a recycled row from carrying the previous receipt's URL.
            grade.setTag(null);
        }
    }

    static void syncStamp(List<Receipt> receipts, Receipt receipt) {
        for (Receipt item : receipts) {
            // Matches receipts by compareTo returning 0 and skips the source object itself,
            // copying its pick to the copies held in other lists.
            if (item != receipt && item.compareTo(receipt) == 0) {
                item.setbStampBtnClick(receipt.isbStampBtnClick());
            }
        }
    }

    private static String nz(String value) {
        // Keeps a missing date or time from being printed as "null" by string concatenation.
        return value == null ? "" : value;
    }
}
