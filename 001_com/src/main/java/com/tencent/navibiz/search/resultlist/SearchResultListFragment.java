package com.tencent.navibiz.search.resultlist;

import app.debug.dialog.DialogManager.DialogBuilder;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import navi.biz.NaviEventManager;
import app.mapview.MapState;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.marker.SearchAlongTheWayMarkerLayer;
import app.marker.SearchPerimeterMarkerLayer;
import app.marker.ViaMarkerLayer;
import poisearch.PoiEventStatus;
import poisearch.SearchMapView;
import poisearch.SearchResultListPresenter;
import poisearch.SearchResultView;
import app.navi.view.RouteView;
import app.navi.guide.NaviSceneManager;
import app.device3.ScreenAdapter2;
import search.SearchPageBackStack;
import app.util.AppUtils2;
import app.util.PoiUtils2;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.search.BaseSearchListFragment;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.search.resultlist.searchfilter.FilterDownMenu;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.widget.MaxHeightFrameLayout;
import com.tencent.navibiz.widget.SelectMultipleViaContainer;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiFilter;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchCenterMarkerLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements SearchMapView and RouteView as the view side of the two presenters below, and
 * OnClickListener for the back, keyword and filter-shadow taps.
 */
public class SearchResultListFragment extends BaseSearchListFragment implements SearchMapView, RouteView, View.OnClickListener {
    private static final String TAG = "SearchResultListFragment";
    /**
     * Whether the page last delivered was the final one. showSearchResult sets it,
     * configureLoadMore forces it true for along-route searches, and isGuiding reads it.
     */
    public boolean isLastPage;
    public ArrayList<PoiShowInfo> mPoiShowInfoList;
    public FilterDownMenu mFilterDownMenu;
    public View mSearchResultListContainer;
    public View mFilterDownMenuShadow;
    public PullRefreshLayout mPullRefreshLayout;
    public View mMaskView;
    public RecyclerView mRecyclerView;
    public View mSearchContainer;
    public LinearLayout mSearchListContainer;
    public View mBackButton;
    public MaxHeightFrameLayout mResultRootView;
    public View mBackSearchButton;
    public TextView mKeywordTextView;
    public TextView mTitleTextView;
    public ViewGroup mNearbyRadiusContainer;
    public TextView mNearbyRadiusTextView;
    public ViewGroup mOfflineTipsContainer;
    public TextView mOfflineTipTextView;
    public ViewGroup mOffLineMsgContainer;
    public TextView mOffLineMsgTextView;
    public View mAlongSearchPlaceholder;
    public View mTitleContainer;
    public View mSearchTitleContainer;
    public View mDivideLine;
    public SearchPerimeterMarkerLayer mSearchPerimeterMarkerLayer;
    public SearchCenterMarkerLayer mSearchCenterMarkerLayer;
    public SearchAlongTheWayMarkerLayer mSearchAlongTheWayMarkerLayer;
    /**
     * Layer chosen by enableMarkerClick (along-route or perimeter); adjustCameraOverview registers
     * it with OverlayLayerManager as the current layer, and onDestroy clears that registration.
     */
    public AbstractMarkerLayer currentMarkerLayer;
    /**
     * Ids of layers owned by the previous page, read from the arguments in initData. hideTitleBar
     * and hideSearchHistory hide those layers, and exitToPreviousPage shows them again on the way
     * out.
     */
    public String mSearchCenterOverlayId;
    public String mSearchResultOverlayId;
    /**
     * Set only when a via point was added during navigation. onFragmentStop then calls
     * showRouteList instead of cancelSearch, and onFragmentResume clears the flag on every return.
     */
    public boolean addViaPointInNavi;
    /**
     * Current page of results, written by showPoiMarkers and showPoiListInternal;
     * updatePoiMarkers, fitCameraToRect, refreshOnResume, onCameraChangeFinish and
     * openPoiDetailFromMarker read it.
     */
    public List<PoiInfo> mPoiList;
    public String mSearchKeyword;
    /**
     * Holds the result of presenter2.onMarkerClick when a list row selects its marker. The next
     * showPoiCard passes it as fromList to openPoiDetailFromMarker and then resets it to false.
     */
    public boolean pendingMarkerClick;
    public ViaMarkerLayer mViaOverlay;
    /**
     * Value of the mainNodeFrom argument; isSearchByRouteMode requires it to equal
     * fromMoreFunctionFragment, and the keyword tap forwards it to the suggestion page.
     */
    public String mMainFrom;
    public SearchResultListAdapter mAdapter;
    public SelectMultipleViaContainer mSelectMultipleViaContainer;
    /**
     * Marker POI shown as selected in route-selection mode; updateSelectedMarker deselects the
     * previous one before replacing it, and resume and stop reapply or untick it.
     */
    public PoiInfo mSelectedMarkerPoiInfo;
    /**
     * Destination from the endNode argument. It becomes the end point when confirmed via points
     * trigger a recalculation, and it is forwarded to the suggestion page.
     */
    public CommonPoiInfo mDestNode;
    /**
     * Stops onPoiListLoaded from posting more than one marker rebuild per applyOverviewRect call;
     * applyOverviewRect clears the flag and onPoiListLoaded sets it when it posts.
     */
    public boolean isRoutePeddingMarkerLoadedProcessing = false;
    /**
     * Copy of the animated flag of the last zoomToBounds request. onPoiListLoaded rebuilds markers
     * only while it is true, and updatePoiMarkers animates marker creation only while it is false.
     */
    public boolean isOverviewNextTime = false;
    /**
     * This field and the two below are filled from the arguments by resolveMarkerType, which
     * checks them in this order to pick a marker type code.
     */
    public String mNearbyCategory = null;
    public String mKeyword = null;
    public String mSearchByRouteCategory = null;
    public final Boolean mIsAddViaPoint_IsRouteSearch = Boolean.FALSE;
    /**
     * Origin tag from the from argument. initData overwrites this default, possibly with null,
     * which the equals checks in isSearchByRouteMode tolerate.
     */
    public String mFrom = "fromMain";
    /**
     * Set from isChecked in getRouteText. showRouteCalculateSuccess forwards it as
     * needCountDownAutoNavi, but only when the calculation was reported as list_click.
     */
    public boolean clickFromList = true;
    /**
     * Read from key_clear_input in onNewBundleReceived and handed back unchanged when the page is
     * left through exitToPreviousPage.
     */
    public boolean clearInput = false;
    /**
     * Status object reused for every list-data and scroll report and serialized with GsonUtils
     * each time, so a field set by one report persists into the next until it is overwritten.
     */
    public final SearchResultStateBean resultStateBean = new SearchResultStateBean();
    /**
     * Row callbacks from the adapter. requestRoute and getRouteText also call into this listener
     * directly with a position, so a selection made outside the list runs the same handling as a
     * tap.
     */
    public final SearchResultListAdapter.ItemActionListener mItemClickListener
            = new SearchResultListAdapter.ItemActionListener() {
        // Runs the row's main action. A route-related search sets the start point or adds a via
        // point, and any other search plans a route from the current location unless a via-point
        // edit is in progress.
        @Override
        public void onItemAction(int position, PoiInfo poiInfo, String from) {
            // Repeats within the 1200 interval keyed on TAG are rejected; the else branch only
            // logs click too fast.
            if (AppUtils2.isIntervalPassed(TAG, 1200)) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                // Ends the loading indicator and any refresh or load-more animation before the
                // page moves on.
                showMapOverview2();
                // The station suffixes below change only this copy. The suffixed name reaches only
                // the calculateRoute branch, while the other branches pass the original poiInfo.
                CommonPoiInfo commonPoiInfo = ParcelableUtils.copy(poiInfo);

                if (PoiUtils2.isBusStationPoiType(poiInfo.getRoutePoiType(), poiInfo.getClasses())) {
                    commonPoiInfo.poiName += "(公交站)";
                } else if (PoiUtils2.isType201000(poiInfo.getRoutePoiType())) {
                    commonPoiInfo.poiName += "(地铁站)";
                }

                // When first is true, second chooses between setting the start point and adding a
                // via point. When first is false, the via-point bean decides between a new route
                // and adding a via point.
                Pair<Boolean, Boolean> result = SearchActionBean.isRouteSearchIfNaviIntent(getArguments());
                if (result.first) {
                    if (result.second) {
                        routePresenter.setStartPoi(poiInfo);
                    } else {
                        // Without a via-point action bean the route presenter adds the point
                        // itself; with one, the POI is written into the arguments and the page
                        // pops back to NewViaPointFragment.
                        NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
                        if (bean == null) {
                            routePresenter.addViaPoint(poiInfo);
                        } else {
                            addViaPointAndPop(from, poiInfo);
                        }
                    }
                } else {
                    NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
                    // The route runs from the current location to the chosen POI through the
                    // presenter's existing via points; from becomes the report source, such as
                    // list_click.
                    if (bean == null) {
                        // 默认路线规划
                        routePresenter.calculateRoute(PoiUtils2.getCurrentLocationPoi(), commonPoiInfo, searchPresenter.getCommonPoiList(), new CalculateRouteExtraBean(from));
                    } else {
                        // 添加途经点
                        addViaPointAndPop(from, poiInfo);
                    }
                }
            } else {
                TLog.d(TAG, "click too fast");
            }
        }

        // Moves the selection highlight to the toggled POI, and re-fits the camera only when a POI
        // was added, not when one was removed.
        @Override
        public void onAddStateChanged(boolean added, PoiInfo poiInfo) {
            updateSelectedMarker(poiInfo);
            if (added) {
                adjustMapView();
            }
        }

        // Changes only the tick on the POI's marker; updateMarkerState keeps the marker's selected
        // state.
        @Override
        public void onTickStateChanged(boolean added, PoiInfo poiInfo) {
            updateMarkerState(poiInfo, added);
        }

        // Selects the row's POI on the map by finding its marker in the active layer and running
        // the marker-click flow, which later leads to showPoiCard. A null POI is logged and
        // ignored.
        @Override
        public void onItemSelected(int position, PoiInfo poiInfo, boolean fastest, boolean nearest) {
            if (AppUtils2.isIntervalPassed(TAG, 1200)) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_SELECTED);
                if (poiInfo == null) {
                    TLog.e(TAG, "poiInfo is null");
                    return;
                }

                showMapOverview2();

