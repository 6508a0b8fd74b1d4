/*
 * Loads menu images by path through Glide, resized to a square of imageSize pixels, and falls back
 * to a default drawable resource.
 */
package com.F1.ShinSG.home.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Loads menu images from the server into image views, scaled to one size; the default image shows
 * while loading and when there is no image.
 */
public class MenuImageLoader {

    private final Context context;
    private final int imageSize;
    /**
     * Stays 0 until setDefaultImage is called. It is read on each displayImage call, so it must be
     * set before images are shown.
     */
    private int defaultImage = 0;

    public MenuImageLoader(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    public void displayImage(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultImage);
            return;
        }
        // The path goes through AppUtils.getImageUrl before loading. An empty or null path skips
        // Glide and shows the default at once.
        Glide.with(context).load(AppUtils.getImageUrl(url)).override(imageSize, imageSize)
                .placeholder(defaultImage).error(defaultImage).into(view);
    }
}
