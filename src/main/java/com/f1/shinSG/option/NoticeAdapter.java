/*
 * ArrayAdapter that fills each row of a notice list from a NoticeItem and reuses recycled rows.
 * The screen can flip an item's read flag and have the list redrawn.
 */
package com.F1.ShinSG.option;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.model.NoticeItem;

import java.util.List;

/**
 * Rows of the notice/event list: title, period, store and a "new" mark until the member opens it.
 */
public class NoticeAdapter extends ArrayAdapter<NoticeItem> {

    private final int mLayout;

    public NoticeAdapter(Context context, int layout, List<NoticeItem> items) {
        super(context, layout, items);
        mLayout = layout;
    }

    /** Marks the item at position as opened ("Y") or not ("N") and redraws the list. */
    public void setCheckYn(int position, String checkYn) {
        // Changes the item object in the adapter's list in place. position must be within the
        // list, or getItem throws.
        getItem(position).setCheckYn(checkYn);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every text and visibility is set on each call, so a recycled row never keeps values from
        // its previous item.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        NoticeItem item = getItem(position);
        // Only "E" gives the event string; any other value, including null, shows the notice
        // string.
        String kind = getContext().getString("E".equals(item.getNoticeType()) ? R.string.msg_option_event : R.string.msg_option_notice);
        ((TextView) row.findViewById(R.id.text_notice_type)).setText(kind);
        ((TextView) row.findViewById(R.id.text_notice_title)).setText(item.getTitle());
        // A store name gets a trailing space before the period, so "Main" gives "Main <open> ~
        // <close>". A null or empty name gives no prefix.
        String store = item.getStoreName() == null || item.getStoreName().length() == 0 ? "" : item.getStoreName() + " ";
        ((TextView) row.findViewById(R.id.text_notice_date)).setText(store + item.getOpenDateTime() + " ~ " + item.getCloseDateTime());
        // The new mark shows only for exactly "N"; "Y", null or any other value hides it.
        row.findViewById(R.id.image_notice_new).setVisibility("N".equals(item.getCheckYn()) ? View.VISIBLE : View.GONE);
        return row;
    }
}
