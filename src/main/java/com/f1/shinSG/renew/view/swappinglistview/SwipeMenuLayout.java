/*
 * Builds one list row as a horizontal strip: the content view fills the row's width, and a row of
 * fixed-width menu buttons sits just past its right edge, outside the visible area. Opening works
 * by scrolling the whole group horizontally, so getScrollX is the only open state: 0 means closed,
 * the summed button width means fully open, and values in between are a partial drag. The
 * constructor builds the buttons from the SwipeMenu items and adds the button strip, then
 * setContent puts the content at child index 0. Measuring takes the height from the content and
 * forces the strip to match it.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a swipe list: the adapter's row view, with the menu buttons laid out to its right;
 * dragging the row to the left (scrolling it) reveals them.
 */
class SwipeMenuLayout extends ViewGroup {

    /** A menu button of this row was pressed. */
    interface MenuClickHandler {
        /**
         * index is the item's position in the menu's item list, which is also the button's order
         * in the strip.
         */
        void onMenuClick(SwipeMenuLayout row, int index);
    }

    /**
     * Replaced by setContent when the row is reused; it is kept at child index 0, with the menu
     * strip after it.
     */
    private View mContent;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    /**
     * Sum of all item widths, used both as the strip's exact width and as the upper scroll bound;
     * items of 120 and 90 give 210.
     */
    private int mMenuWidth = 0;

    /** Position of the row in the adapter (list) or its group (expandable list). */
    int position;
    /** Child position in its group (expandable list). */
    int childPosition;

    /**
     * handler may be null, and button clicks are then ignored. content must not be null, since
     * setContent reads its parent.
     */
    SwipeMenuLayout(Context context, View content, SwipeMenu menu, final MenuClickHandler handler) {
        super(context);
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            // A size of 0 or less keeps the TextView's default text size.
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            // Copy of the loop index for the anonymous listener, so each button reports its own
            // slot.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        handler.onMenuClick(SwipeMenuLayout.this, index);
                    }
                }
            });
            // Each button is exactly its item's width and as tall as the strip, which onMeasure
            // sets to the content's height.
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            mMenuWidth += item.getWidth();
        }
        // Added first; setContent then inserts the content at index 0, in front of it.
        addView(mMenuView);
        setContent(content);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    View getContentView() {
        return mContent;
    }

    void setContent(View content) {
        // Returning early on the same view avoids removing and re-adding it when the adapter hands
        // back the view it was given.
        if (content == mContent) {
            return;
        }
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        // A view can have only one parent, so a view still attached elsewhere is detached before
        // addView.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, 0);
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    /**
     * Any positive horizontal scroll, even a partial drag, counts as open.
     */
    boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Shows offset pixels of the menu (clamped to 0 .. menu width). */
    void dragTo(int offset) {
        // With a 210 px menu, an offset of -30 becomes 0, 150 stays 150, and 400 becomes 210.
        scrollTo(Math.max(0, Math.min(mMenuWidth, offset)), 0);
    }

    void open() {
        scrollTo(mMenuWidth, 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row takes the full offered width whatever the spec mode; the menu's width is not
        // added, because the menu lies outside the row.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        // With no layout params the content wraps its height; otherwise its own height rule is
        // applied against the list's height spec, with no padding.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = mContent.getMeasuredHeight();
        // The strip gets exactly the menu width and the content's measured height, so the buttons
        // match the row height.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are local, and the menu starts at x = width, so at scroll 0 it is off screen
        // and scrollTo(mMenuWidth) brings exactly all of it into view.
        int width = r - l;
        mContent.layout(0, 0, width, mContent.getMeasuredHeight());
        mMenuView.layout(width, 0, width + mMenuWidth, mContent.getMeasuredHeight());
    }
}
