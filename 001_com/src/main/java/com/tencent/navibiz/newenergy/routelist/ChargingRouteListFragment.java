/*
 * Shows the charging stations along each candidate route and lets the user pick which ones to add
 * as via points. Each route gets a tab, a ViewPager2 page holding a
 * RouteRecommendChargingStationsFragment, and markers on the map through
 * ChargingRouteNodeMarkerLayer. ChargingRoutePresenter owns the route and station state and calls
 * back through the ChargingRouteView methods: clearRoutes rebuilds the tabs and showRouteLoading
 * applies freshly loaded nodes. Confirm hands the added nodes to RouteCalculatePresenter, whose
 * callback pops back to RouteListFragment. initView must run before anything else, because it
 * calls initData and that creates both presenters.
 */
package com.tencent.navibiz.newenergy.routelist;

import app.debug.dialog.DialogManager.DialogBuilder;
import android.annotation.SuppressLint;
import app.skin3.ResourceUtils2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ChargingRouteNodeMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;

import app.route.charging.ChargingRoutePresenter;
import app.route.charging.ChargingRouteView;
import app.route.charging.EmptyRouteCalculateListener;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.device3.ScreenAdapter2;
import app.util.AppUtils2;
import app.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the ChargingRouteView for its presenter. The callbacks clearRoutes, showRouteLoading
 * and onTapRouteLine go through uiHandler.postToUIThread before they touch any view.
 */
public class ChargingRouteListFragment extends BaseMarkerOperateFragment implements ChargingRouteView {

    private static final String TAG = "ChargingRouteListFragment";
    /**
     * One shared instance is reused for every camera move, but only on high-performance devices;
     * removeChargingNode passes null on all other devices.
     */
    public final AnimationParam animationParam = new AnimationParam();
    public ChargingRoutePresenter routePresenter;
    public RouteCalculateContract.Presenter routeCalcPresenter;
    public Bundle argBundle;
    public LinearLayout chargeRoutePreference;
    public TextView bottomContentText;
    public TextView selectAllText;
    public TextView confirmButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MyPagerAdapter pagerAdapter;
    public TabLayoutMediator tabMediator;
    public LinearLayout bottomContainer;

