/*
 * Shows the member's barcode number both as a CODE 128 image sized to the screen and as text below
 * it. The number is read from the user data once, when the dialog is built.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.barcode.writer.BarcodeWriter;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.utils.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * The member's card barcode (CODE 128) large, to be scanned at the counter for points; the
 * number below it; close closes.
 */
public class BarcodeDialog extends Dialog {

    public BarcodeDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_barcode);
        String barcode = UserDataManager.getInstance(activity).getBarcodeNo();
        // With no barcode number, the image and text stay as the layout has them and only close
        // works.
        if (!TextUtils.isEmpty(barcode)) {
            // The image spans the screen width less 40 dp and is 80 dp high. For example, if 40 dp
            // came to 120 px, a 1080-px-wide screen would give a 960-px-wide image.
            int width = activity.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(activity, 40);
            try {
                ((ImageView) findViewById(R.id.dialog_barcode_image)).setImageBitmap(
                        new BarcodeWriter(BarcodeFormat.CODE_128, false).encode(barcode, width, AppUtils.dpToPx(activity, 80)));
            } catch (WriterException e) {
                // A failed encode leaves the image empty, but the number is still set below it.
                e.printStackTrace();
            }
            ((TextView) findViewById(R.id.dialog_barcode_text)).setText(barcode);
        }
        findViewById(R.id.dialog_barcode_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
