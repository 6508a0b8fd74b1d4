/*
 * Builds one pager page per car from its own copy of the list and adds an add-car page while there
 * is room. setItems swaps the list and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager rebuilds every page on each change instead of reusing stale ones. All
 * buttons share one listener, which identifies the calculate button's car by its Integer tag.
 */
package com.F1.ShinSG.renew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.F1.ShinSG.R;
import com.F1.ShinSG.parking.ParkingCarData;

import java.util.ArrayList;

/**
 * Pages of the parking screen's car pager: one page per registered car (its number, the
 * calculate button tagged with the car's position and the delete button) and, while fewer than
 * maxCars are registered, a last page with the add-car button. The buttons report to the
 * listener.
 */
public class ParkingCarAdapter extends PagerAdapter {

    private final Activity activity;
    private final int maxCars;
    private ArrayList<ParkingCarData> cars = new ArrayList<ParkingCarData>();
    private View.OnClickListener listener = null;

    public ParkingCarAdapter(Activity activity, int maxCars) {
        this.activity = activity;
        this.maxCars = maxCars;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<ParkingCarData> cars) {
        this.cars = new ArrayList<ParkingCarData>(cars);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: with maxCars 3, two cars give 3 pages (two cars plus the add page) and three
        // cars give 3 pages with no add page.
        return cars.size() < maxCars ? cars.size() + 1 : cars.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View page;
        // Any position past the car list can only be the add page, since getCount adds at most
        // one.
        if (position < cars.size()) {
            ParkingCarData car = cars.get(position);
            page = inflater.inflate(R.layout.item_parking_car, container, false);
            ((TextView) page.findViewById(R.id.item_parking_car_number)).setText(
                    car.getCarNo1() + car.getCarNo2() + car.getCarNo3() + car.getCarNo4());
            View calculate = page.findViewById(R.id.item_parking_btn_calculate);
            // The tag is the page position as an Integer, which equals the car's index in cars.
            calculate.setTag(position);
            calculate.setOnClickListener(listener);
            page.findViewById(R.id.item_parking_btn_delete).setOnClickListener(listener);
        } else {
            page = inflater.inflate(R.layout.item_parking_add, container, false);
            page.findViewById(R.id.item_parking_btn_addcar).setOnClickListener(listener);
        }
        // instantiateItem must add the page itself; the returned view is the key that
        // isViewFromObject compares.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
