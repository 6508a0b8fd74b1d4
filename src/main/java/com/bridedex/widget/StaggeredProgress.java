/*
 * An ImageView that plays a progress animation in discrete jumps rather than smoothly. The step
 * count and duration come from styled attributes, defaulting to 12 steps and 1000 ms. The
 * animation starts at construction, restarts whenever the view is made visible, and is cleared for
 * any other visibility.
 */
package com.bridedex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.StyleableAttrs;

public class StaggeredProgress extends ImageView {

    private Animation progressAnimation;
    
    public StaggeredProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAnimation(attrs);
    }

    private void setAnimation(AttributeSet attrs) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.StaggeredProgress);

        // The indexes are positions in the StyleableAttrs.StaggeredProgress array: index 1 is read
        // as the step count and index 0 as the duration.
        int steps = a.getInt(1, 12);
        int duration = a.getInt(0, 1000);
        
        a.recycle();
        
        startSteppedAnimation(steps, duration);
    }

    public void startSteppedAnimation(final int step, int duration) {
        
        Animation progressAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        progressAnimation.setDuration(duration);
        progressAnimation.setInterpolator(new Interpolator() {
           
            public float getInterpolation(float input) {
                // Progress is floored to the last whole step, so the image holds still between
                // jumps. With 12 steps, inputs 0.5 and 0.55 both give 6/12 = 0.5.
                return (float)Math.floor(input*step)/step; 
            }
        });
        
        // The animation is kept in the field so setVisibility can restart the same one.
        this.progressAnimation = progressAnimation;
        startAnimation(this.progressAnimation);
    }
    
    @Override
    public void setVisibility(int visibility) {
    
        super.setVisibility(visibility);
        
        if(visibility == View.VISIBLE)
            startAnimation(progressAnimation);
        else    
            clearAnimation();
    }
    
    
}
