/*
 * Draws a horizontally scrolling strip with one tab per ViewPager page and keeps it in step with
 * the pager in both directions. setViewPager rebuilds the strip through populateTabs and installs
 * TabPageChangeListener, which scrolls the strip as pages move, recolors titles and bars on
 * selection, and forwards events to the listener given to setOnPageChangeListener. Tab clicks go
 * through TabClickListener to the pager. The arrays tabTitles, selectedIndicators and
 * unselectedIndicators are indexed by page and shared by setup and the listeners. setTabViewIds
 * and setDistributeEvenly take effect only if called before setViewPager.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.utility.Microlog;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Subtracted from the scroll target except when resting on the first tab; it stays 0 in this
     * class.
     */
    private int scrollPadding;

    private ViewPager viewPager;

    private final LinearLayout tabContainer;

    /**
     * Accessibility descriptions keyed by page index; a tab gets one only if an entry exists for
     * its index.
     */
    private SparseArray<String> contentDescriptions = new SparseArray<>();

    private boolean distributeEvenly;

    /**
     * When nonzero, each tab view is inflated from this layout and its title found by textViewId;
     * otherwise createDefaultTabView supplies the tab.
     */
    private int layoutResId;

    private int textViewId;

    private ViewPager.OnPageChangeListener pageChangeListener;

    // Per-tab title views and indicator bars (selected: black text, otherwise light gray)
    private TextView[] tabTitles = null;
    private ImageView[] selectedIndicators = null;
    private ImageView[] unselectedIndicators = null;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        scrollPadding = 0;

        tabContainer = new LinearLayout(context);
        addView(tabContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Builds one vertical wrapper per adapter page, holding the tab view, a 2dp black bar and a
     * 1dp light gray bar, and adds it to tabContainer in page order, so child index equals page
     * index. The wrapper, not the tab view, receives clicks. Every tab view must be or contain the
     * TextView found by textViewId, because its title is set without a check.
     */
    private void populateTabs() {

        final PagerAdapter adapter = viewPager.getAdapter();

        SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();

        tabTitles = new TextView[adapter.getCount()];
        selectedIndicators = new ImageView[adapter.getCount()];
        unselectedIndicators = new ImageView[adapter.getCount()];

        for (int i = 0; i < adapter.getCount(); i++) {

            selectedIndicators[i] = new ImageView(getContext());
            selectedIndicators[i].setBackgroundColor(Color.BLACK);

            unselectedIndicators[i] = new ImageView(getContext());
            unselectedIndicators[i].setBackgroundColor(Color.rgb(240, 240, 240));

            View tabView = null;

            if (layoutResId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(layoutResId, tabContainer, false);

                tabTitles[i] = (TextView) tabView.findViewById(textViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitles[i] == null && TextView.class.isInstance(tabView)) {
                tabTitles[i] = (TextView) tabView;
            }

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Zero width with weight 1 splits the strip width equally among visible tabs, and
            // height -1 (MATCH_PARENT) makes each wrapper fill the strip.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                lp2.width = 0;
                lp2.weight = 1;
                lp2.height = -1;

                linearLayout.setLayoutParams(lp2);
            }

            tabTitles[i].setText(adapter.getPageTitle(i));
            linearLayout.setOnClickListener(tabClickListener);

            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            // Height 0 with weight 1 lets the tab view take the wrapper height left after the two
            // bars. The cast holds because the inflated view got tabContainer as parent and the
            // default view sets LinearLayout params.
            LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            tabLayoutParams.height = 0;
            tabLayoutParams.weight = 1;
            tabLayoutParams.setMargins(0, 0, 0, 0);
            tabView.setLayoutParams(tabLayoutParams);

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearLayout.addView(tabView);

            linearLayout.addView(selectedIndicators[i], new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(getContext(), 2)));

            linearLayout.addView(unselectedIndicators[i], new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(getContext(), 1)));

            // A page without a title still gets a wrapper, only hidden, so indices in tabContainer
            // stay aligned with pages.
            if (TextUtils.isEmpty(adapter.getPageTitle(i))) {
                linearLayout.setVisibility(GONE);
            } else {
                linearLayout.setVisibility(VISIBLE);
            }

            tabContainer.addView(linearLayout);

            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Scrolls so the tab at tabIndex starts at the left edge, shifted by positionOffset pixels;
     * e.g. a tab whose left is 300 with offset 50 scrolls to 350. Out-of-range indices are
     * ignored.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {

        final int tabStripChildCount = tabContainer.getChildCount();

        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabContainer.getChildAt(tabIndex);
        if (selectedChild != null) {

            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollPadding;

            }

            scrollTo(targetScrollX, 0);
        }

    }

    protected TextView createDefaultTabView(Context context) {

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        textView.setAllCaps(true);
        return textView;
    }

    public void setTabViewIds(int layoutResId, int textViewId){
        this.layoutResId = layoutResId;
        this.textViewId = textViewId;
    }

    /**
     * tagNumber picks the highlighted tab, independent of the pager's current item. removeAllViews
     * runs first so repeated calls do not stack duplicate tabs. This replaces any listener set
     * earlier through the pager's own setOnPageChangeListener.
     */
    public void setViewPager(ViewPager viewPage, int tagNumber) {
        tabContainer.removeAllViews();
        this.viewPager = viewPage;
        if (viewPage != null) {
            viewPage.setOnPageChangeListener(new SlidingTabLayout.TabPageChangeListener());
            populateTabs();

            for (int i = 0; i < tabTitles.length; i++){
                if(tagNumber == i) {
                    tabTitles[i].setTextColor(0xFF000000);

                    selectedIndicators[i].setVisibility(View.VISIBLE);
                    unselectedIndicators[i].setVisibility(View.GONE);

                }else{
                    tabTitles[i].setTextColor(0xFFCCCCCC);

                    selectedIndicators[i].setVisibility(View.GONE);
                    unselectedIndicators[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Brings the scroll position up to date for a pager set before this view was in a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }

    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener{
        /**
         * Last scroll state from the pager, used to tell a selection made at rest from one made
         * mid-drag.
         */
        private int scrollState;

        public TabPageChangeListener() {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            int tabStripChildCount = tabContainer.getChildCount();

            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)){
                return;
            }

            View selectedTitle = tabContainer.getChildAt(position);
            // Turns the swipe fraction into pixels of the current tab's width, e.g. 0.5 across a
            // 200px tab scrolls 100px further, so the strip follows the finger.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;

            scrollToTab(position, extraOffset);
            if (pageChangeListener != null){
                pageChangeListener.onPageScrolled(position, positionOffset,positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the strip, so only a
            // selection made at rest jumps here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE){
                scrollToTab(position, 0);
            }

            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View child = tabContainer.getChildAt(i);
                child.setSelected(position == i);
            }

            // The selected title turns black with only the 2dp black bar shown; all others turn
            // light gray with only the 1dp gray bar, the same styling setViewPager applies.
            for (int i = 0; i < tabTitles.length; i++){
                if(position == i) {
                    tabTitles[i].setTextColor(0xFF000000);

                    selectedIndicators[i].setVisibility(View.VISIBLE);
                    unselectedIndicators[i].setVisibility(View.GONE);

                }else{
                    tabTitles[i].setTextColor(0xFFCCCCCC);

                    selectedIndicators[i].setVisibility(View.GONE);
                    unselectedIndicators[i].setVisibility(View.VISIBLE);
                }
            }

            Microlog.Debug("::::: SlidingTabLayout position : " + position + " / " + tabTitles.length);

            // The first and last pages act as edge copies: with 5 pages, selecting 0 jumps without
            // animation to 3 and selecting 4 jumps to 1. The outer listener hears only about inner
            // pages; an edge selection reaches it through the selection this jump causes.
            boolean isScrollBack = position == 0;
            boolean isScrollForward = position == tabTitles.length-1;

            // Wrap around at the edge pages
            if (isScrollBack) {
                viewPager.setCurrentItem(tabTitles.length-2, false);

            }else if(isScrollForward){
                viewPager.setCurrentItem(1, false);
            }else{
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Matches the clicked wrapper by identity against tabContainer's children, whose index
            // equals the page index.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                if (view == tabContainer.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
