/*
 * A frame that holds an image view and a bar showing the image's load progress, hidden once the
 * image is in.
 */
package com.bridedex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ProgressWrapper extends FrameLayout {

    /** Whether the frame keeps the size its layout parameters give it (set by callers). */
    public boolean fixedSize = false;

    private int sizeType = 0;
    private final RImageView imageView;
    private final ProgressBar progressBar;

    public ProgressWrapper(Context context) {
        super(context);
        imageView = new RImageView(context, null);
        imageView.setWrapper(this);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /** The caller's size type; the stand-in lays out every type the same way. */
    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void reset() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
