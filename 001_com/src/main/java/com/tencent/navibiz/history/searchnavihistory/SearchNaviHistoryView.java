/*
 * Shows the combined search, navigation and POI-detail history in a RecyclerView and turns what
 * the user does on its rows into calls on a HistoryPresenter and on the MainNaviViewApi host. The
 * constructor inflates the layout and wires the adapter, whose content, route, delete and clear
 * callbacks lead to handleItemClick, handleRouteClick, handleItemDelete and showClearDialog. The
 * presenter is created only in setMainView, and it reports back through showHistory and
 * onHistoryItemRemoved. List updates and rank-mode changes are posted through uiHandler. Scrolling
 * and empty-state changes are forwarded to an optional SearchNaviHistoryListener.
 */
package com.tencent.navibiz.history.searchnavihistory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapview.MapState;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.history.searchhistory.LocalSearchHistoryStore;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import app.history3.HistoryItem;
import app.history3.HistoryPresenter;
import app.history3.HistoryPresenterImpl;
import app.history3.HistoryView;

import java.util.List;

public class SearchNaviHistoryView extends LinearLayout implements HistoryView {

    private static final String TAG = "SearchNaviHistoryView";

    private UIHandler uiHandler = new UIHandler();
    /**
     * Local store used here only to write back a keyword search with its refreshed search time.
     */
    private LocalSearchHistoryStore historyManager = new LocalSearchHistoryStore();
    /**
     * Stays null until setMainView builds it, so callers must set the host before any row action
     * reaches the presenter.
     */
    private HistoryPresenter presenter;

    private LinearLayoutManager layoutManager;
    private MainNaviViewApi mainView;
    private SearchNaviHistoryListener searchHistoryListener;

    private RecyclerView recyclerView;
    private SearchNaviHistoryAdapter adapter;

    /**
     * Callbacks to the owner: onListScrolled fires on each scroll event of the list, and
     * onEmptyStateChanged fires after each showHistory with whether the list ended up empty.
     */
    public interface SearchNaviHistoryListener {
        void onListScrolled();
        void onEmptyStateChanged(boolean isEmpty);
    }

    public SearchNaviHistoryView(Context context) {
        this(context, null);
    }

