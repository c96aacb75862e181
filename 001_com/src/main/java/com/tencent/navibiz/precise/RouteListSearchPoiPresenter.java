/*
 * Presenter for a route-planning screen that finds the parking and sub-entry layout around the
 * selected destination, loads live dynamic data for those entries and any charging stations, and
 * pushes results to the view and a park-selection callback. It also decides whether to recommend a
 * mini app for the destination. refreshDestination leads into checkShouldShowSubNodes. That method
 * either restores a cached bean from DestNodePassedInfoManager or starts searchSubPoi. Both paths
 * fill mEndParkInfo and then run searchSubExInfoDynamic, which chains into searchChargeDynamicInfo
 * before the view receives showPoiDynamic. Marker clicks and end-POI handling read the flags
 * mIsSearchAllInfo, mIsParkInfoSearched and mIsNeedShowTabStyle to choose between calling
 * mRouteCallback directly and running another detail search, so setRouteCallback must be called
 * before those paths run.
 */
package com.tencent.navibiz.precise;

import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.MiniAppCategoryInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppConfigInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppJiayouConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.bean.SearchPoiParkInfoBean;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

import app.route.RouteSceneView;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Map;

import parking.ChargeStationCache;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import app.vellavik.ParkSelectListener;

/**
 * Search helpers such as searchPoiInfoList, searchPoiParkInfoWithFallback, searchRouteDynamicInfo
 * and searchParkDynamicInfo, together with selectedPoi, are inherited from BaseSearchPoiPresenter.
 * Their results arrive on callbacks that write this presenter's public fields.
 */
public class RouteListSearchPoiPresenter extends BaseSearchPoiPresenter {
    private static final String TAG = "RouteListSearchPoiPresenter";

    public RouteSceneView mView;
    public SceneMap mSceneMap;

    /**
     * Parking tree for the end POI: subExInfos is the entry list shown to the user and
     * chargeStations is appended after it. It is null after clearEndParkInfo, and most methods
     * return early when it or its subExInfos is null or empty.
     */
    public PoiParkInfoEX mEndParkInfo;
    /**
     * Becomes true once next-level details are loaded, or when a cached bean is restored. Marker
     * clicks then go straight to mRouteCallback instead of searching again.
     */
    public boolean mIsSearchAllInfo;
    /**
     * Starts as an empty string. It is replaced by the bubble tip from a park search, or by a
     * fixed tip on the plain PoiInfo result path.
     */
    public String mParkEntryMarkerTips = "";
    /**
     * Set when the result came from the SearchPoiParkInfoResult path, or when a restored node has
     * passed its maximum times. While set, the airport/railway next-level search in
     * handleEndPoiSearch and onMarkerClick is skipped.
     */
    public boolean mIsParkInfoSearched;
    public boolean mIsNeedShowTabStyle;

    /**
     * These flags are read and written both from search callbacks and from view code. Showing
     * mirrors what the view reports, pending means a recommendation is ready but not yet
     * displayed, and closed suppresses every later display.
     */
    public volatile boolean mIsMiniAppNoticeShowing;
    public volatile boolean mIsMiniAppNoticePending;
    public volatile boolean mIsMiniAppClosed;
    /**
     * Both fields are filled by checkMiniAppRecommend and reused by showPendingMiniAppNotice when
     * the deferred notice is finally displayed.
     */
    public MiniAppInfo mMiniAppInfo;
    public String mPredictArriveTime;

    /**
     * One-shot guard for searchMiniAppPoi. Nothing in this class resets it, so the mini-app lookup
     * runs at most once per presenter instance.
     */
    public boolean mMiniAppSearched;
    /**
     * Must be set through setRouteCallback before any click or search success reaches it; it is
     * called without a null check.
     */
    public ParkSelectListener mRouteCallback;

    /**
     * Raw dynamic JSON for sub entries and for charging stations. Both are nulled before each new
     * dynamic search, so the getters return null until the matching lookup succeeds.
     */
    public String mNextLevelDynamicJson;
    public String mChargeDynamicJson;

    /**
     * Replaced by the map from each sub-entry dynamic result. Before a new search it is cleared in
     * place, which empties the map object returned by the previous result.
     */
    public Map<String, PoiDynamic> mPoiDynamicMap;

    public RouteListSearchPoiPresenter(RouteSceneView routeSceneView, SceneMap sceneMap) {
        mView = routeSceneView;
        mSceneMap = sceneMap;
    }

    public PoiParkInfoEX getEndParkInfo() {
        return mEndParkInfo;
    }

