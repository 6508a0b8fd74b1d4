/*
 * An ordered list of buttons that a SwipeMenuCreator fills. getMenuItems returns the list held, so
 * changes made through it change the menu.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons one row of a swipe list reveals, in order from left to right. */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
