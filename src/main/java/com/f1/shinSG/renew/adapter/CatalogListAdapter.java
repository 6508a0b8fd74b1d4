/*
 * Binds each clipped content to an item_markbox_list row and sends every button click to one
 * shared listener. The listener tells items apart by the clicked view's tag. The activity fills
 * the adapter with setItems and the two menu flags; getView reads the flags, so a change shows
 * after the list refreshes. All three buttons get the same listener, so the listener must check
 * the view's id to know which action was meant.
 */
package com.F1.ShinSG.renew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.serverdata.CountDownData;

import java.util.ArrayList;

/**
 * The clipped contents of a My Clip tab: title, store and text of each, its clip button (tap
 * takes it off My Clip), its brand follow button and its share button; the buttons carry the
 * content as their tag and go to the click listener. Share and follow buttons are left out where
 * the server's menu says "N" (snsDspYn, shopDspYn).
 */
public class CatalogListAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<CountDownData> mItems = new ArrayList<CountDownData>();
    /**
     * May stay null; the buttons are still tagged, but taps then do nothing.
     */
    private View.OnClickListener mClickListener = null;
    /**
     * Empty until set; any value other than "N", including empty, leaves the button visible.
     */
    private String mSnsDspYn = "";
    private String mShopDspYn = "";

    public CatalogListAdapter(Context context) {
        mContext = context;
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setSnsDspYn(String snsDspYn) {
        mSnsDspYn = snsDspYn;
    }

    public void setShopDspYn(String shopDspYn) {
        mShopDspYn = shopDspYn;
    }

    public void setItems(ArrayList<CountDownData> items) {
        // Copies the list, so later changes to the caller's list are not shown until the next
        // setItems; nothing is notified here, so the caller must call notifyDataSetChanged.
        mItems = new ArrayList<CountDownData>(items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CountDownData getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_markbox_list, parent, false);
        CountDownData item = getItem(position);
        ((TextView) row.findViewById(R.id.item_markbox_text_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.item_markbox_text_store)).setText(item.getStoreName());
        ((TextView) row.findViewById(R.id.item_markbox_text_content)).setText(item.getSubTitle());

        View clip = row.findViewById(R.id.item_container_clip);
        // The tag is set on every bind, because a recycled row would otherwise report the previous
        // item.
        clip.setTag(item);
        clip.setOnClickListener(mClickListener);
        // This list shows only the clip state: both heart states are hidden and the clip mark is
        // forced visible for every row.
        row.findViewById(R.id.item_markbox_btn_default_heart).setVisibility(View.GONE);
        row.findViewById(R.id.item_markbox_btn_half_heart).setVisibility(View.GONE);
        row.findViewById(R.id.item_markbox_btn_unit_clip).setVisibility(View.VISIBLE);

        View follow = row.findViewById(R.id.item_markbox_container_fit_follow);
        follow.setTag(item);
        follow.setOnClickListener(mClickListener);
        follow.setVisibility("N".equals(mShopDspYn) ? View.GONE : View.VISIBLE);
        // Exactly one of the follow and following buttons is visible; anything but "Y", including
        // null, counts as not following.
        boolean following = "Y".equals(item.getFitFollowYn());
        row.findViewById(R.id.item_markbox_btn_fit_follow).setVisibility(following ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.item_markbox_btn_fit_following).setVisibility(following ? View.VISIBLE : View.GONE);

        View share = row.findViewById(R.id.item_markbox_btn_sns_share);
        share.setTag(item);
        share.setOnClickListener(mClickListener);
        share.setVisibility("N".equals(mSnsDspYn) ? View.GONE : View.VISIBLE);
        return row;
    }
}
