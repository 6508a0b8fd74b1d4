/*
 * Wraps one child ImageView, centred in this LinearLayout, and rescales each bitmap before showing
 * it. The target width is this layout's current width and the height comes from the ratio fValue1
 * / fValue2, so both values and a finished layout are needed before an image is set; setbType
 * chooses between a square FIT_CENTER bitmap and a FIT_XY one.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CategoryResizeImageView extends LinearLayout {

    private ImageView imageView = null;

    private boolean fitCenter = false;
    private float fValue1 = 0.0f, fValue2 = 0.0f;

    public CategoryResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        addView(imageView);
        setGravity(Gravity.CENTER);
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, clamped to at least 1x1 because intrinsic sizes can be -1, and
     * its bounds are reset as a side effect. A null drawable would reach getIntrinsicWidth, so
     * callers check for null first.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, drawable.getIntrinsicWidth()),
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
            int iBitmapWidth = getWidth();
            // E.g. width 300, fValue1 2 and fValue2 3 give a height of 200. Before layout the
            // width is 0, and a zero size makes createScaledBitmap throw, so the catch returns the
            // bitmap unscaled.
            int iBitmapHeight = (int) ((float) iBitmapWidth * fValue1 / fValue2);
            if (fitCenter) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Both sides use the derived height, so the example above yields a 200x200 bitmap.
                return Bitmap.createScaledBitmap( bitmap, iBitmapHeight, iBitmapHeight, true );
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return Bitmap.createScaledBitmap( bitmap, iBitmapWidth, iBitmapHeight, true );
            }            
        } catch( Exception e ) {
            e.printStackTrace();
            return bitmap;
        }

    }

    public Drawable getDrawable() {
        return imageView.getDrawable();
    }
    
    public float getfValue1() {
        return fValue1;
    }

    public float getfValue2() {
        return fValue2;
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

    public void setbType(boolean bType) {
        this.fitCenter = bType;
    }
    
    public void setfValue1(float fValue1) {
        this.fValue1 = fValue1;
    }

    public void setfValue2(float fValue2) {
        this.fValue2 = fValue2;
    }

}
