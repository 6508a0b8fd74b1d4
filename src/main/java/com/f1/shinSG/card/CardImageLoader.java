/*
 * Fetches an image through Glide as a bitmap, with the address resolved by AppUtils.getImageUrl,
 * and reports success or failure to the passed context only when it implements ResponseListener;
 * otherwise the result is dropped. type and name pass through unchanged, so the listener can tell
 * which request answered. The loader keeps no state between calls.
 */
package com.F1.ShinSG.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.F1.ShinSG.common.ResponseListener;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a card's image from the server and hands the bitmap (or the failure) to the screen that
 * asked, when it is a ResponseListener.
 */
public class CardImageLoader {

    private static CardImageLoader sInstance = null;

    private CardImageLoader() {
    }

    /**
     * The context argument is not kept; each loadImage call supplies its own.
     */
    public static synchronized CardImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CardImageLoader();
        }
        return sInstance;
    }

    public void loadImage(final Context context, String url, final int type, final String name) {
        // Glide ties the request to the lifecycle of the given context and delivers these
        // callbacks on the main thread.
        Glide.with(context).asBitmap().load(AppUtils.getImageUrl(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (context instanceof ResponseListener) {
                    ((ResponseListener) context).onImageMade(resource, type, name);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (context instanceof ResponseListener) {
                    ((ResponseListener) context).onMakeImageFailed(name, type, "load failed");
                }
            }

            // Nothing to release here: the bitmap went straight to the listener and no view of
            // this class holds it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
