/*
 * Sets the measured height from the drawable's aspect ratio at the width the parent offers, or
 * makes a width-by-width square once enableCenterCrop is called; with no drawable the ImageView's
 * own measuring applies.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    /**
     * Static, so every instance shares it, and it only grows, keeping the tallest height measured
     * by any of them.
     */
    private static int maxHeight = 0;
    private boolean useMaxHeight = false;
    private boolean centerCrop = false;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableCenterCrop() {
        centerCrop = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d != null) {
            // height follows the drawable's aspect ratio, rounded up
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 400 and a 200x100 drawable give ceil(400 * 100 / 200) = 200.
            int newHeight = (int) Math.ceil(
                    (float) width *
                    (float) d.getIntrinsicHeight() /
                    (float) d.getIntrinsicWidth()
            );

            maxHeight = newHeight > maxHeight ? newHeight : maxHeight;

            if (useMaxHeight) {
                setMeasuredDimension(width, maxHeight);
            } else if (centerCrop) {
                setAdjustViewBounds(true);
                setScaleType(ScaleType.CENTER_CROP);
                setMeasuredDimension(width, width);
            } else {
                setMeasuredDimension(width, newHeight);
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
