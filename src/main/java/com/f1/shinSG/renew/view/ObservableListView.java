/*
 * Installs its own OnScrollListener in the constructor and turns each scroll callback into a pixel
 * position from getCurrentScrollY. onScroll reports that position and, when the sign of the change
 * differs from the last direction, the new direction too. An idle state resets the direction to
 * STOP. onTouchEvent keeps mTouching current so the reports can tell finger scrolls from flings.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that tells its ScrollListener its scroll position while it scrolls and the direction
 * (UP / DOWN, STOP when it comes to rest), so the screen can hide or show its header.
 */
public class ObservableListView extends ListView {

    private ScrollListener mScrollListener = null;
    /**
     * Last reported position, compared with the next one to find the direction.
     */
    private int mLastScrollY = 0;
    private boolean mTouching = false;
    private ScrollDirection mDirection = ScrollDirection.STOP;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView keeps a single OnScrollListener, so a later setOnScrollListener from outside
        // would replace this one and end all reports.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mScrollListener != null) {
                    mDirection = ScrollDirection.STOP;
                    mScrollListener.onScrollDirectionChanged(ScrollDirection.STOP);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no rows there is no position to measure.
                if (mScrollListener == null || getChildCount() == 0) {
                    return;
                }
                int scrollY = getCurrentScrollY();
                if (scrollY != mLastScrollY) {
                    // A larger y means the content moved up: going from 100 to 140 gives UP, and
                    // from 140 to 120 gives DOWN.
                    ScrollDirection direction = scrollY > mLastScrollY ? ScrollDirection.UP : ScrollDirection.DOWN;
                    mLastScrollY = scrollY;
                    mScrollListener.onHeaderScroll(scrollY, mTouching, true);
                    // A direction is reported once when it changes, not on every scroll step.
                    if (direction != mDirection) {
                        mDirection = direction;
                        mScrollListener.onScrollDirectionChanged(direction);
                    }
                }
            }
        });
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /** How far the list is scrolled, in pixels (rows above the first visible one taken at its height). */
    public int getCurrentScrollY() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        // With rows 50 px high, first visible position 3 and its top at -20, y = 3*50 - (-20) =
        // 170.
        return getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // True only during DOWN and MOVE; UP, CANCEL and other actions clear it, so momentum after
        // release reports forceMoveByTouch as false.
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }
}
