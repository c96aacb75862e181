/*
 * Shows a list of city performance venues beside the map, draws one poster marker per venue, and
 * reacts to filter, tag, camera and paging changes by asking CityActivityListViewModel for new
 * data. onCreate builds the view model and both adapters and subscribes to its four LiveData
 * streams before initView binds the views, so that order must hold. Search results fill the list,
 * while full POI pages rebuild the map markers and may move the camera. A user-driven camera move
 * schedules a delayed re-search of the visible area. The searchSeq counter is shared between
 * updateMarkers and the poster loads so that late images from an older page are dropped.
 */
package com.tencent.navibiz.search.cityactivity;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapview.MapState;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.databinding.FragmentCityActivityListBinding;
import com.tencent.navibiz.search.resultlist.SearchResultLstRefreshView;
import com.tencent.navibiz.search.resultlist.searchfilter.FilterDownMenu;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiFilter;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;
import com.tencent.pangu.searchbiz.SearchPerformInfoListResult;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchEventMarkerLayer;

import android.util.SparseArray;
import com.tencent.pangu.searchbiz.NewFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityActivityListFragment extends BaseNavibizFragment {
    private static final String TAG = "CityActivityListFragment";

    /**
     * Bound in initView, so any handler that touches it must run after the view exists.
     */
    public FragmentCityActivityListBinding binding;
    public CityActivityListViewModel viewModel;
    public CityActivityTagAdapter tagAdapter;
    public CityActivityListAdapter listAdapter;

    /**
     * Set by the filter menu's toggle callback and read by onGlobalShadowClick to decide whether a
     * shadow tap collapses the menu or goes to the base class.
     */
    public boolean filterExpanded;
    /**
     * Looked up in onCreate and used from resume until destroy; onDestroy removes it.
     */
    public SearchEventMarkerLayer markerLayer;
    /**
     * Raised by one on every updateMarkers call; each poster load keeps the value it started with
     * and shows its marker only if the two still match.
     */
    public long searchSeq = 0;
    /**
     * Posted 400 ms after a camera move with reason 1 ends, and cancelled when a new one starts,
     * so only the last pause of a drag triggers a search. It does nothing while offline and sets
     * filter type 0 before searching the visible map area.
     */
    public final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                return;
            }
            binding.filterDownMenu.setFilterType(0);
            viewModel.searchInMapArea();
        }
    };
    /**
     * A marker tap opens the detail page of the event stored in that marker's data; taps with no
     * marker, no layer or no event info are ignored.
     */
    public final IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerSelected(Marker m, MarkerPoiInfo data, String areaInfo) {
            if (m == null || markerLayer == null) {
                return;
            }
            if (data != null) {
                SearchEventInfo eventInfo = data.getSearchEventInfo();
                if (eventInfo == null) {
                    return;
                }
                String performanceUniqueId = eventInfo.getPerformanceUniqueId();
                // An empty or null id is rejected inside openPerformanceDetailById, so no page
                // opens for it.
                openPerformanceDetailById(performanceUniqueId);
            }
        }

        @Override
        public void onMarkerActionButtonClick(Marker m, String buttonId) {

        }
    };

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_activity_list;
    }

    @Override
    public void initView(View rootView) {
        // The list adapter used below is created in onCreate, which must already have run.
        binding = FragmentCityActivityListBinding.bind(rootView);

        binding.ivTitleBack.setOnClickListener(this::onBackClick);

        listAdapter.setItemClickListener(poi -> openDetailFromPoi(poi));
        listAdapter.setRouteClickListener(poi -> startRoute(poi));
        binding.rvCityActivityList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCityActivityList.setAdapter(listAdapter);

        setupRecyclerViews();
        setupPullRefresh();

        // The view model pulls the camera and the visible geo bounds through these suppliers when
        // it builds a query, rather than holding a reference to the fragment's views.
        viewModel.setCameraSupplier(mapView::getCameraController);
        viewModel.setScreenBoundSupplier(this::computeVisibleGeoBound);

        updateCardLayout(); // 更新布局
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * Called once from onCreate; each stream is tied to this fragment's lifecycle, so observers
     * stop when it is destroyed.
     */
    public final void observeViewModel() {
        // 观察 ResourceLiveData
        viewModel.getResultLiveData().observe(this, this::onSearchResultChanged);
        // 观察 PoiListLiveData (完整数据，包含 hasMore)
        viewModel.getPoiListLiveData().observe(this, this::onPoiListUpdated);
        // 观察 FilterLiveData (筛选器数据)
        viewModel.getFilterLiveData().observe(this, this::onFilterUpdated);
        // 观察 RouteLiveData (路线结果)
        viewModel.getRouteLiveData().observe(this, this::onRouteResult);
    }

    private void onBackClick(View view) {
        back();
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        super.onCardSizeChanged(width, height);
        updateMapLayout();
    }

    /**
     * hideLoading runs first for every status, so the LOADING branch hides and then shows the
     * spinner again.
     */
    private void onSearchResultChanged(Resource<SearchPerformInfoListResult> resource) {
        if (resource == null) {
            return;
        }
        hideLoading();
        if (resource.getStatus() == Resource.Status.SUCCESS && resource.getData() != null) {
            binding.tvCityActivityEmpty.getRoot().setVisibility(View.GONE);
            binding.rvCityActivityList.setVisibility(View.VISIBLE);
            // The list shows only the current result's list; paging adds to it through the view
            // model, which emits new results here.
            listAdapter.setData(resource.getData().poiPerformanceDetailList);
            showFilterBar();
        } else if (resource.getStatus() == Resource.Status.EMPTY) {
            showToast("抱歉，没有找到结果");
            // On an empty result, rows from an earlier page stay on screen and the empty view
            // appears only when the list has nothing to show.
            if (listAdapter.getItemCount() == 0) {
                showEmptyState();
            }
            hideFilterBar();
        } else if (resource.getStatus() == Resource.Status.ERROR) {
            if (resource.getError() != null) {
                showToast(resource.getError().getMessage());
            }
            hideFilterBar();
        } else if (resource.getStatus() == Resource.Status.LOADING) {
            showLoading("搜索中");
        }
    }

    /**
     * 处理完整 POI 列表更新
     */
    private void onPoiListUpdated(CityActivityListViewModel.PoiPage poiPage) {
        if (poiPage == null) {
            return;
        }

        // Markers are rebuilt on every page update, even when the page holds no POIs, which leaves
        // the map empty.
        updateMarkers(poiPage.pois);

        // 有下一页时才展开到全卷范围
        if (poiPage.hasMore) {
            zoomToPois(poiPage.pois);
        }
    }

    /**
     * Runs when the visible map area changes size, for example after the card resizes.
     */
    @Override
    public void onVisibleRectSizeChanged(Rect visibleRect) {
        if (visibleRect == null) {
            return;
        }
        TLog.i(TAG, "onVisibleRectSizeChanged: " + visibleRect);
        // 更新ViewPort
        setViewport(visibleRect, false);
        moveToBounds(visibleRect, false);
        // 请求数据
        if (viewModel.getResultLiveData().getValue() == null) {
            // The first load waits 200 ms and only runs while no result exists yet, so later
            // resizes do not restart the search.
            uiHandler.postDelayed(() -> {
                requestDataIfNeeded();
            }, 200);
        }

        // 尝试在 card 改变的时候 zoom to bounds
        CityActivityListViewModel.PoiPage poiPage = viewModel.getPoiListLiveData().getValue();
        if (poiPage != null) {
            zoomToPois(poiPage.pois);
        }
    }

    private void requestDataIfNeeded() {
        // 重置并加载第一页
        viewModel.resetAndReload();
    }

    @Override
    public void onFragmentResume() {
        // Traffic is switched on here and off in onFragmentStop; the marker click listener is
        // added and removed in the same pair so it is attached only while the fragment is visible.
        MapState.getInstance().setTrafficOn(true);
        super.onFragmentResume();
        markerLayer.addMarkerClickListener(markerClickListener);
        markerLayer.resetHighLightMarker();
        markerLayer.show();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        MapState.getInstance().setTrafficOn(false);
        markerLayer.removeMarkerClickListener(markerClickListener);
    }

    /**
     * Called after a successful search: the filter menu is enabled and reset, and the tag adapter
     * records its pending selection.
     */
    public final void showFilterBar() {
        binding.filterDownMenu.setSearchFilterState(true);
        binding.filterDownMenu.clearAllFilters();
        binding.filterDownMenu.collapseSubMenu();
        tagAdapter.savePendingSelection();
    }

    /**
     * Called after an empty or failed search: the filter menu is disabled and reset, and the tag
     * adapter applies its pending selection.
     */
    public final void hideFilterBar() {
        binding.filterDownMenu.setSearchFilterState(false);
        binding.filterDownMenu.resetFilterState();
        tagAdapter.applyPendingSelection();
    }

    @Override
    public void onCameraChangeStart(CameraPosition position, int reason) {
        super.onCameraChangeStart(position, reason);
        // Only reason 1 cancels the pending refresh; other camera moves leave it scheduled.
        if (reason == 1) {
            // 取消自动刷新
            uiHandler.removeCallbacks(autoRefreshRunnable);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        super.onCameraChangeFinish(cameraPosition, reason);
        TLog.i(TAG, "onCameraChangeFinish: " + reason);
        // Remove then repost restarts the 400 ms delay, so a quick series of moves yields a single
        // search.
        if (reason == 1 && isFragmentActive()) {
            uiHandler.removeCallbacks(autoRefreshRunnable);
            // 重新搜索
            uiHandler.postDelayed(autoRefreshRunnable, 400);
        }
    }

    /**
     * 处理路线规划结果
     */
    public final void onRouteResult(CityActivityListViewModel.RouteResult result) {
        if (result == null) {
            return;
        }
        hideLoading();
        // A failed route shows the view model's message, or a generic retry message when that is
        // null or empty.
        if (!result.success) {
            String message = TextUtils.isEmpty(result.errorMessage) ?
                    "算路失败，请稍后重试" : result.errorMessage;
            showToast(message);
            return;
        }
        // Markers are hidden before the route page opens; onFragmentResume shows them again on
        // return.
        markerLayer.hide();
        // 创建 Bundle 传递数据
        Bundle args = new Bundle();
        args.putParcelable("startNode", result.startPoi);
        args.putParcelable("endNode", result.endPoi);
        // The route page gets an empty via-point list and the activity id as its report source.
        args.putParcelableArrayList("viaPointList", new ArrayList<>());
        args.putString("reportFrom", result.activityId);
        args.putString("from", "fromCityActivityList");

        // 打开算路结果页
        openFragment("RouteListFragment", args);
    }

    @Override
    public void showTrafficEventIcon2() {
        // 只显示默认的交通贴纸，不显示路况事件贴纸
        mapView.hideTrafficEventIcon();
        mapView.hideTrafficEventIcon();
        mapView.refreshMap();
    }

    public final void setupRecyclerViews() {
        binding.viewFilterDownMenuShadow.setVisibility(View.GONE);
        binding.viewFilterDownMenuShadow.setOnClickListener(this::onOverviewClick);
        tagAdapter.setListener(this::onTagSelected);
        // Every tag except the first gets a dp_16 gap on its left, so the row starts flush with
        // the edge.
        binding.rvActivityTags.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = getResources().getDimensionPixelSize(
                            R.dimen.dp_16);
                }
            }
        });
        binding.rvActivityTags.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvActivityTags.setAdapter(tagAdapter);
    }

    private void onOverviewClick(View view) {
        binding.filterDownMenu.collapseSubMenu();
    }

    /**
     * A tag tap passes the selected tag text to the view model as the search keyword.
     */
    private void onTagSelected(CityActivityTagAdapter adapter) {
        String selectedItem = adapter.getSelectedItem();
        viewModel.setKeyword(selectedItem);
    }

    public final void startRoute(PoiPerformanceInfo poi) {
        if (poi == null) {
            return;
        }
        // isSingleClick keyed on TAG drops repeated taps, so one route request is made per tap
        // burst; the loading shown here is hidden in onRouteResult.
        if (AppUtils.isSingleClick(TAG)) {
            // 显示算路 loading
            showLoading(R.string.common_tip_route_calc);
            // 调用 ViewModel 启动算路
            viewModel.calculateRouteToActivity(poi, "city_activity_card");
        }
    }

    /**
     * Rebuilds the filter menu and tag row each time the view model publishes filter data.
     */
    public final void onFilterUpdated(CityActivityListViewModel.FilterState filterState) {
        if (filterState == null) {
            return;
        }
        binding.vActivityDivider.setVisibility(View.VISIBLE);

        // The filter tree comes from the category list plus the selected category id, and its
        // default selections are read back from the same tree so the menu opens with them checked.
        PoiFilter poiFilter = CityFilterBuilder.buildFilter(
                filterState.categories, filterState.selectedCategoryId);
        // 初始化筛选控件
        binding.filterDownMenu.initSearchFilter("", poiFilter, "");
        // 设置默认选中的筛选条件
        SparseArray<ArrayList<NewFilter>> defaultFilters = CityFilterBuilder.extractDefaultFilters(poiFilter);
        binding.filterDownMenu.setSelectedFilterParamList(defaultFilters);

        binding.filterDownMenu.setFilterChangeListener(new FilterDownMenu.FilterChangeListener() {
            @Override
            public void onSubMenuToggled(boolean expanded) {
                // The shadow view under the menu is shown only while a sub menu is open, and
                // tapping it collapses the menu.
                filterExpanded = expanded;
                if (expanded) {
                    showGlobalShadow();
                    binding.viewFilterDownMenuShadow.setVisibility(View.VISIBLE);
                } else {
                    hideGlobalShadow();
                    binding.viewFilterDownMenuShadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFilterSelected(ArrayList<String> selectedParams) {
                // The menu's selected parameter strings are parsed into a distance and category
                // ids before the view model re-queries with them.
                CityFilterBuilder.FilterParams params = CityFilterBuilder.parseFilterParams(
                        selectedParams);
                viewModel.setRadiusAndCategories(params.distance, params.categoryIds);
            }
        });

        // 设置Tag
        if (tagAdapter != null) {
            tagAdapter.setData(filterState.tagNames);
            // 如果有默认选中的 Tag,设置选中状态
            if (filterState.selectedTag != null && !filterState.selectedTag.isEmpty()) {
                tagAdapter.selectItem(filterState.selectedTag);
                // 滚动到选中位置
                binding.rvActivityTags.scrollToPosition(tagAdapter.getSelectedPosition());
            }
        }
    }

    public final void setupPullRefresh() {
        // Pull-to-refresh is off, so this layout is used only for load-more at the list's end.
        binding.pullRefreshLayout.setRefreshEnable(false);
        binding.pullRefreshLayout.setFooterView(new SearchResultLstRefreshView(getContext(), false));
        // 设置刷新监听器
        binding.pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout layout) {

            }

            @Override
            public void onLoadMore(PullRefreshLayout layout) {
                // When no pages remain, a toast tells the user this is the last page and no
                // request is made.
                layout.setAutoLoadEnable(true);
                if (viewModel.hasMorePages()) {
                    viewModel.loadMore();
                } else {
                    showToast("已经是最后一页");
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    /**
     * 更新 card 布局
     */
    public final void updateCardLayout() {
        final ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            // 横屏下，自适应宽度 card
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .build());
            // In landscape, layout mode 2 uses a dp_580 card and any other mode uses
            // skin_card_width_5.
            boolean isWiderCard = ScoutCoreStatus.getLayoutModeInt() == 2;
            if (isWiderCard) {
                layoutParams.width = getResources().getDimensionPixelOffset(
                        R.dimen.dp_580);
            } else {
                final int cardWidth = getResources().getDimensionPixelOffset(
                        R.dimen.skin_card_width_5);
                layoutParams.width = cardWidth;
            }
        } else {
            // 竖屏下，全屏 card
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The main view re-reads the card size after the width is changed.
        mainView.refreshCardHeightWidth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the scheme is read so the default filter can be handed
        // to it before any search runs.
        viewModel = new ViewModelProvider(this).get(CityActivityListViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Uri carMapScheme = bundle.getParcelable("car_map_scheme");
            if (carMapScheme != null) {
                TLog.d(TAG, "onCreate carMapScheme: " + carMapScheme);
                // category_id and tag come from the scheme URI's query; the id is parsed with -1
                // as the default value, and both go to the view model as the default filter.
                String categoryId = carMapScheme.getQueryParameter("category_id");
                String tag = carMapScheme.getQueryParameter("tag");
                int parsedCategoryId = NumberParseUtil.safeParseInt(categoryId, -1);
                viewModel.setDefaultFilter(parsedCategoryId, tag);
            }
        }

        getSceneMap().getCurrentSceneController().restoreFollowMode();

        // 设置相机保持在 zoom = 10
        mapView.setScaleLevel(10.0F, new AnimationParam(200));

        // The marker layer must exist before onFragmentResume, which uses it without a null check.
        markerLayer = mainView.getMainSceneMap().getMap().getCustomLayerController()
                .getCustomLayer(SearchEventMarkerLayer.class);

        // Adapters are made here, before initView, which attaches them to the views.
        listAdapter = new CityActivityListAdapter();
        tagAdapter = new CityActivityTagAdapter();
        observeViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateCardLayout();
        TLog.d(TAG, "onViewCreated");
    }

    /**
     * Runs after each card size change so the map's usable area leaves room for the card.
     */
    public final void updateMapLayout() {
        int pitch = 0;
        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(pitch, 0);
        } else {
            int gap = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // A portrait card at the top or bottom reserves its height plus a dp_16 gap on that
            // side; for a 400 px card and a 16 px gap that is 416 px.
            int topPadding = isPortraitTopCard() ? cardHeight + gap : 0;
            int bottomPadding = isPortraitBottomCard() ? cardHeight + gap : 0;
            mainView.setViewsAboutScaleYLimit(topPadding, bottomPadding);
        }
        mainView.updateGpsInfoAndLayoutParams();
        // 隐藏地图上的反馈按钮
        mainView.getMainBtnViewApi().setFeedbackBtnVisibility(View.GONE);
        // 隐藏放大和缩小按钮
        mainView.getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(View.GONE);
        mainView.getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(View.GONE);
    }

    /**
     * 打开演出详情页
     *
     * @param performanceUniqueId 演出唯一ID
     */
    public final void openPerformanceDetailById(String performanceUniqueId) {
        // A null or empty id opens nothing.
        if (performanceUniqueId == null || performanceUniqueId.isEmpty()) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("performanceUniqueId", performanceUniqueId);
        args.putString("from", "fromCityActivityList");
        openFragment("CityActivityDetailFragment", args);
    }

    /**
     * 计算当前可见区域的经纬度范围
     *
     * @return 当前可见区域对应的经纬度边界
     */
    @Nullable
    public final RectF computeVisibleGeoBound() {
        if (visibleMapRect.isEmpty()) {
            return null;
        }

        // 屏幕坐标 -> 经纬度坐标
        GeoCoordinate northEast = mapView.screenToGeo(
                new PointF(visibleMapRect.left, visibleMapRect.top));
        GeoCoordinate southWest = mapView.screenToGeo(
                new PointF(visibleMapRect.right, visibleMapRect.bottom));

        if (northEast == null || southWest == null) {
            return null;
        }

        TLog.i(TAG, "computeVisibleGeoBoundNow: " + northEast + " -> " + southWest);
        // The RectF holds longitude as x and latitude as y, with the top-left point first and the
        // bottom-right point second.
        return new RectF((float) northEast.getLng(), (float) northEast.getLat(),
                (float) southWest.getLng(), (float) southWest.getLat());
    }

    /**
     * Fits the camera to all POIs that have a coordinate, inside the visible map area minus fixed
     * margins.
     */
    public final void zoomToPois(ArrayList<PoiPerformanceInfo> pois) {
        if (pois == null || pois.isEmpty()) {
            return;
        }

        TLog.d(TAG, "doOverview: markerCount= " + pois.size());
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        boolean hasMarker = false;
        for (PoiPerformanceInfo poi : pois) {
            // A POI at latitude 0 and longitude 0 is treated as having no location and is left out
            // of the bounds.
            if (poi != null && (poi.poiLat != 0 || poi.poiLng != 0)) {
                boundaryCalculator.update(new GeoCoordinate(poi.poiLng, poi.poiLat));
                hasMarker = true;
            }
        }
        // When no POI has a coordinate, the camera does not move.
        if (!hasMarker) {
            return;
        }
        RectF bound = boundaryCalculator.getRect();
        Rect viewport = new Rect(visibleMapRect);
        if (viewport.isEmpty()) {
            viewport.set(0, 0, mapView.getZoomScaleLevel(), mapView.getAutoScaleLevel());
        }
        int hPadding = getResources().getDimensionPixelOffset(R.dimen.dp_206);
        int topPadding = getResources().getDimensionPixelOffset(R.dimen.dp_222);
        int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // Integer division means side margins are cut only when the width is at least three times
        // hPadding; with hPadding 200, a 600 px width is trimmed to 200 and a 599 px width is left
        // as is.
        if (viewport.width() / hPadding > 2) {
            viewport.left += hPadding;
            viewport.right -= hPadding;
        }
        // Top and bottom margins are cut only when they leave some height, so the viewport cannot
        // become negative.
        if (viewport.height() > topPadding + bottomPadding) {
            viewport.top += topPadding;
            viewport.bottom -= bottomPadding;
        }
        // Passing true asks the camera controller to move with animation.
        mainView.getMainSceneMap().getCameraViewController()
                .setOverLook(bound, viewport, true);
    }

    /**
     * 从 PoiPerformanceInfo 打开演出详情页
     *
     * @param poiInfo POI 详情信息
     */
    public final void openDetailFromPoi(PoiPerformanceInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }
        // isSingleClick drops repeated taps on list rows.
        if (AppUtils.isSingleClick(TAG)) {
            Bundle args = new Bundle();
            // Only the first performance's id is passed on; when there is no first performance,
            // the page opens with empty args.
            if (poiInfo.performances != null && !poiInfo.performances.isEmpty()
                    && poiInfo.performances.get(0) != null) {
                args.putString("performanceUniqueId",
                        poiInfo.performances.get(0).performanceUniqueId);
                args.putString("from", "fromCityActivityList");
            }
            openFragment("CityActivityDetailFragment", args);
        }
    }

    @Override
    public void onGlobalShadowClick() {
        // While a filter sub menu is open, the shadow tap only closes the menu.
        if (filterExpanded) {
            binding.filterDownMenu.collapseSubMenu();
        } else {
            super.onGlobalShadowClick();
        }
    }

    /**
     * Reversed arguments give a descending order, so the hottest POI comes first.
     */
    private int compareByHeat(PoiPerformanceInfo a, PoiPerformanceInfo b) {
        float heatA = getHeatScore(a);
        float heatB = getHeatScore(b);
        return Float.compare(heatB, heatA);
    }

    /**
     * 获取 POI 的热度分数（取第一个演出的热度）
     */
    public final float getHeatScore(PoiPerformanceInfo poiInfo) {
        // A POI with no performances scores 0 and sorts after any with a positive score.
        PerformanceInfo perf = poiInfo.performances != null && !poiInfo.performances.isEmpty()
                ? poiInfo.performances.get(0)
                : null;
        return perf == null ? 0f : perf.heatScore;
    }

    /**
     * 从热度最高的演出中选取前10%的 POI
     *
     * @param pois POI 列表
     * @return 热度最高的前10%的 POI 集合
     */
    public final Set<PoiPerformanceInfo> selectTopHeatPois(List<PoiPerformanceInfo> pois) {
        List<PoiPerformanceInfo> withCoordinate = new ArrayList<>();
        for (PoiPerformanceInfo poi : pois) {
            if (poi != null && (poi.poiLat != 0 || poi.poiLng != 0)) {
                withCoordinate.add(poi);
            }
        }
        if (withCoordinate.isEmpty()) {
            return Collections.emptySet();
        }
        withCoordinate.sort((a, b) -> compareByHeat(a, b));
        // Rounding up means at least one POI is taken: 25 ranked POIs give ceil(2.5) = 3, and 1
        // POI gives 1.
        int take = (int) Math.ceil(withCoordinate.size() * 0.1);
        return new HashSet<>(withCoordinate.subList(0, Math.min(take, withCoordinate.size())));
    }

    public final void updateMarkers(ArrayList<PoiPerformanceInfo> pois) {
        // The new token makes every poster load still running from an earlier call fail its match,
        // so those loads show nothing.
        long token = ++searchSeq;
        // Clearing happens before the empty check, so an empty page also removes the old markers.
        markerLayer.clear(); // 先同步清空旧 resource，避免与新 resource 混叠

        if (pois == null || pois.isEmpty()) {
            return;
        }
        // The top tenth by heat get the larger marker type.
        Set<PoiPerformanceInfo> mostPopularOnes = selectTopHeatPois(pois);
        for (PoiPerformanceInfo poi : pois) {
            addMarker(poi, mostPopularOnes.contains(poi), token);
        }
        // Markers appear as their posters finish loading; show only makes the layer visible.
        markerLayer.show();
    }

    /**
     * Builds one marker from the POI's first performance and shows it once its poster has loaded
     * or failed.
     */
    public final void addMarker(@Nullable PoiPerformanceInfo poiInfo, boolean isMostPopular, long seq) {
        if (poiInfo == null || (poiInfo.poiLat == 0 && poiInfo.poiLng == 0)) {
            return;
        }
        if (poiInfo.performances == null || poiInfo.performances.isEmpty()) {
            return;
        }
        // 安全检查：确保 Fragment 还处于激活状态
        if (!isFragmentActive()) {
            return;
        }

        PerformanceInfo perf = poiInfo.performances.get(0);
        // The marker carries the performance name as title, the venue name as subtitle, its
        // category, unique id and theme color, and the id is what markerClickListener reads back
        // on a tap.
        final SearchEventInfo info = new SearchEventInfo(
                new GeoCoordinate(poiInfo.poiLng, poiInfo.poiLat))
                .setTitle(perf.name)
                .setSubTitle(poiInfo.poiName)
                .setType(isMostPopular ? SearchEventInfo.Type.MEDIUM : SearchEventInfo.Type.SMALL)
                .setCategory(perf.categoryName)
                .setPerformanceUniqueId(perf.performanceUniqueId)
                .setThemeColor(perf.themeColor);
        // Posters are decoded at a dp_200 width to keep marker bitmaps small.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_200);
        Glide.with(this)
                .load(perf.posterUrl)
                .override(width)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        // For example, after a second updateMarkers call, searchSeq is 2 while
                        // this load holds seq 1, so its image is dropped instead of reaching the
                        // new marker set.
                        if (searchSeq != seq) {
                            return; // 丢弃过期数据
                        }
                        info.setImage(resource);
                        markerLayer.showMarker(info);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (searchSeq != seq) {
                            return; // 丢弃过期数据
                        }
                        TLog.w(TAG,
                                "Glide onLoadFailed: " + perf.posterUrl
                                        + " id: " + perf.performanceUniqueId);
                        // A failed poster still shows the marker, only without an image.
                        markerLayer.showMarker(info);
                    }
                });
    }

    /**
     * Used only for an empty result while the list holds no rows.
     */
    public final void showEmptyState() {
        // 隐藏列表，显示空状态
        binding.rvCityActivityList.setVisibility(View.GONE);
        binding.tvCityActivityEmpty.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void back() {
        Bundle arguments = getArguments();
        // When opened from search suggestions, back returns to the search main page instead of the
        // previous page.
        if (arguments != null && "fromSugSearch".equals(arguments.getString("from"))) {
            popBackViewToTag("SearchMainFragment");
        } else {
            super.back();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending refresh is cancelled so it cannot run against views that no longer exist.
        uiHandler.removeCallbacks(autoRefreshRunnable);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The marker layer outlives the view and is removed only when the fragment itself is
        // destroyed.
        markerLayer.remove();
    }
}
