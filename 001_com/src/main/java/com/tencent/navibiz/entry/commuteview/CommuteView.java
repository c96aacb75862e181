/*
 * A layout that shows the home and company commute cards in a grid RecyclerView and serves as the
 * view for CommutePresenter. Navigation and route calculation go to a MainNaviViewApi host when
 * one is set. The constructor inflates the layout, builds the adapter and creates the presenter.
 * bindViews attaches separate home and company entry views whose icons show whether a favorite
 * exists. startRefresh starts the presenter plus a task that repeats every REFRESH_GAP_TIME to
 * hide routes and clear the pending ids, and stopRefresh stops both. Presenter callbacks are
 * posted to the UI thread through UIHandler.
 */
package com.tencent.navibiz.entry.commuteview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;

import app.commute.CommuteRouteView;
import commute.ICommutePresenter;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.util.AppUtils2;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

public class CommuteView extends LinearLayout implements CommuteRouteView, CommuteListAdapter.CommuteClickListener {
    private View homeView;
    private View companyView;
    private ImageView homeIcon;
    private ImageView companyIcon;
    private ICommutePresenter presenter;
    private MainNaviViewApi mainView;
    private RecyclerView recyclerView;
    private CommuteListAdapter adapter;

    private UIHandler uiHandler = new UIHandler();

    /**
     * Prevents startRefresh from registering the presenter's listeners twice or scheduling the
     * task twice.
     */
    private volatile boolean isRefreshing = false;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself, so it runs every three minutes until stopRefresh removes
            // it. Each run resets the presenter, then zeroes its request ids.
            hideRoutes();
            presenter.refresh();
            uiHandler.postDelayed(this, CommutePresenter.REFRESH_GAP_TIME);
        }
    };

    public CommuteView(Context context) {
        this(context, null);
    }

    public CommuteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first because initRecyclerView looks up rv_commute in the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_commute_view, this);
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CommutePresenter(this);
    }

    @Override
    public void openFragment(String fragmentName, Bundle args) {
        if (null != mainView) {
            mainView.openFragment(fragmentName, args);
        }
    }

    /**
     * Until this is called, the icon fields are null and onItemBound skips them. Clicks look up
     * the data when they happen, so after dismiss they pass null, which setCommuteView ignores.
     */
    public void bindViews(View homeView, View companyView) {
        this.homeView = homeView;
        this.companyView = companyView;
        homeIcon = homeView.findViewById(R.id.iv_search_commute_home);
        companyIcon = companyView.findViewById(R.id.iv_search_commute_company);
        homeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DiagnosisManager.getInstance2().logUserOperation(3, UserOperation.ENTER_HOME);
                presenter.setCommuteView(presenter.getCommuteView(CommutePresenter.TYPE_HOME));
            }
        });
        companyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DiagnosisManager.getInstance2().logUserOperation(3, UserOperation.ENTER_COMPANY);
                presenter.setCommuteView(presenter.getCommuteView(CommutePresenter.TYPE_COMPANY));
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_commute);
        adapter = new CommuteListAdapter();
        adapter.setCommuteClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        clearRoute();
        // 更新icon
        updateIcons();
    }

    public void reset() {
        // A new adapter discards the old items and route visitors. dismiss then clears the
        // presenter's data, and reset reloads it and posts it to this adapter.
        adapter = new CommuteListAdapter();
        adapter.setCommuteClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter.dismiss();
        presenter.reset();
    }

    public void setMainView(MainNaviViewApi view) {
        this.mainView = view;
    }

    public void updateIcons() {
        final List<CommuteData> dataList = adapter.getCommuteItems();
        // Nothing happens before the adapter has received its items.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (CommuteData commuteData : dataList) {
            onItemBound(commuteData.getType(), commuteData.getFavoritePoi() != null);
        }
    }

    public void startRefresh() {
        // show runs on every call and is throttled inside the presenter. A second call while
        // already refreshing only hides routes and leaves the timer alone.
        presenter.show();
        if (!isRefreshing) {
            presenter.start();
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, CommutePresenter.REFRESH_GAP_TIME);
            isRefreshing = true;
        } else {
            hideRoutes();
        }
    }

    public void stopRefresh() {
        presenter.stop();
        uiHandler.removeCallbacks(refreshTask);
        isRefreshing = false;
        // Both route visitors are dropped so stale routes are not drawn after a later restart.
        adapter.removeRouteVisitor(CommutePresenter.TYPE_HOME);
        adapter.removeRouteVisitor(CommutePresenter.TYPE_COMPANY);
    }

    @Override
    public void showCommuteRoutes(List<CommuteData> dataList) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // One column per item. loadCommuteData passes home and company, which gives two
                // columns.
                final int spanCount = dataList.size();
                if (recyclerView.getLayoutManager() != null
                        && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                    // The decoration is added only when the layout manager is first created, so
                    // later calls don't stack up offsets.
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                   @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            int position = recyclerView.getChildLayoutPosition(view);
                            int top = 0, bottom = 0, left = 0, right = 0;
                            int gap = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_6);
                            // The first item gets a dp_6 gap on its right and the second on its
                            // left, which leaves twice dp_6 between the cards. Other positions get
                            // no offset.
                            if (position == 0) {
                                right = gap;
                            } else if (position == 1) {
                                left = gap;
                            }
                            outRect.set(left, top, right, bottom);
                        }
                    });
                }

                adapter.setCommuteDataList(dataList);
            }
        });
    }

    @Override
    public void planRoute(int type, RoutePlanVisitor visitor) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Posted because planRoute is called from the route calculation callback.
                adapter.updateRouteVisitor(type, visitor);
            }
        });
    }

    @Override
    public void selectRoute(int type) {
        adapter.removeRouteVisitor(type);
    }

    @Override
    public void clearRoute() {
        // While the list scrolls or computes layout, the notification is skipped, not deferred.
        // The list keeps its old content until the next call.
        if (adapter != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshRoutes() {
        if (mainView != null) {
            mainView.stopCruise();
        }
    }

    @Override
    public void setCommutePois(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> passPois,
                               String from) {
        if (mainView != null) {
            mainView.calculateRoute(startPoi, endPoi, passPois, from);
        }
    }

    @Override
    public void onItemBound(int type, boolean isFavoriteExist) {
        if (CommutePresenter.TYPE_HOME == type) {
            if (null != homeIcon) {
                // Chooses the filled icon when a favorite exists and the not-logged-in icon
                // otherwise.
                Drawable drawable = isFavoriteExist ? ResourceUtils2.getDrawable(R.drawable.ic_home) :
                        ResourceUtils2.getDrawable(R.drawable.ic_home_notlogin);
                homeIcon.setImageDrawable(drawable);
            }
        }

        if (CommutePresenter.TYPE_COMPANY == type) {
            if (null != companyIcon) {
                Drawable drawable = isFavoriteExist ? ResourceUtils2.getDrawable(R.drawable.ic_work) :
                        ResourceUtils2.getDrawable(R.drawable.ic_work_notlogin);
                companyIcon.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void hideRoutes() {
        // The presenter reloads and arms recalculation first, then the list is redrawn and the
        // icons follow the reloaded favorites.
        presenter.reset();
        clearRoute();
        updateIcons();
    }

    @Override
    public void onItemClicked(CommuteData data) {
        // Grid item clicks go through the same debounced presenter path as the home and company
        // entry views.
        DiagnosisManager.getInstance2().logUserOperation(3, UserOperation.ENTER_COMMUTE);
        presenter.setCommuteView(data);
    }
}
