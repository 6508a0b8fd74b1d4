/*
 * Binds ParkingCoupon items to rows of a caller-given layout and reuses recycled rows. Which radio
 * shows as checked is fixed at construction, so showing a different selection needs a new adapter.
 */
package com.F1.ShinSG.parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.F1.ShinSG.R;

import java.util.ArrayList;

/** Parking coupons as a pick list: name on a radio button (the chosen one checked) and the period under it. */
public class ParkingCouponAdapter extends ArrayAdapter<ParkingCoupon> {

    private final int layout;
    /**
     * Position shown as checked; any value outside 0..count-1, for example -1, leaves every row
     * unchecked.
     */
    private final int checkedIndex;

    public ParkingCouponAdapter(Context context, int layout, ArrayList<ParkingCoupon> coupons, int checkedIndex) {
        super(context, layout, coupons);
        this.layout = layout;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ParkingCoupon coupon = getItem(position);
        RadioButton radio = (RadioButton) row.findViewById(R.id.parking_coupon_item_radio);
        radio.setText(coupon.getCouponName());
        // Set on every bind, false as well as true, because a recycled row may still carry the
        // checked state of the row it showed before.
        radio.setChecked(position == checkedIndex);
        ((TextView) row.findViewById(R.id.parking_coupon_item_period)).setText(coupon.getStartDate() + " ~ " + coupon.getEndDate());
        return row;
    }
}
