/*
 * Builds a fade that takes a view from transparent to opaque in 500 ms with deceleration, then
 * reverses and repeats until cancelled.
 */
package com.eltevia.core.utility;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class UiUtility
{
    public static AlphaAnimation createTwinkleAnimation()
    {
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new DecelerateInterpolator());
        
        return anim;
    }
}