    public SearchNaviHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout has to be inflated into this view before initViews, which looks up the
        // RecyclerView by id.
        LayoutInflater.from(context).inflate(R.layout.layout_search_navi_history_view, this);
        initViews();
    }

    /**
     * 更新Adapter的显示模式并刷新
     */
    private void updateAdapter(boolean isLockedOn)  {
        if (adapter != null) {
            // 1. 设置新的模式
            adapter.setRankMode(isLockedOn);
            // 2. 强制刷新列表
            adapter.notifyDataSetChanged();
        } else {
            TLog.e(TAG, "searchNaviHistoryAdapter is null");
        }
    }

    private void handleItemClick(HistoryItem item) {
        // Item and route clicks both pass TAG and 1200 to isIntervalPassed, so they share one
        // check, and a click is dropped whenever it returns false.
        if (!AppUtils2.isIntervalPassed(TAG, 1200)) {
            return;
        }

        TLog.d(TAG, "SearchNaviHistoryAdapter onItemClick poiid=" + item.getData());
        // The item type decides the cast of getData: "searchHistory" holds a SearchHistoryBean,
        // "poiDetailHistory" holds a PoiDetailHistoryBean, and any other type is treated as a
        // NaviHistoryBean.
        if ("searchHistory".equals(item.getType())) {
            SearchHistoryBean searchHistoryBean =
                    (SearchHistoryBean) item.getData();
            presenter.searchKeyword(searchHistoryBean,
                    mainView.getSearchDistrictName(),
                    mainView.getSearchDistrictCenterCoordinate());

            // 更新时间戳
            searchHistoryBean.setSearchTime(System.currentTimeMillis());
            // The bean carrying the new search time is written back under its keyword.
            historyManager.updateHistory(searchHistoryBean.getKeyword(),
                    searchHistoryBean);
        } else if ("poiDetailHistory".equals(item.getType())) {
            if (mainView != null) {
                PoiDetailHistoryBean naviHistoryBean =
                        (PoiDetailHistoryBean) item.getData();
                // Both POI branches open PoiDetailFragment with the bean as "poiInfo"; only the
                // "from" value differs, fromSearchHistory here and fromPoiClick for navigation
                // entries.
                Bundle bundle = new Bundle();
                bundle.putString("from", "fromSearchHistory");
                bundle.putParcelable("poiInfo", naviHistoryBean);
                mainView.openFragment("PoiDetailFragment", bundle);
            }
        } else {
            if (mainView != null) {
                NaviHistoryBean naviHistoryBean =
                        (NaviHistoryBean) item.getData();
                Bundle bundle = new Bundle();
                bundle.putString("from", "fromPoiClick");
                bundle.putParcelable("poiInfo", naviHistoryBean);
                mainView.openFragment("PoiDetailFragment", bundle);
            }
        }
    }

    private void handleRouteClick(HistoryItem item) {
        if (!AppUtils2.isIntervalPassed(TAG, 1200)) {
            return;
        }
        TLog.d(TAG, "SearchNaviHistoryAdapter onRoutClick poiid=" + item.getData());

        // For a keyword entry the route button runs the same search as a content click, but it
        // leaves the stored search time unchanged.
        if ("searchHistory".equals(item.getType())) {
            SearchHistoryBean search =
                    (SearchHistoryBean) item.getData();
            presenter.searchKeyword(search, mainView.getSearchDistrictName(),
                    mainView.getSearchDistrictCenterCoordinate());
        } else if ("poiDetailHistory".equals(item.getType())) {
            if (mainView != null) {
                PoiDetailHistoryBean to = (PoiDetailHistoryBean) item.getData();
                // The route starts at the current-location poi from PoiUtils2, with null as the
                // third argument and "history" as the source tag.
                mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(), to, null, "history");
            }
        } else {
            if (mainView != null) {
                NaviHistoryBean naviHistoryBean =
                        (NaviHistoryBean) item.getData();
                mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(), naviHistoryBean, null, "history");
            }
        }
    }

    private void handleItemDelete(int position, HistoryItem item) {
        // Search entries are deleted by keyword and navigation entries by id through the same
        // presenter call, with null for the unused argument; any other type is ignored.
        if (item.getType().equals("searchHistory")) {
            presenter.deleteSearchHistory(position, ((SearchHistoryBean) item.getData()).getKeyword(), null);
        } else if (item.getType().equals("naviHistory")) {
            presenter.deleteSearchHistory(position, null, ((NaviHistoryBean) item.getData()).getId());
        } else if (item.getType().equals("poiDetailHistory")) {
            presenter.deletePoiDetailHistory(position, ((PoiDetailHistoryBean) item.getData()).getId());
        }
    }

    /**
     * Confirming calls presenter.refresh before the dialog is dismissed, while the cancel button
     * only dismisses it.
     */
    private void handleClearConfirm(@NonNull DialogInterface dialog) {
        presenter.refresh();
        dialog.dismiss();
    }

    /**
     * 显示清空确认弹窗
     */
    private void showClearDialog() {
        // Uses isThrottlePassed with no interval, which is a separate check from the 1200 passed
        // for clicks; when it fails, no dialog is shown.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            TLog.d(TAG, "click too fast");
            return;
        }

        mainView.getDialogManager().newBuilder(getContext())
                .setTitle("清空历史记录？")
                .setRightText("清空")
                .setLeftText("取消")
                .setRightListener(dialog -> handleClearConfirm(dialog))
                .setLeftListener(dialog -> dialog.dismiss())
                .buildTitledTwoButtonDialog().showSafely();
    }

    @Override
    public void showHistory(List<HistoryItem> items) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
                // A null list counts as empty: the adapter receives null, the list is set to GONE
                // and the listener is told true.
                if (items != null && items.size() > 0) {
                    recyclerView.setVisibility(VISIBLE);
                    if (searchHistoryListener != null) {
                        searchHistoryListener.onEmptyStateChanged(false);
                    }
                } else {
                    recyclerView.setVisibility(GONE);
                    if (searchHistoryListener != null) {
                        searchHistoryListener.onEmptyStateChanged(true);
                    }
                }
            }
        });
    }

    @Override
    public void onHistoryItemRemoved(int position) {
        if (adapter != null) {
            // Focus is cleared from the row about to be removed before the adapter drops it.
            View viewByPosition = layoutManager.findViewByPosition(position);
            if (viewByPosition != null && viewByPosition.hasFocus()) {
                viewByPosition.clearFocus();
            }
            adapter.removeItem(position);
            // When the last row goes, clearList posts showHistory(null), which hides the list and
            // reports the empty state.
            if (adapter.getItemCount() == 0) {
                clearList();
            }
        }
    }

    public void clearList() {
        showHistory(null);
    }

    /**
     * 在UI线程更新Adapter的显示模式
     * @param isLockedOn 传给Adapter的模式标志
     */
    public void postAdapterUpdate(boolean isLockedOn) {
        // Skipped while recyclerView is null; otherwise the mode change runs later on the UI
        // thread.
        if (recyclerView != null) {
            uiHandler.postToUIThread(() -> updateAdapter(isLockedOn));
        }
    }

    private void initPresenter() {
        presenter = new HistoryPresenterImpl(this, mainView);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_search_navi_history);
        recyclerView.setItemAnimator(null);

        adapter = new SearchNaviHistoryAdapter(getContext());
        recyclerView.setItemAnimator(null);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each adapter callback goes to one handler; the speech click listener carries a position
        // and an item, and it leads to deletion.
        adapter.setContentClickListener(item -> handleItemClick(item));
        adapter.setRouteClickListener(item -> handleRouteClick(item));
        adapter.setSpeechClickListener((position, item) -> handleItemDelete(position, item));
        adapter.setClearListener(() -> showClearDialog());

        // Every onScrolled call is forwarded to the listener without checking dx or dy.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (searchHistoryListener != null) {
                    searchHistoryListener.onListScrolled();
                }
            }
        });

        // The starting rank mode comes from the MapState lock-on flag at the time the view is
        // built.
        postAdapterUpdate(MapState.getInstance().isLockedOn());
    }

    /**
     * A new presenter is built on every call, so setting another host replaces the earlier
     * presenter.
     */
    public void setMainView(MainNaviViewApi view) {
        mainView = view;
        initPresenter();
    }

    public void setSearchHistoryListener(SearchNaviHistoryListener listener) {
        searchHistoryListener = listener;
    }

    public void loadHistory() {
        // Does nothing before setMainView; otherwise any running search is cancelled before the
        // history is reloaded.
        if (presenter != null) {
            presenter.cancelSearch();
            presenter.loadNaviHistory();
        }
    }

    /**
     * Reloads the history through the presenter, then turns clicks on the adapter's rows back on.
     */
    public void clearAllHistory() {
        presenter.loadNaviHistory();

        if (adapter != null) {
            adapter.setClickEnabled(true);
        }
    }
}
