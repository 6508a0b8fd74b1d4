/*
 * Wraps one child ImageView and fits each bitmap to this layout's current width, scaling up or
 * down while keeping the aspect ratio. It then sizes the child as a width-by-width square shown
 * with CENTER_CROP. Every setter goes through toBitmap where needed and then scaleBitmap, so the
 * layout must already be measured for scaling to work.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ResizeImageView extends LinearLayout {

    private ImageView imageView = null;

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        addView(imageView);
    }

    /**
     * Returns a BitmapDrawable's own bitmap; otherwise it renders the drawable into a new
     * ARGB_8888 bitmap of its intrinsic size, at least 1x1, and resets the drawable's bounds. It
     * needs a non-null drawable.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable)drawable).getBitmap();
        }  else  {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public Bitmap scaleBitmap(Bitmap bitmap) {
        if( bitmap == null ) {
            return null;
        }

        try {
            float fScaleFactor  = 1;
            int   iBitmapWidth  = bitmap.getWidth();
            int   iBitmapHeight = bitmap.getHeight();
            int   iViewWidth    = getWidth();

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if( iViewWidth > iBitmapWidth ) {
                // E.g. a view 600 wide and a 300x200 bitmap: factor 2 gives a 600x400 bitmap and a
                // 600x600 child.
                fScaleFactor    = (float) iViewWidth / iBitmapWidth;
                iBitmapWidth    = (int)(iBitmapWidth * fScaleFactor);
                iBitmapHeight   = (int)(iBitmapHeight * fScaleFactor);
                imageView.setLayoutParams(new LinearLayout.LayoutParams( iBitmapWidth, iBitmapWidth));
            } else {
                // E.g. a 900x600 bitmap in a 300-wide view: factor 3 gives a 300x200 bitmap and a
                // 300x300 child. A width of 0 before layout makes the factor infinite and the size
                // 0, so createScaledBitmap throws, and the catch returns the original bitmap with
                // the child's layout params unchanged.
                fScaleFactor    = (float) bitmap.getWidth() / iViewWidth;
                iBitmapWidth    = (int)(bitmap.getWidth() / fScaleFactor);
                iBitmapHeight   = (int)(bitmap.getHeight() / fScaleFactor);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap( bitmap, iBitmapWidth, iBitmapHeight, true );
                imageView.setLayoutParams(new LinearLayout.LayoutParams(iBitmapWidth, iBitmapWidth));
                return scaledBitmap;
            }

            return Bitmap.createScaledBitmap( bitmap, iBitmapWidth, iBitmapHeight, true );
        } catch( Exception e ) {
            e.printStackTrace();
            return bitmap;
        }

    }

    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap( scaleBitmap( bitmap ) );
    }

    public void setImageDrawable(Drawable drawable) {
        if( drawable == null ) {
            imageView.setImageBitmap( scaleBitmap( null ) );
        } else {
            Bitmap bitmap = toBitmap( drawable );
            imageView.setImageBitmap( scaleBitmap( bitmap ) );
        }
    }

    public void setImageResource(int resource) {
        Bitmap bitmap = BitmapFactory.decodeResource( getResources(), resource, null );
        imageView.setImageBitmap( scaleBitmap( bitmap ) );
    }

}
