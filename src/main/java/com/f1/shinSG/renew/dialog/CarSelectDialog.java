/*
 * Shows two single-choice lists, car numbers and store names, which setCarList and setStoreList
 * fill from the caller's lists. Confirm reads the two checked positions and passes them to the
 * listener. The indexes therefore point into the lists the caller handed over, in their order, and
 * the caller maps them back to cars and stores.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.model.store.StoreItem;
import com.F1.ShinSG.parking.ParkingCarData;

import java.util.ArrayList;

/**
 * Picks the car and the store for a parking coupon (member with several cars): one of each is
 * chosen, and confirm reports both. Confirm does nothing until both are chosen.
 */
public class CarSelectDialog extends Dialog {

    public interface CarSelectListener {
        void onCarSelected(int carIndex, int storeIndex);
    }

    private final Activity activity;
    private final ListView carListView;
    private final ListView storeListView;
    /**
     * Null until setOnCarSelectedListener is called; confirm still closes the dialog without a
     * listener.
     */
    private CarSelectListener listener = null;

    public CarSelectDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_select);
        carListView = (ListView) findViewById(R.id.car_select_cars);
        storeListView = (ListView) findViewById(R.id.car_select_stores);
        carListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        storeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.car_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int car = carListView.getCheckedItemPosition();
                int store = storeListView.getCheckedItemPosition();
                // When either list has no choice, its position is INVALID_POSITION and the click
                // is ignored, so the dialog stays open.
                if (car == ListView.INVALID_POSITION || store == ListView.INVALID_POSITION) {
                    return;
                }
                // The dialog is closed before the listener runs, so the listener works with it
                // already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onCarSelected(car, store);
                }
            }
        });
        findViewById(R.id.car_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(CharSequence title) {
        ((TextView) findViewById(R.id.car_select_title)).setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        ((TextView) findViewById(R.id.car_select_sub_title)).setText(subTitle);
    }

    public void setCarList(ArrayList<ParkingCarData> cars) {
        ArrayList<String> numbers = new ArrayList<String>();
        for (ParkingCarData car : cars) {
            // The four number parts are joined with nothing between them; for example "11", "A",
            // "22" and "33" show as "11A2233".
            numbers.add(car.getCarNo1() + car.getCarNo2() + car.getCarNo3() + car.getCarNo4());
        }
        // A new adapter replaces the earlier rows, and ListView drops the earlier checked position
        // along with them.
        carListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, numbers));
    }

    public void setStoreList(ArrayList<StoreItem> stores) {
        ArrayList<String> names = new ArrayList<String>();
        for (StoreItem store : stores) {
            names.add(store.getStoreName());
        }
        // Store rows follow the order of stores, so a store index from confirm is an index into
        // this same list.
        storeListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, names));
    }

    public void setOnCarSelectedListener(CarSelectListener listener) {
        this.listener = listener;
    }
}
