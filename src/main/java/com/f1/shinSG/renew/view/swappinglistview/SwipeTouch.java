/*
 * Tracks one touch gesture at a time for an AbsListView. A down records the start point and the
 * row under it. A move past the touch slop that is more horizontal than vertical becomes a drag
 * that scrolls that row, and up or cancel snaps the row open or closed. handle must see every
 * event of the gesture in order, starting with the down, which resets the drag flag and picks the
 * row. mOpened is the single row left open; it is cleared when a down lands anywhere but on it,
 * when it closes on release, or by closeOpened.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * The horizontal drag of the swipe lists: a drag to the left on a row moves it to show its menu;
 * on release the menu stays open when more than half of it shows. Opening one row, or touching
 * another, closes the row that was open.
 */
class SwipeTouch {

    interface Callback {
        void onSwipeStart(SwipeMenuLayout row);

        void onSwipeEnd(SwipeMenuLayout row);
    }

    private final AbsListView mList;
    private final Callback mCallback;
    private final int mSlop;
    /**
     * Off by default; while off, a down picks no row, so no gesture is ever claimed.
     */
    boolean enabled = false;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's scroll at the down, so dragging an open row starts from its open offset
     * rather than from 0.
     */
    private int mBaseOffset;
    private SwipeMenuLayout mTouched = null;
    private SwipeMenuLayout mOpened = null;
    private boolean mSwiping = false;

    SwipeTouch(AbsListView list, Callback callback) {
        mList = list;
        mCallback = callback;
        mSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index.
        int position = mList.pointToPosition((int) x, (int) y);
        if (position == AbsListView.INVALID_POSITION) {
            return null;
        }
        View row = mList.getChildAt(position - mList.getFirstVisiblePosition());
        // Rows that are not SwipeMenuLayout, such as headers or rows built with no creator, cannot
        // be dragged.
        return row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
    }

    void closeOpened() {
        if (mOpened != null) {
            mOpened.close();
            mOpened = null;
        }
    }

    /** True when the event belongs to a row drag (the list must not handle it itself). */
    boolean handle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mSwiping = false;
                mTouched = enabled ? rowAt(mDownX, mDownY) : null;
                if (mOpened != null && mOpened != mTouched) {
                    closeOpened();
                }
                // Example: an open 210 px menu gives a base of 210, and dragging right by 80 px
                // then calls dragTo(130).
                mBaseOffset = mTouched != null ? mTouched.getScrollX() : 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTouched == null) {
                    return false;
                }
                float dx = event.getX() - mDownX;
                if (!mSwiping) {
                    // Example with a slop of 16: dx -20 and dy 25 is not a drag, so the list keeps
                    // the gesture. A rightward dx also qualifies, but dragTo clamps a closed row
                    // at 0.
                    if (Math.abs(dx) <= mSlop || Math.abs(dx) <= Math.abs(event.getY() - mDownY)) {
                        return false;
                    }
                    mSwiping = true;
                    // Once the drag starts, the list's parents stop intercepting the gesture.
                    mList.requestDisallowInterceptTouchEvent(true);
                    mCallback.onSwipeStart(mTouched);
                }
                // Moving left makes dx negative, which raises the scroll and reveals more of the
                // menu.
                mTouched.dragTo(mBaseOffset - (int) dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) {
                    return false;
                }
                mSwiping = false;
                // Integer halving: with a 210 px menu, a release at 106 opens and one at 105
                // closes.
                if (mTouched.getScrollX() > mTouched.getMenuWidth() / 2) {
                    mTouched.open();
                    mOpened = mTouched;
                } else {
                    mTouched.close();
                    if (mOpened == mTouched) {
                        mOpened = null;
                    }
                }
                // Fires only for gestures that became drags, so every onSwipeEnd pairs with an
                // onSwipeStart.
                mCallback.onSwipeEnd(mTouched);
                return true;
            default:
                // Other actions, such as extra pointers, stay claimed while a drag is in progress.
                return mSwiping;
        }
    }

    boolean isSwiping() {
        return mSwiping;
    }
}
