/*
 * Shows one travel guide as a card beside the map, with an overview tab, one tab per day and a
 * single-route trail layout for guides whose travelType is 1, and keeps the map's markers, route
 * lines and camera framing in step with the chosen tab. Data comes from TravelPlanDetailViewModel
 * through five LiveData observers. onSummaryChanged picks the layout and either builds the
 * overview or re-applies the chosen day tab. Day data then reaches refreshContent, and route
 * results fill routeLinePoints, poiInfos and routeBounds. The fields selectedTab, routeMode and
 * pointsOfInterest decide which map layer refreshMapLayer draws. The guide is loaded once on the
 * first ON_RESUME, layout is recomputed on configuration changes, and onDestroyView saves the map
 * modes into the summary before clearing map layers.
 */
package com.tencent.naviusercenter.travel;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback4.ItemClickListener;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentUserTravelPlanDetailLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.RoadTripDayAdapter;
import com.tencent.naviusercenter.travel.viewmodel.TravelPlanDetailViewModel;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import app.util5.AppContextHolder;
import app.skin3.ResourceUtils2;

import travelmodel.DayRouteInfo;
import travelmodel.RouteCalcResult;
import travelmodel.RouteOverview;
import travelmodel.RoutePoint;

import routecalc.RouteCalcCallback;

import com.bumptech.glide.Glide;

import app.share.util.UserOperationRecorder;
import app.share.util.ViewConfig;

