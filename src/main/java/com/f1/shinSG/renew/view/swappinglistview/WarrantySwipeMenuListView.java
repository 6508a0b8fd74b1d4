/*
 * Adds no behaviour to SwipeMenuListView; both constructors pass straight through, the
 * two-argument one being the one layout inflation uses.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.content.Context;
import android.util.AttributeSet;

/** The swipe list of the warranty screen: the same list as SwipeMenuListView. */
public class WarrantySwipeMenuListView extends SwipeMenuListView {

    public WarrantySwipeMenuListView(Context context) {
        super(context);
    }

    public WarrantySwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
