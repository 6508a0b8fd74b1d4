/*
 * Shows one category's clipped list and its empty notice in a fragment whose views can come and
 * go. The host may set the adapter, listeners and empty state at any time, and the setters store
 * them in fields that onCreateView applies. setMoreClickListener and applyEmpty also update the
 * notice at once when the view exists. onDestroyView drops the view references, so later calls
 * only store state for the next view.
 */
package com.F1.ShinSG.renew.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.adapter.CatalogListAdapter;

/**
 * One tab of My Clip: the list of clipped contents of a category (below a header row as tall as
 * the screen's header), or, when the category has none, a notice with a button to its catalogue.
 */
public class CatalogTabView extends Fragment {

    /**
     * Public so the host can reach the list; it is null before onCreateView and after
     * onDestroyView.
     */
    public ObservableListView listView = null;

    private CatalogListAdapter mAdapter = null;
    private AdapterView.OnItemClickListener mItemClickListener = null;
    private View.OnClickListener mMoreClickListener = null;
    /**
     * Stored empty state, kept while no view exists and applied by applyEmpty; the notice starts
     * hidden.
     */
    private int mEmptyVisibility = View.GONE;
    private String mEmptyText = null;
    private View mEmptyView = null;

    public void setAdapter(CatalogListAdapter adapter) {
        mAdapter = adapter;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        mMoreClickListener = listener;
        if (mEmptyView != null) {
            mEmptyView.findViewById(R.id.catalog_tab_btn_more).setOnClickListener(listener);
        }
    }

    /** Shows (VISIBLE) or hides (GONE) the notice that the category has no clipped contents. */
    public void setThemaVisibility(int visibility) {
        showEmpty(visibility, R.string.str_markbox_empty_thema);
    }

    public void setNewsVisibility(int visibility) {
        showEmpty(visibility, R.string.str_markbox_empty_news);
    }

    public void setEventVisibility(int visibility) {
        showEmpty(visibility, R.string.str_markbox_empty_event);
    }

    public void setCouponVisibility(int visibility) {
        showEmpty(visibility, R.string.str_markbox_empty_coupon);
    }

    /** The same for the smart catalogue tab, named catalogName. */
    public void setCatalogVisibility(int visibility, String catalogName) {
        mEmptyVisibility = visibility;
        // getString needs the fragment attached. When it is not, the text stays null and
        // applyEmpty changes only the visibility, keeping whatever text the notice already had.
        mEmptyText = isAdded() ? getString(R.string.str_markbox_empty_catalog, catalogName) : null;
        applyEmpty();
    }

    /**
     * Shared by the four category setters; only the string resource differs.
     */
    private void showEmpty(int visibility, int textId) {
        mEmptyVisibility = visibility;
        mEmptyText = isAdded() ? getString(textId) : null;
        applyEmpty();
    }

    private void applyEmpty() {
        // Before onCreateView or after onDestroyView there is no notice; onCreateView calls this
        // again with the stored state.
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.setVisibility(mEmptyVisibility);
        if (mEmptyText != null) {
            ((TextView) mEmptyView.findViewById(R.id.catalog_tab_text_empty)).setText(mEmptyText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_catalog_tab, container, false);
        listView = (ObservableListView) root.findViewById(R.id.scroll);
        // A blank header row of header_markbox_view_height, not selectable, pushes the first item
        // below the screen's header.
        View header = new View(getActivity());
        header.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.header_markbox_view_height)));
        listView.addHeaderView(header, null, false);
        // setAdapter and setItemClickListener only store their values, so they take effect on a
        // list created after they are called.
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mItemClickListener);
        // The hosting activity receives the list's scroll reports only when it implements
        // ScrollListener.
        if (getActivity() instanceof ScrollListener) {
            listView.setScrollListener((ScrollListener) getActivity());
        }
        mEmptyView = root.findViewById(R.id.catalog_tab_layout_empty);
        mEmptyView.findViewById(R.id.catalog_tab_btn_more).setOnClickListener(mMoreClickListener);
        applyEmpty();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its views, so these references are dropped and later setters
        // only store state.
        mEmptyView = null;
        listView = null;
    }
}
