/*
 * Drop-down filter panel for search results, with a row of filter headers on top, a four-column
 * grid of options for the chosen header below, and reset and confirm buttons at the bottom. A
 * SearchFilterPresenter built with this view drives it through the FilterView methods, while
 * header clicks and option selections come back through the two adapter listener interfaces.
 * filterType, set by initSearchFilter, picks the behaviour: at 1 a header click reports its
 * filterParam straight to the FilterChangeListener and no sub-menu opens; otherwise an active
 * header opens its options, and confirm commits and reports them. When the sub-menu closes, its
 * header shows a summary of the chosen option names.
 */
package com.tencent.navibiz.search.resultlist.searchfilter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

import search.filter.FilterHeaderItem;
import search.filter.FilterItem;
import search.filter.FilterView;
import search.filter.SearchFilterPresenter;

public class FilterDownMenu extends LinearLayout implements FilterView, SearchFilterAdapter.FilterSelectedListener, FilterHeaderAdapter.FilterItemClickListener {
    private static final String TAG = "FilterDownMenu";

    public View contentView;
    public Context context;
    public RecyclerView topRecyclerView;
    public RecyclerView contentRecyclerView;
    public ViewGroup bottomContainer;
    public Button resetButton;
    public Button confirmButton;
    public View filterContainer;
    public SearchFilterPresenter filterPresenter;
    public FilterHeaderAdapter headerAdapter;
    public SearchFilterAdapter filterAdapter;
    public int filterType;
    public FilterChangeListener filterChangeListener;
    /**
     * Set through setSearchFilterState; updateHeaderSummary reads it to decide whether an active
     * header with no summary is simply reset.
     */
    public boolean searchSucceeded = false;

    public FilterDownMenu(Context context) {
        this(context, null);
    }

    public FilterDownMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDownMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root puts the layout directly inside this LinearLayout.
        contentView = LayoutInflater.from(context).inflate(R.layout.filter_down_menu, this);
        filterContainer = contentView.findViewById(R.id.cl_filter);
        topRecyclerView = contentView.findViewById(R.id.top_recyclerview);
        contentRecyclerView = contentView.findViewById(R.id.content_recyclerview);
        bottomContainer = contentView.findViewById(R.id.ll_bottom_container);
        resetButton = contentView.findViewById(R.id.btn_reset);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        filterPresenter = new SearchFilterPresenter(this);
        headerAdapter = new FilterHeaderAdapter(new ArrayList<>());
        filterAdapter = new SearchFilterAdapter(getContext());
        // Runs after headerAdapter exists so setFillHeight reaches it; with no minimum height yet,
        // the header row wraps its content.
        updateTopHeight();

        topRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Horizontal gaps for header items: the first gets 30dp on the left, the last 30dp
                // on the right, and all others 20dp on the left. With three headers, item 0 gets
                // left 30, item 1 left 20, and item 2 left 20 and right 30; a single header gets
                // 30 on both sides.
                super.getItemOffsets(outRect, view, parent, state);
                //获取当前位置
                int position = parent.getChildLayoutPosition(view);
                //获取适配器中Item的数量
                int itemCount = parent.getAdapter().getItemCount();
                //第0项左边距设为 DP_30
                if (position == 0) {
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                }
                //最后一项右边距设为 DP_30
                if (position == itemCount - 1) {
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                }
                //其他的，设置左边距为 DP_20
                if (position != 0) {
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                }
            }
        });

        contentRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Carries over between calls: it is set once a full-width item is seen and reset at
            // position 0, so the spacing depends on items being measured in order starting from
            // position 0.
            boolean fullSpanRow = false;
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state
            ) {
                if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }
                // 适用于 GridLayoutManager
                int position = parent.getChildLayoutPosition(view);

                if (position == 0) {
                    fullSpanRow = false;
                }

                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);

                // Full-width items, those with view type 0 in the span lookup, get an 18dp top gap
                // except at position 0.
                if (spanSize == spanCount) { // item 占满一行
                    // 如果不是占满第一行，则要设置一个上边距
                    fullSpanRow = true;
                    if (position != 0) {
                        outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_18);
                    }
                } else {
                    // 之前出现过占满一行的item时，按其所在位置计算本行的起始位置
                    if (fullSpanRow) {
                        // 向前查找最近一个布局类型为0的位置
                        if (parent.getAdapter() != null) {
                            // Walks back to the nearest earlier full-width item, or to position 0,
                            // to find where this group starts; index counts the items after it.
                            // With a full-width item at 5 and four columns, positions 6 to 8 have
                            // index 1 to 3 and get a 16dp right gap, while 9 has index 4 and, as
                            // the last column, gets none.
                            int rowStart = Math.max(0, position - 1);
                            while (rowStart > 0 && parent.getAdapter().getItemViewType(rowStart) != 0) {
                                rowStart--;
                            }
                            // 占满位置后面的第n个
                            int index = position - rowStart ;
                            if (index % spanCount != 0) {
                                outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                            }
                        }
                    }  else {
                        // 如果是第一行
                        if (position < spanCount) {
                            outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_18);
                        }

                        // 如果不是填满一行的item，除了最后一个，右边都给个间距
                        if (position % spanCount != spanCount - 1) {
                            outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                        }
                    }
                }
            }
        });
    }

    public void setFilterChangeListener(FilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    /**
     * Returns the adapter's own SparseArray, so changes made through it reach the adapter.
     */
    public SparseArray<ArrayList<NewFilter>> getSelectedFilterParamList() {
        return filterAdapter.selectedFilters;
    }

    @Override
    public void showFilterItems(int filterId, boolean isMultiChoose, boolean needArea, ArrayList<FilterItem> filterItems) {
        TLog.d(TAG, "showSubFilterList position" + filterId + " isMultiChoose:" + isMultiChoose);
        // Loads the options for this header into the grid, then shows the grid with the drop-down
        // background and reports the sub-menu as open.
        filterAdapter.setFilterData(filterId, isMultiChoose, needArea, filterItems);
        contentRecyclerView.setVisibility(VISIBLE);
        filterContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_filter_dowm_menu));
        if (filterChangeListener != null) {
            filterChangeListener.onSubMenuToggled(true);
        }
    }

    public interface FilterChangeListener {
        /**
         * 筛选条件发生变化
         *
         * @param mSelectedItems 选中的内容
         */
        void onFilterSelected(ArrayList<String> mSelectedItems);

        /**
         * 筛选二级菜单显示/隐藏
         * @param isShow true显示 false隐藏
         */
        void onSubMenuToggled(boolean isShow);
    }

    @Override
    public void selectTitle(int position) {
        // do nothing
    }

    @Override
    public void showHeaders(List<FilterHeaderItem> headerItems) {
        // The passed list is not used; the headers are fetched again from the presenter for the
        // current filterType.
        setupRecyclerViews(filterPresenter.getHeaderItems(filterType));
    }

    @Override
    public void onFilterSelected(int filterId, ArrayList<NewFilter> filters) {
        // The presenter receives the raw filters for this id, while the listener receives the
        // adapter's selected parameter strings instead.
        filterPresenter.onSubFilterResult(filterId, filters);
        if (filterChangeListener != null) {
            filterChangeListener.onFilterSelected(filterAdapter.getSelectedFilterParams());
        }
    }

    private void onConfirmClick(View view) {
        // Pending choices are committed before the current ones are read and reported under the
        // adapter's filter id.
        filterAdapter.commitPendingFilters();
        onFilterSelected(filterAdapter.getFilterType(), filterAdapter.getCurrentFilters());
    }

    private void onResetClick(View view) {
        // Only clears the adapter's current choices; nothing is reported until confirm is pressed.
        filterAdapter.clearCurrentFilters();
    }


    public final void updateTopHeight() {
        if (topRecyclerView == null) {
            return;
        }
        // A positive minimum height fixes the header row to that height: setMinimumHeight(120)
        // makes it 120px and asks the header adapter to fill it, while 0 or less wraps content.
        // The null checks make calls that come before the views are found return without effect.
        int height = getMinimumHeight();
        ViewGroup.LayoutParams params = topRecyclerView.getLayoutParams();
        if (params == null) {
            return;
        }
        if (height > 0) {
            params.height = height;
            if (headerAdapter != null) {
                headerAdapter.setFillHeight(true);
            }
        } else {
            params.height = LayoutParams.WRAP_CONTENT;
            if (headerAdapter != null) {
                headerAdapter.setFillHeight(false);
            }
        }
        topRecyclerView.setLayoutParams(params);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        updateTopHeight();
    }

    public final void setupRecyclerViews(List<FilterHeaderItem> headerItems) {
        topRecyclerView.setAdapter(headerAdapter);

        boolean isSingleRowFit = isSingleRowFit(headerItems.size());

        // In screen mode 2 or split layout, mode 1 scrolls horizontally and other modes use one
        // grid column per header; elsewhere, headers sit in a one-row grid when isSingleRowFit
        // allows it and scroll horizontally otherwise. headerItems must not be empty, because a
        // grid span count of 0 is rejected by GridLayoutManager.
        if (ScreenAdapter2.getScreenMode() == 2 || ScreenAdapter2.isSplitLayout()) {
            if (filterType == 1) {
                topRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            } else {
                topRecyclerView.setLayoutManager(new GridLayoutManager(context, headerItems.size()));
            }
        } else {
            if (isSingleRowFit) {
                topRecyclerView.setLayoutManager(new GridLayoutManager(context, headerItems.size()));
            } else {
                topRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
        }

        boolean isScrollable = !(topRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        headerAdapter.updateFilterData(filterType, isScrollable, headerItems);
        headerAdapter.setListener(this);

        // Options sit four to a row, and view type 0 items take all four spans; the content
        // decoration above relies on this for its spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //布局类型为0 时占满整行，其余占一列
                return filterAdapter.getItemViewType(position) == 0 ? 4 : 1;
            }
        });
        contentRecyclerView.setLayoutManager(gridLayoutManager);
        filterAdapter.setSearchFilterSelectedListener(this);
        contentRecyclerView.setAdapter(filterAdapter);
        // These listeners are set again on each call, replacing earlier ones.
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        resetButton.setOnClickListener(view -> onResetClick(view));
    }

    /**
     * 筛选单条类型，需要把顶部item的选中状态重置
     */
    public final void selectDefaultHeader() {
        // Deactivates the current selection, then makes the applied item the selected and active
        // one; if nothing is applied, the selection becomes null. The whole header list is
        // redrawn.
        FilterHeaderItem selectedItem = headerAdapter.getSelectedItem();
        if (selectedItem != null) {
            selectedItem.alive = false;
        }
        FilterHeaderItem default_ = headerAdapter.getAppliedItem();
        headerAdapter.setSelectedItem(default_);
        if (default_ != null) {
            default_.alive = true;
        }
        headerAdapter.notifyDataSetChanged();
    }

    public void setFilterType(int filterType) {
        // Clears the stored filters and the header entry for the given id; the filterType field
        // itself is not changed here.
        filterAdapter.clearFiltersOfType(filterType);
        if (headerAdapter != null) {
            headerAdapter.clearItem(filterType);
        }
    }

    public void clearSelection() {
        // Empties the grid: filter id 0, single choice, no area and no items.
        filterAdapter.setFilterData(0,false, false,null);
    }

    public void clearAllFilters() {
        // Asks the adapter to save its filters and the header adapter to commit its selection;
        // nothing is cleared in this method.
        filterAdapter.saveFilters();
        headerAdapter.commitSelection();
    }

    public void collapseSubMenu() {
        if (filterType == 1) {
            return;
        }
        // In mode 1 there is no sub-menu to close. Otherwise the bottom bar and grid are hidden,
        // the header summary is refreshed from the current filters, the background is removed, and
        // the listener is told the sub-menu closed.
        if (filterPresenter != null) {
            bottomContainer.setVisibility(GONE);
            if (headerAdapter != null && headerAdapter.getSelectedItem() != null) {
                headerAdapter.notifyDataSetChanged();
            }
            updateHeaderSummary(filterAdapter.getFilterType(), filterAdapter.getCurrentFilters());
            contentRecyclerView.setVisibility(GONE);
            filterContainer.setBackground(null);
            if (filterChangeListener != null) {
                filterChangeListener.onSubMenuToggled(false);
            }
        }
    }

    public void setSelectedFilterParamList(SparseArray<ArrayList<NewFilter>> list) {
        filterAdapter.resetFilters(list);
    }

    public void resetFilterState() {
        // Restores the adapter's saved filters, then closes the sub-menu in mode 0 or re-selects
        // the applied header in mode 1; other modes only restore.
        filterAdapter.restoreFilters();
        if (filterType == 0) {
            collapseSubMenu();
        } else if (filterType == 1) {
            selectDefaultHeader();
        }
    }

    public void selectHeaderByNames(ArrayList<String> filterNames) {
        if (filterType != 1 || filterNames == null || filterNames.isEmpty() || headerAdapter == null || headerAdapter.getItems() == null) {
            return;
        }
        // Only the first name is matched, against each header's filterParam: matches become active
        // and selected, and all others become inactive. If several match, the last stays selected;
        // an empty first name deactivates all headers but leaves the adapter's selection as it
        // was.
        String selectedName = filterNames.get(0);
        List<FilterHeaderItem> headerItems = headerAdapter.getItems();
        for (FilterHeaderItem item : headerItems) {
            if (!TextUtils.isEmpty(selectedName) && selectedName.equals(item.filterParam)) {
                item.alive = true;
                headerAdapter.setSelectedItem(item);
            } else {
                item.alive = false;
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomContainerVisible(int visible) {
        TLog.d(TAG, "setBottomContainerVisible visibility：" + visible);
        bottomContainer.setVisibility(visible);
    }

    public final void updateHeaderSummary(int filterId, ArrayList<NewFilter> filters) {
        // filterId doubles as the header's index, so ids beyond the header list are ignored, and
        // so is mode 1.
        if (headerAdapter.getItems() != null && headerAdapter.getItems().size() > filterId && filterType != 1) {
            FilterHeaderItem headerItem = headerAdapter.getItems().get(filterId);
            TLog.d(TAG, "mIsSearchSuccess=" + searchSucceeded);
            TLog.d(TAG, "headerItem=" + headerItem);
            if (headerItem.alive || headerItem.selectedName != null) {
                // Before a successful search, an active header with no summary is only reset, with
                // no redraw.
                if (!searchSucceeded && headerItem.selectedName == null) {
                    headerItem.alive = false;
                    headerItem.selected = false;
                    return;
                } else if (filters != null && !filters.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (NewFilter filter : filters) {
                        TLog.d(TAG, "newFilter=" + filter);

                        sb.append(filter.filterName).append(",");
                    }
                    // Drops the trailing comma; filters is non-empty here, so there is at least
                    // one. Names A and B give "A,B".
                    sb.delete(sb.length() - 1, sb.length());
                    headerItem.selectedName = sb.toString();
                    headerItem.selected = true;
                } else {
                    headerItem.selectedName = null;
                    headerItem.selected = false;
                }
                headerItem.alive = false;
                TLog.d(TAG, "headerItem=" + headerItem);
                headerAdapter.notifyItemChanged(filterId);
            } else {
                // An inactive header with no summary is marked unselected without a redraw.
                headerItem.selected = false;
            }
        }
    }


    public final boolean isSingleRowFit(int itemCount) {
        // Headers fit in one row when their count is within a per-screen limit: mode 2 allows 2 on
        // small screens and 3 otherwise, and other modes allow 3 and 4. Mode 2 on a larger screen
        // with 4 headers gives false.
        int mode = ScreenAdapter2.getScreenMode();
        if (mode == 2) {
            boolean screenModeForMode = ScreenAdapter2.isSmallScreenForMode();
            if ((screenModeForMode && itemCount <= 2) || (!screenModeForMode && itemCount <= 3)) {
                return true;
            }
        } else {
            boolean screenForMode = ScreenAdapter2.isSmallScreenForMode();
            if ((screenForMode && itemCount <= 3) || (!screenForMode && itemCount <= 4)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSingleFilterType() {
        return filterType == 1;
    }

    public void initSearchFilter(String filterType, PoiFilter poiFilter, String selectedName) {
        // Returns early once the grid holds options, so repeated calls keep the first filter
        // setup.
        if (filterAdapter.getItemCount() > 0) {
            return;
        }
        // The string type is turned into the numeric filterType before the presenter handles the
        // PoiFilter.
        this.filterType = filterPresenter.getGasStationType(filterType);
        TLog.d(TAG, "initSearchFilter mFilterType：" + this.filterType);
        filterPresenter.handlePoiFilter(poiFilter, selectedName);
    }

    public void setSearchFilterState(boolean state) {
        this.searchSucceeded = state;
    }

    @Override
    public void onItemClick(int position, FilterHeaderItem item) {
        TLog.d(TAG, "onClickItem position：" + position + " FilterHeaderItem: " + item);
        // In mode 1 the click reports the item's filterParam when it is active, or an empty list
        // when it is not, and nothing else happens.
        if (filterType == 1) {
            if (filterChangeListener != null) {
                ArrayList<String> list = new ArrayList<>();
                if (item.alive) {
                    list.add(item.filterParam);
                }
                filterChangeListener.onFilterSelected(list);
            }
            return;
        }

        // In other modes, an active header has the presenter handle a title click at its position,
        // and an inactive one closes the sub-menu.
        if (item.alive) {
            if (filterPresenter != null) {
                filterPresenter.handleTitleClick(position);
            }
        } else {
            collapseSubMenu();
        }
    }
}
