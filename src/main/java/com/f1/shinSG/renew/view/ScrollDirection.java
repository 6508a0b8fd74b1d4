/*
 * The values a ScrollListener receives from ObservableListView.
 */
package com.F1.ShinSG.renew.view;

/** Which way a list is being scrolled: UP (content moves up), DOWN, or STOP (scrolling ended). */
public enum ScrollDirection {
    STOP, UP, DOWN
}
