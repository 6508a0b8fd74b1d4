/*
 * Binds ParkingCarData items to rows of a caller-given layout and reuses recycled rows. Each car
 * shows on the row's radio button as its four plate parts joined in order.
 */
package com.F1.ShinSG.parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.F1.ShinSG.R;

import java.util.ArrayList;

/** The member's cars parked today as a pick list: one row per car, its number on a radio button. */
public class ParkingTodayCarAdapter extends ArrayAdapter<ParkingCarData> {

    private final int layout;

    public ParkingTodayCarAdapter(Context context, int layout, ArrayList<ParkingCarData> cars) {
        super(context, layout, cars);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // Only the text is bound; this adapter never sets the radio's checked state, so any
        // selection is handled outside it.
        ParkingCarData car = getItem(position);
        ((RadioButton) row.findViewById(R.id.parking_todaycar_item_radio))
                .setText(car.getCarNo1() + car.getCarNo2() + car.getCarNo3() + car.getCarNo4());
        return row;
    }
}
