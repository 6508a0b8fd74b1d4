/*
 * Wraps the app's adapter in MenuAdapter, which places each child row inside a SwipeMenuLayout
 * built with the creator's menu. Touch events pass through SwipeTouch before ExpandableListView
 * handles them. When SwipeTouch takes a gesture, the list gets a single cancel so its own press or
 * scroll ends. A menu button tap reaches the listener with the row's stored group and child
 * positions, and the row is closed unless the listener returns true.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose child rows, once swipe touch is on, can be dragged to the left to
 * show the menu the menu creator builds for them; a menu button reports the row's group and child
 * positions and the button index.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListener {
        /** false closes the row's menu afterwards. */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    /**
     * Tracks the drag of rows; setSwipeTouch switches its enabled flag, and the callbacks here are
     * empty, so nothing reacts to a swipe's start or end.
     */
    private final SwipeTouch mTouch;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouch = new SwipeTouch(this, new SwipeTouch.Callback() {
            @Override
            public void onSwipeStart(SwipeMenuLayout row) {
            }

            @Override
            public void onSwipeEnd(SwipeMenuLayout row) {
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setSwipeTouch(boolean enabled) {
        mTouch.enabled = enabled;
    }

    public void closeOpenedMenu() {
        mTouch.closeOpened();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // A null adapter is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // SwipeTouch sees the event first; when it claims the event, the list intercepts it from
        // its child views.
        return mTouch.handle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before handle, which may start a swipe on this very event.
        boolean wasSwiping = mTouch.isSwiping();
        if (mTouch.handle(ev)) {
            // On the first event SwipeTouch claims, the list gets one ACTION_CANCEL copy so its
            // pressed row or scroll ends; later swipe events skip this step.
            if (!wasSwiping) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                // Only the copy is recycled; the original event belongs to the caller.
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each child row of the app's adapter with its menu; group rows stay as they are. */
    private class MenuAdapter extends BaseExpandableListAdapter {

        private final ExpandableListAdapter mAdapter;

        MenuAdapter(ExpandableListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // With no creator, rows are not wrapped. A recycled SwipeMenuLayout is unwrapped so
            // the app's adapter gets its own content view back.
            if (mMenuCreator == null) {
                View content = convertView instanceof SwipeMenuLayout ? ((SwipeMenuLayout) convertView).getContentView() : convertView;
                return mAdapter.getChildView(groupPosition, childPosition, isLastChild, content, parent);
            }
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                // A recycled row keeps its menu, and only its content is rebound.
                row.setContent(mAdapter.getChildView(groupPosition, childPosition, isLastChild, row.getContentView(), parent));
                // A row reused for another group or child is closed, so an open menu never shows
                // on a different item; when rebound at the same position it stays as it is.
                if (row.position != groupPosition || row.childPosition != childPosition) {
                    row.close();
                }
            } else {
                // The creator is not told the position, so it cannot tailor the menu to one child.
                SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                row = new SwipeMenuLayout(getContext(), mAdapter.getChildView(groupPosition, childPosition, isLastChild, null, parent),
                        menu, new SwipeMenuLayout.MenuClickHandler() {
                            @Override
                            public void onMenuClick(SwipeMenuLayout clicked, int index) {
                                // With no listener, keepOpen is false and the row closes.
                                boolean keepOpen = mMenuItemClickListener != null
                                        && mMenuItemClickListener.onMenuItemClick(clicked.position, clicked.childPosition, clicked.getMenu(), index);
                                if (!keepOpen) {
                                    // Clears both the touch tracker's open row and the clicked row
                                    // itself.
                                    mTouch.closeOpened();
                                    clicked.close();
                                }
                            }
                        });
            }
            // Stored after both branches, so a click reports the position the row shows now.
            row.position = groupPosition;
            row.childPosition = childPosition;
            return row;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows go to the app's adapter untouched, with no menu.
            return mAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register on the app's adapter, so its change notifications reach the list
            // directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        /**
         * From here on, every call is delegated one to one to the app's adapter.
         */
        @Override
        public int getGroupCount() {
            return mAdapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mAdapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mAdapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mAdapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return mAdapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return mAdapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return mAdapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            mAdapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            mAdapter.onGroupCollapsed(groupPosition);
        }
    }
}
