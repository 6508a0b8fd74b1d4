/*
 * Builds the result popup without showing it. The caller fills it from a ParkingCalcCarData with
 * setCalcData and then shows it, and the close button dismisses it.
 */
package com.F1.ShinSG.renew.parking;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.parking.ParkingCalcCarData;

/**
 * Result of a used parking coupon: the car's number and the coupon used; its button closes it.
 */
public class ParkingResultDialog extends Dialog {

    public ParkingResultDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_parking_result);
        findViewById(R.id.parking_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The car number line is built from the four number parts in order, first to fourth, and can
     * be filled before or after show.
     */
    public void setCalcData(ParkingCalcCarData data) {
        ((TextView) findViewById(R.id.parking_result_carnum)).setText(data.getCarNoFirst() + data.getCarNoSecond()
                + data.getCarNoThird() + data.getCarNoFourth());
        ((TextView) findViewById(R.id.parking_result_coupon)).setText(data.getCouponName());
    }
}