    /**
     * Shows a cancellable loading state and loads details for every sub entry, passing false as
     * the second flag (searchNextLevelPoiParkInfo passes true). On success it marks all info as
     * searched and, only when not navigating, asks the callback to act on the park at
     * selectedIndex. On failure it shows the error message as a toast.
     */
    public final void loadNextLevelAreaPoints(int selectedIndex, boolean flyTo, String markerTips) {
        if (mEndParkInfo == null || mEndParkInfo.subExInfos == null || mEndParkInfo.subExInfos.isEmpty()) {
            TLog.e(TAG, "getNextLevelAreaPoints, list is null");
            return;
        }

        // Passing cancelSearch as the cancel action lets dismissing the loading view abort the
        // running search.
        mView.showLoading(mView.getContext().getString(R.string.common_tip_search), this::cancelSearch);
        searchPoiInfoList(mEndParkInfo.subExInfos, false, new SearchListener() {
            @Override
            public <T> void onSearchSuccess(T data) {
                TLog.d(TAG, "getNextLevelAreaPoints, onSearchSuccess");
                mView.hideLoading();
                mIsSearchAllInfo = true;

                // During active navigation the details are still marked as loaded, but the park
                // action is not fired.
                if (!NaviSceneManager.getInstance().isNavigating()) {
                    mRouteCallback.onParkAction(selectedIndex, false, flyTo, markerTips);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "getNextLevelAreaPoints, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                mView.hideLoading();
                mView.showToast(errMsg);
            }
        });
    }

    public String getNextLevelDynamicJson() {
        return mNextLevelDynamicJson;
    }

    public String getParkEntryMarkerTips() {
        return mParkEntryMarkerTips;
    }

    /**
     * Chooses between three cases. With a cached bean, it restores the fields, shows the list,
     * restarts the dynamic lookup and returns whether sub entries exist. For a destination that is
     * not home or company, it starts the async searchSubPoi and returns true before any result is
     * known. For home or company, it wraps the selected POI without subs, disables map gestures
     * and returns false.
     */
    public boolean checkShouldShowSubNodes(DestinationInfo destinationInfo) {
        SearchPoiParkInfoBean searchPoiParkInfoBean = DestNodePassedInfoManager.getInstance().getParkInfoBean();
        if (searchPoiParkInfoBean != null && searchPoiParkInfoBean.getEndParkInfo() != null) {
            TLog.d(TAG, "checkShouldShowSubNodes, getParkInfoBean() = " + DestNodePassedInfoManager.getInstance().getParkInfoBean());
            setEndParkInfo(searchPoiParkInfoBean.getEndParkInfo());
            setNeedShowTabStyle(searchPoiParkInfoBean.isNeedShowTabStyle());
            setParkEntryMarkerTips(searchPoiParkInfoBean.getParkEntryMarkerTips());
            // This runs after setEndParkInfo, so hasSubExInfos inside updateParkInfoView sees the
            // restored data rather than the previous destination's.
            updateParkInfoView(getSelectedPoi(), getParkEntryMarkerTips(), searchPoiParkInfoBean.getAppendTips());

            if (getEndParkInfo().subExInfos != null) {
                // The list is copied so that appending charging stations for display leaves
                // subExInfos unchanged.
                ArrayList<PoiParkInfoEX> adapterItemList = new ArrayList<>(getEndParkInfo().subExInfos);
                if (getEndParkInfo().chargeStations != null) {
                    adapterItemList.addAll(getEndParkInfo().chargeStations);
                }
                mView.showItems(adapterItemList);

                // 清空 PoiDynamic
                if (mPoiDynamicMap != null) {
                    mPoiDynamicMap.clear();
                }
                // Clearing both JSON strings stops the getters from returning the previous
                // destination's data while the new lookup is pending.
                mNextLevelDynamicJson = null;
                mChargeDynamicJson = null;
                searchSubExInfoDynamic(getEndParkInfo().subExInfos);
            }
            return hasSubExInfos();
        } else if (checkEndPoiNotHomeOrCompany()) {
            // Sub nodes are requested only for the categories accepted by shouldSearchSubNodes,
            // and only when the destination actually has sub nodes.
            boolean isShowSubNodes = shouldSearchSubNodes(destinationInfo.getMainNode().getCategoryId(),
                    destinationInfo.getSubNodes());
            // The destination's area is copied onto the selected POI before the search starts.
            getSelectedPoi().setAreaPoints(destinationInfo.getArea());
            searchSubPoi(getSelectedPoi(), isShowSubNodes);
            return true;
        } else {
            setEndParkInfo(PoiUtils2.toPoiParkInfoEXWithSubs(getSelectedPoi(), false));
            mView.setBusy(false);
            mView.setMapGestureEnabled(false);
            return false;
        }
    }

    /**
     * When no sub nodes are shown, the end park info is dropped and the mini-app lookup starts at
     * once. Otherwise searchSubPoi's callbacks start that lookup.
     */
    public void refreshDestination(DestinationInfo destinationInfo) {
        handleDestinationInfo(destinationInfo);
        boolean isShowNodes = checkShouldShowSubNodes(destinationInfo);
        if (!isShowNodes) {
            clearEndParkInfo();
            searchMiniAppPoi(getSelectedPoi());
        }
    }

    /**
     * Only sets the closed flag and does not hide anything. After this, showPendingMiniAppNotice
     * and checkMiniAppRecommend never show the notice again.
     */
    public void dismissMiniAppNotice() {
        mIsMiniAppClosed = true;
    }

    public boolean isMiniAppNoticeShowing() {
        return mIsMiniAppNoticeShowing;
    }

    public boolean hasSubExInfos() {
        return mEndParkInfo != null && mEndParkInfo.subExInfos != null && !mEndParkInfo.subExInfos.isEmpty();
    }

    public boolean isMiniAppNoticePending() {
        return mIsMiniAppNoticePending;
    }

    /**
     * Returns true only when subNodes is non-empty and the category passes at least one PoiUtils2
     * predicate. For example, an empty subNodes list gives false whatever the category is.
     */
    public final boolean shouldSearchSubNodes(int categoryId, ArrayList<DestinationNode> subNodes) {
        return subNodes != null && !subNodes.isEmpty() && (PoiUtils2.isInRange131000(categoryId) ||
                PoiUtils2.isType131600(categoryId) || PoiUtils2.isType131700(categoryId) ||
                PoiUtils2.isType131800(categoryId) || PoiUtils2.isRailwayStationCode(categoryId) ||
                PoiUtils2.isAirportCode(categoryId) || PoiUtils2.isInRange220000To229900(categoryId) ||
                PoiUtils2.isInRange230000(categoryId) || PoiUtils2.isType200000(categoryId) ||
                PoiUtils2.isType201000(categoryId) || PoiUtils2.isInRange201100To201200(categoryId) ||
                PoiUtils2.isType201200(categoryId) || PoiUtils2.isType201300(categoryId) ||
                PoiUtils2.isType201400(categoryId) || PoiUtils2.isType201500(categoryId) ||
                PoiUtils2.isType201600(categoryId) || PoiUtils2.isType201700(categoryId) ||
                PoiUtils2.isType201800(categoryId));
    }

    public boolean isNeedShowTabStyle() {
        return mIsNeedShowTabStyle;
    }

    /**
     * Runs in a fixed order. First the passed-node state refreshes the flags. If all info is
     * loaded, it fires the park action at index 0. Otherwise an airport or railway end that has
     * not had a park search gets the next-level park search, and any other case loads next-level
     * area points at index 0.
     */
    public final void handleEndPoiSearch(PoiInfo endPoiInfo) {
        // This must run before the checks below, because it can flip both mIsSearchAllInfo and
        // mIsParkInfoSearched.
        updateDestNodePassedState();

        if (mIsSearchAllInfo) {
            mRouteCallback.onParkAction(0, false, false, mParkEntryMarkerTips);
        } else if (!mIsParkInfoSearched &&
                (PoiUtils2.isAirportPoi(endPoiInfo) || PoiUtils2.isRailwayStationPoi(endPoiInfo))) {
            // Here flyTo is false and endPoiInfo is null, so on success the callback's
            // onPoiSelected receives null.
            searchNextLevelPoiParkInfo(null, false, 0);
        } else {
            loadNextLevelAreaPoints(0, false, mParkEntryMarkerTips);
        }
    }

    /**
     * Routes a marker click by flag state. For example, with mIsSearchAllInfo and
     * mIsParkInfoSearched both false and an airport end type, it runs
     * searchNextLevelPoiParkInfo(endPoiInfo, true, index). That search, on success and in tab
     * style, calls onParkSelected(index, false).
     */
    public final void onMarkerClick(PoiInfo endPoiInfo, int index) {
        TLog.d(TAG, "onMarkerClick, mIsSearchAllInfo:" + mIsSearchAllInfo +
                ", mIsNeedShowTabStyle:" + mIsNeedShowTabStyle);
        if (mIsSearchAllInfo) {
            if (mIsNeedShowTabStyle) {
                mRouteCallback.onParkSelected(index, true);
            } else {
                mRouteCallback.onPoiSelected(endPoiInfo);
            }
        } else if (!mIsParkInfoSearched && mEndParkInfo != null &&
                (PoiUtils2.isAirportCode(mEndParkInfo.routePoiType) || PoiUtils2.isRailwayStationCode(mEndParkInfo.routePoiType))) {
            searchNextLevelPoiParkInfo(endPoiInfo, true, index);
        } else if (mIsNeedShowTabStyle) {
            loadNextLevelAreaPoints(index, false, mParkEntryMarkerTips);
        } else {
            mRouteCallback.onPoiSelected(endPoiInfo);
        }
    }

    /**
     * For gas stations with rich sources, it matches the configured fuel mini app against the
     * local one and stores the match and the POI id in NaviInfoSharedManager. For every POI it
     * then stores the POI's mini-app list and, when routes exist, evaluates a recommendation
     * against the first route.
     */
    public void handleMiniAppRecommend(PoiInfo poiInfo) {
        if (PoiUtils2.isGasStation(poiInfo)) {
            if (poiInfo.getRichInfo() != null && poiInfo.getRichInfo().richSource != null && poiInfo.getRichInfo().richSource.size() > 0) {
                MiniAppJiayouConfigInfo jiayouConfigInfo = MiniAppHelper.getInstance().getMiniAppJiayouConfigInfo();
                if (jiayouConfigInfo != null) {
                    // This local variable shadows the field of the same name, so the field is not
                    // changed on this path.
                    MiniAppInfo mMiniAppInfo = jiayouConfigInfo.getMiniApp();
                    MiniAppInfo localAppInfo = MiniAppHelper.getInstance().checkIsLocalMiniApp(mMiniAppInfo, poiInfo.getRichInfo().richSource);
                    if (localAppInfo != null) {
                        NaviInfoSharedManager.getInstance().setMiniApp(localAppInfo);
                        NaviInfoSharedManager.getInstance().setPoiId(poiInfo.getPoiId());
                    }
                }
            }
        }
        // 结合本地配置，显示小程序气泡
        ArrayList<com.tencent.pangu.searchbiz.MiniAppInfo> miniAppList = poiInfo.getMiniAppInfo();

        NaviInfoSharedManager.getInstance().setMiniAppList(miniAppList);

        if (mView.getRoutes() != null && mView.getRoutes().size() > 0) {
            // Only the first route is used to estimate the arrival time.
            checkMiniAppRecommend(poiInfo, miniAppList, mView.getRoutes().get(0));
        }
    }

// ===========================三级 停车位 联动数据请求====================================

    /**
     * 搜索三级 poi 的实时数据
     */
    public void searchSubExInfoDynamic(final ArrayList<PoiParkInfoEX> list) {
        // 三级 poi 停车位信息
        searchRouteDynamicInfo(list, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                // If the end park info was cleared while the lookup ran, the dynamic result is
                // dropped, but the charging-station step below is still considered.
                if (result != null && mEndParkInfo != null) {
                    TLog.d(TAG, "onSearchSuccess, data = " + result.dynamicJson);
                    mNextLevelDynamicJson = result.dynamicJson;
                    mPoiDynamicMap = result.dynamicInfoMap;
                    // The destination marker is refreshed from dynamic data only in the non-tab
                    // layout.
                    if (!mIsNeedShowTabStyle && mPoiDynamicMap != null && !mPoiDynamicMap.isEmpty()) {
                        PoiParkInfoEX masterPoiParkInfoEx = null;
                        // 非宫格的情况下，这里是终点，直接循环取第一个主泡泡就行了！
                        for (PoiParkInfoEX poiParkInfoEx : list) {
                            // Only entries with subType 1 are considered; the first one is the
                            // fallback, and the first one that has dynamic data wins. Example:
                            // with [A (no data), B (has data)], A is picked first, then B replaces
                            // it and the loop stops. If none has data, A stays and the marker gets
                            // null dynamic info.
                            if (poiParkInfoEx.subType == 1) {
                                if (masterPoiParkInfoEx == null) {
                                    masterPoiParkInfoEx = poiParkInfoEx;
                                }

                                if (mPoiDynamicMap.get(poiParkInfoEx.uid) != null) {
                                    masterPoiParkInfoEx = poiParkInfoEx;
                                    break;
                                }
                            }
                        }

                        if (mView != null && masterPoiParkInfoEx != null) {
                            mSceneMap.getDestinationSceneController().refreshDestinationMarker(masterPoiParkInfoEx,
                                    mPoiDynamicMap.get(masterPoiParkInfoEx.uid));
                        }
                    }
                }

                // 查询充电站的动态数据
                if (mEndParkInfo != null && mEndParkInfo.chargeStations != null && !mEndParkInfo.chargeStations.isEmpty()) {
                    // When charging stations exist, showPoiDynamic is left to
                    // searchChargeDynamicInfo so that it runs after the charge data is cached.
                    searchChargeDynamicInfo(mEndParkInfo.chargeStations);
                } else if (mView != null && mPoiDynamicMap != null && !mPoiDynamicMap.isEmpty()) {
                    mView.showPoiDynamic(mPoiDynamicMap);
                }
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMessage) {
                TLog.e(TAG, "onSearchFailure, msgCode = " + errorCode + ", errMsg = " + errorMessage);
                // On failure only the charging-station lookup continues. With no charging
                // stations, the view is not updated here.
                if (mEndParkInfo != null && mEndParkInfo.chargeStations != null && !mEndParkInfo.chargeStations.isEmpty()) {
                    // 查询充电站的动态数据
                    searchChargeDynamicInfo(mEndParkInfo.chargeStations);
                }
            }
        });
    }

    /**
     * Stores the charge JSON and, when non-empty, the charge map in ChargeStationCache. On success
     * with a non-null result, or on failure, it then shows mPoiDynamicMap, which is the sub-entry
     * data and not the charge data. A null success result shows nothing.
     */
    public final void searchChargeDynamicInfo(final ArrayList<PoiParkInfoEX> list) {
        searchParkDynamicInfo(list, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                if (result != null) {
                    TLog.d(TAG, "onSearchSuccess, data = " + result.dynamicJson);
                    mChargeDynamicJson = result.dynamicJson;
                    if (result.dynamicInfoMap != null && !result.dynamicInfoMap.isEmpty()) {
                        // An empty or null map leaves the existing cache contents in place.
                        ChargeStationCache.getInstance().setChargeLayerPois(result.dynamicInfoMap);
                    }
                    if (mView != null && mPoiDynamicMap != null && !mPoiDynamicMap.isEmpty()) {
                        mView.showPoiDynamic(mPoiDynamicMap);
                    }
                }
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMessage) {
                if (mView != null && mPoiDynamicMap != null && !mPoiDynamicMap.isEmpty()) {
                    mView.showPoiDynamic(mPoiDynamicMap);
                }
            }
        });
    }

    /**
     * 三级 停车场
     */
    public final void searchNextLevelPoiParkInfo(final PoiInfo endPoiInfo, final boolean flyTo, final int selectedIndex) {
        // Without sub entries there is nothing to expand, so it only logs and returns.
        if (mEndParkInfo == null || mEndParkInfo.subExInfos == null || mEndParkInfo.subExInfos.isEmpty()) {
            TLog.e(TAG, "searchNextLevelPoiInfo, list is null");
            return;
        }

        mView.showLoading(mView.getContext().getString(R.string.common_tip_search), this::cancelSearch);
        // Tab style is reset before searching. It becomes true only if some returned entry has its
        // own sub entries, and it stays false when the search fails.
        mIsNeedShowTabStyle = false;

        searchPoiInfoList(mEndParkInfo.subExInfos, true, new SearchListener() {
            @Override
            public <T> void onSearchSuccess(T data) {
                TLog.d(TAG, "searchNextLevelPoiInfo, onSearchSuccess");

                // With the second flag true, the success data is treated as a list of
                // PoiParkInfoEX.
                ArrayList<PoiParkInfoEX> poiParkInfoExList = (ArrayList<PoiParkInfoEX>) data;
                for (PoiParkInfoEX poiParkInfoEx : poiParkInfoExList) {
                    if (poiParkInfoEx.subExInfos != null && !poiParkInfoEx.subExInfos.isEmpty()) {
                        mIsNeedShowTabStyle = true;
                        break;
                    }
                }
                mIsSearchAllInfo = true;
                mView.hideLoading();

                // flyTo is true only when called from onMarkerClick. Otherwise, or when no entry
                // has children, the end POI is reported as selected instead of a park.
                if (flyTo && mIsNeedShowTabStyle) {
                    mRouteCallback.onParkSelected(selectedIndex, false);
                } else {
                    mRouteCallback.onPoiSelected(endPoiInfo);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchNextLevelPoiParkInfo, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                mView.hideLoading();
                mView.showToast(errMsg);
            }
        });
    }

    /**
     * The guard flag is set only when the feature is open and before the async call starts. While
     * the feature is closed, the flag stays unset, so a later call can still search.
     */
    public final void searchMiniAppPoi(PoiInfo poiInfo) {
        boolean isOpened = MiniAppHelper.getInstance().isOpenMiniApp();
        if (isOpened && !mMiniAppSearched) {
            mMiniAppSearched = true;
            searchPoiInfo(poiInfo, new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo poiInfo) {
                    handleMiniAppRecommend(poiInfo);
                }

                @Override
                public void onSearchFailure(int errorCode, String errorMessage) {
                    TLog.d(TAG, "searchPoiId msgCode = " + errorCode + " , errMsg = " + errorMessage);
                }
            });
        }
    }

    /**
     * Resets the end park info to the selected POI without subs, and clears both search flags
     * before the async search. The success callback handles two result shapes: a park result or a
     * plain PoiInfo.
     */
    public final void searchSubPoi(PoiInfo endPoiInfo, boolean isShowNodes) {
        if (endPoiInfo == null) {
            TLog.d(TAG, "searchSubPoi, endPoiInfo is null");
            return;
        }
        mEndParkInfo = PoiUtils2.toPoiParkInfoEXWithSubs(endPoiInfo, false);
        mIsParkInfoSearched = false;
        mIsSearchAllInfo = false;

        searchPoiParkInfoWithFallback(endPoiInfo, isShowNodes, new SearchListener() {
            // Used with removeIf to drop charging entries whose uid equals the selected POI's id.
            private boolean isSameAsSelectedPoi(PoiParkInfo info) {
                return info != null && info.uid != null && info.uid.equals(selectedPoi.getPoiId());
            }

            @Override
            public <T> void onSearchSuccess(T data) {
                TLog.e(TAG, "searchSubPoi, onSearchSuccess, data:", data);
                // Guards against clearEndParkInfo having run between the start of the search and
                // this callback.
                if (mEndParkInfo == null) {
                    TLog.d(TAG, "searchPoiParkInfo, endParkInfo is null");
                    return;
                }

                // The mini-app lookup is started on both success and failure, after the end POI
                // result is known.
                searchMiniAppPoi(endPoiInfo);

                String appendTips = null;
                if (data instanceof SearchPoiParkInfoResult) {
                    mIsParkInfoSearched = true;
                    SearchPoiParkInfoResult result = (SearchPoiParkInfoResult) data;
                    // The tip is the bubble content passed through stripTrailingQuestionMark.
                    // appendTips below takes the first charge tip, or an empty string when there
                    // is none.
                    mParkEntryMarkerTips = stripTrailingQuestionMark(result.bubbleTips.content);
                    TLog.d(TAG, "[routeList_parkRec] " + "searchSubPoi, onSearchSuccess, parkEntryMarkerTips:" + mParkEntryMarkerTips);
                    appendTips = result.bubbleTips.chargeTips.isEmpty() ? "" : result.bubbleTips.chargeTips.get(0);
                    mEndParkInfo.masterPoiParkInfo = result.masterPoiInfo;
                    // Tab style is reset here and set again only by the airport subType check in
                    // the loop.
                    mIsNeedShowTabStyle = false;

                    ArrayList<PoiParkInfo> affiItems = new ArrayList<>();
                    if (result.parkInfoList != null && !result.parkInfoList.isEmpty()) {
                        affiItems.addAll(result.parkInfoList);
                    }
                    if (result.moreParkInfoList != null && !result.moreParkInfoList.isEmpty()) {
                        affiItems.addAll(result.moreParkInfoList);
                    }

                    // If no park items come back, subExInfos and chargeStations keep the values
                    // built at the start of searchSubPoi.
                    if (!affiItems.isEmpty()) {
                        final boolean isAirport = PoiUtils2.isAirportPoi(endPoiInfo);
                        ArrayList<PoiParkInfoEX> itemList = new ArrayList<>();

                        // Null items and the selected POI itself are left out of the flattened
                        // list.
                        for (PoiParkInfo info : affiItems) {
                            if (info == null || selectedPoi != null && selectedPoi.getPoiId() != null &&
                                    selectedPoi.getPoiId().equals(info.uid)) {
                                continue;
                            }

                            // The first airport item with subType 2 stops the loop. Tab style then
                            // replaces the flattened list with a conversion of the whole affiItems
                            // list.
                            if (isAirport && info.subType == 2) {
                                mIsNeedShowTabStyle = true;
                                break;
                            }

                            PoiParkInfoEX target = PoiUtils2.toPoiParkInfoEx(info);
                            itemList.add(target);

                            // Children are inlined after their parent and flagged isLinkage. For
                            // example, parent P with children c1 and c2 gives [P, c1, c2].
                            if (target.subExInfos != null) {
                                for (PoiParkInfoEX ex : target.subExInfos) {
                                    if (ex == null) {
                                        continue;
                                    }
                                    ex.isLinkage = true;
                                    itemList.add(ex);
                                }
                            }
                        }

                        if (mIsNeedShowTabStyle) {
                            mEndParkInfo.subExInfos = PoiUtils2.toPoiParkInfoExListFrom(affiItems);
                        } else {
                            mEndParkInfo.subExInfos = itemList;
                        }

                        // 剔除掉重复的泊位
                        if (result.chargeInfoList != null && selectedPoi != null) {
                            result.chargeInfoList.removeIf(this::isSameAsSelectedPoi);
                        }
                        // Charging stations are assigned only in this non-empty branch, after the
                        // selected POI's own entry has been removed.
                        mEndParkInfo.chargeStations = PoiUtils2.toPoiParkInfoExListFrom(result.chargeInfoList);
                    }

                } else if (data instanceof PoiInfo) {
                    // For a PoiInfo result, a single sub POI that is not a parking POI makes the
                    // callback return early, skipping the display and the dynamic lookup.
                    mIsParkInfoSearched = false;
                    PoiInfo poiInfo = (PoiInfo) data;
                    ArrayList<PoiInfo> subInfoList = poiInfo.subPoiInfo;
                    if (subInfoList != null && subInfoList.size() > 0) {
                        for (PoiInfo subPoiInfo : subInfoList) {
                            if (!PoiUtils2.isParkingPoi(subPoiInfo)) {
                                return;
                            }
                        }
                    }
                    mEndParkInfo.subExInfos = PoiUtils2.toPoiParkInfoExList(subInfoList);
                    // A fixed tip text is used on this path because no bubble tip comes back.
                    mParkEntryMarkerTips = "选停车点";
                }

                // Results are pushed to the view only while it has no routes; otherwise this
                // method does not update the list or start a dynamic lookup.
                if (!mView.hasRoutes()) {
                    if (mEndParkInfo.subExInfos != null) {
                        // The list is copied so that charging stations are appended only for
                        // display.
                        ArrayList<PoiParkInfoEX> adapterItemList = new ArrayList<>(mEndParkInfo.subExInfos);
                        if (mEndParkInfo.chargeStations != null) {
                            adapterItemList.addAll(mEndParkInfo.chargeStations);
                        }
                        mView.showItems(adapterItemList);
                    }
                    updateParkInfoView(endPoiInfo, mParkEntryMarkerTips, appendTips);

                    // 清空 PoiDynamic
                    if (mPoiDynamicMap != null) {
                        mPoiDynamicMap.clear();
                    }
                    mNextLevelDynamicJson = null;
                    mChargeDynamicJson = null;
                    // Starts the chain: sub-entry dynamic data, then charging-station data, then
                    // showPoiDynamic.
                    searchSubExInfoDynamic(mEndParkInfo.subExInfos);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                // On failure the list is cleared. Whether the result card still shows depends on
                // hasSubExInfos for the info built at the start of searchSubPoi.
                TLog.e(TAG, "searchSubPoi, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                searchMiniAppPoi(endPoiInfo);
                mView.showItems(null);
                updateParkInfoView(endPoiInfo, null, null);
            }
        });
    }

    public void setEndParkInfo(PoiParkInfoEX poiParkInfoEx) {
        mEndParkInfo = poiParkInfoEx;
    }

    public void setMiniAppNoticeShowing(boolean miniAppNoticeShowing) {
        mIsMiniAppNoticeShowing = miniAppNoticeShowing;
    }

    public final void setMiniAppNoticePending(boolean miniAppNoticePending) {
        mIsMiniAppNoticePending = miniAppNoticePending;
    }

    public void setNeedShowTabStyle(boolean isNeedShowTabStyle) {
        mIsNeedShowTabStyle = isNeedShowTabStyle;
    }

    public void setParkEntryMarkerTips(String parkEntryMarkerTips) {
        mParkEntryMarkerTips = parkEntryMarkerTips;
    }

    public void setRouteCallback(ParkSelectListener routeCallback) {
        mRouteCallback = routeCallback;
    }

    /**
     * Shows the deferred notice only when one is pending, the user has not closed it, and the
     * layout mode is not 1. It then clears the pending flag so the notice is not shown twice.
     */
    public void showPendingMiniAppNotice() {
        if (isMiniAppNoticePending() && !mIsMiniAppClosed &&
                ScreenAdapter2.getLayoutModeType() != 1) {
            mView.showMiniAppNoticeView(mMiniAppInfo, mPredictArriveTime);
            setMiniAppNoticePending(false);
        }
    }

    /**
     * Without sub entries the given arguments are ignored: the view receives nulls and map
     * gestures are turned off.
     */
    public void updateParkInfoView(PoiInfo endPoiInfo, String parkEntryMarkerTips, String appendTips) {
        if (hasSubExInfos()) {
            mView.showPoiSearchResult(endPoiInfo, parkEntryMarkerTips, appendTips);
            mView.setMapGestureEnabled(true);
        } else {
            mView.showPoiSearchResult(null, null, null);
            mView.setMapGestureEnabled(false);
        }
    }

    /**
     * Fills poiName only when it is empty, but always overwrites the id, address, type and
     * coordinate from commonPoiInfo.
     */
    public void updateEndPoiInfo(CommonPoiInfo commonPoiInfo) {
        if (getSelectedPoi() != null && commonPoiInfo != null) {
            if (TextUtils.isEmpty(getSelectedPoi().poiName)) {
                getSelectedPoi().poiName = commonPoiInfo.poiName;
            }
            getSelectedPoi().poiId = commonPoiInfo.poiId;
            getSelectedPoi().address = commonPoiInfo.address;
            getSelectedPoi().routePoiType = commonPoiInfo.routePoiType;
            getSelectedPoi().coordinate = commonPoiInfo.coordinate;
            TLog.d(TAG, "gotoNavi set endPoiInfo.poiName =" + commonPoiInfo.poiName + ",poiId=" + getSelectedPoi().poiId + ",routePoiType=" + getSelectedPoi().routePoiType);
        }
    }

    /**
     * Returns false for gas stations, when there is no config, or when there is no route. The
     * arrival time is computed before the category check, so it updates even when no category
     * matches. A match shows the notice at once if the notice view is showing and not closed;
     * otherwise it marks the notice pending. It returns true on a match even when the user has
     * closed the notice.
     */
    public final boolean checkMiniAppRecommend(PoiInfo poiInfo, ArrayList<com.tencent.pangu.searchbiz.MiniAppInfo> miniAppList, RouteVisitor routeVisitor) {
        MiniAppConfigInfo configInfo = MiniAppHelper.getInstance().getMiniAppConfigInfo();
        boolean isShow = false;
        if (configInfo != null && !PoiUtils2.isGasStation(poiInfo)) {
            if (routeVisitor == null) {
                return false;
            }
            MiniAppCategoryInfo miniAppCategoryInfo = MiniAppHelper.getInstance().checkMiniAppRecommendCategory(configInfo, poiInfo.getRoutePoiType());
            // 计算预计到达时间
            mPredictArriveTime = MiniAppHelper.getInstance().getPredictArriveTime(routeVisitor);

            if (miniAppCategoryInfo != null) {
                // 判断是否在配置时间内，进行显示
                boolean isFitTime = MiniAppHelper.getInstance().checkMiniAppRecommendTime(miniAppCategoryInfo, mPredictArriveTime);

                // 查询是否存在小程序
                mMiniAppInfo = MiniAppHelper.getInstance().checkHasRecommendMiniApp(miniAppCategoryInfo, miniAppList);

                if (mMiniAppInfo != null && isFitTime) {
                    isShow = true;
                    if (isMiniAppNoticeShowing()) {
                        if (!mIsMiniAppClosed) {
                            mView.showMiniAppNoticeView(mMiniAppInfo, mPredictArriveTime);
                            setMiniAppNoticePending(false);
                        }
                    } else {
                        setMiniAppNoticePending(true);
                    }
                }
            }
        }
        return isShow;
    }

    /**
     * A cached bean marks all info as loaded. If its node has passed its maximum times, it is
     * marked as park-searched but not fully loaded, which sends handleEndPoiSearch to
     * loadNextLevelAreaPoints.
     */
    public final void updateDestNodePassedState() {
        SearchPoiParkInfoBean searchPoiParkInfoBean = DestNodePassedInfoManager.getInstance().getParkInfoBean();
        if (searchPoiParkInfoBean != null && searchPoiParkInfoBean.getEndParkInfo() != null) {
            mIsSearchAllInfo = true;
            DestNodePassedInfo curDestNodePassedInfo =
                    DestNodePassedInfoManager.getInstance().findDestNodePassedInfoById(searchPoiParkInfoBean.getEndParkInfo().uid);
            if (curDestNodePassedInfo != null && curDestNodePassedInfo.isPassedMaxTimes()) {
                mIsSearchAllInfo = false;
                mIsParkInfoSearched = true;
            }
        }
    }

    /**
     * Returning false also clears the list in the view.
     */
    public final boolean checkEndPoiNotHomeOrCompany() {
        if (!isSameAsHomeFavorite(getSelectedPoi()) && !isSameAsCompanyFavorite(getSelectedPoi())) {
            return true;
        }
        TLog.d(TAG, "endPoi is home or Company!");
        mView.showItems(null);
        return false;
    }

    /**
     * After this call hasSubExInfos returns false, and most park actions return early until new
     * info is set.
     */
    public void clearEndParkInfo() {
        mEndParkInfo = null;
    }

    /**
     * Returns null until a charging-station dynamic lookup succeeds after the latest reset.
     */
    public String getChargeDynamicJson() {
        return mChargeDynamicJson;
    }
}
