/*
 * ObservableListView calls onHeaderScroll each time its position changes, and
 * onScrollDirectionChanged when the direction turns or scrolling stops.
 */
package com.F1.ShinSG.renew.view;

/** The screen a scrolling list (ObservableListView) reports to, so it can move its header. */
public interface ScrollListener {
    void onScrollDirectionChanged(ScrollDirection direction);

    /** y: the list's scroll position; forceMoveByTouch: a finger moves it; fromScrollMethod: reported while scrolling. */
    void onHeaderScroll(int y, boolean forceMoveByTouch, boolean fromScrollMethod);
}
