/*
 * Stateless: clamp(5, 0, 3) gives 3, and if min exceeds max the result is min.
 */
package com.F1.ShinSG.renew.view;

/** Small helpers for header scrolling. */
public class ScrollMath {
    /** value kept within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