    /**
     * Holds the lists from getAddedPoiIdsByRoute, snapshotted in onStop, and is looked up by
     * getSelectedRouteId so refreshAfterDataLoad can restore earlier selections.
     */
    public HashMap<String, ArrayList<String>> routeTabTitles = new HashMap<>();
    public ChargingRouteNodeMarkerLayer markerLayer;
    /**
     * Is true while the pager is dragging or settling after a page change and false once it is
     * idle; onPreferenceClick ignores taps while it is true.
     */
    public volatile boolean tabScrolling = false;
    /**
     * This field and the next keep the last handlers that were registered, so initTabAndViewPager
     * can unregister them before it installs new ones.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Passing false jumps straight to the page without a smooth-scroll animation.
     */
    private void setCurrentTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * TabLayoutMediator calls this for each page. Only positions below routeCount get a label, and
     * the label's selected look comes from comparing the position with the pager's current item.
     */
    private void configureTab(int routeCount, List<String> titleList, TabLayout.Tab tab, int position) {
        // configure tab's text here
        TLog.d(TAG, "initTabAndViewPager onConfigureTab position = " + position + " " + viewPager.getCurrentItem());
        if (position < routeCount) {
            String routeName = titleList.get(position);
            tab.setText(routeName);
            View customTabView = createTabView(routeName);
            tab.setCustomView(customTabView);
            updateTabUi(tab, position == viewPager.getCurrentItem());
            // With more than three routes the tab layout scrolls, and with one route it fills the
            // width. In both cases the label becomes a single line at its natural width with no
            // ellipsis, so the full route name shows.
            if (routeCount > 3 || routeCount == 1) {
                customTabView = tab.getCustomView();
                if (customTabView != null) {
                    TextView tvName = customTabView.findViewById(R.id.tv_route_des);
                    tvName.setEllipsize(null);
                    tvName.setSingleLine(true);
                    ViewGroup.LayoutParams layoutParams = tvName.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvName.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Ignores taps while a page change is still animating and opens the preference screen
     * otherwise.
     */
    private void onPreferenceClick(View view) {
        if (tabScrolling) {
            TLog.w(TAG, "isTabScrolling = " + tabScrolling);
        } else {
            openPreference();
        }
    }

    /**
     * Casts the marker's poi info to ChargingRouteNode, so the layer it is registered on must hold
     * only charging nodes. It is added in initMarkerLayer and onFragmentResume and removed in
     * onFragmentStop.
     */
    public final IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerSelected(Marker marker, MarkerPoiInfo data, final String trigger) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
            ChargingRouteNode chargingRouteNode = (ChargingRouteNode) data.getPoiInfo();
            routePresenter.onChargingNodeSelected(chargingRouteNode);
        }

        @Override
        public void onMarkerActionButtonClick(Marker marker, String trigger) {
        }
    };

    /**
     * Forwards loading, toast and context requests to this fragment. On success it shows a toast
     * and returns to the route list with the new via points.
     */
    public final EmptyRouteCalculateListener routeCalcCallback = new EmptyRouteCalculateListener() {
        @Override
        public void showAddViaPointsSuccess(List<CommonPoiInfo> startTerminalList, List<CommonPoiInfo> viaPoiInfo) {
            ToastUtil.show(getContext(), "充电路线规划成功");
            Bundle bundle = new Bundle();
            // putParcelableArrayList requires an ArrayList, so the list is wrapped in a new one.
            bundle.putParcelableArrayList("viaPointList", new ArrayList<>(viaPoiInfo));
            bundle.putString("from", "fromViaPointRecalculate");
            popBackToRouteList(bundle);
        }

        @Override
        public void showLoading(String text, IDialogCloseCallback callback) {
            ChargingRouteListFragment.this.showLoading(text, callback);
        }

        @Override
        public void hideLoading() {
            ChargingRouteListFragment.this.hideLoading();
        }

        @Override
        public void showToast(String toast) {
            ChargingRouteListFragment.this.showToast(toast);
        }

        @Override
        public Context getContext() {
            return ChargingRouteListFragment.this.getContext();
        }
    };

    private void onBackClick(View view) {
        handleBackPress();
    }

    /**
     * The presenter's all-selected flag is read and passed back before anything is redrawn. That
     * way the map markers, the bottom bar and the current page's list all reflect the updated
     * state.
     */
    private void onSelectAllClick(View view) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_ALL_CHARGE_STATION);
        routePresenter.setAllStationsAdded(routePresenter.isAllStationsSelected());
        refreshLayerMarkers();
        updateSelectionBar();
        final Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (currentFragment instanceof RouteRecommendChargingStationsFragment) {
            final RouteRecommendChargingStationsFragment routeFragment = (RouteRecommendChargingStationsFragment) currentFragment;
            routeFragment.refreshList();
        }
    }