                Marker findMarkerFromLayer = null;
                // Route searches that are not nearby searches keep their markers in the
                // along-route layer, and every other search uses the perimeter layer. The same
                // choice recurs in showPoiCard, updateMarkerSelected and updateMarkerState.
                if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
                    findMarkerFromLayer = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchAlongTheWayMarkerLayer);
                } else {
                    findMarkerFromLayer = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchPerimeterMarkerLayer);
                }

                if (findMarkerFromLayer != null) {
                    // Remembered so that the detail page opened by the following showPoiCard is
                    // reported as coming from the list.
                    pendingMarkerClick = presenter2.onMarkerClick(findMarkerFromLayer, 0.0F, 0.0F);
                } else {
                    TLog.w(TAG, "findMarkerFromLayer is null");
                }
            } else {
                TLog.d(TAG, "click too fast");
            }

        }
    };
    public final SearchResultListAdapter.SubPoiClickListener mSubPointClickListener
            = new SearchResultListAdapter.SubPoiClickListener() {
        // Opens the detail page for a tapped sub-POI, passing along its parent, its siblings, the
        // center POI and the via-point context.
        @Override
        public void onSubPoiClick(PoiInfo parentPoiInfo, SubPoiInfo subPoiInfo) {
            if (AppUtils2.isIntervalPassed(TAG, 1200)) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SUB_POI_SELECTED);
                Bundle result = new Bundle();
                result.putParcelable("poiInfo", subPoiInfo);

                // The parent is wrapped only to read its sub-POI list. The sibling list is stored
                // only when it is non-empty, so a missing key means there are no siblings.
                SubPoiInfo parentSubInfo = new SubPoiInfo(parentPoiInfo);
                if (parentSubInfo.getSubPoiInfoList() != null && parentSubInfo.getSubPoiInfoList().size() > 0) {
                    result.putParcelableArrayList("sameLevelPoiList", parentSubInfo.getSubPoiInfoList());
                }

                result.putParcelable("parentPoiInfo", parentPoiInfo);
                result.putString("from", "fromSubPoiClick");
                if (isAddViaPointIntent()) {
                    result.putString("editType", "addRoutePoint");
                }

                result.putString("reportFrom", "list_click_sub");
                // The center layer id is forwarded only when it is non-empty.
                if (!TextUtils.isEmpty(mSearchCenterMarkerLayer.getLayerUid())) {
                    result.putString("searchCenterOverlayId", mSearchCenterMarkerLayer.getLayerUid());
                }

                result.putParcelable("centerPoiInfo", searchPresenter.getSelectedPoi());
                // Records this page on the search back stack before opening the detail page;
                // getAnimationRes later reads the stack index when choosing the exit animation.
                SearchPageBackStack.pushFragmentTag(TAG);
                // Hides the perimeter result markers while the detail page is open;
                // onFragmentResume shows them again through refreshOnResume.
                hideSearchResultOverlay();
                putViaPointBean(result);
                openFragment("PoiDetailFragment", result);
            } else {
                TLog.d(TAG, "click too fast");
            }
        }
    };
    /**
     * Both presenters are built during construction, with this fragment as their view and with
     * getSceneMap(). onCreate, onNewBundleReceived and resetWithBundle key the filter cache on
     * searchPresenter's hashCode, so the cache entry follows this object.
     */
    public final SearchResultView searchPresenter = new SearchResultListPresenter(this, getSceneMap());
    public final RouteCalculateContract.Presenter routePresenter = new RouteCalculatePresenter(this, getSceneMap());

    /**
     * Fills the filter drop-down for the current search and wires its callbacks, returning at once
     * if the menu was never bound. A null selectedFilters makes the presenter rebuild the
     * selection from filter and defaultRouteId; otherwise a saved selection is restored.
     */
    @Override
    public void searchWithFilters(String adCode, PoiFilter filter, String defaultRouteId, SparseArray<ArrayList<NewFilter>> selectedFilters) {
        if (mFilterDownMenu == null) {
            return;
        }
        // 解析路线筛选数据
        mFilterDownMenu.initSearchFilter(adCode, filter, defaultRouteId);

        // 解析路线的筛选项
        if (selectedFilters == null) {
            mFilterDownMenu.setSelectedFilterParamList(searchPresenter.buildFilters(filter, defaultRouteId));
            TLog.d(TAG, "mFrom=" + mFrom);
        } else {
            mFilterDownMenu.setSelectedFilterParamList(selectedFilters);
        }

        // 选中路线监听器
        mFilterDownMenu.setFilterChangeListener(new FilterDownMenu.FilterChangeListener() {
            // Expanding a sub-menu dims the page with the global shadow, the menu shadow and the
            // optional mask; collapsing removes all three.
            @Override
            public void onSubMenuToggled(boolean expanded) {
                if (expanded) {
                    showGlobalShadow();
                    mFilterDownMenuShadow.setVisibility(View.VISIBLE);
                    if (mMaskView != null) {
                        mMaskView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideGlobalShadow();
                    mFilterDownMenuShadow.setVisibility(View.GONE);
                    if (mMaskView != null) {
                        mMaskView.setVisibility(View.GONE);
                    }
                }
            }

            // Passes the route ids picked in the filter to the presenter; highlightRoutes later
            // mirrors a selection back into the menu headers.
            @Override
            public void onFilterSelected(ArrayList<String> highlightRouteIds) {
                TLog.d(TAG, "onSearchFilterChange ：" + highlightRouteIds.size());
                searchPresenter.updateRouteIds(highlightRouteIds);
            }
        });

        // A single filter type gets a dp_12 gap above the list, otherwise none. The cast requires
        // the refresh layout to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPullRefreshLayout.getLayoutParams();
        layoutParams.topMargin = (mFilterDownMenu.isSingleFilterType()) ? getResources().getDimensionPixelOffset(R.dimen.dp_12) :
                getResources().getDimensionPixelOffset(R.dimen.dp_0);
        mPullRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * Re-fits the camera, animated, to the presenter's bounds of all results, then resumes the
     * presenter.
     */
    @Override
    public void updateVisibleMapRect() {
        adjustCameraOverview(searchPresenter.computeBounds(null), true);
        searchPresenter.onResume();
    }

    @Override
    public void showErrorToast() {
        uiHandler.postToUIThread(() -> clearCenterMarker());
    }

    @Override
    public void setRouteDetailVisible(boolean visible) {
        if (visible) {
            SearchActionBean.createAlongSearchActionBean(getArguments());
        } else {
            SearchActionBean.createAlong2NearbySearchActionBean(getArguments());
        }
    }

    /**
     * Stops the loading indicator and ends both pull animations; the item callbacks call it before
     * acting on a tap.
     */
    @Override
    public void showMapOverview2() {
        hideLoading();
        mPullRefreshLayout.finishRefreshing();
        mPullRefreshLayout.finishLoadingMore(true);
    }

    @Override
    public void enterFreeFollowMode() {
    }

    @Override
    public void showCurrentLocation() {
        uiHandler.postToUIThread(() -> updateLayoutVisibility());
    }

    private void updateLayoutVisibility() {
        mOfflineTipsContainer.setVisibility(View.GONE);
    }

    @Override
    public void restoreMapSettings() {
    }

    @Override
    public void showSearchHistory() {
        uiHandler.postToUIThread(() -> clearPerimeterMarkers());
    }

    private void clearPerimeterMarkers() {
        mSearchPerimeterMarkerLayer.clearMarkers();
    }

    /**
     * Marks the adapter's data as ready, and does nothing before initView has created the adapter.
     */
    @Override
    public void disableMapGesture() {
        SearchResultListAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.markDataReady();
        }
    }

    @Override
    public void setMapOverviewBtnStatus(boolean hasMapOverviewState) {
        uiHandler.postToUIThread(() -> updateOverviewButtons(hasMapOverviewState));
    }

    /**
     * Mirrors the overview state on the main view and keeps the road layer hidden while passing
     * the camera's current overview state; it also hides the bubbles used in ad mode.
     */
    private void updateOverviewButtons(boolean hasMapOverviewState) {
        mainView.setMapOverviewBtnStatus(hasMapOverviewState);
        mapView.setRoadLayerVisible(false, getSceneMap().getCameraViewController().isInOverview());
        mapView.updateBubbleVisibilityInAdMode(false);
    }

    /**
     * Stores the keyword at once and updates the title on the UI thread; an empty result swaps the
     * normal title row for the search title row.
     */
    @Override
    public void showTrafficTip(boolean isEmptyResult, String keyword) {
        mSearchKeyword = keyword;
        uiHandler.postToUIThread(() -> updateTitle(keyword, isEmptyResult));
    }

    @Override
    public void updateTitleBar() {
        mSearchCenterMarkerLayer.show();
    }

    /**
     * Only records the list; the markers are built later by updatePoiMarkers, after the camera
     * settles.
     */
    @Override
    public void showPoiMarkers(List<PoiInfo> pois) {
        mPoiList = pois;
    }

    /**
     * isLastPage is stored before the post, so isGuiding sees the new value even before the list
     * update runs.
     */
    @Override
    public void showSearchResult(boolean isLastPage, boolean isRefresh, List<PoiInfo> pois, GeoCoordinate coordinate, boolean isNatural, PoiEventStatus poiDataType) {
        TLog.d(TAG, "showPoiList: isLastPage = " + isLastPage);
        this.isLastPage = isLastPage;
        uiHandler.postToUIThread(() -> showPoiListInternal(pois, isRefresh, coordinate, poiDataType, isNatural, isLastPage));
    }

    /**
     * Applies a new page of results to the list and reports it. The refresh layout learns the page
     * number, the adapter gets the data and its listeners, and two auto-status events are sent.
     */
    private void showPoiListInternal(List<PoiInfo> pois, boolean isRefresh, GeoCoordinate coordinate, PoiEventStatus poiDataType, boolean isNatural, boolean isLastPage) {
        mPullRefreshLayout.setCurrentPageNum(searchPresenter.getCurrentPage());
        // For route-related searches, a true second resets the row indexes; otherwise the
        // presenter takes the items and the adapter is indexed with the presenter's poi count and
        // sort type. resetSearch runs in every branch.
        Pair<Boolean, Boolean> result = SearchActionBean.isRouteSearchIfNearbyIntent(getArguments());
        if (result.first) {
            searchPresenter.resetSearch();
            if (result.second) {
                mAdapter.resetIndexes();
            } else {
                searchPresenter.updateItems(pois);
                mAdapter.setIndexes(searchPresenter.getPoiCount(), searchPresenter.getSortType());
            }
        } else {
            searchPresenter.resetSearch();
        }
        // routeId is an inherited field that onTapRouteLine also sets, so the adapter is filled
        // with the route selected last.
        mAdapter.setData(searchPresenter.getKeyword(), isRefresh, pois, coordinate, poiDataType, routeId);
        mPoiList = pois;
        // Natural results jump back to the first row.
        if (isNatural) {
            mRecyclerView.scrollToPosition(0);
        }
        // The listeners are attached again on each update, and the adapter's display info is
        // captured again afterwards.
        mAdapter.setListener(mItemClickListener);
        mAdapter.setSubPoiListener(mSubPointClickListener);
        mAdapter.setSearchCategory(searchPresenter.getSearchCategory());
        configureLoadMore(true);
        mPoiShowInfoList = mAdapter.getPoiShowInfos();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_POI_SHOW_FINISH);
        // The report describes a freshly loaded list: type 2, the current page, this page's POI
        // count and the last-page flag, at the top and not at the bottom. For example, a page of
        // 10 results reports poiNum 10, atTop true and atBottom false.
        resultStateBean.setListType(2);
        resultStateBean.setPageNum(searchPresenter.getCurrentPage());
        resultStateBean.setPoiNum(pois.size());
        resultStateBean.setLastPage(isLastPage);
        resultStateBean.setAtTop(true);
        resultStateBean.setAtBottom(false);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.SEARCH_RESULT_PAGE_DATA_CHANGE, GsonUtils.toJson(resultStateBean)));
        // During navigation an extra event marks entry into route search; onDestroyView sends the
        // matching exit event.
        if (NaviSceneManager.getInstance().isNavigating()) {
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.NAVI_ROUTE_SEARCH_IN);
        }
    }

    /**
     * 判断是否需要显示"加载更多"
     */
    public final void configureLoadMore(boolean isNatural) {
        // Without arguments nothing changes. Along-route searches come as a single page, so both
        // pulls are disabled and isLastPage is forced true; other searches enable load-more and
        // leave refresh as it was.
        if (getArguments() == null) {
            return;
        }
        if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
            mPullRefreshLayout.setLoadMoreEnable(false);
            mPullRefreshLayout.setRefreshEnable(false);
            isLastPage = true;
        } else {
            mPullRefreshLayout.setLoadMoreEnable(true);
        }
    }

    /**
     * Passes the POI to the main view's district-click handling with a null second argument.
     */
    @Override
    public void addPoiMarker(PoiInfo poi) {
        mainView.onDistrictClick(poi, null);
    }

    @Override
    public void showPoiDetail(PoiInfo poiInfo) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mSearchCenterMarkerLayer.showMarker(poiInfo);
            }
        });
    }

    /**
     * Shows the offline-results banner; showCurrentLocation, resetMapView and initView (while
     * loading) hide it again.
     */
    @Override
    public void hideKeyboard() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mOfflineTipsContainer.setVisibility(View.VISIBLE);
                mOfflineTipTextView.setText("车机网络不佳，已呈现离线结果");
            }
        });
    }

    /**
     * Called with mPoiList after each finished camera change. When an overview is pending and no
     * rebuild has been posted since applyOverviewRect, it marks one as posted and queues
     * updatePoiMarkers; a null list never triggers a rebuild.
     */
    @Override
    public void onPoiListLoaded(List<PoiInfo> pois) {
        if (!isRoutePeddingMarkerLoadedProcessing && pois != null && isOverviewNextTime) {
            isRoutePeddingMarkerLoadedProcessing = true;
            uiHandler.postToUIThread(() -> updatePoiMarkers());
        }
    }

    /**
     * Hides the main map's POI marker layer, if one is registered.
     */
    @Override
    public void updateLocation() {
        CustomMarkerLayer customLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(PoiMarkerLayer.class);
        if (customLayer != null) {
            customLayer.hide();
        }
    }

    @Override
    public boolean shouldUseBigLocator() {
        return false;
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * Selects the row at position as if it were tapped and returns its name, or null if the
     * adapter has no POI there. fastest is true when position equals the presenter's sort type,
     * and nearest when it equals the poi count; for example, position 0 with sort type 0 gives
     * fastest true.
     */
    @Override
    public String requestRoute(int position, boolean isChecked, ISDKOperateResultCallback callback) {
        TLog.d(TAG, "onItemSelect, position:" + position);
        TLog.d(TAG, "onItemSelect, adapter is belongs SearchResultListAdapter");
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);

        PoiInfo poiInfo = mAdapter.getPoiAt(position);
        if (poiInfo != null) {
            mItemClickListener.onItemSelected(position, poiInfo, position == searchPresenter.getSortType(),
                    position == searchPresenter.getPoiCount());
            return poiInfo.getPoiName();
        }
        return null;
    }

    /**
     * Runs the row's main action as a list_click and returns the POI name, or null for an empty
     * position. isChecked is kept in clickFromList, so a later route success can forward it.
     */
    @Override
    public String getRouteText(int position, boolean isChecked) {
        TLog.d(TAG, "onItemActionSelect, position:" + position);
        TLog.d(TAG, "onItemActionSelect, adapter is belongs SearchResultListAdapter");
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
        PoiInfo poiInfo = mAdapter.getPoiAt(position);
        if (poiInfo != null) {
            clickFromList = isChecked;
            mItemClickListener.onItemAction(position, poiInfo, "list_click");
            return poiInfo.getPoiName();
        }
        return null;
    }

    /**
     * Gives the weather items and their click handler to the adapter, and the weather markers to
     * the map. While the presenter reports loading, both pulls are disabled; finally the list is
     * shown and the placeholder and offline message hidden.
     */
    @Override
    public void showWeatherInfo(ArrayList<WeatherInfo> list) {
        SearchResultListAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.setWeatherInfos(list);
            mAdapter.setWeatherListener(this::handleWeatherItemClick2);
        }

        getSceneMap().getWeatherController().initWeatherMarkerLayer(list);
        if (searchPresenter.isLoading()) {
            mPullRefreshLayout.setLoadMoreEnable(false);
            mPullRefreshLayout.setRefreshEnable(false);
        }

        hideRouteOverview();
    }

    public final void handleWeatherItemClick2(int position, WeatherInfo weatherInfo) {
        getSceneMap().getWeatherController().handleWeatherItemClick(position, weatherInfo);
    }

    /**
     * Clears the previous weather highlight, highlights the tapped marker and selects the list row
     * whose index the marker tag stores; it does nothing without an adapter.
     */
    public final void handleWeatherMarkerClick(Marker marker, MarkerPoiInfo tag) {
        if (mAdapter == null) {
            return;
        }
        getSceneMap().getWeatherController().resetNormalWeatherHighlight();
        getSceneMap().getWeatherController().reloadNormalWeatherMarker(marker, true);
        int index = tag.getIndex();
        mAdapter.selectWeather(index);
    }

    /**
     * Marker-tap handler whose checks run in order. Weather markers go to the weather flow, an
     * arrived via point is ignored, and in route-selection mode a non-via marker only selects its
     * row. Anything else opens the detail page and redraws the marker as selected in the active
     * layer.
     */
    @Override
    public void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y) {
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo poiInfo2 = (MarkerPoiInfo) marker.getTag();
            if ("Weather".equals(poiInfo2.getType())) {
                handleWeatherMarkerClick(marker, poiInfo2);
                return;
            }
        }

        if (poiInfo instanceof ViaCommonPoi && ((ViaCommonPoi) poiInfo).isArrival()) {
            TLog.d(TAG, "showMarkerClickSuccess already arrival");
            return;
        }

        // 沿途搜索选择点
        if (isSearchByRouteMode() && !isViaMarker(marker)) {
            mAdapter.selectPoi(poiInfo);
            return;
        }

        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        openPoiDetailFromMarker(marker, poiInfo, pendingMarkerClick);
        // Consumed here, so a later direct map tap is not reported as a list click.
        pendingMarkerClick = false;
        if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
            mSearchAlongTheWayMarkerLayer.reloadMarker(marker, true);
        } else {
            mSearchPerimeterMarkerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * Acts only in route-selection mode. A tap inside the top-right square of the marker's screen
     * area toggles the POI as a via point, and any other tap opens the detail page.
     */
    @Override
    public void showSelectedPoi(Marker marker, PoiInfo poiInfo, float x, float y) {
        if (!isSearchByRouteMode()) {
            return;
        }

        Rect rect = marker.getScreenArea();
        TLog.d(TAG, "showSelectedMarkerClick screenArea = " + rect + ",x = " + x + ",y = " + y);
        Resources resources = AppUtils2.getAppContext().getResources();
        // The square is dp_90 on each side, and the bounds are strict. Example: with right 500,
        // top 100 and a 90-pixel square, x 450 and y 150 toggle the via point, while x 410 or y
        // 100 open the details.
        int width = resources.getDimensionPixelOffset(R.dimen.dp_90);
        int height = resources.getDimensionPixelOffset(R.dimen.dp_90);

        // 点击标记右上角区域时切换途经点
        if (x > rect.right - width && x < rect.right && y > rect.top && y < rect.top + height) {
            TLog.d(TAG, "showSelectedMarkerClick button clicked");
            mAdapter.toggleVia(poiInfo);
        } else {
            openPoiDetailFromMarker(marker, poiInfo, pendingMarkerClick);
            TLog.d(TAG, "showSelectedMarkerClick outside button clicked");
        }
    }

    /**
     * A null marker is not a via marker. Otherwise the tag must be a MarkerPoiInfo, because it is
     * cast without a check, and its type must equal Via.
     */
    public final boolean isViaMarker(Marker marker) {
        if (marker != null) {
            final MarkerPoiInfo poi = (MarkerPoiInfo) marker.getTag();
            final String name = poi.getType();
            return TextUtils.equals(name, "Via");
        }
        return false;
    }

    @Override
    public Marker findFavoriteMarker(PoiInfo poiInfo) {
        return mainView.findFavoriteMarker(poiInfo);
    }

    /**
     * True while the presenter's current page is 1 or lower.
     */
    @Override
    public boolean isRouteReady() {
        return getCurrentPage() <= 1;
    }

    /**
     * True only once the last page has arrived and the current page is not negative.
     */
    @Override
    public boolean isGuiding() {
        return isLastPage && getCurrentPage() >= 0;
    }

    public String getSearchAlongLayerId() {
        return mSearchAlongTheWayMarkerLayer.getLayerUid();
    }

    /**
     * After a via point is added, writes it into this fragment's own arguments, blanks
     * searchByRouteCategory and pops back: to RouteListFragment when second is false, otherwise to
     * NaviGuideFragment. A null POI or a search that is not route-related is ignored.
     */
    @Override
    public void showAddViaPointSuccess(CommonPoiInfo poiInfo, List<CommonPoiInfo> commonPoiInfoList) {
        if (poiInfo == null) {
            return;
        }

        Pair<Boolean, Boolean> result = SearchActionBean.isRouteSearchIfNaviIntent(getArguments());
        if (!result.first) {
            return;
        }

        if (!result.second) {
            TLog.d(TAG, "showAddViaPointSuccess poiInfo = " + poiInfo.getPoiName());
            Bundle bundle = getArguments();
            bundle.putString("searchByRouteCategory", "");
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putString("from", "fromAddRoutePoint");
            popBackViewToTag("RouteListFragment", bundle);
        } else {
            Bundle bundle = getArguments();
            bundle.putString("searchByRouteCategory", "");
            bundle.putParcelable("poiInfo", poiInfo);
            if (NaviSceneManager.getInstance().isNavigating()) {
                bundle.putString("from", "fromAddRoutePointInNavi");
                // Makes onFragmentStop show the route list instead of cancelling the search.
                addViaPointInNavi = true;
            }
            popBackViewToTag("NaviGuideFragment", bundle);
        }
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> list, List<CommonPoiInfo> list2) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo commonPoiInfo, List<CommonPoiInfo> list) {

    }

    /**
     * Hands a finished calculation to the route list. startNode is the current location, while
     * endPoi and the via list come from the calculation, and the search context keys are copied
     * from the arguments. An existing RouteListFragment is popped back to; otherwise a new one is
     * opened.
     */
    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraBean) {
        hideSearchResultOverlay();

        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", PoiUtils2.getCurrentLocationPoi());
        bundle.putParcelable("endNode", endPoi);
        // A null extra bean gives an empty report source.
        String reportFrom = extraBean == null ? "" : extraBean.getReportFrom();
        bundle.putString("reportFrom", reportFrom);
        bundle.putParcelableArrayList("viaPointList", viaPointList);
        bundle.putString("from", "fromSearchResultList");

        Bundle tmpBundle = getArguments();
        if (tmpBundle != null) {
            String keyword = tmpBundle.getString("keyword");
            String districtName = tmpBundle.getString("districtName");
            boolean cityClick = tmpBundle.getBoolean("isCityClick");
            String nearbyCategory = tmpBundle.getString("nearbyCategory");
            String searchByRouteCategory = tmpBundle.getString("searchByRouteCategory");
            String nearbyName = tmpBundle.getString("nearbyName");
            Parcelable poiCoordinate = tmpBundle.getParcelable("poiCoordinate");
            Parcelable centerPoiInfo = tmpBundle.getParcelable("centerPoiInfo");
            bundle.putString("keyword", keyword);
            bundle.putString("districtName", districtName);
            bundle.putBoolean("isCityClick", cityClick);
            bundle.putString("nearbyCategory", nearbyCategory);
            bundle.putString("searchByRouteCategory", searchByRouteCategory);
            bundle.putString("nearbyName", nearbyName);
            bundle.putParcelable("poiCoordinate", poiCoordinate);
            bundle.putParcelable("centerPoiInfo", centerPoiInfo);
            bundle.putBoolean("lastPage", tmpBundle.getBoolean("lastPage"));
        }
        // Only results reported as list_click carry the countdown flag.
        if ("list_click".equals(reportFrom)) {
            bundle.putBoolean("needCountDownAutoNavi", clickFromList);
        }
        if (mainView.getFragmentByTag("RouteListFragment") instanceof RouteListFragment) {
            popBackViewToTag("RouteListFragment", bundle);
        } else {
            openFragment("RouteListFragment", bundle);
        }
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraBean) {

    }

    @Override
    public void showRouteCalculateFail(int errCode, String errMsg) {
        uiHandler.postToUIThread(() -> showToastMessage(errMsg));
    }

    private void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void clearRouteSelection() {
        uiHandler.postToUIThread(() -> updateMapButtonsForList());
    }

    /**
     * Shows the list container and hides the along-search placeholder and the offline message;
     * resetMapView shows the placeholder instead, and setTitle shows only the message.
     */
    @Override
    public void hideRouteOverview() {
        mAlongSearchPlaceholder.setVisibility(View.GONE);
        mSearchResultListContainer.setVisibility(View.VISIBLE);
        mOffLineMsgContainer.setVisibility(View.GONE);
    }

    @Override
    public void applyExtraInfo(Map<String, JSONObject> extraById) {
        uiHandler.postToUIThread(() -> applyDetailInfo(extraById));
    }

    /**
     * Hides the previous page's center layer, looked up by its stored id; nothing happens if the
     * id no longer resolves.
     */
    @Override
    public void hideTitleBar() {
        AbstractMarkerLayer searchCenterMarkerLayer = OverlayLayerManager.getLayer(mSearchCenterOverlayId);
        if (searchCenterMarkerLayer != null) {
            searchCenterMarkerLayer.hide();
        }
    }

    @Override
    public void hideSearchHistory() {
        AbstractMarkerLayer searchOverlayLayer = OverlayLayerManager.getLayer(mSearchResultOverlayId);
        if (searchOverlayLayer != null) {
            searchOverlayLayer.hide();
        }
    }

    @Override
    public void showKeyword(String text) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mNearbyRadiusTextView.setText(text);
                mNearbyRadiusContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideRouteLoading3() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mNearbyRadiusContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void resetMapView() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mAlongSearchPlaceholder.setVisibility(View.VISIBLE);
                mSearchResultListContainer.setVisibility(View.GONE);
                mOffLineMsgContainer.setVisibility(View.GONE);
                mOfflineTipsContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void highlightRoutes(ArrayList<String> highlightRouteIds) {
        mFilterDownMenu.selectHeaderByNames(highlightRouteIds);
    }

    /**
     * Defers the overview through uiHandler.post; applyOverviewRect does the work.
     */
    @Override
    public void zoomToBounds(RectF rectF, boolean animated) {
        uiHandler.post(() -> applyOverviewRect(animated, rectF));
    }

    /**
     * Ignored while navigating, commuting or simulating. Otherwise opens the detail page for a
     * tapped map POI, passing the perimeter layer id and, when non-empty, the center layer id.
     */
    @Override
    public void openPoiDetailFromClick(PoiInfo poiInfo) {
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()
                && !NaviSceneManager.getInstance().isSimulateScene()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_CLICK);
            Bundle result = new Bundle();
            result.putString("from", "fromPoiClick");
            result.putString("markerType", "Poi");
            result.putParcelable("poiInfo", poiInfo);
            result.putString("reportFrom", "homepage_click_icon");
            if (!TextUtils.isEmpty(mSearchCenterMarkerLayer.getLayerUid())) {
                result.putString("searchCenterOverlayId", mSearchCenterMarkerLayer.getLayerUid());
            }
            result.putString("searchResultOverlayId", mSearchPerimeterMarkerLayer.getLayerUid());
            SearchPageBackStack.pushFragmentTag(TAG);
            putViaPointBean(result);
            openFragment("PoiDetailFragment", result);
        }
    }

    @Override
    public void openPoiDetailFromLongPress(PoiInfo poiInfo) {
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()
                && !NaviSceneManager.getInstance().isSimulateScene()) {
            Bundle result = new Bundle();
            result.putString("from", "fromLongPress");
            result.putParcelable("poiInfo", poiInfo);
            if (!TextUtils.isEmpty(mSearchCenterMarkerLayer.getLayerUid())) {
                result.putString("searchCenterOverlayId", mSearchCenterMarkerLayer.getLayerUid());
            }
            result.putString("searchResultOverlayId", mSearchPerimeterMarkerLayer.getLayerUid());
            result.putString("markerType", "Poi");
            SearchPageBackStack.pushFragmentTag(TAG);
            putViaPointBean(result);
            openFragment("PoiDetailFragment", result);
        }
    }

    /**
     * Replaces the list with a message. It clears the perimeter markers through showSearchHistory,
     * hides the placeholder and the list, and shows the text in the offline-message container.
     */
    @Override
    public void setTitle(String text) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                showSearchHistory();
                mAlongSearchPlaceholder.setVisibility(View.GONE);
                mSearchResultListContainer.setVisibility(View.GONE);
                mOffLineMsgContainer.setVisibility(View.VISIBLE);
                mOffLineMsgTextView.setText(text);
            }
        });
    }

    @Override
    public void setSelectedRouteId(String routeId) {
        mainView.setSelectedRouteId(routeId);
    }

    /**
     * Hides both result layers and the normal weather markers; the keyword tap calls it before it
     * opens a suggestion page.
     */
    @Override
    public void restoreMapState() {
        mSearchAlongTheWayMarkerLayer.hide();
        mSearchPerimeterMarkerLayer.hide();
        getSceneMap().getWeatherController().hideNormalWeatherMarkers();
    }

    /**
     * Tears down this page's layers: the result layers are detached, the center layer is removed
     * and the weather markers are hidden. Each field is null-checked because the layers may not
     * have been created.
     */
    public final void clearOverlays() {
        AbstractMarkerLayer perimeterLayer = mSearchPerimeterMarkerLayer;
        if (perimeterLayer != null) {
            perimeterLayer.detach();
        }
        CustomMarkerLayer centerLayer = mSearchCenterMarkerLayer;
        if (centerLayer != null) {
            centerLayer.remove();
        }
        AbstractMarkerLayer alongLayer = mSearchAlongTheWayMarkerLayer;
        if (alongLayer != null) {
            alongLayer.detach();
        }
        getSceneMap().getWeatherController().hideNormalWeatherMarkers();
    }

    /**
     * Shows again the center layer that the previous page registered under mSearchCenterOverlayId,
     * if that id still resolves.
     */
    public void clearSearchLayerOverlay() {
        AbstractMarkerLayer searchCenterMarkerLayer = OverlayLayerManager.getLayer(mSearchCenterOverlayId);
        if (searchCenterMarkerLayer != null) {
            searchCenterMarkerLayer.show();
        }
    }

    @Override
    public void dismissLoading() {
        mSearchAlongTheWayMarkerLayer.clearMarkers();
    }

    /**
     * Shows again the previous page's result layer registered under mSearchResultOverlayId, if
     * that id still resolves.
     */
    public void clearResultOverlay() {
        AbstractMarkerLayer searchOverlayLayer = OverlayLayerManager.getLayer(mSearchResultOverlayId);
        if (searchOverlayLayer != null) {
            searchOverlayLayer.show();
        }
    }

    @Override
    public void collapseBottomSheet() {
        AbstractMarkerLayer perimeterLayer = mSearchPerimeterMarkerLayer;
        if (perimeterLayer != null) {
            perimeterLayer.show();
        }
    }

    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
    }

    /**
     * Shows or hides the filter menu and moves the list down by dp_84 while the menu is visible,
     * or to 0 otherwise. The cast requires a RelativeLayout parent.
     */
    @Override
    public void onTabSelected(int visibility) {
        mFilterDownMenu.setVisibility(visibility);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchListContainer.getLayoutParams();
        if (visibility == View.VISIBLE) {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_84);
        } else {
            layoutParams.topMargin = 0;
        }
        mSearchListContainer.setLayoutParams(layoutParams);
    }

    /**
     * After the base handling, gives onPoiListLoaded its chance to rebuild the markers for a
     * pending overview.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int changeType) {
        super.onCameraChangeFinish(cameraPosition, changeType);
        onPoiListLoaded(mPoiList);
    }

    /**
     * A null rect is logged and ignored. The camera moves to the rect as given; only then is the
     * same object extended by dp_400 at the bottom and handed to both layers as their bounds.
     * Swapping these steps would also move the camera to the extended rect.
     */
    @Override
    public void onVisibleRectSizeChanged(Rect visibleRect) {
        if (visibleRect == null) {
            TLog.w(TAG, "onVisibleRectSizeChanged error:rect==null");
            return;
        }
        moveToBounds(visibleRect, false);
        visibleRect.bottom += getResources().getDimensionPixelOffset(R.dimen.dp_400);
        mSearchAlongTheWayMarkerLayer.setBounds(visibleRect);
        mSearchPerimeterMarkerLayer.setBounds(visibleRect);
    }

    /**
     * Same steps as a pull-down refresh: end the animation, clear the results and close the filter
     * menu.
     */
    @Override
    public void resetNavi() {
        mPullRefreshLayout.finishRefreshing();
        searchPresenter.clearResults();
        hideFilterMenuAndShadow();
    }

    /**
     * Same steps as a pull-up load-more: end the animation, refresh the list and close the filter
     * menu.
     */
    @Override
    public void stopGuidance() {
        mPullRefreshLayout.finishLoadingMore(true);
        searchPresenter.refreshList();
        hideFilterMenuAndShadow();
    }

    /**
     * Returns the list's item count, or -1 before an adapter is set.
     */
    @Override
    public int getNaviState() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public boolean shouldShowSearchDistrictArea() {
        return !isAddViaPointIntent();
    }

    @Override
    public boolean isSupportIndoorBar() {
        return true;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * 1 for a portrait bottom card, 0 for every other layout.
     */
    @Override
    public int getShowAreaType() {
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_596);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }

    /**
     * Binds the views and builds the list in the order later steps need. initData fills mFrom and
     * mMainFrom before isSearchByRouteMode is used to build the adapter and wire the via
     * container, and initOverlays creates the layers before any callback can reach them. The
     * presenter restores its state only after all views are bound.
     */
    @Override
    public void initView(View view) {
        initData();
        initOverlays();
        mResultRootView = view.findViewById(R.id.search_result_root_view);
        mBackButton = view.findViewById(R.id.iv_back);
        mBackSearchButton = view.findViewById(R.id.iv_back_search);
        mTitleContainer = view.findViewById(R.id.ll_title_container);
        mSearchTitleContainer = view.findViewById(R.id.rsl_title_container_search);
        mDivideLine = view.findViewById(R.id.divide_line);
        mOfflineTipTextView = view.findViewById(R.id.tv_offline_tip);
        mOfflineTipsContainer = view.findViewById(R.id.ll_offline_tips);
        mNearbyRadiusContainer = view.findViewById(R.id.search_nearby_expand_radius_container);
        mNearbyRadiusTextView = view.findViewById(R.id.tv_search_nearby_expand_radius);
        mSearchListContainer = view.findViewById(R.id.search_list_container);
        mSearchContainer = view.findViewById(R.id.ll_search_container);
        mKeywordTextView = view.findViewById(R.id.tv_search_keyword);
        mTitleTextView = view.findViewById(R.id.tv_title);
        mSearchResultListContainer = view.findViewById(R.id.search_result_list_container);
        mPullRefreshLayout = view.findViewById(R.id.pull_refresh_layout);
        mRecyclerView = view.findViewById(R.id.rv_search_result_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row size does not depend on content, and 20 cached rows reduce rebinding when scrolling
        // back.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        // 避免闪烁 宽高不变
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);

        mMaskView = view.findViewById(R.id.view_mask);
        mMaskView.setOnClickListener(this::onMaskClick);

        mRecyclerView.setFadingEdgeLength(0);

        Pair<Boolean, Boolean> bb = SearchActionBean.isRouteSearchIfNearbyIntent(getArguments());
        // The adapter's mode is fixed at creation from the route/nearby pair, the
        // reset-destination and add-via intents and route-selection mode; changing the arguments
        // later does not rebuild it.
        mAdapter = new SearchResultListAdapter(bb, isResetDestIntent(), isAddViaIntent(), isSearchByRouteMode());
        mRecyclerView.setAdapter(mAdapter);

        mFilterDownMenu = view.findViewById(R.id.filter_down_menu);
        mFilterDownMenuShadow = view.findViewById(R.id.view_filter_down_menu_shadow);
        mFilterDownMenuShadow.setOnClickListener(this);
        // One refresh view class serves as the header (true) and the footer (false).
        mPullRefreshLayout.setHeaderView(new SearchResultLstRefreshView(getContext(), true));
        mPullRefreshLayout.setFooterView(new SearchResultLstRefreshView(getContext(), false));
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            // 顶部刷新
            @Override
            public void onRefresh(PullRefreshLayout pullRefreshLayout) {
                // The pull-down animation ends at once, then the presenter clears the results and
                // the filter menu closes.
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PULL_DOWN_TO_REFRESH);
                pullRefreshLayout.finishRefreshing();
                searchPresenter.clearResults();
                hideFilterMenuAndShadow();
            }

            // 底部刷新
            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
                // The pull-up animation ends at once, then the presenter refreshes the list and
                // the filter menu closes.
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PULL_UP_TO_REFRESH);
                pullRefreshLayout.finishLoadingMore(true);
                searchPresenter.refreshList();
                hideFilterMenuAndShadow();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reports only when scrolling stops at the top or bottom edge. A stop mid-list
                // sends nothing, so atTop and atBottom keep the values of the previous report.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (mPullRefreshLayout.isContentAtTop() || mPullRefreshLayout.isContentAtBottom())) {
                    TLog.d(TAG, "scrollChange");
                    resultStateBean.setAtTop(mPullRefreshLayout.isContentAtTop());
                    resultStateBean.setAtBottom(mPullRefreshLayout.isContentAtBottom());
                    NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.SEARCH_RESULT_LIST_SCROLL, GsonUtils.toJson(resultStateBean)));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mBackButton.setOnClickListener(this);
        if (mBackSearchButton != null) {
            mBackSearchButton.setOnClickListener(this);
        }
        mKeywordTextView.setOnClickListener(this);
        mOffLineMsgContainer = view.findViewById(R.id.ll_offline_msg_container);
        mOffLineMsgTextView = view.findViewById(R.id.tv_offline_msg);
        mAlongSearchPlaceholder = view.findViewById(R.id.along_search_placeholder);
        mSelectMultipleViaContainer = view.findViewById(R.id.select_multiple_via_container);

        setupMapForList();
        searchPresenter.restoreState(getArguments());
        setupViaContainer();
        // While the presenter is loading, the offline banner stays hidden.
        if (searchPresenter.isLoading()) {
            mOfflineTipsContainer.setVisibility(View.GONE);
        }
        // Hides the route explanation layers for add-via searches; onDestroy shows them again.
        updateRouteExplainVisibility(false);
        mSupportScrollWindowView = mRecyclerView;
        updateLayoutForScreen();
    }

    private void onMaskClick(View view) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GLOBAL_SHADOW);
        hideFilterMenuAndShadow();
    }

    /**
     * Hides the continue/return-to-car button, shows the scale level in list style and disables
     * tilt; onFragmentStop re-enables tilt only when the debug setting allows it.
     */
    public final void setupMapForList() {
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        mainView.showScaleLevelInListView();
        mapView.setTiltGesturesEnabled(false);
    }

    /**
     * Only in route-selection mode does the adapter get the multi-via container, whose confirm
     * button triggers onConfirmViaPoints.
     */
    public final void setupViaContainer() {
        if (isSearchByRouteMode()) {
            mAdapter.setViaContainer(mSelectMultipleViaContainer);
            mSelectMultipleViaContainer.setOnBtnSureListener(() -> onConfirmViaPoints());
        }
    }

    /**
     * back() uses this to decide whether to ask before edits are discarded.
     */
    public final boolean isViaContainerShown() {
        View container = mSelectMultipleViaContainer;
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Route-selection mode needs all four conditions: the presenter is not loading, there is no
     * navigation, the page came from fromSearchByRoute and the main node from
     * fromMoreFunctionFragment. It is evaluated on each call, so it changes with the loading and
     * navigation state.
     */
    public final boolean isSearchByRouteMode() {
        return !searchPresenter.isLoading()
                && !NaviSceneManager.getInstance().isNavigating()
                && "fromSearchByRoute".equals(mFrom) && "fromMoreFunctionFragment".equals(mMainFrom);
    }

    /**
     * Collects the normal via points, then the added ones, without removing duplicates, and
     * recalculates from the current location to mDestNode with the vias sorted along the route.
     */
    private void onConfirmViaPoints() {
        ArrayList selectedPoiList = new ArrayList<>();
        selectedPoiList.addAll(mAdapter.getNormalVias());
        selectedPoiList.addAll(mAdapter.getAddedVias());
        TLog.d(TAG, "onSureClick selectedPoiList:" + selectedPoiList.size());

        // 重算路线
        final CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
        extraBean.setSortViaPointAlongRoute(true);
        routePresenter.calculateRoute(PoiUtils2.getCurrentLocationPoi(), mDestNode, selectedPoiList, extraBean);
    }

    /**
     * Collapses any open filter sub-menu (logging if the menu is missing) and removes the global
     * shadow and the mask; the refresh, lifecycle and tap paths all call it.
     */
    public final void hideFilterMenuAndShadow() {
        FilterDownMenu menu = mFilterDownMenu;
        if (menu != null) {
            menu.collapseSubMenu();
        } else {
            TLog.e(TAG, "mFilterDownMenu is null!");
        }
        mainView.hideGlobalShadow();
        mMaskView.setVisibility(View.GONE);
    }

    public int getCurrentPage() {
        return searchPresenter.getCurrentPage();
    }

    /**
     * Both title views get the same text. An empty result hides the normal title row and divider
     * and shows the search title row, if the layout has one.
     */
    private void updateTitle(String title, boolean isEmptyResult) {
        mTitleTextView.setText(title);
        mKeywordTextView.setText(title);
        mTitleContainer.setVisibility(isEmptyResult ? View.GONE : View.VISIBLE);
        mDivideLine.setVisibility(isEmptyResult ? View.GONE : View.VISIBLE);
        if (mSearchTitleContainer != null) {
            mSearchTitleContainer.setVisibility(isEmptyResult ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the tapped route id in the inherited routeId, which the adapter data, the suggestion
     * page and back navigation use later, and tells the presenter to select that route.
     */
    @Override
    public void onTapRouteLine(String routeId) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        TLog.d(TAG, "onTapRouteLine routeId = " + routeId);
        this.routeId = routeId;
        SearchResultView presenter = searchPresenter;
        if (presenter != null) {
            presenter.selectRoute(routeId);
        }
    }

    /**
     * Turns the filter state on, clears every selection and closes the menu.
     */
    @Override
    public void refreshMapView() {
        mFilterDownMenu.setSearchFilterState(true);
        mFilterDownMenu.clearAllFilters();
        hideFilterMenuAndShadow();
    }

    /**
     * Turns the filter state off and resets it.
     */
    @Override
    public void onMapReady() {
        mFilterDownMenu.setSearchFilterState(false);
        mFilterDownMenu.resetFilterState();
    }

    /**
     * Gives the same per-POI extra data to the adapter's parking info and to both marker layers,
     * so the list and the markers show matching dynamic data.
     */
    private void applyDetailInfo(Map detailsMap) {
        mAdapter.putParkInfos(detailsMap);
        mSearchPerimeterMarkerLayer.addDynamicInfo(detailsMap);
        mSearchAlongTheWayMarkerLayer.addDynamicInfo(detailsMap);
    }

    /**
     * Runs on every return to this page. The camera is re-fitted before the base resume; then
     * traffic is turned on, rotate gestures off, the district polygon hidden, the result layers
     * shown, the filters cleared and the selected marker restored. addViaPointInNavi is cleared,
     * so a later stop cancels the search unless a new via point is added.
     */
    @Override
    public void onFragmentResume() {
        MapState.getInstance().setTrafficOn(true);
        adjustMapView();
        super.onFragmentResume();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        TLog.e(TAG, "onFragmentResume");
        mainView.setSearchDistrictAreaPolygonVisible(false);
        searchPresenter.onResume();
        searchPresenter.showFilterPanel();
        mapView.getUiSettings().setRotateGesturesEnabled(false);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_RESULT_RESUME);
        addViaPointInNavi = false;
        refreshOnResume();

        // 处理其他view状态
        if (!MapState.getInstance().isBusy()) {
            // For a route search or a via-point edit while the map is not busy, the navigation via
            // buttons (when second is true) or the route buttons are hidden; onDestroy shows them
            // again under the same conditions.
            Bundle arguments = getArguments();
            Pair<Boolean, Boolean> bb = SearchActionBean.isRouteSearchIfNaviIntent(arguments);
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
            if ((bb.first || actionBean != null) && mainView != null) {
                if (bb.second) {
                    mainView.getMainBtnViewApi().setViaButtonsVisible(false, true);
                } else {
                    mainView.getMainBtnViewApi().setRouteButtonsVisible(false);
                }
            }
        }

        searchPresenter.clearFilters();
        updateMainButtons();
        // 地图
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            // Scene type code 1 hides the radar charging stations; other scene types clear the
            // driving charging-station markers instead.
            if (NaviSceneManager.getInstance().getSceneTypeCode() == 1) {
                getSceneMap().getNewEnergyController().setRadarChargingStationVisible(false);
            } else {
                getSceneMap().getNewEnergyController().clearChargingStationInDrivingMarkers();
            }
        }
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
        // Reapplies the selection highlight kept from before the stop, when one exists.
        updateSelectedMarker(mSelectedMarkerPoiInfo);

        updateLayoutForScreen();
    }

    /**
     * Consumes a filter that the presenter left in its static pendingFilter: it is cached under
     * this presenter's hashCode and the static slot is cleared, so only the first fragment created
     * afterwards takes it. This works before super.onCreate because the presenter is built in a
     * field initializer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PoiFilter pendingFilter = SearchResultListPresenter.pendingFilter;
        // 搜索后保存筛选结果
        if (pendingFilter != null) {
            SearchResultListPresenter.cacheFilter(searchPresenter.hashCode(), pendingFilter);
            SearchResultListPresenter.pendingFilter = null;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Skips the route view refresh if the view was destroyed while the enter animation ran.
     */
    @Override
    public void onInAnimationEnd(Animation animation) {
        if (!isDestroyView()) {
            searchPresenter.refreshRouteView();
        }
    }

    /**
     * Undoes the resume work. Tilt comes back only if the debug setting enables it, and the route
     * presenter stops. The search is kept for the route list after a via point was added in
     * navigation and cancelled otherwise; traffic goes off, the center marker is hidden and the
     * selected marker is unticked but stays selected.
     */
    @Override
    public void onFragmentStop() {
        if (DebugConfigSettings.isTileGesturesEnable()) {
            mapView.setTiltGesturesEnabled(true);
        }
        super.onFragmentStop();
        routePresenter.onStop();
        if (addViaPointInNavi) {
            searchPresenter.showRouteList();
        } else {
            searchPresenter.cancelSearch();
        }
        MapState.getInstance().setTrafficOn(false);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_RESULT_PAUSE);
        hideCenterMarker();
        searchPresenter.showNoResult();
        hideFilterMenuAndShadow();
        updateMarkerState(mSelectedMarkerPoiInfo, false);
    }

    /**
     * The presenter saves state from every bundle, and key_clear_input is read even during
     * navigation or simulation; only outside those does the bundle replace the arguments. A bundle
     * from fromSearchResultList also takes any pending filter as onCreate does, recomputes the
     * marker type and restores the presenter state.
     */
    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        searchPresenter.saveState(bundle);
        clearInput = bundle.getBoolean("key_clear_input", false);
        if (NaviSceneManager.getInstance().isSimulateScene() || NaviSceneManager.getInstance().isNavigating()) {
            return;
        }

        setArguments(bundle);
        if ("fromSearchResultList".equals(bundle.getString("from"))) {
            PoiFilter pendingFilter = SearchResultListPresenter.pendingFilter;
            if (pendingFilter != null) {
                SearchResultListPresenter.cacheFilter(searchPresenter.hashCode(), pendingFilter);
                SearchResultListPresenter.pendingFilter = null;
            }
            SearchPerimeterMarkerLayer perimeterLayer = mSearchPerimeterMarkerLayer;
            if (perimeterLayer != null) {
                perimeterLayer.setSelectedIndex(resolveMarkerType());
            }
            searchPresenter.restoreState(bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.d(TAG, "onPause isShow =" + isFragmentShowing());
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume isShow =" + isFragmentShowing());
    }

    @Override
    public void onRoutePopupToPreciseDestination() {
        super.onRoutePopupToPreciseDestination();
        hideSearchResultOverlay();
    }

    /**
     * Rebinds every list row and reloads all markers in both result layers, so they pick up the
     * new theme.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        mAdapter.notifyDataSetChanged();
        mSearchAlongTheWayMarkerLayer.reloadMarkers();
        mSearchPerimeterMarkerLayer.reloadMarkers();
    }

    /**
     * Without a main view nothing is cleaned up, not even by super.onDestroy. Otherwise the
     * district polygon visibility is recomputed for the current zoom, the overlays are torn down,
     * the markers are made unclickable and the current layer is cleared. The route explanation
     * layers and the buttons hidden on resume then come back.
     */
    @Override
    public void onDestroy() {
        MainNaviViewApi mainView = this.mainView;
        if (mainView == null) {
            TLog.e(TAG, "mMainView is null!");
            return;
        }
        mainView.setSearchDistrictAreaPolygonVisible(PoiUtils2.isDistrictAreaVisible(mainView.getTargetDistrictId(), mapView.getZoomLevel()));
        // Loading is set true when no fragment is registered under this page's tag any more, and
        // false otherwise.
        searchPresenter.setLoading(this.mainView.getFragmentByTag(getFragmentTag()) == null);
        clearOverlays();
        super.onDestroy();
        enableMarkerClick(false);
        OverlayLayerManager.setCurrentLayer(null);
        updateRouteExplainVisibility(true);

        if (!MapState.getInstance().isBusy()) {
            Pair<Boolean, Boolean> bb = SearchActionBean.isRouteSearchIfNaviIntent(getArguments());
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
            if ((bb.first || actionBean != null) && this.mainView != null) {
                if (bb.second) {
                    this.mainView.getMainBtnViewApi().setViaButtonsVisible(true, true);
                } else {
                    this.mainView.getMainBtnViewApi().setRouteButtonsVisible(true);
                }
            }
        }
    }

    /**
     * Saves the filter selection in the presenter so it can be restored with a new view. During
     * navigation it re-syncs the overview button and signals leaving route search; if the
     * assistant's chat page is showing, the result markers are hidden.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchPresenter.setFilters(mFilterDownMenu.getSelectedFilterParamList());
        if (NaviSceneManager.getInstance().isNavigating()) {
            setMapOverviewBtnStatus(getSceneMap().getCameraViewController().isInOverview());
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.NAVI_ROUTE_SEARCH_OUT);
        }
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null && naviAIService.isChatPageShowing()) {
            hideSearchResultOverlay();
        }
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        searchPresenter.cancelSearch();
    }

    /**
     * A rotation or size change re-runs the layout, button placement and filter panel, and
     * refreshes the adapter's via counter.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForScreen();
        updateMainButtons();
        searchPresenter.showFilterPanel();
        SearchResultListAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.updateViaCountUi();
        }
    }

    /**
     * Back and back-search both leave the page, the keyword opens a suggestion page, and the
     * filter shadow closes the menu unless a mini app is showing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_back && id != R.id.iv_back_search) {
            if (id == R.id.tv_search_keyword) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SUG_RESULT_LIST);
                // The filter is closed and its selection cleared before leaving, so the menu
                // starts empty on return.
                mFilterDownMenu.collapseSubMenu();
                mFilterDownMenu.clearSelection();
                Bundle bundle = new Bundle();
                putViaPointBean(bundle);
                if (SearchActionBean.isAddViaPointIntent(getArguments())) {
                    SearchActionBean.createAddViaPointActionBean(bundle);
                }
                MainNaviViewApi mainView = this.mainView;
                if (mainView != null) {
                    // Three routes: pop back to an existing SearchSuggestionFragment when there is
                    // no via-point bean; outside route-selection mode and navigation, open a new
                    // SearchSuggestionFragment; otherwise reuse or open
                    // NewSearchSuggestionFragment with the route id, end node and main-node
                    // origin.
                    if (mainView.getFragmentByTag("SearchSuggestionFragment") != null
                            && NewViaPointActionBean.getActionBeanFromBundle(getArguments()) == null) {
                        this.mainView.popBackViewToTag("SearchSuggestionFragment", bundle);
                    } else {
                        if (!isSearchByRouteMode() && !NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                            bundle.putString("from", "fromSearchResultList");
                            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
                            if (actionBean != null) {
                                bundle.putString("editType", "addRoutePoint");
                                String currentRouteId = routeId;
                                // The tapped route id takes priority; without one, the via-point
                                // bean's route id is used, which may be null.
                                bundle.putString("routeId", currentRouteId == null ? actionBean.getRouteId() : currentRouteId);
                            }
                            bundle.putBoolean("noNeedAutoSearch", false);
                            bundle.putString("fromMainKeyWord", mKeywordTextView.getText().toString());
                            this.mainView.openFragment("SearchSuggestionFragment", bundle);
                        } else {
                            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
                            String currentRouteId = routeId;
                            if (currentRouteId != null) {
                                bundle.putString("routeId", currentRouteId);
                            } else if (actionBean != null) {
                                bundle.putString("routeId", actionBean.getRouteId());
                            }
                            bundle.putString("editType", "addRoutePoint");
                            bundle.putString("fromMainKeyWord", mKeywordTextView.getText().toString());
                            bundle.putString("from", "fromSearchByRoute");
                            bundle.putString("mainNodeFrom", mMainFrom);
                            bundle.putParcelable("endNode", mDestNode);
                            if (this.mainView.getFragmentByTag("NewSearchSuggestionFragment") != null) {
                                this.mainView.popBackViewToTag("NewSearchSuggestionFragment", bundle);
                            } else {
                                this.mainView.openFragment("NewSearchSuggestionFragment", bundle);
                            }
                        }
                        // The result layers are hidden only when a suggestion page is opened or
                        // reused here, not when popping back to SearchSuggestionFragment.
                        restoreMapState();
                    }
                }
            } else if (id == R.id.view_filter_down_menu_shadow) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.FRAGMENT_SHADOW_CLICK);
                onGlobalShadowClick();
            }
        } else {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    public final void hideSearchResultOverlay() {
        AbstractMarkerLayer perimeterLayer = mSearchPerimeterMarkerLayer;
        if (perimeterLayer != null) {
            perimeterLayer.hide();
        }
    }

    /**
     * Finds the POI's marker in the active layer, sets its tick on the tag and reloads the marker
     * with the given selected state. A missing marker is logged and skipped, and the tag must be a
     * MarkerPoiInfo.
     */
    public final void updateMarkerSelected(PoiInfo poiInfo, boolean isSelected, boolean isTick) {
        Marker findMarkerFromLayer = null;
        if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
            findMarkerFromLayer = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchAlongTheWayMarkerLayer);
        } else {
            findMarkerFromLayer = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchPerimeterMarkerLayer);
        }

        Marker marker = findMarkerFromLayer;
        if (marker == null) {
            TLog.e(TAG, "marker is null");
            return;
        }
        ((MarkerPoiInfo) (marker.getTag())).setTick(isTick);
        if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
            mSearchAlongTheWayMarkerLayer.reloadMarker(marker, isSelected);
        } else {
            mSearchPerimeterMarkerLayer.reloadMarker(marker, isSelected);
        }
    }

    /**
     * Acts only in route-selection mode. The previous selection is deselected first, keeping its
     * tick from the adapter's via state, then the new POI is selected. POIs are compared by
     * identity, so an equal but distinct PoiInfo is deselected and reselected.
     */
    public final void updateSelectedMarker(PoiInfo selectedMarkerPoiInfo) {
        if (selectedMarkerPoiInfo == null) {
            return;
        }

        if (isSearchByRouteMode()) {
            if (mSelectedMarkerPoiInfo != null && mSelectedMarkerPoiInfo != selectedMarkerPoiInfo) {
                updateMarkerSelected(mSelectedMarkerPoiInfo, false, mAdapter.isViaSelected(mSelectedMarkerPoiInfo.poiId));
            }

            mSelectedMarkerPoiInfo = selectedMarkerPoiInfo;
            updateMarkerSelected(mSelectedMarkerPoiInfo, true, mAdapter.isViaSelected(mSelectedMarkerPoiInfo.poiId));
        }
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    /**
     * Closes the filter only while the list is visible and no mini app is showing.
     */
    @Override
    public void onGlobalShadowClick() {
        if (mSearchListContainer.getVisibility() == View.VISIBLE) {
            if (MiniAppHelper.getInstance().isShowingMiniApp()) {
                return;
            }
            hideFilterMenuAndShadow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Writes the POI into this fragment's arguments, marks the destination as not reset, leaves
     * route-plan mode and pops back to NewViaPointFragment with those arguments.
     */
    public final void addViaPointAndPop(String reportFrom, CommonPoiInfo poi) {
        Bundle bundle = getArguments();
        NewViaPointActionBean.addPoiInfoToBundle(bundle, poi);
        NewViaPointActionBean.addResetDestinationToBundle(bundle, false);
        switchRoutePlanMode(false);
        popBackViewToTag("NewViaPointFragment", bundle);
    }

    /**
     * Fits the camera to the presenter's bounds of all results. It runs on resume, on card size
     * changes and after a via point is added.
     */
    public final void adjustMapView() {
        adjustCameraOverview(searchPresenter.computeBounds(null), true);
    }

    /**
     * Once results exist, both result layers are shown again and the presenter's search is reset;
     * before the first result nothing happens.
     */
    public void refreshOnResume() {
        if (mPoiList != null) {
            mSearchPerimeterMarkerLayer.show();
            mSearchAlongTheWayMarkerLayer.show();
            searchPresenter.resetSearch();
        }
    }

    public final boolean isAddViaIntent() {
        return NewViaPointActionBean.isAddViaIntent(getArguments());
    }

    public final boolean isResetDestIntent() {
        return NewViaPointActionBean.isResetDestIntent(getArguments());
    }

    public final boolean isAddViaPointIntent() {
        return SearchActionBean.isAddViaPointIntent(getArguments());
    }

    public final boolean isRouteSearchNotNearby() {
        return SearchActionBean.isRouteSearchNotNearbyIntent(getArguments());
    }

    @Override
    public void back() {
        if (isViaContainerShown()) {
            confirmDiscardEdit();
        } else {
            exitToPreviousPage();
        }
    }

    /**
     * Leaves route-plan mode, shows the previous page's center and result layers again, and pops
     * back with a bundle that asks for the map settings to be restored. The bundle carries the
     * selected route id and the clear-input flag and marks the source as fromSearchResultList.
     */
    public final void exitToPreviousPage() {
        switchRoutePlanMode(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("restoreMapSetting", true);
        bundle.putString("routeId", routeId);
        bundle.putBoolean("key_clear_input", clearInput);
        bundle.putString("from", "fromSearchResultList");
        clearSearchLayerOverlay();
        clearResultOverlay();
        mainView.popBackView(bundle);
    }

    /**
     * Asks before unsaved via edits are lost. The left button discards them and leaves, the right
     * button only closes the dialog, and a dismiss by other means does nothing.
     */
    public final void confirmDiscardEdit() {
        new DialogBuilder(getHostActivity())
                .setMessage("返回将放弃您已编辑的内容")
                .setLeftText("放弃")
                .setRightText("继续编辑")
                .setLeftListener(this::onDiscardEditConfirm)
                .setRightListener(DialogInterface::dismiss)
                .setOnDismissListener(SearchResultListFragment::onDialogNeutral)
                .buildTwoButtonDialog().showSafely();
    }

    private void onDiscardEditConfirm(DialogInterface dialog) {
        exitToPreviousPage();
        dialog.dismiss();
    }

    public static void onDialogNeutral(DialogInterface dialog) {
    }

    /**
     * 调整底部地图按钮状态
     */
    private void updateMapButtonsForList() {
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        mainView.showScaleLevelInListView();
    }

    /**
     * 更新搜索结果POI marker的显示
     */
    private void updatePoiMarkers() {
        // Both layers are cleared first, so the inactive layer never keeps markers from an earlier
        // search type.
        mSearchAlongTheWayMarkerLayer.clearMarkers();
        mSearchPerimeterMarkerLayer.clearMarkers();

        if (isRouteSearchNotNearby()) {
            // Markers animate in only when the last overview was not animated. Along-route markers
            // are highlighted during a destination reset and get start/end indexes from the
            // presenter's sort type and poi count; perimeter markers are highlighted for add-via
            // searches.
            mSearchAlongTheWayMarkerLayer.setAnimated(!(isOverviewNextTime));
            mSearchAlongTheWayMarkerLayer.setHighlighted(isResetDestIntent());
            mSearchAlongTheWayMarkerLayer.setStartEndIndex(searchPresenter.getSortType(), searchPresenter.getPoiCount());
            mSearchAlongTheWayMarkerLayer.createMarkers(mPoiList);
            mSearchAlongTheWayMarkerLayer.show();
        } else {
            mSearchPerimeterMarkerLayer.setAnimated(!(isOverviewNextTime));
            mSearchPerimeterMarkerLayer.setHighlighted2(isAddViaIntent());
            mSearchPerimeterMarkerLayer.createMarkers(mPoiList);
            mSearchPerimeterMarkerLayer.show();
        }

        // Reapplies the ticks for every via point chosen so far; the set drops entries found in
        // both adapter lists, and the cast requires each via to be a PoiInfo.
        Set selectedPoiSet = new HashSet<>();
        selectedPoiSet.addAll(mAdapter.getNormalVias());
        selectedPoiSet.addAll(mAdapter.getAddedVias());

        for (CommonPoiInfo commonPoiInfo : (Set<CommonPoiInfo>) selectedPoiSet) {
            updateMarkerState((PoiInfo) commonPoiInfo, true);
        }
    }

    /**
     * Fits the camera so that rect, the bounds of the results, shows in the screen area the card
     * leaves free, then makes the active layer's markers clickable. extra is half of dp_300: with
     * dp_300 at 300 pixels, extra is 150, so the along-route rect loses 150 on each side and the
     * normal rects lose 75.
     */
    public final void adjustCameraOverview(RectF rect, boolean animated) {
        int width = DisplayUtil.getScreenWidth(getContext());
        int height = DisplayUtil.getScreenHeight(getContext());
        int poiWeight = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_300);
        int extra = poiWeight / 2;
        if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
            // 沿途搜索
            RectF rectF = new RectF();
            // Landscape leaves the side card plus dp_48 on the left, dp_24 on the right, dp_178 +
            // dp_24 at the top and dp_102 + dp_24 at the bottom. Example: a 1920x720 screen, a
            // 600-pixel card width and dp values equal to pixels give left 648, right 1896, top
            // 202 and bottom 594.
            if (isLandScape()) {
                int left = getContext().getResources().getDimensionPixelOffset(R.dimen.width_page_landscape_common)
                        + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_48);
                int right = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
                int top = getResources().getDimensionPixelOffset(R.dimen.dp_178) + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
                int bottom = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_102) + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
                rectF.left = left;
                rectF.right = width - right;
                rectF.top = top;
                rectF.bottom = height - bottom;
            } else if (isPortraitTopCard()) { // 上竖屏卡片
                if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                    rectF.set(
                            DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_106),
                            cardHeight + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_40),
                            width - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_106),
                            height - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_40)
                    );
                } else {
                    rectF.set(0,
                            cardHeight + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                            width,
                            height - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_104)
                    );
                }
            } else if (isPortraitBottomCard()) {    // 下竖屏卡片
                if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                    rectF.set(
                            DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_106),
                            DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_345),
                            width - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_106),
                            height - cardHeight - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_40)
                    );
                } else {
                    rectF.set(0,
                            DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                            width,
                            height - cardHeight - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_104)
                    );
                }
            }
            rectF.left += extra;
            rectF.right -= extra;
            TLog.d(TAG, "overview screenRect = " + rectF);

            // 沿途搜索画面内所有 POI
            ArrayList<GeoRect> geoRectList = new ArrayList<>();
            // The result bounds become one GeoRect built from their left/bottom and right/top
            // corners. The overlook fits it together with the current navigation route, the
            // route-plan main road and any temporary routes.
            final GeoRect geoRect = new GeoRect();
            geoRect.left_bottom = new GeoCoordinate(rect.left, rect.bottom);
            geoRect.right_top = new GeoCoordinate(rect.right, rect.top);
            geoRectList.add(geoRect);

            ArrayList<String> wayIds = new ArrayList<>();
            wayIds.add(getSceneMap().getNaviSceneController().getCurrentMainRouteId());
            wayIds.add(getSceneMap().getRouteSceneController().getRoutePlanMainRoadId());
            wayIds.addAll(getSceneMap().getRouteSceneController().getTempRouteIds());
            mainView.getMainSceneMap().getCameraViewController().setOverLook(rectF, geoRectList, wayIds
                , false, AppUtils2.isHighPerformanceDevice() ? 0.4f : 0.0f, getSceneMap().getCameraViewController().getScreenCenterOffset());
        } else {
            // 普通搜索
            Rect screenRect2 = new Rect();
            int inset = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_30);
            if (isLandScape()) {
                int left = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.width_page_landscape_common) + inset;
                screenRect2.set(left + extra / 2, DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                        width - inset - extra / 2, height - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_80));
                // Landscape needs no measured card height, so the fit happens at once.
                fitCameraToRect(rect, screenRect2, animated);
            } else if (isPortraitBottomCard()) {
                // The portrait fits depend on mRootView's measured height, so they are posted to
                // run after layout; they therefore happen after the lines below.
                this.mRootView.post(() -> fitOverviewTop(screenRect2, extra, width, height, rect, animated));
            } else if (isPortraitTopCard()) {   // 上竖屏卡片
                this.mRootView.post(() -> fitOverviewBottom(screenRect2, extra, width, height, rect, animated));
            }
        }
        // Runs in every branch, before any posted portrait fit has moved the camera.
        showPoiListDelayed(mPoiList);
        // Keeps rect with each edge truncated to int, so fractional parts are dropped.
        visibleMapRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        switchRoutePlanMode(true);
        enableMarkerClick(true);
        OverlayLayerManager.setCurrentLayer(currentMarkerLayer);
    }

    /**
     * A single result gets a direct camera move. The overlook camera position is computed only for
     * its scale, the marker moves to the POI and the scale level is capped at 17, so a translated
     * level of 19 becomes 17. Zero or several results, or a null position, fall back to a plain
     * overlook of the bounds.
     */
    public final void fitCameraToRect(RectF peddingMapBounds, Rect screenRect, boolean animated) {
        AnimationParam param = animated ? new AnimationParam() : null;
        List<PoiInfo> poiList = mPoiList;
        if (poiList != null && poiList.size() == 1) {
            CameraPosition cp = mapView.getOverlookCameraPosition(peddingMapBounds, screenRect, param, 0.0F, 0.0F);
            if (cp != null) {
                moveMarker(mPoiList.get(0).getCoordinate(), param);
                int scaleLevel = Math.min(mapView.getScaleTranslator().scaleToScaleLevel(cp.getScale()), 17);
                mapView.setScaleLevel(scaleLevel, param);
            } else {
                mainView.getMainSceneMap().getCameraViewController().setOverLook(peddingMapBounds, screenRect, animated);
            }
        } else {
            mainView.getMainSceneMap().getCameraViewController().setOverLook(peddingMapBounds, screenRect, animated);
        }
    }

    /**
     * Carries out a zoomToBounds request. It clears the rebuild flag so onPoiListLoaded can act
     * again, records whether this overview is animated, fits the camera and, for along-route
     * searches, tells the main view to keep markers out of the card area.
     */
    private void applyOverviewRect(boolean animated, RectF peddingMapBounds) {
        isRoutePeddingMarkerLoadedProcessing = false;
        isOverviewNextTime = animated;
        adjustCameraOverview(peddingMapBounds, animated);

        if (isRouteSearchNotNearby()) {
            mainView.setMarkerAvoidUiAreas(buildAvoidAreas(
                    new Rect((int) peddingMapBounds.left, (int) peddingMapBounds.top,
                            (int) peddingMapBounds.right, (int) peddingMapBounds.bottom)));
        }
    }

    /**
     * Used for the bottom card: the card height is mRootView's height capped at half the screen,
     * and the map area ends that far plus dp_104 above the bottom. Example: a 900-pixel root on a
     * 1600-pixel screen counts as 800.
     */
    private void fitOverviewTop(Rect screenRect, int extra, int width, int height, RectF peddingMapBounds, boolean animated) {
        int listHeight = Math.min(mRootView.getHeight(), ScreenAdapter2.getScreenHeight() / 2);
        screenRect.set(extra / 2,
                DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                width - extra / 2,
                height - listHeight - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_104));
        fitCameraToRect(peddingMapBounds, screenRect, animated);
    }

    /**
     * Used for the top card: the map area starts below the capped card height plus dp_164 and ends
     * dp_104 above the bottom.
     */
    private void fitOverviewBottom(Rect screenRect, int extra, int width, int height, RectF peddingMapBounds, boolean animated) {
        int listHeight = Math.min(mRootView.getHeight(), ScreenAdapter2.getScreenHeight() / 2);
        screenRect.set(extra / 2, listHeight + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                width - extra / 2,
                height - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_104));
        fitCameraToRect(peddingMapBounds, screenRect, animated);
    }

    /**
     * Returns an empty list for null bounds; otherwise one rect from the origin to the card's
     * width and height, whatever the bounds' values.
     */
    public final List<Rect> buildAvoidAreas(Rect peddingMapBounds) {
        List<Rect> avoidAreas = new ArrayList<>();
        if (peddingMapBounds == null) {
            return avoidAreas;
        }
        isLandScape();
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = cardWidth;
        rect.bottom = cardHeight;
        avoidAreas.add(rect);
        return avoidAreas;
    }

    /**
     * Reads the page context from the arguments; without arguments the fields keep their defaults.
     * A missing key gives null, including for mFrom, which then loses its fromMain default.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchCenterOverlayId = bundle.getString("searchCenterOverlayId");
            mSearchResultOverlayId = bundle.getString("searchResultOverlayId");
            mFrom = bundle.getString("from");
            mMainFrom = bundle.getString("mainNodeFrom");
            mDestNode = (CommonPoiInfo) bundle.getParcelable("endNode");
            TLog.e(TAG, "mPreSearchCenterLayer = " + mSearchCenterOverlayId + " mPreSearchMarkerLayer = " +
                    mSearchResultOverlayId + " mFrom = " + mFrom + " mMainFrom = " + mMainFrom + " mDestNode = " + mDestNode);
        }
    }

    /**
     * 设置当前结果图层的 marker 是否可点击：沿途搜索用沿途图层，其余用周边图层
     */
    public final void enableMarkerClick(boolean enable) {
        // The layer is chosen again on each call, so currentMarkerLayer follows the latest
        // arguments.
        currentMarkerLayer = SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())
                ? mSearchAlongTheWayMarkerLayer : mSearchPerimeterMarkerLayer;
        if (currentMarkerLayer != null) {
            currentMarkerLayer.setMarkersClickable(enable, currentMarkerLayer.getMarkers());
        }
    }

    /**
     * Each layer is created or looked up only while its field is null, so repeated calls keep the
     * existing layers. The perimeter layer gets the current marker type and, for route-related
     * searches, route-search mode unless a destination reset is under way; a true second forces
     * the mode field true. The along-route layer uses the same type code as its default.
     */
    public final void initOverlays() {
        if (mSearchPerimeterMarkerLayer == null) {
            mSearchPerimeterMarkerLayer = (SearchPerimeterMarkerLayer) OverlayLayerManager.createLayer("Search", mapView);
            mSearchPerimeterMarkerLayer.setSelectedIndex(resolveMarkerType());
            Pair<Boolean, Boolean> bb = SearchActionBean.isRouteSearchIfNearbyIntent(getArguments());
            if (bb.first) {
                mSearchPerimeterMarkerLayer.setRouteSearchMode(!isResetDestIntent());
                if (bb.second) {
                    mSearchPerimeterMarkerLayer.routeSearchMode = true;
                }
            }
        }
        if (mViaOverlay == null) {
            initViaOverlay();
        }
        if (mSearchCenterMarkerLayer == null) {
            mSearchCenterMarkerLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(SearchCenterMarkerLayer.class);
        }
        if (mSearchAlongTheWayMarkerLayer == null) {
            mSearchAlongTheWayMarkerLayer = (SearchAlongTheWayMarkerLayer) OverlayLayerManager.createLayer("Route", mapView);
            mSearchAlongTheWayMarkerLayer.setDefaultConnNum(resolveMarkerType());
        }
        // 关闭新能源地图元素显示
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
    }

    /**
     * Resolves the via marker layer only when the arguments carry viaOverlayId; otherwise
     * mViaOverlay stays null and tapped via markers are not redrawn.
     */
    public final void initViaOverlay() {
        BaseBundle bundle = getArguments();
        if (mViaOverlay == null && bundle != null && bundle.containsKey("viaOverlayId")) {
            mViaOverlay = (ViaMarkerLayer) OverlayLayerManager.getLayer(bundle.getString("viaOverlayId"));
        }
    }

    private void clearCenterMarker() {
        mSearchCenterMarkerLayer.clear();
    }

    public final void hideCenterMarker() {
        mSearchCenterMarkerLayer.hide();
    }

    /**
     * Entering always uses the switch-in animation. Leaving returns -1 while the search back stack
     * index is above 0, and the switch-out animation otherwise.
     */
    @Override
    public int getAnimationRes(boolean enter) {
        if (enter) {
            return R.anim.anim_fragment_switch_in;
        }
        if (SearchPageBackStack.getIndex() > 0) {
            return -1;
        } else {
            return R.anim.anim_fragment_switch_out;
        }
    }

    /**
     * Maps a category label to a marker type code. Several labels share a code, such as the four
     * car-service labels that give 18, and any other label gives 0. A null label is not allowed,
     * since a switch on a null String throws NullPointerException.
     */
    public final int getMarkerTypeCode(String category) {
        switch (category) {
            case "医院":
                return 13;
            case "景点":
            case "沿途种草":
                return 11;
            case "洗车":
            case "加油站":
            case "汽车保养":
            case "汽车维修":
                return 18;
            case "美食":
                return 6;
            case "酒店":
                return 10;
            case "银行":
                return 12;
            case "便利店":
                return 16;
            case "停车场":
                return 20;
            case "充电站":
                return 7;
            case "卫生间":
                return 14;
            case "奶茶店":
                return 15;
            case "服务区":
                return 19;
            default:
                return 0;
        }
    }

    /**
     * Stores all three argument values in fields and maps the first non-empty one in the order
     * nearbyCategory, keyword, searchByRouteCategory. A non-empty but unknown value stops the
     * search: keyword 美食 gives 6, but keyword abc gives 0 even when searchByRouteCategory is 酒店.
     * Without arguments the result is 0.
     */
    public final int resolveMarkerType() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            mNearbyCategory = bundle.getString("nearbyCategory");
            mKeyword = bundle.getString("keyword");
            mSearchByRouteCategory = bundle.getString("searchByRouteCategory");
            if (mNearbyCategory != null && !mNearbyCategory.isEmpty()) {
                return getMarkerTypeCode(mNearbyCategory);
            }
            if (mKeyword != null && !mKeyword.isEmpty()) {
                return getMarkerTypeCode(mKeyword);
            }
            if (mSearchByRouteCategory != null && !mSearchByRouteCategory.isEmpty()) {
                return getMarkerTypeCode(mSearchByRouteCategory);
            }
        }
        TLog.d(TAG, "markerType is " + 0);
        return 0;
    }

    /**
     * Copies the via-point action bean from this page's arguments into the outgoing bundle, even
     * when it is null, so the next page receives the same edit context.
     */
    public final void putViaPointBean(Bundle bundle) {
        if (bundle != null) {
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(getArguments());
            TLog.d(TAG, "transferViaPointActionBean bean = " + actionBean);
            bundle.putParcelable("viaPointActionBean", actionBean);
        }
    }

    /**
     * Acts only for add-via-point searches. It shows or hides the destination sub-POI, parking
     * recommendation and route explanation layers together; showing reloads the explanation data
     * and hiding clears it. The road layer is visible only when requested and the camera is not in
     * overview.
     */
    public void updateRouteExplainVisibility(boolean visible) {
        Bundle bundle = getArguments();
        if (!SearchActionBean.isAddViaPointIntent(bundle)) {  // 仅限添加途经点模块
            return;
        }

        TLog.d(TAG, "updateRouteSearchMarkersVisibility = " + visible);
        mainView.showDestinationSubPoiLayer(visible);
        mainView.showRecommendParkOrSubLayer(visible);
        getSceneMap().getExplainController().setRouteExplainVisible(visible, true, true);
        if (visible) {
            getSceneMap().getExplainController().updateRouteExplainData(getSceneMap().getExplainController().getFendarenExplainInfo());
        } else {
            getSceneMap().getExplainController().clearRouteExplainData();
        }
        mapView.setMarkerLayerVisible(visible);
        mapView.setRoadLayerVisible(visible && !getSceneMap().getCameraViewController().isInOverview(), getSceneMap().getCameraViewController().isInOverview());
    }

    /**
     * Applies a new search from bundle on the UI thread: it drops this presenter's cached filter,
     * closes and clears the filter menu, then hands the arguments to the presenter.
     */
    public void postResetWithBundle(Bundle bundle) {
        uiHandler.postToUIThread(() -> resetWithBundle(bundle));
    }

    private void resetWithBundle(Bundle bundle) {
        SearchResultListPresenter.removeFilter(searchPresenter.hashCode());
        hideFilterMenuAndShadow();
        mFilterDownMenu.clearSelection();
        searchPresenter.applyArguments(bundle);
    }

    /**
     * Acts only in route-selection mode. It changes the tick on the POI's marker while keeping the
     * selected state read from the marker's tag; null POIs, missing markers and other tag types
     * are skipped.
     */
    public final void updateMarkerState(PoiInfo poiInfo, boolean ticked) {
        if (poiInfo == null) {
            return;
        }
        if (isSearchByRouteMode()) {
            Marker marker = null;
            if (SearchActionBean.isRouteSearchNotNearbyIntent(getArguments())) {
                marker = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchAlongTheWayMarkerLayer);
            } else {
                marker = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchPerimeterMarkerLayer);
            }

            if (marker == null) {
                TLog.e(TAG, "marker is null");
                return;
            }
            if (marker.getTag() instanceof MarkerPoiInfo) {
                updateMarkerSelected(poiInfo, ((MarkerPoiInfo) marker.getTag()).isSelected(), ticked);
            }
        }
    }

    /**
     * Opens PoiDetailFragment for a POI tapped on the map or selected from the list. Route-related
     * searches tell the detail page whether the POI is an existing via point to remove or a new
     * one to add, in or out of navigation; other searches pass the center and result layers, the
     * report source and any parking info. Every path adds the via list and the action bean.
     */
    public void openPoiDetailFromMarker(Marker marker, PoiInfo poiInfo, boolean fromList) {
        if (poiInfo == null) {
            TLog.w(TAG, "showMarkerClickSuccess poiInfo is null!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", poiInfo);
        BaseBundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("viaOverlayId")) {
            bundle.putString("viaOverlayId", arguments.getString("viaOverlayId"));
        }
        boolean isVia = isViaMarker(marker);
        AbstractMarkerLayer viaOverlay = mViaOverlay;
        // The via layer redraws the tapped via marker as selected, when that layer exists.
        if (viaOverlay != null && isVia) {
            viaOverlay.reloadMarker(marker, true);
        }
        Pair<Boolean, Boolean> result = SearchActionBean.isRouteSearchIfNaviIntent(getArguments());
        if (result.first) {
            if (result.second) {
                bundle.putString("from", isVia ? "fromRemoveRoutePointFromNavi" : "fromAddRoutePointInNavi");
            } else {
                bundle.putString("from", isVia ? "fromRemoveRoutePoint" : "fromAddRoutePoint");
            }
            String markerType = marker != null && marker.getTag() instanceof MarkerPoiInfo
                    ? ((MarkerPoiInfo) marker.getTag()).getType() : "";
            boolean fastest = false;
            boolean nearest = false;
            List<PoiInfo> poiList = mPoiList;
            // Finds the POI's index by poiId and compares it with the presenter's sort type
            // (fastest) and poi count (nearest); a POI with an empty id never matches, which
            // leaves both false. Example: a match at index 2 with sort type 2 gives fastest true.
            if (poiList != null && !poiList.isEmpty()) {
                for (int i = 0; i < mPoiList.size(); i++) {
                    PoiInfo item = mPoiList.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getPoiId()) && !TextUtils.isEmpty(poiInfo.getPoiId())
                            && item.getPoiId().equals(poiInfo.getPoiId())) {
                        fastest = i == searchPresenter.getSortType();
                        nearest = i == searchPresenter.getPoiCount();
                        break;
                    }
                }
            }
            bundle.putString("markerType", markerType);
            bundle.putBoolean("showPoiMarker", true);
            bundle.putBoolean("showPoiFastest", fastest);
            bundle.putBoolean("showPoiNearest", nearest);
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putString("searchAlongTheWayMarkerLayerId", getSearchAlongLayerId());
            bundle.putString("searchResultOverlayId", mSearchPerimeterMarkerLayer.getLayerUid());
            bundle.putString("routeId", getSceneMap().getRouteSceneController().getRoutePlanMainRoadId());
        } else {
            bundle.putString("from", "fromSearchResultList");
            if (!TextUtils.isEmpty(mSearchCenterMarkerLayer.getLayerUid())) {
                bundle.putString("searchCenterOverlayId", mSearchCenterMarkerLayer.getLayerUid());
            }
            bundle.putString("searchResultOverlayId", mSearchPerimeterMarkerLayer.getLayerUid());
            // A tap that came from the list is reported by whether the POI has sub-POIs. A map tap
            // is labelled Favorite only when a favorite marker exists and the perimeter layer has
            // no marker for the POI.
            if (fromList) {
                bundle.putString("reportFrom",
                        poiInfo.getSubPoiInfo() != null && !poiInfo.getSubPoiInfo().isEmpty() ? "list_click_title_withsub"
                        : "list_click_title_only");
                bundle.putString("markerType", "Search");
            } else {
                Marker favoriteMarker = findFavoriteMarker(poiInfo);
                Marker searchMarker = OverlayLayerManager.findMarkerInLayer(poiInfo, mSearchPerimeterMarkerLayer);
                if (favoriteMarker != null && searchMarker == null) {
                    bundle.putString("markerType", "Favorite");
                } else {
                    bundle.putString("markerType", "Search");
                }
            }
            // Parking data stored earlier by applyDetailInfo is converted to a PoiDynamic when the
            // adapter holds some for this POI.
            JSONObject dynamicInfo = mAdapter.getParkInfo(poiInfo);
            if (dynamicInfo != null) {
                bundle.putParcelable("poiDynamicInfo", PoiDynamic.fromJson(dynamicInfo));
            }
            bundle.putParcelable("centerPoiInfo", searchPresenter.getSelectedPoi());
        }
        bundle.putParcelableArrayList("viaPointList", searchPresenter.getCommonPoiList());
        SearchPageBackStack.pushFragmentTag(TAG);
        putViaPointBean(bundle);
        // Add-via-point searches also get their action bean written into the outgoing bundle.
        if (SearchActionBean.isAddViaPointIntent(getArguments())) {
            SearchActionBean.createAddViaPointActionBean(bundle);
        }
        openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Sizes the card for the orientation. Landscape uses a full-height side card that is dp_580
     * wide in layout mode 2 and skin_card_width_5 wide otherwise; portrait uses a full-width card
     * of content height. Split layouts hide the clock and the scale, feedback and zoom buttons,
     * and layout mode type 1 also lifts the height limit and fills the height.
     */
    public final void updateLayoutForScreen() {
        ViewGroup.LayoutParams mListParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).build());
            mListParams.width = ScoutCoreStatus.getLayoutModeInt() == 2 ? getResources().getDimensionPixelOffset(R.dimen.dp_580) : getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            mListParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).build());
            mListParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (ScreenAdapter2.isSplitLayout()) {
            mainView.setGlobalCurrentTimeVisibility(View.GONE);
            mainView.getMainBtnViewApi().setMapScaleVisibility(View.GONE);
            mainView.getMainBtnViewApi().setFeedbackBtnVisibility(View.GONE);
            mainView.getMainBtnViewApi().setScaleReduceBtnVisibility(View.GONE);
            mainView.getMainBtnViewApi().setScaleAddBtnVisibility(View.GONE);

            // 对于2屏场景的处理，需要关闭搜索卡片的高度限制
            if (ScreenAdapter2.getLayoutModeType() == 1) {
                mResultRootView.setLimitEnabled(false);
                mListParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // This calls the base implementation, not this class's override, so no camera fit happens
        // here; the card size is then refreshed.
        super.updateVisibleMapRect();
        refreshCardHeightWidth();
    }

    /**
     * When the card size changes, the buttons, the marker avoid areas (along-route searches only)
     * and the camera overview are recomputed in that order.
     */
    @Override
    public void onCardSizeChanged(int cardWidth, int cardHeight) {
        super.onCardSizeChanged(cardWidth, cardHeight);
        updateMainButtons();
        if (isRouteSearchNotNearby()) {
            mainView.setMarkerAvoidUiAreas(buildAvoidAreas(calculateVisibleRect(cardWidth, cardHeight)));
        }
        adjustMapView();
    }

    /**
     * During navigation most of the navigation buttons are hidden. Portrait reserves the card
     * height plus dp_16 on the card's side for scale and locator: a 600-pixel top card with a
     * 16-pixel dp_16 gives a top limit of 616 and a bottom limit of 0. Landscape sets no limits,
     * and a showing indoor panel is hidden because isSupportIndoorBar returns true.
     */
    public final void updateMainButtons() {
        // 顶部按钮状态
        if (NaviSceneManager.getInstance().isNavigating()) {
            mainView.getMainBtnViewApi().setNaviSpeakModeSwitchBtnVisibility(View.GONE);
            mainView.getMainBtnViewApi().setMoreFunctionBtnVisibility(View.GONE);
            mainView.setMapStyleBtnVisible(View.GONE);
            mainView.getMainBtnViewApi().setOverviewBtnVisibility(View.GONE);
            mainView.setReverseDirectionBtnVisibility(View.GONE);
            mainView.getMainBtnViewApi().setNaviModeBtnsVisibility(View.GONE);
            mainView.getMainBtnViewApi().hideNaviTopButtons();
            mainView.getMainBtnViewApi().hideNaviBottomButtons();
            mainView.getMainBtnViewApi().setSwitchMapBtnVisibility(View.GONE);
        }

        // 设置按钮（包含定位点）
        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int marginTop = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int paddingTop = isPortraitTopCard() ? cardHeight + marginTop : 0;
            int paddingBottom = isPortraitBottomCard() ? cardHeight + marginTop : 0;
            mainView.setViewsAboutScaleYLimit(paddingTop, paddingBottom);
        }
        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }

        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().hide();
        }
    }
}
