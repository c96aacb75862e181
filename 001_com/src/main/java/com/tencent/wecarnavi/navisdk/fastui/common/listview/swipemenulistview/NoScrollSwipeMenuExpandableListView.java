/*
 * An expandable swipe-menu list that sets its own height to fit every group row and every child
 * row of expanded groups, so the whole list shows without scrolling inside its parent. The
 * constructor installs its own expand and collapse listeners on the superclass. The public setters
 * only store the caller's listeners, which run after the height has been updated. Height is also
 * recomputed when the adapter's data changes and when the view becomes visible.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.listview.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;

public class NoScrollSwipeMenuExpandableListView extends SwipeMenuExpandableListView {
    private final String TAG = NoScrollSwipeMenuExpandableListView.class.getSimpleName();
    /**
     * Caller-supplied listeners, called after the internal ones have recalculated the height.
     */
    private ExpandableListView.OnGroupExpandListener userExpandListener;
    private ExpandableListView.OnGroupCollapseListener userCollapseListener;
    /**
     * One fixed row height assumed for every group and child, read from dimensions at
     * construction.
     */
    private int itemHeight = 0;
    private int dividerHeight = 0;
    /**
     * Adapter holding dataSetObserver, so the observer can be removed when another adapter is set.
     */
    private ExpandableListAdapter observedAdapter;
    private DataSetObserver dataSetObserver;

    private ExpandableListView.OnGroupExpandListener expandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            updateListHeight();
            if (userExpandListener != null) {
                userExpandListener.onGroupExpand(groupPosition);
            }
        }
    };

    private ExpandableListView.OnGroupCollapseListener collapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {
            updateListHeight();
            if (userCollapseListener != null) {
                userCollapseListener.onGroupCollapse(groupPosition);
            }
        }
    };

    public NoScrollSwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public NoScrollSwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoScrollSwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes to super directly because the overridden setters here only store caller listeners
        // and would not install these.
        super.setOnGroupExpandListener(expandListener);
        super.setOnGroupCollapseListener(collapseListener);
        itemHeight = FastUiUtils.getDimensionPixelSize(R.dimen.n_common_listview_item_height);
        dividerHeight = FastUiUtils.getDimensionPixelSize(R.dimen.n_common_listview_divider_height);
    }

    @Override
    public void setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener onGroupExpandListener) {
        this.userExpandListener = onGroupExpandListener;
    }

    @Override
    public void setOnGroupCollapseListener(ExpandableListView.OnGroupCollapseListener onGroupCollapseListener) {
        this.userCollapseListener = onGroupCollapseListener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The superclass wraps the adapter, but the observer is registered on the adapter passed
        // in, so changes to the caller's data trigger the height update.
        super.setAdapter(adapter);
        // Recomputes the height whenever the data changes. The observer on the previous
        // adapter is removed first.
        if (observedAdapter != null && dataSetObserver != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        dataSetObserver = new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                updateListHeight();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        adapter.registerDataSetObserver(dataSetObserver);
        observedAdapter = adapter;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            updateListHeight();
        }
    }

    /**
     * Adds one row plus a divider per group, and the same per child of each expanded group, then
     * drops the trailing divider. With itemHeight 80, divider 2 and two groups, the first expanded
     * with 3 children, 5 rows give 410, minus 2 is 408. An empty adapter gives max(0, -2) = 0.
     */
    private void updateListHeight() {
        if (getExpandableListAdapter() == null) {
            return;
        }
        int height = 0;
        for (int index = 0; index < getExpandableListAdapter().getGroupCount(); index++) {
            height += itemHeight + dividerHeight;
            if (isGroupExpanded(index)) {
                for (int j = 0; j < getExpandableListAdapter().getChildrenCount(index); ++j) {
                    height += itemHeight + dividerHeight;
                }
            }
        }
        height = Math.max(0, height - dividerHeight);
        // Only the layout params are changed here; no layout is requested, so the new height is
        // used on the next layout pass.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
    }


}
