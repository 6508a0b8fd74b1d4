/*
 * Feeds a list view from the WarrantyData list that setList hands over. It reuses recycled rows
 * and fills each row's title and date views in getView.
 */
package com.F1.ShinSG.renew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.serverdata.WarrantyData;

import java.util.ArrayList;

/**
 * The member's warranties, one row each: the first item's name and the registration date. Each
 * row (item_swarrantylist_layout) carries its WarrantyData as its tag.
 */
public class WarrantyAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is zero before setList. setList keeps the caller's list object
     * itself, so later changes to that list appear once notifyDataSetChanged is called.
     */
    private ArrayList<WarrantyData> list = new ArrayList<WarrantyData>();

    public WarrantyAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<WarrantyData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WarrantyData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its views, so a layout is inflated only when convertView is
        // null.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_swarranty_list, parent, false);
        WarrantyData data = getItem(position);
        ((TextView) row.findViewById(R.id.item_swarrantylist_text_title)).setText(data.getFirstItem().trim());
        ((TextView) row.findViewById(R.id.item_swarrantylist_text_date)).setText(data.getCreateDt());
        // Tagging the inner layout lets code that holds that view get the row's WarrantyData back
        // from it, without the position.
        row.findViewById(R.id.item_swarrantylist_layout).setTag(data);
        return row;
    }
}
