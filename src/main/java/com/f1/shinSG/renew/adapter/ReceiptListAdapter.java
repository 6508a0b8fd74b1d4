/*
 * Feeds the receipt day view as a flat list and binds each row through ReceiptRows, with the same
 * stamp and grade rules as the month view. The receipt list is held by reference. The setters only
 * change fields that getView reads, so callers call notifyDataSetChanged afterwards.
 */
package com.F1.ShinSG.renew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.F1.ShinSG.R;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;

import java.util.ArrayList;

/** The day view of the receipt list: one row per receipt (see ReceiptRows). */
public class ReceiptListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<Receipt> mReceipts = new ArrayList<Receipt>();
    private View.OnClickListener mGradeClickListener;
    private boolean mStampEnabled = false;
    private boolean mStampMode = false;

    public ReceiptListAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
    }

    public void setReceiptList(ArrayList<Receipt> receipts) {
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        mReceipts = receipts != null ? receipts : new ArrayList<Receipt>();
    }

    public void setOnGradeClickListener(View.OnClickListener listener) {
        mGradeClickListener = listener;
    }

    public void setStampEnabled(boolean enabled) {
        mStampEnabled = enabled;
    }

    public void setStampMode(boolean stampMode) {
        mStampMode = stampMode;
    }

    /** Gives this list's copy of the receipt the stamp pick of the given one. */
    public void syncStampItem(Receipt receipt) {
        // Lets a pick made in the other view show here too; the same object is skipped, since it
        // already holds the pick.
        ReceiptRows.syncStamp(mReceipts, receipt);
    }

    @Override
    public int getCount() {
        return mReceipts.size();
    }

    @Override
    public Receipt getItem(int position) {
        return mReceipts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mInflater.inflate(R.layout.item_newreceipt_receipt, parent, false);
        // Stamp picks show only when stamp support is enabled and stamp mode is on.
        ReceiptRows.bind(row, getItem(position), mStampEnabled && mStampMode, mGradeClickListener);
        return row;
    }
}
