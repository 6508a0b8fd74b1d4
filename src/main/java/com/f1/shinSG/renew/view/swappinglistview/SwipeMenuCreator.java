/*
 * Called with a new, empty SwipeMenu for each newly built swipe row.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

/** Fills the menu that a swiped row of a swipe list reveals. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
