/*
 * Draws the image through three matrices. mBaseMatrix fits the image to the view, mSuppMatrix
 * holds the user's zoom and pan, and apply sets the base followed by the supplement as the image
 * matrix. fit rebuilds the base whenever the drawable or the view size changes, while the gesture
 * detectors change only the supplement. Zoom is kept between the fitted size and four times it,
 * measured on the supplement's scale.
 */
package com.F1.ShinSG.renew.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the zoom screens: the image is fitted to the view, then pinch zooms it (1x to 4x),
 * a drag moves it and a double tap goes back to the fitted size.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * mDrawMatrix is reused by apply on every change, rather than allocated for each gesture step.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // The factor is limited so the supplement's scale stays in [1, 4]: at scale 3, a
                // pinch factor of 2 becomes 4/3, giving exactly 4.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                // Scaling around the fingers' focus keeps the point under them in place.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the finger's movement reversed, so negating them makes the image
                // follow the finger.
                mSuppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mSuppMatrix.reset();
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before this class's fields are set, while the
        // matrices are still null.
        if (mSuppMatrix == null) {
            return;
        }
        mSuppMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image, touches go to ImageView as usual; otherwise every event is taken.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a pinch and a drag can act on the same move.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Only uniform scales and translations are applied, so the X scale entry stands for the
        // zoom, and a pan alone leaves it at 1.
        return values[Matrix.MSCALE_X];
    }

    // Centres the image in the view at the largest size that shows it whole.
    private void fit() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        mBaseMatrix.reset();
        // With no drawable, no view size yet, or no intrinsic size (a colour drawable reports -1),
        // the base stays identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // For example, a 2000x1000 image in a 1000x1000 view gives scale min(0.5, 1) = 0.5 and
            // offsets (0, 250).
            float scale = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((vw - d.getIntrinsicWidth() * scale) / 2f, (vh - d.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        // The supplement applies after the base, so zoom and pan act in view pixels.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
