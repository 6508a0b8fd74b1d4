/*
 * Hands every touch event that reaches this FrameLayout to one listener instead of the normal
 * dispatch.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomMainLayout extends FrameLayout {

    private TouchEventListener touchListener;

    public CustomMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super is never called, so children get touches only if the listener passes them on; with
        // no listener each event is consumed and dropped.
        return touchListener != null ? touchListener.onDispatchTouch(ev) : true;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }

    public interface TouchEventListener {
        public boolean onDispatchTouch(MotionEvent ev);
    }

}