    private void onConfirmClick(View view) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
        startCalculateRoute();
    }

    /**
     * Fills the current page only when that page fragment is attached and has a view.
     * requirePeakStation comes from whether the selected route is arrivable.
     */
    private void updateRecommendStations(ArrayList<ChargingRouteNode> chargingRouteNodeList) {
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment instanceof RouteRecommendChargingStationsFragment) {
            RouteRecommendChargingStationsFragment recommendChargingStationsFragment = (RouteRecommendChargingStationsFragment) fragment;
            if (recommendChargingStationsFragment.isAdded() && recommendChargingStationsFragment.getView() != null) {
                boolean requirePeakStation = routePresenter.isSelectedRouteArrivable();
                recommendChargingStationsFragment.setNodesData(chargingRouteNodeList, requirePeakStation);
            }
        }
    }

    /**
     * Applies data once the presenter has finished loading. It hides the loading UI, shows the
     * root view and hides the automatic new-energy layers, then draws markers and fills the
     * current page. Next it centers the map on the selected node, or frames all nodes when none is
     * selected. Last it restores earlier selections and refreshes the list.
     */
    private void refreshAfterDataLoad() {
        hideLoading();
        updateSelectionBar();
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
            updateVisibleMapRect();
        }
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyAutoLayers();
        }
        ArrayList<ChargingRouteNode> chargingRouteNodeList = routePresenter.getChargingRouteNodes();
        TLog.d(TAG, "onDataLoadingFinished mViewPager.getCurrentItem() = " + viewPager.getCurrentItem() + ",chargingRouteNodeList.size = " + chargingRouteNodeList);
        showChargingMarkers(chargingRouteNodeList);
        // Posted so the page fragment can exist and be laid out before setNodesData runs; the
        // lambda captures this call's list.
        viewPager.post(() -> updateRecommendStations(chargingRouteNodeList));
        // INVISIBLE keeps the bar's layout space when there are no nodes, so the page does not
        // jump.
        if (chargingRouteNodeList != null && !chargingRouteNodeList.isEmpty()) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.INVISIBLE);
        }
        ChargingRouteNode chargingRouteNode = routePresenter.getSelectedNode();
        if (chargingRouteNode != null) {
            removeChargingNode(chargingRouteNode);
        } else {
            hideRouteLoading2();
        }
        // Uses the snapshot taken in onStop, keyed by the selected route id; the lookup yields
        // null when that route has no entry.
        routePresenter.restoreSelectedNodes(routeTabTitles.get(routePresenter.getSelectedRouteId()));
        refreshRecommendFragment();
    }

    private void selectTabAt(int index) {
        if (tabLayout != null) {
            TabLayout.Tab addedTab = tabLayout.getTabAt(index);
            if (addedTab != null) {
                addedTab.select();
            }
        }
    }

    /**
     * Wired to the left (discard) button: it dismisses the dialog and then leaves the screen.
     */
    private void onEditDiscardConfirm(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        dialog.dismiss();
        back();
    }

    /**
     * Static because the cancel button only dismisses the dialog and never touches fragment state.
     */
    public static void onEditDiscardCancel(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    /**
     * Redraws one marker so its look matches the node's current selected flag; does nothing when
     * the layer or the marker is missing.
     */
    public final void reloadNodeMarker(final ChargingRouteNode chargingRouteNode) {
        if (markerLayer != null) {
            Marker reloadMarker = markerLayer.findMarkerByPoiInfo(chargingRouteNode);
            if (reloadMarker != null) {
                markerLayer.reloadMarker(reloadMarker, chargingRouteNode.isSelected());
            }
        }
    }

    /**
     * Refreshes the bottom bar and asks the visible page to redraw its list; the other pages are
     * left as they are.
     */
    public final void refreshRecommendFragment() {
        updateSelectionBar();
        if (pagerAdapter != null) {
            Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (currentFragment instanceof RouteRecommendChargingStationsFragment) {
                RouteRecommendChargingStationsFragment routeFragment = (RouteRecommendChargingStationsFragment) currentFragment;
                routeFragment.refreshList();
            }
        }
    }

    /**
     * Runs on resume. It clears the map highlight and the list's selected station, then reframes
     * the camera around all nodes. pagerAdapter must already be set, which initView does.
     */
    public final void resetHighlightAndRefresh() {
        if (markerLayer != null) {
            markerLayer.resetHighLightMarker();
        }
        Fragment currentRouteFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (currentRouteFragment instanceof RouteRecommendChargingStationsFragment) {
            RouteRecommendChargingStationsFragment routeFragment = (RouteRecommendChargingStationsFragment) currentRouteFragment;
            routeFragment.resetSelectedChargeStation();
        }
        hideRouteLoading2();
    }

    /**
     * Rebuilds the tabs and pages on the UI thread.
     */
    @Override
    public void clearRoutes() {
        TLog.d(TAG, "onRouteTitleLoadFinish");
        uiHandler.postToUIThread(this::initTabAndViewPager);
    }

    /**
     * Hides the traffic event icons and the locator, then restores the map scene.
     */
    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
        mapView.hideLocator();
        mapView.restoreMapScene();
    }

    /**
     * Clears the layer before adding, so repeated calls never stack duplicate markers; does
     * nothing until initMarkerLayer has created the layer.
     */
    public final void showChargingMarkers(ArrayList<ChargingRouteNode> chargingRouteNodeList) {
        if (markerLayer != null) {
            markerLayer.clear();
            markerLayer.showMarkers(chargingRouteNodeList);
        }
    }

    /**
     * Confirms leaving with unsaved edits: the left button discards and goes back, and the right
     * button keeps editing.
     */
    public final void showEditConfirmDialog() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SHOW_EDIT_CONFIRM_DIALOG);
        new DialogBuilder(getHostActivity())
                .setMessage("返回将放弃您已编辑的内容")
                .setRightText("继续编辑")
                .setLeftText("放弃")
                .setLeftListener(this::onEditDiscardConfirm)
                .setRightListener(ChargingRouteListFragment::onEditDiscardCancel)
                .buildTwoButtonDialog().showSafely();
    }

    /**
     * Passes the presenter's added nodes to the route calculator. Its progress and success are
     * reported through routeCalcCallback, which initData passed to it.
     */
    public final void startCalculateRoute() {
        ArrayList<RouteNode> viaNodes = routePresenter.getAddedRouteNodes();
        TLog.i(TAG, "startCalculateChargingRoute viaNodes.size = " + viaNodes.size());
        routeCalcPresenter.setRouteNodes(viaNodes);
    }

    /**
     * Clears any previous highlight first, so at most one marker is highlighted by this path.
     */
    public final void highlightMarker(final Marker marker) {
        if (markerLayer != null && marker != null) {
            markerLayer.resetHighLightMarker();
            markerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * Applies loaded data on the UI thread.
     */
    @Override
    public void showRouteLoading() {
        TLog.d(TAG, "onDataLoadingFinished");
        uiHandler.postToUIThread(this::refreshAfterDataLoad);
    }

    /**
     * Handles a tap on a station. If canRemoveNode highlights it, the camera moves to it; if the
     * tap turns the highlight off or finds no marker, the camera frames all stations again.
     * Nothing happens when the node list is empty.
     */
    public void highlightChargeStation(final ChargingRouteNode node) {
        ArrayList<ChargingRouteNode> tempChargingNode = routePresenter.getChargingRouteNodes();
        if (tempChargingNode != null && !tempChargingNode.isEmpty()) {
            if (canRemoveNode(node)) {
                removeChargingNode(node);
            } else {
                hideRouteLoading2();
            }
        } else {
            TLog.w(TAG, "updateHighLightChargeStation: charging route node list is null or empty");
        }
    }

    public final void refreshLayerMarkers() {
        TLog.d(TAG, "updateLayerMarkers");
        showChargingMarkers(routePresenter.getChargingRouteNodes());
    }

    /**
     * Styles the label color and shows the indicator for the selected tab; tabs without a custom
     * view are skipped.
     */
    public final void updateTabUi(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabTextView = customView.findViewById(R.id.tv_route_des);
            TLog.d(TAG, "updateTabUI tab = " + tabTextView.getText() + ", isSelected = " + isSelected);
            tabTextView.setSelected(isSelected);
            tabTextView.setTextColor(isSelected ? ResourceUtils2.getColor(R.color.text_main_major) :
                    ResourceUtils2.getColor(R.color.text_main_minor));

            ImageView ivIndicator = customView.findViewById(R.id.iv_indicator);
            ivIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Frames the camera on the bounding box of all current nodes within the rect from
     * computeVisibleRect. It skips the move when no box can be computed or when the rect's left
     * edge is 0.
     */
    @Override
    public void hideRouteLoading2() {
        Rect setVisionRect = computeVisibleRect();
        ArrayList<ChargingRouteNode> chargingRouteNodeList = routePresenter.getChargingRouteNodes();
        RectF geoRect = routePresenter.getGeoRect(chargingRouteNodeList);
        if (geoRect != null && setVisionRect.left != 0) {
            // 不管什么样的视口进来都全部居中
            getSceneMap().getCameraViewController().setOverLook(geoRect, setVisionRect, true);
        }
    }

    /**
     * Passes the route layer ids to the map view with the flag set to true.
     */
    @Override
    public void showRouteNames(ArrayList<String> pathNames) {
        mapView.setLayerIds(pathNames, true);
    }

    /**
     * Marks the station in the current page's list only; the map markers are not changed here.
     */
    @Override
    public void addChargingNode(ChargingRouteNode addNode) {
        Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (currentFragment instanceof RouteRecommendChargingStationsFragment) {
            RouteRecommendChargingStationsFragment routeFragment = (RouteRecommendChargingStationsFragment) currentFragment;
            routeFragment.selectChargeStationListItem(addNode);
        }
    }

    /**
     * Re-lays out the main map buttons for the new card size.
     */
    @Override
    public void onCardSizeChanged(int height, int width) {
        initMainButton();
    }

    @Override
    public void addRoute(RoutePlanVisitor route) {
        if (route != null) {
            mapView.addRoute(route);
        }
    }

    /**
     * Toggles the highlight on a station. A selected node is unhighlighted, marked unselected and
     * returns false. An unselected node whose marker exists is highlighted and returns true. A
     * null node, a missing layer or a missing marker returns false.
     */
    @Override
    public boolean canRemoveNode(ChargingRouteNode chargingRouteNode) {
        if (markerLayer != null && chargingRouteNode != null) {
            if (chargingRouteNode.isSelected()) {
                // 再次点击，去掉高亮，恢复原状
                markerLayer.resetHighLightMarker();
                chargingRouteNode.setSelected(false);
            } else {
                Marker marker = markerLayer.findMarkerByPoiInfo(chargingRouteNode);
                if (marker != null) {
                    highlightMarker(marker);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns to the route list with the selected route id, but only when mainView exists. It then
     * shows the new-energy layers again, which refreshAfterDataLoad had hidden.
     */
    @Override
    public void back() {
        if (mainView != null) {
            Bundle argBundle = new Bundle();
            argBundle.putString("from", "fromChargingRouteList");
            argBundle.putString("routeId", routePresenter.getSelectedRouteId());
            popBackToRouteList(argBundle);
        }
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().showNewEnergyLayers();
        }
    }

    /**
     * Removes the charging markers from the map before popping back to RouteListFragment with the
     * given bundle.
     */
    public final void popBackToRouteList(Bundle bundle) {
        removeMarkerLayer();
        popBackViewToTag("RouteListFragment", bundle);
    }

    public final View createTabView(final String routeName) {
        View tabView = getLayoutInflater().inflate(R.layout.tab_charging_route, null);
        TextView tvRouteDescription = tabView.findViewById(R.id.tv_route_des);
        tvRouteDescription.setText(routeName);
        return tabView;
    }

    /**
     * Centers the map on the node's position on the route at scale level 14. It returns early when
     * the node or its route result node is null, and when the position lies outside China.
     */
    @Override
    public void removeChargingNode(final ChargingRouteNode chargingRouteNode) {
        if (chargingRouteNode == null || chargingRouteNode.getRouteResultNode() == null) {
            return;
        }
        GeoCoordinate geoCoordinate = chargingRouteNode.getRouteResultNode().getPosOnRoute();
        if (LocationUtils.isGeoPointOutOfChina(geoCoordinate.getLng(), geoCoordinate.getLat())) {
            return;
        }
        boolean isHighPerformanceDevice = AppUtils2.isHighPerformanceDevice();
        AnimationParam animationParam = isHighPerformanceDevice ? this.animationParam : null;
        moveMarker(geoCoordinate, animationParam);
        mapView.setScaleLevel(14f, animationParam);
    }

    @Override
    public android.content.res.Resources getAppResources() {
        return getResources();
    }

    /**
     * Nulling the field makes initMarkerLayer fetch the layer again next time.
     */
    public final void removeMarkerLayer() {
        if (markerLayer != null) {
            markerLayer.remove();
            markerLayer = null;
        }
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo info, float offOnScreenX, float offOnScreenY) {
    }

    /**
     * Gives the screen area left for the map, used to frame the camera. Landscape delegates to
     * MapUtils with the card width. In portrait, assume a 1080x1920 screen, a margin of 24 px, a
     * top-button height of 204 px and a card height of 120 px. With a bottom card the rect is (24,
     * 204, 1056, 816). With a top card it is (24, 1188, 1056, 1800).
     */
    public final Rect computeVisibleRect() {
        int mScreenWidth = DisplayUtil.getScreenWidth(AppUtils2.getAppContext());
        int mScreenHeight = DisplayUtil.getScreenHeight(AppUtils2.getAppContext());
        int margin = AppUtils2.getApplication().getResources()
                .getDimensionPixelOffset(R.dimen.card_margin_default);
        int topButtonHeight = AppUtils2.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_102);
        Rect setVisionRect;
        if (isLandScape()) {
            int cardWidth = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            setVisionRect =
                    MapUtils.getBestVisionRect(mScreenWidth, mScreenHeight, cardWidth, margin, topButtonHeight,
                            margin, topButtonHeight);
        } else {
            int cardHeight = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
            if (isPortraitBottomCard()) {
                setVisionRect =
                        new Rect(margin, topButtonHeight, mScreenWidth - margin, mScreenHeight / 2 - cardHeight - margin);
            } else {
                setVisionRect =
                        new Rect(margin, mScreenHeight / 2 + topButtonHeight + margin, mScreenWidth - margin,
                                mScreenHeight - cardHeight);
            }
        }
        return setVisionRect;
    }

    /**
     * Leaves directly when the via list is unchanged and no sub-stations are selected; otherwise
     * it asks for confirmation. It always returns true, so the back key is always consumed.
     */
    public boolean handleBackPress() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        if (!routePresenter.isViaListChanged() && routePresenter.getSelectedSubStationsCount() <= 0) {
            back();
        } else {
            showEditConfirmDialog();
        }
        return true;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_charging_route_list;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 when the card sits at the bottom in portrait and 0 otherwise.
        return isPortraitBottomCard() ? 1 : 0;
    }

    /**
     * Forwards the endNode from the launch arguments to the preference screen; argBundle is never
     * null after initData.
     */
    public final void openPreference() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("endNode", argBundle.getParcelable("endNode"));
        openFragment("SettingPreferenceNewEnergyFragment", bundle);
    }

    /**
     * Picks a wrap-width card in landscape and a full-screen card in portrait. In split layout
     * with mode type 1 the root fills its parent. Outside split layout in portrait the root is
     * half the screen height, for example 960 px on a 1920 px screen. Landscape outside split
     * layout keeps the root's current size.
     */
    public final void handleScreenChanged() {
        boolean isLand = isLandScape();
        TLog.d(TAG, "handleScreenChanged isLandScape = " + isLand + ",isBtnBelowCard = " + isLandscapeLargeScreen());
        CardWidthType.Builder cardWidthType = isLand ? CardWidthType.buildWrapMatchCard() :
                CardWidthType.buildFullScreenCard();
        setCardWidthType(cardWidthType.addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false)
                .leftBottomButtonSpace(false).build());

        if (ScreenAdapter2.isSplitLayout()) {
            // 半屏的时候
            if (ScreenAdapter2.getLayoutModeType() == 1) {
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mRootView.setLayoutParams(layoutParams);
            }
        } else if (!isLandScape()) {
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            int screenHeight = DisplayUtil.getScreenHeight(getContext()) / 2;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = screenHeight;
            mRootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Must run before any presenter use. Missing arguments become an empty Bundle, so later
     * getParcelable calls have a Bundle to read.
     */
    public final void initData() {
        argBundle = getArguments() == null ? new Bundle() : getArguments();
        routePresenter = new ChargingRoutePresenter(this, getSceneMap());
        routeCalcPresenter = new RouteCalculatePresenter(routeCalcCallback, getSceneMap());
        routePresenter.restoreFromBundle(argBundle);
    }

    /**
     * The pager starts with an empty adapter, and initTabAndViewPager replaces it once the route
     * titles are known. -1 is ViewPager2's default offscreen limit. Disabling save stops the pager
     * from restoring stale page state. The main charging-route and route buttons are hidden while
     * this screen is shown.
     */
    @Override
    public void initView(View mRootView) {
        initData();
        chargeRoutePreference = mRootView.findViewById(R.id.charge_route_preference);
        chargeRoutePreference.setOnClickListener(this::onPreferenceClick);
        bottomContentText = mRootView.findViewById(R.id.tv_bottom_content);
        selectAllText = mRootView.findViewById(R.id.tv_select_all_charging_stations);
        confirmButton = mRootView.findViewById(R.id.btn_select_confirm);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        tabLayout = mRootView.findViewById(R.id.tab_layout);
        tabLayout.setTabRippleColor(null);
        viewPager = mRootView.findViewById(R.id.viewpager);
        final ArrayList<Fragment> fragments = new ArrayList<>();
        pagerAdapter = new MyPagerAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setSaveEnabled(false);

        selectAllText.setOnClickListener(ChargingRouteListFragment.this::onSelectAllClick);
        bottomContainer = mRootView.findViewById(R.id.bottom_container);
        handleScreenChanged();
        confirmButton.setOnClickListener(ChargingRouteListFragment.this::onConfirmClick);

        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
        mainView.getMainBtnViewApi().setRouteButtonsVisible(false);
    }

    /**
     * Positions the map's main buttons. Landscape sets no vertical limits. Portrait reserves
     * cardHeight plus a 16dp margin above or below, depending on where the card sits; for example,
     * a 400 px card with a 32 px margin reserves 432 px. It returns early once the view is
     * destroyed.
     */
    public final void initMainButton() {
        TLog.d(TAG, "initMainBtn");
        if (isDestroyView()) {
            return;
        }

        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int topHeight = 0;
            int btmHeight = 0;

            if (isPortraitTopCard()) {
                topHeight = cardHeight + margin;
            }
            if (isPortraitBottomCard()) {
                btmHeight = cardHeight + margin;
            }
            mainView.setViewsAboutScaleYLimit(topHeight, btmHeight);
            mainView.setMainBtnPosition(20, 0, 1);
        }
    }

    /**
     * Draws the route at the given tab index on the map, if the presenter has one.
     */
    public void selectRouteAt(int index) {
        RouteVisitor route = routePresenter.getRouteAt(index);
        if (route != null) {
            mapView.addRouteVisitor(route);
        }
    }

    /**
     * Fetches the layer from the map's custom layer controller the first time, then sets the
     * visible rect and adds the click listener.
     */
    public final void initMarkerLayer(final Rect newVisibleMapRect) {
        if (markerLayer == null) {
            markerLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(ChargingRouteNodeMarkerLayer.class);
        }
        if (newVisibleMapRect != null) {
            markerLayer.setVisibleRect(newVisibleMapRect);
        }
        markerLayer.addMarkerClickListener(markerClickListener);
    }

    /**
     * Builds the tabs and pages from the presenter's titles. It stops if the fragment is detached,
     * the title list is null, or the number of titles differs from the route count. Pages are
     * created only while the adapter is empty. The previous mediator and handlers are removed
     * before new ones are attached, and attaching the mediator creates the tabs through
     * configureTab.
     */
    public final void initTabAndViewPager() {
        if (getActivity() == null || !isAdded()) {
            TLog.e(TAG, "Fragment not attached");
            return;
        }
        Pair<Integer, Integer> routeIndexAndCount = routePresenter.getRouteIndexAndCount();
        TLog.d(TAG, "initTabAndViewPager routeIndexAndCount = " + routeIndexAndCount);
        List<String> titleList = routePresenter.getTitleList();
        if (titleList != null) {
            final int routeCount = titleList.size();
            // For example, three titles with a route count of two log an error and leave the tabs
            // unbuilt.
            if (routeCount != routeIndexAndCount.second) {
                TLog.e(TAG, "initTabAndViewPager titleList invalid");
                return;
            }
            // The adapter is empty on first load and again after onNewBundleReceived resets it, so
            // this runs once per data set; otherwise the existing pages are reused.
            if (pagerAdapter.getItemCount() == 0) {
                TLog.d(TAG, "initTabAndViewPager create fragments routeIndexAndCount = " + routeIndexAndCount);
                final List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < routeIndexAndCount.second; i++) {
                    Fragment fragment = RouteRecommendChargingStationsFragment.newInstance();
                    TLog.w(TAG, "initTabAndViewPager fragment i=" + fragment.hashCode());
                    fragments.add(fragment);
                }
                pagerAdapter = new MyPagerAdapter(this, fragments);
                viewPager.setAdapter(pagerAdapter);
                // Called as a static method with the end POI name.
                RouteRecommendChargingStationsFragment.setTitle(routePresenter.getEndPoiName());
            }
            final int totalFragmentSize = pagerAdapter.getItemCount();
            final int activeTabIndex = routeIndexAndCount.first;
            // Posted so the page switch happens after the new adapter is in place; out-of-range
            // indexes are ignored.
            if (activeTabIndex >= 0 && activeTabIndex < totalFragmentSize) {
                viewPager.post(() -> setCurrentTab(activeTabIndex));
            }
            if (tabMediator != null) {
                tabMediator.detach();
            }
            // The earlier callback and tab listener are removed before new ones are added, so
            // repeated rebuilds do not stack handlers.
            if (pageChangeCallback != null) {
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            if (tabSelectedListener != null) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        tabScrolling = false;
                        TLog.d(TAG, "onPageScrollStateChanged isTabScrolling = " + tabScrolling);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The flag is set only when the selection comes from a drag or settle, not
                    // from a page change while the pager is idle.
                    if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                        tabScrolling = true;
                    }
                    TLog.d(TAG, "onPageSelected position = " + position + ",isTabScrolling = " + tabScrolling
                            + ",mViewPager.getScrollState() = " + viewPager.getScrollState());
                }
            };
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
            // On selection, the presenter is told first, so the bottom bar and the drawn route
            // both reflect the newly selected route.
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    final int position = tab.getPosition();
                    updateTabUi(tab, true);
                    routePresenter.onTabSelected(position);
                    updateSelectionBar();
                    selectRouteAt(position);
                    TLog.d(TAG, "onTabSelected position = " + position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TLog.d(TAG, "onTabUnselected position = " + tab.getPosition());
                    updateTabUi(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // One route gives a fixed, full-width, centered tab. More than three routes make the
            // tabs scroll. Two or three routes keep the mode from the layout.
            if (routeCount == 1) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.horizontalBias = 0.5f;
                tabLayout.setLayoutParams(layoutParams);
            } else if (routeCount > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            tabMediator = new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> configureTab(routeCount, titleList, tab, position));
            tabMediator.attach();
            TLog.d(TAG, "loadDataToUI end ");
        } else {
            TLog.e(TAG, "initTabAndViewPager titleList invalid");
        }
    }

    /**
     * Shows the loading indicator while routes are reloaded.
     */
    @Override
    public void refreshRoutes() {
        showLoading("加载中");
    }

    @Override
    public boolean onBackKeyPressed() {
        return handleBackPress();
    }

    /**
     * Only in split layout does a configuration change refresh the bar and the current list.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenAdapter2.isSplitLayout()) {
            refreshRecommendFragment();
        }
    }

    /**
     * Detaches the mediator so it stops syncing tabs with the pager once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        super.onDestroy();
    }

    /**
     * Reset highlights and re-adds the marker listener; onFragmentStop removes it again.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        resetHighlightAndRefresh();
        mainView.hideFavoriteMarkerLayer();
        if (markerLayer != null) {
            markerLayer.addMarkerClickListener(markerClickListener);
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        if (markerLayer != null) {
            markerLayer.removeMarkerClickListener(markerClickListener);
        }
    }

    /**
     * Only bundles marked fromPreference reload. Emptying the adapter makes the next
     * initTabAndViewPager create fresh pages for the new data.
     */
    @Override
    public void onNewBundleReceived(final Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle != null && "fromPreference".equals(bundle.getString("from"))) {
            pagerAdapter.setFragments(new ArrayList<>());
            routePresenter.restoreFromBundle(bundle);
        }
    }

    /**
     * Saves the added POI ids per route, so refreshAfterDataLoad can restore them later; a null
     * mapping keeps the previous snapshot.
     */
    @Override
    public void onStop() {
        super.onStop();
        TLog.w(TAG, "onStop");
        HashMap<String, ArrayList<String>> poiNameMapping = routePresenter.getAddedPoiIdsByRoute();
        if (poiNameMapping != null) {
            routeTabTitles.clear();
            routeTabTitles.putAll(poiNameMapping);
        }
    }

    /**
     * Maps a tapped route line to its tab. Selecting that tab runs the tab listener, which updates
     * the presenter and redraws the route. A negative index is ignored.
     */
    @Override
    public void onTapRouteLine(String line) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        int tabIndex = routePresenter.getRouteIndex(line);
        if (tabIndex >= 0) {
            uiHandler.postToUIThread(() -> selectTabAt(tabIndex));
        }
    }

    /**
     * Stores the new rect, makes sure the marker layer exists with that rect, updates the map
     * bounds and viewport, then reframes the stations.
     */
    @Override
    public void onVisibleRectSizeChanged(Rect newVisibleMapRect) {
        super.onVisibleRectSizeChanged(newVisibleMapRect);
        visibleMapRect = newVisibleMapRect;
        initMarkerLayer(newVisibleMapRect);
        moveToBounds(newVisibleMapRect, false);
        setViewport(newVisibleMapRect, false);
        hideRouteLoading2();
    }

    /**
     * Always reports day mode to the presenter.
     */
    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    /**
     * Shows the message, then leaves this screen.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.show(getContext(), message);
        ChargingRouteListFragment.this.back();
    }

    /**
     * Keeps the node's marker and the selection count in step after a change.
     */
    public void onChargingNodeUpdated(final ChargingRouteNode chargingRouteNode) {
        reloadNodeMarker(chargingRouteNode);
        updateSelectionBar();
    }

    /**
     * Shows the selected station count with the number colored. splitLength is the length of the
     * text before the number: "已选" is 2 characters in the narrow split layout and "已选择" is 3
     * otherwise. For example, 12 stations give "已选择12个充电站" with the span covering indexes 3 to 5.
     */
    @SuppressLint("DefaultLocale")
    public final void updateSelectionBar() {
        int subStationCount = routePresenter.getSelectedSubStationsCount();
        int stationCount = routePresenter.getSelectedStationsCount();
        int selectedStationCount = subStationCount + stationCount;
        if (bottomContentText != null && confirmButton != null) {
            if (selectedStationCount > 0) {
                int splitLength = (ScreenAdapter2.isSplitLayout() && ScreenAdapter2.getLayoutModeType() == 1) ? 2 : 3;
                int valueLength = String.valueOf(selectedStationCount).length();
                String tempString;
                if (splitLength == 2) {
                    tempString = String.format("已选%d个", selectedStationCount);
                } else {
                    tempString = String.format("已选择%d个充电站", selectedStationCount);
                }
                SpannableString string = new SpannableString(tempString);
                int endIndex = splitLength + valueLength;
                // Clamps the span end so setSpan never runs past the string.
                if (endIndex > tempString.length()) {
                    endIndex = tempString.length();
                }
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_highlight));
                string.setSpan(colorSpan, splitLength, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bottomContentText.setText(string);
            } else {
                bottomContentText.setText("请选择充电站");
            }
            // Confirm is enabled only when the via list changed or sub-stations are selected.
            confirmButton.setEnabled(routePresenter.isViaListChanged() || subStationCount > 0);
            // The label reads cancel-all when everything is selected and select-all otherwise.
            selectAllText.setText(routePresenter.isAllStationsSelected() ? "取消全选" : "全选");
        }
    }
}
