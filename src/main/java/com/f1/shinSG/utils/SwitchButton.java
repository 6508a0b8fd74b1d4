/*
 * Subclasses the platform Switch without adding behaviour, so layouts can name it; both
 * constructors just pass their arguments to Switch.
 */
package com.F1.ShinSG.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The on/off switch of the legacy settings and receipt screens. */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
