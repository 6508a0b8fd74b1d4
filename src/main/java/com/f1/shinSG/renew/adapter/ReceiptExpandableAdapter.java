/*
 * Feeds the receipt month view: each ReceiptGroup is a day row with its date and formatted total,
 * and ReceiptRows binds its receipts the same way as in ReceiptListAdapter. The groups list is
 * held by reference and swapped with setGroupList. Stamp picks appear only when both
 * setStampEnabled and setStampMode are on. syncStampItem copies a stamp pick into matching
 * receipts so both views agree. None of the setters notify, so callers refresh the list after
 * calling them.
 */
package com.F1.ShinSG.renew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.model.ReceiptGroup;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;

import java.util.ArrayList;

/** The month view of the receipt list: one group per day (date and total), its receipts as children. */
public class ReceiptExpandableAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<ReceiptGroup> mGroups;
    private View.OnClickListener mGradeClickListener;
    private boolean mStampEnabled = false;
    private boolean mStampMode = false;

    /**
     * The activity is used only to get the inflater; listView is not kept.
     */
    public ReceiptExpandableAdapter(Activity activity, ExpandableListView listView, ArrayList<ReceiptGroup> groups) {
        mInflater = LayoutInflater.from(activity);
        // A null list becomes an empty one, so the counts below never meet null.
        mGroups = groups != null ? groups : new ArrayList<ReceiptGroup>();
    }

    public void setGroupList(ArrayList<ReceiptGroup> groups) {
        mGroups = groups != null ? groups : new ArrayList<ReceiptGroup>();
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

    /** Gives this view's copy of the receipt the stamp pick of the given one. */
    public void syncStampItem(Receipt receipt) {
        for (ReceiptGroup group : mGroups) {
            // Passes every day's receipts; ReceiptRows.syncStamp skips the same object and updates
            // receipts that compareTo finds equal.
            ReceiptRows.syncStamp(group.receipts, receipt);
        }
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroups.get(groupPosition).receipts.size();
    }

    @Override
    public ReceiptGroup getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Receipt getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).receipts.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the groups change, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mInflater.inflate(R.layout.item_newreceipt_group, parent, false);
        ReceiptGroup group = getGroup(groupPosition);
        ((TextView) row.findViewById(R.id.item_newreceipt_group_text_date)).setText(group.sysDate);
        ((TextView) row.findViewById(R.id.item_newreceipt_group_text_amt)).setText(AppUtils.formatAmount(String.valueOf(group.totalAmt)));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mInflater.inflate(R.layout.item_newreceipt_receipt, parent, false);
        // Stamp picks show only when both flags are true; enabled alone leaves them hidden.
        ReceiptRows.bind(row, getChild(groupPosition, childPosition), mStampEnabled && mStampMode, mGradeClickListener);
        return row;
    }
}