public class TravelPlanDetailFragment extends BaseMVVMFragment<FragmentUserTravelPlanDetailLayoutBinding>
        implements View.OnClickListener, IMapClickListener {

    private static final String TAG = "TravelPlanDetailFragment";

    /**
     * POIs of the day or single route now shown, in list order. When routeMode is off, click
     * positions from the detail views index into this list, and its size drives the
     * too-many-points warnings.
     */
    public ArrayList<PointOfInterest> pointsOfInterest = new ArrayList<>();

    /**
     * Geometry of the last successful route calculation. It is final, so it is cleared and
     * refilled in place. When it is empty, showRouteLineModeLayer draws nothing and setRouteMode
     * skips the map redraw.
     */
    public final List<GeoCoordinate> routeLinePoints = new ArrayList<>();
    /**
     * POIs returned by the last route calculation. In route mode they are the marker set and what
     * click positions index into. updateCurrentRoutePois empties it on every success.
     */
    public ArrayList<PoiInfo> poiInfos = new ArrayList<>();
    /**
     * Bounds of the last calculated route, used to frame the map in route mode; a null value makes
     * showVisibleMapRect return early.
     */
    public RectF routeBounds = new RectF();

    /**
     * Id used for the first load, for pull-to-refresh and for the edit QR page.
     */
    public final String guideId;

    public IMapApiManager mapApiManager;

    public INaviApiManager naviApiManager;
    public RouteOverview summary;

    public IMainApiManager mainApiManager;
    /**
     * -1 until a summary arrives. 0 is the overview and n > 0 is day n, which reads
     * summary.dayBounds at index n - 1. Single-route guides force it to 1.
     */
    public int selectedTab = -1;
    /**
     * True draws the calculated route line with its POIs; false shows only the day's POI markers.
     * applyMapModes forces it false in navigation scene mode.
     */
    public boolean routeMode;
    public boolean satelliteMode;
    public TravelGuide travelGuide;


    /**
     * Set just before a POI detail page opens and cleared in onNewBundleReceived. While it is
     * true, onDestroyView keeps the "roadTrip" markers and route line on the map.
     */
    public volatile boolean pendingPoiDetail;
    public RoadTripDayAdapter dayAdapter;
    /**
     * A local page hides the edit entry and never allows pull-to-refresh.
     */
    public boolean localPage;
    public ItemClickListener segmentListener;

    /**
     * True only between a pull-to-refresh and its result, so the update toasts appear only for
     * refreshes the user asked for.
     */
    public boolean refreshing;
    public TravelPlanDetailViewModel viewModel;
    /**
     * Screen area the map frames content into. updateLayoutMode computes it; until then it is null
     * and showVisibleMapRect does nothing.
     */
    public Rect visibleRect;

    // 方法1: 创建实例后立即使用
    public TravelPlanDetailFragment(@NonNull TravelGuide travel, boolean localPage) {
        // The guide object is kept so the first ON_RESUME can pass it, together with localPage, to
        // the view model. The API managers are fetched here because the lifecycle observer and
        // initView use them.
        this.guideId = travel.travelGuideId;
        this.travelGuide = travel;
        this.localPage = localPage;
        initApiManagers();
    }

    // 方法2: 仅传入行程 ID，等 onResume 再加载数据
    public TravelPlanDetailFragment(String guideId) {
        // travelGuide stays null and localPage stays false here, so the first load gets only the
        // id.
        this.guideId = guideId;
        initApiManagers();
    }

    /**
     * Shared by the day strip and the overview's tab clicks. Index 0 rebuilds the overview here.
     * Any other index goes to viewModel.selectTab, and the day content is drawn when the day-route
     * observer delivers.
     */
    private void onSegmentSelected(View view, int index) {
        UserOperationRecorder.record(UserOperation.SWITCH_TRAVEL_VIEW_MODE);
        // Tapping the selected tab is still recorded above, but the early return avoids redrawing
        // the map and requesting the same tab again.
        if (selectedTab == index) {
            TLog.i(TAG, "click same seg");
            return;
        }
        selectedTab = index;
        if (index == 0) {
            showOverViewContent();
        } else {
            viewModel.selectTab(index);
        }
        // Highlight and scroll run in both branches, so the strip follows a selection made from
        // the overview card too.
        dayAdapter.setSelectedPosition(index);
        binding.rvDay.smoothScrollToPosition(index);
    }

    /**
     * Positions come from the detail views. In route mode they index poiInfos from the route
     * calculation; otherwise they index pointsOfInterest. The position must be in range for
     * whichever list the current mode uses.
     */
    private void onPoiItemClick(View view, int position) {
        UserOperationRecorder.record(UserOperation.ENTER_POI_DETAIL);
        if (routeMode) {
            openPoiDetail(poiInfos.get(position));
        } else {
            PoiInfo poiInfo = PoiUtils.convertRoadTripPoiInfoToPoiInfo(pointsOfInterest.get(position));
            openPoiDetail(poiInfo);
        }
    }

    private void onUpperScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        // Moves the cover group to the content's vertical offset, so the cover image scrolls with
        // the overview.
        binding.groupTravelOverviewCover.scrollTo(0, scrollY);
    }

    private void onLowerScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        // Gets the same handling as the overview scroll view, so the cover also follows the
        // single-route trail.
        binding.groupTravelOverviewCover.scrollTo(0, scrollY);
    }

    /**
     * Used by the pull layout to decide whether a pull may start. It allows one only when the
     * visible content cannot scroll further up (canScrollVertically(-1) is false), so pulling down
     * scrolls content first.
     */
    private boolean canRefresh() {
        if (localPage) {
            TLog.i(TAG, "onRefresh: 本地页面不允许刷新");
            return false;
        }
        // summary may still be null before the first delivery; travelType 1 is the single-route
        // layout that shows travelSpotTrail instead of tabs.
        if (summary != null && summary.travelType == 1) {
            return !binding.travelSpotTrail.canScrollVertically(-1);
        } else if (selectedTab == 0) {
            return !binding.travelOverView.canScrollVertically(-1);
        } else {
            // On a day with no POIs the detail view is GONE, so the empty state can still be
            // pulled to refresh.
            return binding.travelSegmentDetail.getVisibility() == View.GONE
                || !binding.travelSegmentDetail.canScrollVertically(-1);
        }
    }

    private void showMarkersForPois(ArrayList<PoiInfo> poiList) {
        // An empty list hides the layer instead of showing an empty one, so markers from an
        // earlier day do not stay.
        if (poiList.isEmpty()) {
            TLog.w(TAG, "postDelayShowMarkerList: poiList is empty");
            mapApiManager.hideMarkersLayer("roadTrip");
            return;
        }
        mapApiManager.showMarkersLayer("roadTrip", poiList, null);
    }

    private void updateDistanceAndTripCost(ArrayList<RoutePoint> routePointList) {
        // isShown needs the view and all its ancestors to be visible, so only the layout now on
        // screen gets the new distances; a hidden one keeps its old values.
        if (binding.travelSegmentDetail.isShown()) {
            binding.travelSegmentDetail.setDistanceAndTripCostData(routePointList);
        }
        if (binding.travelSpotTrail.isShown()) {
            binding.travelSpotTrail.setDistanceAndTripCostData(routePointList);
        }
    }

    /**
     * Stores the guide and ends any pull-to-refresh, but builds no layout; the layout comes from
     * the summary observer. LOADING and any other status fall through with no action.
     */
    private void onTravelGuideChanged(Resource<TravelGuide> resource) {
        TLog.i(TAG, "getTravelGuideData onChanged: " + resource.getStatus());
        switch (resource.getStatus()) {
            case SUCCESS:
                travelGuide = resource.getData();
                if (refreshing) {
                    ToastUtil.show(getContext(), getString(R.string.road_trip_update_success));
                }
                binding.pullRefreshLayout.finishRefresh();
                // Reset after the toast check, so the next automatic delivery shows no toast.
                refreshing = false;
                break;
            case ERROR:
                binding.pullRefreshLayout.finishRefresh();
                if (refreshing) {
                    ToastUtil.show(getContext(), getString(R.string.road_trip_update_failed));
                }
                refreshing = false;
                break;
            case EMPTY:
                // EMPTY leaves the page at once and does not touch the refresh header.
                ToastUtil.show(getContext(), "该行程指南已删除，无法查看详情");
                back();
                break;
        }
    }

    /**
     * A null summary is ignored, so the screen keeps what it showed before.
     */
    private void onSummaryChanged(RouteOverview summary) {
        TLog.d(TAG, "getSummaryData onChanged");
        if (summary != null) {
            this.summary = summary;
            Glide.with(this).load(this.summary.coverUrl)
                    .placeholder(R.drawable.bg_travel_over_view)
                    .into(binding.ivTravelOverviewCover);
            // travelType 1 uses the single-route trail, with no day strip or overview; every other
            // value uses tabs.
            if (summary.travelType == 1) {
                showRoadTripRoutes(summary);
            } else {
                dayAdapter.setDays(summary.dayList);
                binding.travelOverView.setTravelDetailInfo(summary);
                // -1, the value before the first summary, and 0 both open the overview. A positive
                // value keeps the chosen day tab across a repeated delivery, such as after a
                // refresh.
                if (selectedTab <= 0) {
                    selectedTab = 0;
                    showOverViewContent();
                } else {
                    viewModel.selectTab(selectedTab);
                    dayAdapter.setSelectedPosition(selectedTab);
                }
            }
            // Map modes are applied after the layout is chosen, because setRouteMode redraws the
            // map for the selected tab and changes the route line only on the detail view that is
            // shown.
            applyMapModes(this.summary.routeMode, this.summary.satelliteMode);
        }
    }

    private void onPoiListChanged(DayRouteInfo dayRouteInfo) {
        // Day data is ignored while the overview is shown; any other tab value redraws the day.
        if (selectedTab != 0) {
            refreshContent(dayRouteInfo);
        }
    }

    private void onWeatherChanged(List weatherList) {
        TLog.d(TAG, "getCityWeatherDataList onChanged");
        // A null or empty list leaves the weather already shown in place.
        if (weatherList == null || weatherList.isEmpty()) {
            return;
        }
        binding.travelOverView.setWeatherData(weatherList);
    }

    private void onRouteLineChanged(Resource<RouteCalcResult> resource) {
        TLog.d(TAG, "getCurrentRouteLineData onChanged: " + resource.getStatus());
        switch (resource.getStatus()) {
            case LOADING:
                // The spinner is shown only in route mode, because POI mode draws no line while
                // the calculation runs.
                if (routeMode) {
                    showLoading("路线规划中");
                }
                break;
            case SUCCESS:
                RouteCalcResult calcResult = resource.getData();
                // Hides the spinner and the overview markers before the results are applied.
                onRouteCalculateEnd();
                if (calcResult != null) {
                    // Results are stored even when route mode is off, so toggling to route mode
                    // later can draw them through showRouteLineModeLayer without a new
                    // calculation.
                    postDistanceAndTripCost(calcResult.routePoints);
                    updateCurrentRoutePois(calcResult.routePois);
                    // A null line keeps the previous points; the bounds below are replaced in any
                    // case.
                    if (calcResult.routeLine != null) {
                        routeLinePoints.clear();
                        routeLinePoints.addAll(calcResult.routeLine);
                    }
                    routeBounds = calcResult.bounds;
                    if (routeMode) {
                        mapApiManager.removeTravelRoutLine();
                        mapApiManager.showTravelRoutLine(routeLinePoints, -1);
                        showVisibleMapRect(calcResult.bounds, visibleRect);
                    }
                }
                break;
            case ERROR:
                onRouteCalculateEnd();
                // For codes 97 and 99 the method returns after hiding the spinner, so the line
                // already drawn and the stored points stay and no toast appears.
                if (resource.getError().getStatusCode() == 97) {
                    TLog.d(TAG, "getCurrentRouteLineData onChanged: " + resource.getError().getMessage());
                    return;
                } else if (resource.getError().getStatusCode() == 99) {
                    TLog.d(TAG, "getCurrentRouteLineData onChanged: " + resource.getError().getMessage());
                    // dont show toast
                    return;
                } else if (resource.getError().getStatusCode() == 98) {
                    // Code 98 also empties the stored points, so switching to route mode later
                    // draws nothing. Other codes keep the points but still remove the drawn line
                    // below.
                    routeLinePoints.clear();
                }
                // 路线规划失败清楚之前展示的路线,清除地图上所有的路线
                mapApiManager.removeTravelRoutLine();
                TLog.e(TAG, resource.getError().getMessage());
                if (routeMode) {
                    // -10004 shows a localized resource string; every other code shows the error
                    // message as it was received.
                    if (resource.getError().getStatusCode() == -10004) {
                        showToast(getResources().getString(R.string.road_trip_calculate_via_adjacent_two_point_same));
                    } else {
                        showToast(resource.getError().getMessage());
                    }
                }
                break;
            default:
                TLog.w(TAG, "default");
                // Any other status only hides the spinner.
                hideLoading();
                break;
        }
    }

    /**
     * Example: 18 points give 16 > 15, which is true; 17 points give 15, which is false.
     */
    public final boolean hasTooManyPoints() {
        return pointsOfInterest.size() - 2 > 15;
    }

    // 计算地图的可见视野矩形，避开卡片和屏幕边距
    public final Rect computeVisibleRect() {
        // mCardHeight must already be set by updateLayoutMode, which calls this method last, after
        // it updates the card height.
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        int visibleRectWidth = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        Rect rect = new Rect();
        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_page);
        if (isLandScape()) {
            // The same 720dp width the landscape card gets in updateLayoutMode, converted to
            // pixels, so the left edge starts to the right of the card.
            int l = Math.round(720 * getResources().getDisplayMetrics().density);
            rect.left = l + margin + visibleRectWidth / 2;
            rect.top = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164);
            rect.right = screenWidth - margin - visibleRectWidth / 2;
            rect.bottom = screenHeight - margin - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100);
        } else if (isPortraitMode()) {
            // With the card at the bottom, the top is a fixed offset and the bottom stays above
            // the card height, the margin and dp_100.
            rect.left = visibleRectWidth / 2;
            rect.top = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164);
            rect.right = screenWidth - visibleRectWidth / 2;
            rect.bottom = screenHeight - mCardHeight - margin - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100);
        } else {
            // With the card at the top, the area starts below the card height plus dp_190.
            rect.left = visibleRectWidth / 2;
            rect.top = mCardHeight + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_190);
            rect.right = screenWidth - visibleRectWidth / 2;
            rect.bottom = screenHeight - margin - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100);
        }
        return rect;
    }

    @Override
    public FragmentUserTravelPlanDetailLayoutBinding getViewBinding(LayoutInflater inflater,
            ViewGroup container, boolean attachToRoot) {
        return FragmentUserTravelPlanDetailLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public boolean enableAutoSkewAngel() {
        return false;
    }

    /**
     * Replaces the POI list with the given day, feeds the detail view and redraws the map for the
     * current mode. updateTabVisibility runs last so the empty state uses the new list.
     */
    public final void refreshContent(DayRouteInfo dayGroup) {
        TLog.d(TAG, "refreshContent: " + selectedTab);
        mapApiManager.removeTravelRoutLine();
        mapApiManager.hideMarkersLayer("roadTripOverView");
        pointsOfInterest.clear();
        pointsOfInterest.addAll(dayGroup.pois);
        binding.travelSegmentDetail.setDayData(dayGroup.overview, dayGroup.pois);
        refreshMapLayer();
        binding.travelSegmentDetail.setRouteLineVisible(routeMode);
        binding.mapButtonLayout.routeSwitch.setVisibility(
                naviApiManager.isInNaviSceneMode() ? View.GONE : View.VISIBLE);
        updateTabVisibility();
    }

    public final void onRouteCalculateEnd() {
        TLog.d(TAG, "routeCalculateEnd");
        hideLoading();
        // The overview markers are hidden after both success and failure, so they never stay on
        // top of a day's route.
        mapApiManager.hideMarkersLayer("roadTripOverView");
    }

    /**
     * The flag is set before opening, so the onDestroyView that may follow keeps the markers and
     * line the detail page needs. The "roadTrip" layer's overlay id goes with the POI.
     */
    public final void openPoiDetail(PoiInfo poiInfo) {
        Bundle args = new Bundle();
        args.putString("from", "TravelPlanDetailFragment");
        args.putParcelable("poiInfo", poiInfo);
        args.putString("roadTripPoiOverlayId",
                mapApiManager.getOverlayId("roadTrip"));
        args.putString("markerType", "roadTrip");
        pendingPoiDetail = true;
        openFragment("PoiDetailFragment", args);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 under the same condition as isPortraitMode, otherwise 0.
        return !isLandScape() && !ViewConfig.isFragmentOnTop() ? 1 : 0;
    }

    /**
     * Chooses one of three card layouts. Landscape uses a fixed 720dp card with the map buttons to
     * its right. Layout mode 3 uses a full-screen card with the map buttons hidden. Any other mode
     * uses a half-height card. In the last two, isPortraitMode puts the card at the bottom with
     * the buttons 16dp above it; otherwise the card sits at the top and the buttons at the bottom.
     * visibleRect is recomputed last because it depends on the new card height.
     */
    public final void updateLayoutMode() {
        boolean isFullScreen = ScoutCoreStatus.getLayoutModeInt() == 3;
        if (isLandScape()) {
            //横屏 左侧行程详情占720宽 右侧占地图
            ViewGroup.LayoutParams layoutParams = binding.rootShadowLayout.getLayoutParams();
            // Example: at density 2.0 the card is 1440px wide.
            int width = Math.round(720 * getResources().getDisplayMetrics().density);
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.rootShadowLayout.setLayoutParams(layoutParams);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.getRoot());
            constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, binding.rootShadowLayout.getId(), ConstraintSet.END);
            constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START,(int) ResourceUtils2.getDimenPx(R.dimen.dp_16));
            constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, binding.rootShadowLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(binding.getRoot());
            binding.mapButtonLayout.getRoot().setVisibility(View.VISIBLE);
            setCardWidthType(CardWidthType.buildWrapMatchCard().
                    addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(false,false).build());
        } else if (isFullScreen) {
            ViewGroup.LayoutParams layoutParams = binding.rootShadowLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.rootShadowLayout.setLayoutParams(layoutParams);
            binding.mapButtonLayout.getRoot().setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.getRoot());
            if (isPortraitMode()) {
                constraintSet.clear(binding.rootShadowLayout.getId(), ConstraintSet.TOP);
                // The target id 0 is ConstraintSet.PARENT_ID, so these constraints attach to the
                // root layout.
                constraintSet.connect(binding.rootShadowLayout.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, binding.rootShadowLayout.getId(), ConstraintSet.TOP);
                int dimen = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, dimen);
                constraintSet.applyTo(binding.getRoot());
            } else {
                constraintSet.clear(binding.rootShadowLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(binding.rootShadowLayout.getId(), ConstraintSet.TOP,
                        0, ConstraintSet.TOP);
                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0);
                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM,
                        0, ConstraintSet.BOTTOM);
                constraintSet.applyTo(binding.getRoot());
            }
            setCardWidthType(CardWidthType.buildFullScreenCard().
                    addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(false,false).build());
        } else {
            // 竖屏 卡片占半屏
            int margin = (int) ResourceUtils2.getDimenPx(R.dimen.margin_page);
            // Example: a 1920px-high screen with a 24px margin gives a 936px card.
            mCardHeight = DisplayUtil.getScreenHeight(getContext()) / 2 - margin;
            ViewGroup.LayoutParams layoutParams = binding.rootShadowLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mCardHeight;
            binding.rootShadowLayout.setLayoutParams(layoutParams);
            binding.mapButtonLayout.getRoot().setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.getRoot());
            if (isPortraitMode()) {
                //地图显示在上方
                constraintSet.clear(binding.rootShadowLayout.getId(), ConstraintSet.TOP);
                constraintSet.connect(binding.rootShadowLayout.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, binding.rootShadowLayout.getId(), ConstraintSet.TOP);
                int dimen = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, dimen);
                constraintSet.applyTo(binding.getRoot());
            } else {
                //地图显示在下方
                constraintSet.clear(binding.rootShadowLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(binding.rootShadowLayout.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.setMargin(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.START, 0);

                constraintSet.connect(binding.mapButtonLayout.getRoot().getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                constraintSet.applyTo(binding.getRoot());
            }
            setCardWidthType(CardWidthType.buildFullScreenCard().
                    addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(false,false).build());
        }
        mainApiManager.applyUserCenterDisplayMode();
        visibleRect = computeVisibleRect();
    }

    public final void updateAccessibility() {
        binding.mapButtonLayout.routeSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String routeData = binding.mapButtonLayout.routeSwitch.getText().toString();
        binding.mapButtonLayout.routeSwitch.setContentDescription(routeData);
        binding.mapButtonLayout.mapSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String mapData = binding.mapButtonLayout.mapSwitch.getText().toString();
        binding.mapButtonLayout.mapSwitch.setContentDescription(mapData);
    }

    /**
     * Called from both constructors, so the managers exist before onCreate's lifecycle observer
     * and initView use them.
     */
    public final void initApiManagers() {
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    @Override
    public void initView(View view) {
        // Runs first so the card size and visibleRect exist before any data is drawn.
        updateLayoutMode();
        binding.titleLayout.titleText.setText("详情");
        binding.rvDay.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adds 12dp to both sides of every day item, so neighboring items sit 24dp apart.
        binding.rvDay.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int space = view.getResources().getDimensionPixelSize(R.dimen.dp_12);
                outRect.left = space;
                outRect.right = space;
            }
        });
        dayAdapter = new RoadTripDayAdapter(getContext());
        dayAdapter.attachTo(binding.rvDay);
        binding.pullRefreshLayout.setHeaderView(new UsercenterRefreshView(getContext(),
                true, UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL));
        binding.pullRefreshLayout.setLoadMoreEnable(false);
        // The pull layout asks canRefresh before each pull.
        binding.pullRefreshLayout.setRefreshEnableListener(this::canRefresh);
        binding.pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {

            }

            @Override
            public void onRefresh(PullRefreshLayout pullRefreshLayout) {
                // Set before the request so onTravelGuideChanged knows to show an update toast.
                refreshing = true;
                viewModel.refreshTravelGuide(guideId);
            }
        });
        // Needs dayAdapter, so it must come after the adapter is created above.
        bindClickListeners();
        binding.shareIconContainer.setVisibility(View.GONE);
        mapApiManager.hideMarkersLayer("Favorite");
        updateAccessibility();
        if (localPage) {
            binding.editIconContainer.setVisibility(View.GONE);
        }

        // 导航内适配
        if (naviApiManager.isInNaviSceneMode()) {
            binding.mapButtonLayout.mapSwitch.setVisibility(View.GONE);
            binding.mapButtonLayout.routeSwitch.setVisibility(View.GONE);
            // In navigation scene mode both map switches are hidden and the navigation scene
            // button is turned off; the plan button changes its label to match.
            naviApiManager.setNaviSceneBtnVisible(false);
            binding.tvRoutePlan.setText("重新规划路线");
        } else {
            binding.mapButtonLayout.mapSwitch.setVisibility(View.VISIBLE);
            binding.mapButtonLayout.routeSwitch.setVisibility(View.VISIBLE);
            binding.tvRoutePlan.setText("路线规划");
        }
    }

    /**
     * Position 0 gets an empty rect in landscape. Otherwise it reserves the card height plus 16dp
     * at the bottom when isPortraitMode, or at the top when not. Example: a 936px card and a 32px
     * margin in portrait give Rect(0, 0, 0, 968). Position 1 gets a different fixed rect for each
     * orientation.
     */
    public final void updateMainViewPosition() {
        if (isLandScape()) {
            mainApiManager.setMainViewPosition(0, new Rect());
        } else {
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int top = 0;
            int bottom = 0;
            if (isPortraitMode()) {
                top = 0;
                bottom = mCardHeight + margin;
            } else {
                top = mCardHeight + margin;
                bottom = 0;
            }
            mainApiManager.setMainViewPosition(0, new Rect(0, top, 0, bottom));
        }
        if (isLandScape()) {
            mainApiManager.setMainViewPosition(1, new Rect(0, 0, 1, 0));
        } else {
            mainApiManager.setMainViewPosition(1, new Rect(0, 0, 0, 1));
        }
    }

    public final void bindClickListeners() {
        binding.editIconContainer.setOnClickListener(this);
        binding.shareIconContainer.setOnClickListener(this);
        binding.titleLayout.backButton.setOnClickListener(this);
        binding.tvRoutePlan.setOnClickListener(this);
        // The same listener goes to the day strip and the overview card, so both kinds of tab
        // click pass through onSegmentSelected.
        ItemClickListener runnable = (this::onSegmentSelected);
        segmentListener = runnable;
        dayAdapter.setListener(runnable);
        binding.travelOverView.setOnTravelDetailOverListener(runnable);
        binding.travelSegmentDetail.setPoiClickListener(this::onPoiItemClick);
        binding.travelSpotTrail.setPoiClickListener(this::onPoiItemClick);
        binding.travelOverView.setOnScrollChangeListener(this::onUpperScrollChanged);
        binding.travelSpotTrail.setOnScrollChangeListener(this::onLowerScrollChanged);
        binding.mapButtonLayout.mapSwitch.setOnClickListener(this);
        binding.mapButtonLayout.routeSwitch.setOnClickListener(this);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        updateSwitchIcon(binding.mapButtonLayout.mapSwitch);
        updateSwitchIcon(binding.mapButtonLayout.routeSwitch);
    }

    /**
     * Chooses the icon from the satelliteMode or routeMode field, not from any argument, so
     * callers must update the field first. Views with any other id are left unchanged.
     */
    public final void updateSwitchIcon(TextView view) {
        if (view.getId() == R.id.tv_map_switch) {
            if (satelliteMode) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, ResourceUtils2.getDrawable(R.drawable.icon_statellite_map), null, null);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, ResourceUtils2.getDrawable(R.drawable.icon_standard_map), null, null);
            }
        } else if (view.getId() == R.id.tv_route_switch) {
            if (routeMode) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, ResourceUtils2.getDrawable(R.drawable.icon_route), null, null);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, ResourceUtils2.getDrawable(R.drawable.icon_dest), null, null);
            }
        }
    }

    /**
     * In navigation scene mode both modes are forced off whatever the summary saved, and those
     * forced values are what onDestroyView later saves.
     */
    public final void applyMapModes(boolean routeMode, boolean satelliteMode) {
        if (naviApiManager.isInNaviSceneMode()) {
            this.routeMode = false;
            this.satelliteMode = false;
        } else {
            this.routeMode = routeMode;
            this.satelliteMode = satelliteMode;
        }
        setRouteMode(this.routeMode);
        setSatelliteMode(this.satelliteMode);
    }

    /**
     * Sets the label, the SceneMap configuration and the "layer_map_mode_direct_effect" setting.
     * onDestroyView restores that setting from "layer_map_mode". If no SceneMap is available, only
     * the label and the setting change.
     */
    public void setSatelliteMode(boolean statellite) {
        // 设置底图
        updateSwitchIcon(binding.mapButtonLayout.mapSwitch);
        if (statellite) {
            binding.mapButtonLayout.mapSwitch.setText(getResources().getString(R.string.road_trip_detail_satellite_map_text));
        } else {
            binding.mapButtonLayout.mapSwitch.setText(getResources().getString(R.string.road_trip_detail_standard_map_text));
        }
        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap != null) {
            if (statellite) {
                sceneMap.getMapSDHDController().useHdSdExternalConfig(true, false);
            } else {
                // For the standard map in navigation, the second flag follows the lane-level guide
                // presenter's HD state instead of being always true.
                if (naviApiManager.isInNaviSceneMode()) {
                    sceneMap.getMapSDHDController().useHdSdExternalConfig(true,
                            sceneMap.getLaneLevelGuidePresenter().isNaviModeInHDMode());
                } else {
                    sceneMap.getMapSDHDController().useHdSdExternalConfig(true, true);
                }
            }
        }
        String content = binding.mapButtonLayout.mapSwitch.getText().toString();
        // The content description copies the new label, so accessibility reads the current mode.
        binding.mapButtonLayout.mapSwitch.setContentDescription(content);
        mainApiManager.setSetting("layer_map_mode_direct_effect", statellite, true);
    }

    public void setRouteMode(boolean route) {
        updateSwitchIcon(binding.mapButtonLayout.routeSwitch);
        if (route) {
            binding.mapButtonLayout.routeSwitch.setText(getResources().getString(R.string.road_trip_detail_route_text));
        } else {
            binding.mapButtonLayout.routeSwitch.setText(getResources().getString(R.string.road_trip_detail_dest_text));
        }
        String content = binding.mapButtonLayout.routeSwitch.getText().toString();
        binding.mapButtonLayout.routeSwitch.setContentDescription(content);
        // The map is redrawn only on a day tab that has route points. Otherwise only the label,
        // icon and the line on the visible detail view change.
        if ((selectedTab > 0) && !routeLinePoints.isEmpty()) {
            refreshMapLayer();
        }
        if (binding.travelSpotTrail.isShown()) {
            binding.travelSpotTrail.setRouteLineVisible(route);
        }
        if (binding.travelSegmentDetail.isShown()) {
            binding.travelSegmentDetail.setRouteLineVisible(route);
        }
    }

    /**
     * The list is cleared first, so an empty result leaves poiInfos empty. Markers change only in
     * route mode, and the old layer is hidden before the new one is posted.
     */
    public final void updateCurrentRoutePois(ArrayList<PoiInfo> poiList) {
        poiInfos.clear();
        if (poiList.isEmpty()) {
            TLog.d(TAG, "getCurrentRoutePoiList onChanged: poiInfos is empty");
            return;
        }
        poiInfos.addAll(poiList);
        if (routeMode) {
            mapApiManager.hideMarkersLayer("roadTrip");
            postPoisToMap(poiList);
        }
    }

    // 延后到消息队列中显示标注
    public final void postPoisToMap(ArrayList<PoiInfo> poiList) {
        // The lambda reads the list when it runs, so clearing the list before then, as
        // updateCurrentRoutePois does with poiInfos, makes showMarkersForPois hide the layer.
        mHandler.post(() -> showMarkersForPois(poiList));
    }

    /**
     * The observers are tied to the view lifecycle, so they are removed in onDestroyView. A
     * recreated view registers new ones, and LiveData delivers the latest value again.
     */
    public final void observeViewModel() {
        viewModel.getTravelGuideLiveData().observe(getViewLifecycleOwner(), this::onTravelGuideChanged);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), this::onSummaryChanged);
        viewModel.getDayRouteLiveData().observe(getViewLifecycleOwner(), this::onPoiListChanged);
        viewModel.getWeatherLiveData().observe(getViewLifecycleOwner(), this::onWeatherChanged);
        viewModel.getRouteLineLiveData().observe(getViewLifecycleOwner(), this::onRouteLineChanged);
    }

    public final void postDistanceAndTripCost(ArrayList<RoutePoint> routePointList) {
        // Updates the views through mHandler.postToUIThread instead of calling them directly.
        mHandler.postToUIThread(() -> updateDistanceAndTripCost(routePointList));
    }

    /**
     * Needs a non-null summary. The overview layer is removed first so repeated calls do not stack
     * markers. Then it adds start, end, each segment tagged with its index, and all day flags in
     * one call. Each day's lines are drawn with the day index, and lines with fewer than two
     * points are skipped.
     */
    public final void showOverViewMarkers() {
        //overView
        mapApiManager.hideMarkersLayer("roadTrip");
        mapApiManager.removeMarkersLayer("roadTripOverView");
        mapApiManager.removeTravelRoutLine();
        ArrayList<PoiInfo> list = new ArrayList<>();
        list.add(summary.startPoi);
        Bundle bundle = new Bundle();
        bundle.putBoolean("travelOverViewStartNode", true);
        mapApiManager.showMarkersLayer("roadTripOverView", list, bundle);
        list = new ArrayList<>();
        list.add(summary.endPoi);

        bundle = new Bundle();
        bundle.putBoolean("travelOverViewEndNode", true);
        mapApiManager.showMarkersLayer("roadTripOverView", list, bundle);
        for (int i = 0; i < summary.segmentPois.size(); ++i) {
            bundle = new Bundle();
            bundle.putInt("travelOverViewSegIndex", i);
            bundle.putBoolean("travelOverViewNoramlNode", true);
            mapApiManager.showMarkersLayer("roadTripOverView", summary.segmentPois.get(i), bundle);
        }

        bundle = new Bundle();
        bundle.putBoolean("travelOverViewFlagDay", true);
        mapApiManager.showMarkersLayer("roadTripOverView", summary.dayFlagPois, bundle);
        //绘制路线
        for (int i = 0; i < summary.dayRouteLines.size(); ++i) {
            ArrayList<List<GeoCoordinate>> dayLines = summary.dayRouteLines.get(i);
            for (int j = 0; j < dayLines.size(); ++j) {
                int size = dayLines.get(j).size();
                if (size > 1) {
                    mapApiManager.showTravelRoutLine(dayLines.get(j), i);
                }
            }
        }
    }

    @Override
    public void onTabSwitch(int index) {
        TLog.d(TAG, "onTabSwitch: " + index);
        viewModel.selectTab(index + 1);
        selectedTab = index + 1;
        dayAdapter.setSelectedPosition(index + 1);
        binding.rvDay.smoothScrollToPosition(index + 1);
    }

    /**
     * The single-route layout is left unchanged. On the overview, the empty state shows only when
     * there is no summary. On a day tab, it shows when the day has no POIs, and the route-plan
     * button is disabled then.
     */
    public final void updateTabVisibility() {
        if (summary.travelType == 1) {
            return;
        }
        binding.rvDay.setVisibility(View.VISIBLE);
        binding.travelSpotTrail.setVisibility(View.GONE);
        if (selectedTab == 0) {
            boolean hasData = summary != null;
            binding.ivContentNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
            binding.tvTipNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
            binding.travelOverView.setVisibility(hasData ? View.VISIBLE : View.GONE);
            binding.groupTravelOverviewCover.setVisibility(hasData ? View.VISIBLE : View.GONE);
            binding.travelSegmentDetail.setVisibility(View.GONE);
            binding.flButton.setVisibility(View.GONE);
        } else {
            boolean hasData = pointsOfInterest != null && !pointsOfInterest.isEmpty();
            binding.ivContentNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
            binding.tvTipNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
            binding.travelOverView.setVisibility(View.GONE);
            binding.groupTravelOverviewCover.setVisibility(View.GONE);
            binding.travelSegmentDetail.setVisibility(hasData ? View.VISIBLE : View.GONE);
            binding.flButton.setVisibility(View.VISIBLE);
            binding.tvRoutePlan.setEnabled(hasData);
        }
    }

    /**
     * Needs summary and visibleRect. The route switch is hidden because the overview always draws
     * its own per-day lines.
     */
    public final void showOverViewContent() {
        TLog.d(TAG, "showOverViewContent");
        dayAdapter.setSelectedPosition(0);
        binding.mapButtonLayout.routeSwitch.setVisibility(View.GONE);
        showOverViewMarkers();
        showVisibleMapRect(summary.overviewBounds, visibleRect);
        updateTabVisibility();
    }

    /**
     * True when neither landscape nor isFragmentOnTop; the half-screen or full-screen card is then
     * anchored to the bottom.
     */
    public final boolean isPortraitMode() {
        return !isLandScape() && !ViewConfig.isFragmentOnTop();
    }

    /**
     * Needs selectedTab > 0. Example: tab 2 frames summary.dayBounds.get(1); the single-route
     * layout, with tab 1, frames index 0.
     */
    public final void showPoiModeLayer() {
        TLog.d(TAG, "showPoiModeLayer");
        //非概览页面，非路线
        mapApiManager.removeTravelRoutLine();
        mapApiManager.hideMarkersLayer("roadTripOverView");
        mapApiManager.hideMarkersLayer("roadTrip");
        postPoisToMap(PoiUtils.convertRoadTripPoiInfoToPoiInfo(pointsOfInterest));
        showVisibleMapRect(summary.dayBounds.get(selectedTab - 1), visibleRect);
    }

    /**
     * With no stored route, this only clears the line and overview markers and leaves the camera
     * where it is. The line is drawn with -1, as in onRouteLineChanged, unlike the day indexes
     * used on the overview.
     */
    public final void showRouteLineModeLayer() {
        TLog.d(TAG, "showRouteLineModeLayer");
        mapApiManager.removeTravelRoutLine();
        mapApiManager.hideMarkersLayer("roadTripOverView");
        if (routeLinePoints.isEmpty()) {
            TLog.d(TAG, "showRouteLineModeLayer mCurrentRouteLineData is empty");
            return;
        }
        if (!poiInfos.isEmpty()) {
            mapApiManager.hideMarkersLayer("roadTrip");
            postPoisToMap(poiInfos);
        }
        mapApiManager.showTravelRoutLine(routeLinePoints, -1);
        showVisibleMapRect(routeBounds, visibleRect);
    }

    public final void refreshMapLayer() {
        if (routeMode) {
            showRouteLineModeLayer();
        } else {
            showPoiModeLayer();
        }
    }

    /**
     * Reads POIs from travelGuide.routes.get(0), not from the summary, so travelGuide and its
     * first route must be set. The calculation here passes a null callback, unlike calculateRoute,
     * and is skipped in navigation scene mode.
     */
    public final void showRoadTripRoutes(RouteOverview overview) {
        if (overview.travelType != 1) {
            return;
        }
        selectedTab = 1;
        // 布局展示机制
        binding.travelOverView.setVisibility(View.GONE);
        binding.travelSegmentDetail.setVisibility(View.GONE);
        binding.rvDay.setVisibility(View.GONE);
        binding.travelSpotTrail.setVisibility(View.VISIBLE);
        binding.groupTravelOverviewCover.setVisibility(View.VISIBLE);
        binding.flButton.setVisibility(View.VISIBLE);

        viewModel.selectTab(selectedTab);
        pointsOfInterest.clear();
        boolean routeValid = travelGuide.routes.get(0).pois != null && !travelGuide.routes.get(0).pois.isEmpty();
        if (routeValid) {
            pointsOfInterest.addAll(travelGuide.routes.get(0).pois);
        }
        binding.tvRoutePlan.setEnabled(routeValid);
        binding.mapButtonLayout.routeSwitch.setVisibility(
                (routeValid && !naviApiManager.isInNaviSceneMode()) ? View.VISIBLE : View.GONE);
        binding.travelSpotTrail.updateTrail(overview, pointsOfInterest);
        binding.travelSpotTrail.setRouteLineVisible(routeMode);
        refreshMapLayer();
        if (!naviApiManager.isInNaviSceneMode()) {
            viewModel.calculateRoutes(pointsOfInterest, null);
        }
        // Runs after refreshMapLayer's own framing, so the first day's bounds decide the final
        // camera.
        showVisibleMapRect(overview.dayBounds.get(0), visibleRect);
    }

    /**
     * Treats top == 0 and right == 0 together as no data. A rect that collapses to one point, or
     * one with left == 0 and bottom == 0, centers on (right, top) at scale 17. Example: RectF(0,
     * 30, 120, 0) centers on (120, 30). Any other rect is fitted into devRect.
     */
    public final void showVisibleMapRect(RectF rect, Rect devRect) {
        if (rect == null || devRect == null) {
            TLog.e(TAG, "showVisibleMapRect: rect or devRect is null");
            return;
        }
        if (rect.top == 0 && rect.right == 0) {
            TLog.e(TAG, "showVisibleMapRect: rect is empty");
            return;
        }
        // The map is told about the screen rect before the camera moves.
        onVisibleRectSizeChanged(devRect);
        TLog.e(TAG, "showVisibleMapRect: " + rect + " " + devRect);
        if ((rect.top == rect.bottom && rect.left == rect.right)
                || (rect.left == 0 && rect.bottom == 0)) {
            // 只有一个点
            GeoCoordinate center = new GeoCoordinate(rect.right, rect.top);
            mapApiManager.setMapCenter(center);
            mapApiManager.setScaleLevel(17);
        } else {
            mapApiManager.updateVisibleMapRect(rect, devRect, true);
        }
        // 地图规划隐藏自车点，导航显示小点
        if (naviApiManager.isInNaviSceneMode()) {
            mapApiManager.setLocatorVisible(true);
            mapApiManager.showSmallLocator();
        } else {
            mapApiManager.setLocatorVisible(false);
        }
    }

    /**
     * Checks the network before showing the spinner. The callback hides the spinner for every
     * status.
     */
    public final void calculateRoute() {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            ToastUtil.show(AppContextHolder.getContext(), "网络不佳，请稍候重试");
            return;
        }
        showLoading("路线规划中");
        RouteCalcCallback calcCallback = new RouteCalcCallback() {
            @Override
            public void onResult(Resource<RouteCalcResult> resource) {
                hideLoading();
                switch (resource.getStatus()) {
                    case SUCCESS:
                        // Example: 17 points give 16 > 15, so the toast shows, but the route list
                        // still opens.
                        if (pointsOfInterest.size() - 1 > 15) {
                            showToast(getResources().getString(R.string.road_trip_calculate_first_16_poi));
                        }
                        openFragment("RouteListFragment", new Bundle());
                        break;
                    case ERROR:
                        TLog.e(TAG, "onRouteCalculateFailure errCode = "
                                + resource.getError().getStatusCode()
                                + " " + resource.getError().getMessage());
                        if (resource.getError().getStatusCode() == -10004) {
                            showToast(getResources().getString(
                                    R.string.road_trip_calculate_via_adjacent_two_point_same));
                        } else {
                            showToast(resource.getError().getMessage());
                        }
                        break;
                }
            }
        };
        viewModel.calculateRoutes(pointsOfInterest, calcCallback);
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppUtils.isSingleClick rejects for this tag are dropped before any branch
        // runs.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (id == R.id.edit_icon_container) { //跳转到二维码页面
            openFragment(TravelEditQrcodeFragment.newInstance(guideId));
        } else if (id == R.id.tv_route_plan) { //开启路线计算
            UserOperationRecorder.record(UserOperation.TRIGGER_ROUTE_PLAN);
            calculateRoute();
        } else if (id == R.id.share_icon_container) {
        } else if (id == R.id.tv_map_switch) { //地图样式切换
            UserOperationRecorder.record(UserOperation.SWITCH_MAP_MODE);
            // The field is toggled before the call because updateSwitchIcon reads the field.
            satelliteMode = !satelliteMode;
            setSatelliteMode(satelliteMode);
        } else if (id == R.id.tv_route_switch) { //路线样式切换
            UserOperationRecorder.record(UserOperation.SWITCH_TRAVEL_ROUTE_MODE);
            routeMode = !routeMode;
            setRouteMode(routeMode);
            if (routeMode) {
                // The too-many-points warning shows only when a route is already stored. The
                // -10004 check reads the view model's saved result for the current tab.
                if (hasTooManyPoints() && (!routeLinePoints.isEmpty())) {
                    showToast(getResources().getString(
                            R.string.road_trip_calculate_via_point_more_than_15));
                    return;
                }
                RouteCalcResult result = viewModel.getRouteResult(selectedTab);
                if (result != null && result.statusCode == -10004) {
                    showToast(getResources().getString(
                            R.string.road_trip_calculate_via_adjacent_two_point_same));
                }
            }
        }
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        // Returning from a detail page clears pendingPoiDetail so the next onDestroyView clears
        // the map, and hides the "Favorite" layer again.
        super.onNewBundleReceived(bundle);
        TLog.i(TAG, "onNewBundleReceived");
        pendingPoiDetail = false;
        mapApiManager.hideMarkersLayer("Favorite");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TravelPlanDetailViewModel.class);
        // Loads only on the first ON_RESUME and then removes the observer, so later resumes do not
        // reload. The observer uses the fragment lifecycle, not the view lifecycle.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.loadTravelGuide(guideId, travelGuide, localPage, naviApiManager);
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        mapApiManager.registerOverlayClickListener(this);
        // On the first creation selectedTab is -1, so the switch starts hidden until a day tab is
        // shown.
        binding.mapButtonLayout.routeSwitch.setVisibility(
                (selectedTab > 0 && !naviApiManager.isInNaviSceneMode()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        TLog.d(TAG, "onDestroyView");
        // The summary is saved with the current modes so they can be applied again through
        // onSummaryChanged.
        mainApiManager.clearUserCenterDisplayMode();
        if (summary != null) {
            summary.satelliteMode = satelliteMode;
            summary.routeMode = routeMode;
            viewModel.saveSummary(summary);
        }
        hideLoading();
        if (!pendingPoiDetail) {
            mapApiManager.removeMarkersLayer("roadTrip");
            mapApiManager.removeTravelRoutLine();
        }
        mapApiManager.removeMarkersLayer("roadTripOverView");
        mapApiManager.unRegisterOverlayClickListener();
        // Puts back the map mode stored under "layer_map_mode", undoing what setSatelliteMode
        // wrote, and shows the locator again.
        boolean layerMode = (Boolean) mainApiManager.getSetting("layer_map_mode", Boolean.FALSE);
        mainApiManager.setSetting("layer_map_mode_direct_effect", layerMode, true);
        mapApiManager.setLocatorVisible(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(TAG, "onDestroy");
        // Removes the layers that onDestroyView kept while a detail page was pending.
        mapApiManager.removeMarkersLayer("roadTrip");
        mapApiManager.removeTravelRoutLine();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each resume hides the global map and reserves screen space for the card again.
        mapApiManager.hideGlobalMap();
        updateMainViewPosition();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When isLayoutModeConsistent returns false, the layout is left unchanged.
        if (!isLayoutModeConsistent())
            return;
        updateLayoutMode();
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }

    @Override
    public void onViaClick(PoiInfo poiInfo, String overlayId) {
        Bundle poiDetailBundle = new Bundle();
        poiDetailBundle.putParcelable("poiInfo", poiInfo);
        poiDetailBundle.putString("viaOverlayId", overlayId);
        poiDetailBundle.putBoolean("travelDetailViaMarker",true);
        poiDetailBundle.putString("markerType", "Via");
        if (naviApiManager.isInNaviSceneMode()) {
            poiDetailBundle.putString("from", "fromRemoveRoutePointFromNavi");
        }
        pendingPoiDetail = true;
        openFragment("PoiDetailFragment", poiDetailBundle);
    }

    @Override
    public void onMapClick(PoiInfo poiInfo) {
        TLog.i(TAG, "onMapClick screenX:" + poiInfo.getPoiName());
        UserOperationRecorder.record(UserOperation.POI_CLICK);
        openPoiDetail(poiInfo);
    }

    @Override
    public void onTapRouteLine(String routeId) {
        //地图导航中态路线选中逻辑
        if (naviApiManager.isInNaviSceneMode()) {
            NavigationScene navigationScene = naviApiManager.getNaviScene();
            if (navigationScene == null) {
                TLog.e(TAG, "naviScene is null");
                return;
            }
            TLog.d(TAG, "selectRoute routeId = " + routeId);
            navigationScene.selectRoute(routeId);
        }
    }
}
