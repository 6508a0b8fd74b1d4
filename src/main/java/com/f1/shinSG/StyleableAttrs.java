/*
 * Exposes the generated R.styleable array under this class for the legacy widgets.
 */
package com.F1.ShinSG;

/**
 * Attribute sets the legacy widgets read with obtainStyledAttributes.
 */
public final class StyleableAttrs {

    public static final int[] StaggeredProgress = R.styleable.StaggeredProgress;

    private StyleableAttrs() {
    }
}
