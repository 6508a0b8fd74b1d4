/*
 * A frame that holds an image view and a bar showing the image's load progress, hidden once the
 * image is in.
 */
package com.bridedex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ProgressWrapper extends FrameLayout {

    /** Whether the frame's size follows its size type (setSizeType) rather than its content (set by callers). */
    public boolean fixedSize = false;

    /**
     * Only the value 2 changes how the frame is measured, and only while fixedSize is also true.
     * Any other value measures the frame as a plain FrameLayout.
     */
    private int sizeType = 0;
    private final RImageView imageView;
    private final ProgressBar progressBar;

    public ProgressWrapper(Context context) {
        super(context);
        imageView = new RImageView(context, null);
        imageView.setWrapper(this);
        // The image view fills the whole frame. It is added first, so the bar added after it is
        // drawn over it.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the value passed to setProgress works as a percentage.
        progressBar.setMax(100);
        // The bar spans the full width at its own height and sits centred vertically over the
        // image.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * How a fixed-size frame is measured: 2, as wide as it is given and as high as its image at
     * that width (the image's proportions); any other type as a plain frame.
     */
    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
        // Requests a new measure so that the changed type takes effect on the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = imageView.getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The plain measure is used when there is no drawable, when the drawable has no positive
        // intrinsic width (a drawable without a size reports -1), or when the given width is 0.
        // Each of these would make the division below meaningless or impossible.
        if (fixedSize && sizeType == 2 && image != null && image.getIntrinsicWidth() > 0 && width > 0) {
            // The multiplication is done in long so that width times image height cannot overflow
            // int before the division. For example, width 1080 with a 400 by 300 image gives 1080
            // * 300 / 400 = 810.
            int height = (int) ((long) width * image.getIntrinsicHeight() / image.getIntrinsicWidth());
            // Both sizes are passed as EXACTLY, so the children are laid out in that box whatever
            // height the parent's spec allowed.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reset() {
        // Returns the bar to an empty, visible state for a new load.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // A value of 100 or more hides the bar and frees its space (GONE). Any lower value,
        // including a later lower one, shows the bar again.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
