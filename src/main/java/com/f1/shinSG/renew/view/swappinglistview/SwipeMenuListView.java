/*
 * Wraps the app's adapter in MenuAdapter, which puts each row view inside a SwipeMenuLayout with a
 * freshly built menu, and routes every touch event through one SwipeTouch before the list's own
 * handling. SwipeTouch decides whether a gesture is a horizontal row drag. While it is, the list
 * neither intercepts nor scrolls, and the drag's start and end are passed to the OnSwipeListener
 * with the row's stored position. A menu button click goes through the row's handler and asks the
 * OnMenuItemClickListener, and the row closes unless the listener returns true. Rows built while
 * no creator is set are the adapter's plain views.
 */
package com.F1.ShinSG.renew.view.swappinglistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows, once swipe touch is on, can be dragged to the left to show the menu the
 * menu creator builds for them; a menu button reports the row's adapter position (headers not
 * counted) and the button index.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Called from the row's button handler; position is the adapter position the row was last
     * bound to.
     */
    public interface OnMenuItemClickListener {
        /** false closes the row's menu afterwards. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Both calls carry the position stored in the dragged row at its last getView.
     */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private OnSwipeListener mSwipeListener;
    /**
     * One touch state shared by intercepting, touch handling, the menu click handler and
     * closeOpenedMenu, so at most one row is tracked as open.
     */
    private final SwipeTouch mTouch;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback reads mSwipeListener on every event, so a listener set later still gets
        // events.
        mTouch = new SwipeTouch(this, new SwipeTouch.Callback() {
            @Override
            public void onSwipeStart(SwipeMenuLayout row) {
                if (mSwipeListener != null) {
                    mSwipeListener.onSwipeStart(row.position);
                }
            }

            @Override
            public void onSwipeEnd(SwipeMenuLayout row) {
                if (mSwipeListener != null) {
                    mSwipeListener.onSwipeEnd(row.position);
                }
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mSwipeListener = listener;
    }

    /** Turns the row drag on or off. */
    public void setSwipeTouch(boolean enabled) {
        // SwipeTouch starts disabled, so rows cannot be dragged until this is called with true.
        mTouch.enabled = enabled;
    }

    public void closeOpenedMenu() {
        // Closes only the row SwipeTouch recorded as open on release; a row left partly scrolled
        // is not changed.
        mTouch.closeOpened();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through as null, so the list can still be cleared;
        // getWrappedAdapter gives the app's adapter back.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down is never claimed here, so the list and its rows still see it. Returning true on
        // the move that starts a drag makes the list take the rest of the gesture from the child
        // row.
        return mTouch.handle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before handle, because handle sets the swiping flag on the first drag move and
        // clears it on release.
        boolean wasSwiping = mTouch.isSwiping();
        if (mTouch.handle(ev)) {
            // Only on the event that started the drag; later drag events are consumed without ever
            // reaching ListView.
            if (!wasSwiping) {
                // The list's own press or scroll of this gesture ends here.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                // The copy comes from MotionEvent's pool and has to be recycled once it has been
                // dispatched.
                cancel.recycle();
            }
            return true;
        }
        // Events SwipeTouch does not claim, including every down, get normal ListView handling.
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class MenuAdapter implements WrapperListAdapter {

        /**
         * The app's adapter. Data and observer calls go straight to it, so its
         * notifyDataSetChanged refreshes this list.
         */
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no creator the row is the adapter's own view; a SwipeMenuLayout recycled from
            // earlier is unwrapped so the adapter gets its own view as convertView.
            if (mMenuCreator == null) {
                View content = convertView instanceof SwipeMenuLayout ? ((SwipeMenuLayout) convertView).getContentView() : convertView;
                return mAdapter.getView(position, content, parent);
            }
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                // The adapter may return a different view from the one it was given; setContent
                // swaps it in.
                row.setContent(mAdapter.getView(position, row.getContentView(), parent));
                // row.position still holds the item the row showed before, because it is updated
                // only at the end of this method.
                if (row.position != position) {
                    // A row shown for another item comes back closed.
                    row.close();
                }
            } else {
                // Only new rows build a menu. The creator gets no position, and a recycled row
                // keeps the menu it was built with.
                SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                row = new SwipeMenuLayout(getContext(), mAdapter.getView(position, null, parent), menu,
                        new SwipeMenuLayout.MenuClickHandler() {
                            @Override
                            public void onMenuClick(SwipeMenuLayout clicked, int index) {
                                // With no listener, or when the listener returns false, the row
                                // closes after the click.
                                boolean keepOpen = mMenuItemClickListener != null
                                        && mMenuItemClickListener.onMenuItemClick(clicked.position, clicked.getMenu(), index);
                                if (!keepOpen) {
                                    // Clears the tracked open row; clicked.close also covers a row
                                    // SwipeTouch no longer tracks.
                                    mTouch.closeOpened();
                                    clicked.close();
                                }
                            }
                        });
            }
            // Set on every call, for reused and new rows alike, so clicks and swipe callbacks
            // report the item now bound.
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so ListView recycles a wrapped row only into a
            // position of the same adapter type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
