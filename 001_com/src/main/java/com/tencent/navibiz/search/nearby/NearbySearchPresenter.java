/*
 * Drives a nearby-category search screen: it reads launch arguments into fields, loads the
 * category list for the view, and turns a chosen category into a category search around either a
 * passed coordinate or the device's current location. Search results go through showSearchResult,
 * which fires a second popularity lookup for the returned POIs and then opens the result-list
 * fragment with everything packed into one Bundle. When a search fails with offline maps supported
 * and no network, an empty result list is opened instead, so it can fall back to offline data. The
 * fields set by loadArguments (coordinate, center POI, overlay ids, from) are shared state read by
 * every later search and navigation call, so loadArguments must run first.
 */
package com.tencent.navibiz.search.nearby;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ClickUtils;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.util.ResultCallback;
import app.util.SearchResultFormatter;
import app.util.OfflineDataFilter;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import offlinedata.OfflineDataManager;
import poisearch.SearchResultListPresenter;
import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;

public class NearbySearchPresenter implements SearchPresenter {
    public static final String TAG = "c";
    public boolean inNoPoiOrOfflineScene;
    public SearchNearbyView view;
    /**
     * Search center passed in by the caller; when null, category searches use the device's current
     * location instead.
     */
    public GeoCoordinate poiCoordinate = null;
    public SearchService2 dataModel;
    /**
     * Named POI shown as the center marker and forwarded to the result list; only set when the
     * screen was opened from POI detail, main or city activity detail.
     */
    public CommonPoiInfo centerPoiInfo;
    public String poiOverlayId;
    public String searchResultOverlayId;
    public String from;

    /**
     * Each presenter creates its own SearchModel, so cancelSearch only affects requests started
     * through this instance.
     */
    public NearbySearchPresenter(SearchNearbyView view) {
        this.view = view;
        dataModel = new SearchModel();
    }

    @Override
    public void getOverlayId() {
        // Despite the method name, this loads the nearby category list; the view update is posted
        // to the UI thread because the callback may arrive on another thread. A failure is only
        // logged, leaving the category list empty.
        dataModel.fetchNearbyCategories(new ResultCallback<NearbyCategoryData>() {
            @Override
            public void onSuccess(NearbyCategoryData data) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showCategories(data.getCategoryList());
                        }
                    }
                });
            }

            @Override
            public void onFail(Throwable t) {
                TLog.e(TAG, "loadCategoryData parse assets json error. ", t);
            }
        });
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // With null arguments every field keeps its default, so later searches use the current
        // location and no center POI.
        if (arguments != null) {
            poiCoordinate = arguments.getParcelable("poiCoordinate");
            inNoPoiOrOfflineScene = arguments.getBoolean("inNoPoiSceneOrOfflineScene");
            poiOverlayId = arguments.getString("poiOverlayId");
            searchResultOverlayId = arguments.getString("searchResultOverlayId");
            from = arguments.getString("from");
            TLog.e(TAG, "initData:mPoiCoordinate=" + poiCoordinate + ",mFrom=" + from);
            String destination;
            // Only these three sources carry a center POI; its name goes into the title, for
            // example a POI named "X" yields the text "在X的周边搜索", while a missing or empty name
            // falls back to the generic title.
            if ("fromPoiDetail".equals(from) || "fromMain".equals(from) || "fromCityActivityDetail".equals(from)) {
                centerPoiInfo = arguments.getParcelable("poiInfo");
                if (centerPoiInfo != null && !TextUtils.isEmpty(centerPoiInfo.getPoiName())) {
                    destination = String.format("在%s的周边搜索", centerPoiInfo.getPoiName());
                } else {
                    destination = "探索周边";
                }
            } else {
                // Any other source clears earlier result overlays before the generic title is set.
                view.hideSearchResults();
                destination = "探索周边";
            }
            view.setDestinationText(destination);
        }
    }

    @Override
    public void resume() {
        refresh();
        showCenterPoi();
    }

    @Override
    public void goBack() {
        Bundle args = new Bundle();
        args.putBoolean("reshowMarker", true);
        // Returning to POI detail needs a non-empty fragment stack; the depth is passed so the
        // view can pop back that far, and "reshowMarker" is set on both paths.
        if("fromPoiDetail".equals(from) && view.getStackDepth() > 0){
            args.putBoolean("popBackToLastPoiDetail", true);
            view.popBackToLastById(view.getStackDepth(), args);
        }else{
            view.popBackView(args);
        }
    }

    @Override
    public void selectCategory(NearbyCategoryData.CategoryBean categoryBean) {

        // Taps within 1200 ms of the previous one are dropped, which keeps a double tap from
        // starting two searches.
        if (!ClickUtils.isSingleClick(1200)) {
            TLog.d(TAG, "click too fast");
            return;
        }

        reportCategoryClick(categoryBean);

        // The source tag passed on is always "fromMain" here, whatever this.from holds.
        if (poiCoordinate != null) {
            searchNearby(poiCoordinate, "fromMain", categoryBean.getName());
        } else {
            searchInOwnLocation("fromMain", categoryBean.getName());
        }
    }

    @Override
    public void refresh() {
        // During navigation the map controls are hidden while this screen is showing; pause shows
        // them again.
        if (NaviSceneManager.getInstance().isNavigating()){
            ThreadPool.runUITask(this::refreshMapLocationTask);
        }
    }

    @Override
    public void release() {
        // Logs a location-share tag, then hides the search center layer and opens the user
        // center's receive-location fragment.
        TLog.d(TAG, "handleLocationShareItemClick");

        view.hideSearchCenterLayer();

        Bundle bundle = new Bundle();
        bundle.putString("from", "fromMainSearchNearby");
        BaseNewFragment fragment = ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.RECEIVE_LOCATION, bundle);
        view.openFragment(fragment);
    }

    @Override
    public void cancelSearch() {
        dataModel.cancelSearch();
    }

    /**
     * A new bundle resets the screen: results are cleared, and the center layer and POI marker
     * come back only when a search coordinate exists, before the map switches to free-follow mode.
     */
    @Override
    public void handleNewBundle(Bundle bundle) {
        view.hideSearchResults();
        if (poiCoordinate != null) {
            restoreMapState();
        }
        view.setFreeFollowMode();
    }

    @Override
    public void pause() {
        // Screens opened from POI detail skip restoring the controls here.
        if (NaviSceneManager.getInstance().isNavigating() && !"fromPoiDetail".equals(from)) {
            ThreadPool.runUITask(this::refreshMapLocationTaskForPoi);
        }
    }

    private void refreshMapLocationTask() {
        view.hideMapControls();
    }

    private void refreshMapLocationTaskForPoi() {
        view.showMapControls();
    }



    public final void reportCategoryClick(NearbyCategoryData.CategoryBean categoryBean) {
        // Categories without a report name are not reported.
        if (!TextUtils.isEmpty(categoryBean.getReportName())) {
            EventReportManager.getInstance().reportEvent(false,"ar_navi_searchsource_0001", "type", categoryBean.getReportName());
        }
    }

    /**
     * isOwnLocation only changes the empty-result message: a search around a given point in a
     * no-POI or offline scene reports that the destination is outside the search range.
     */
    public final void showSearchResult(boolean isOwnLocation, boolean isDataFromOffline, String from, String nearbyCategory, SearchPoiResult resultData) {
        if (resultData == null || resultData.poiList == null || resultData.poiList.size() <= 0) {
            TLog.d(TAG, "handleSearchNearbyData No results found");
            if (!isOwnLocation && inNoPoiOrOfflineScene) {
                view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.your_dest_is_not_in_search_range));
            } else {
                view.showToast("抱歉，没有找到结果");
            }
        } else {
            // The center layer is hidden before the list opens so its marker does not overlap the
            // result overlays.
            view.hideSearchCenterLayer();

            Bundle args = new Bundle();
            args.putString("nearbyCategory", nearbyCategory);
            args.putString("from", from);
            args.putParcelableArrayList("poiList", resultData.getPoiList());
            args.putBoolean("lastPage", resultData.isLastPage());
            if (poiCoordinate != null) {
                args.putParcelable("poiCoordinate", poiCoordinate);
            }
            if (centerPoiInfo != null) {
                args.putParcelable("centerPoiInfo", centerPoiInfo);
            }
            args.putBoolean("isDataFromOffline", isDataFromOffline);
            args.putString("poiOverlayId", poiOverlayId);
            args.putString("searchResultOverlayId", searchResultOverlayId);

            // Static hand-off: the result list presenter reads this filter when it starts, so it
            // is set before the fragment opens.
            SearchResultListPresenter.pendingFilter = resultData.getFilter();
            ArrayList<String> poiIds = new ArrayList<>();
            ArrayList<String> dataType = new ArrayList<>();
            // "popularity" is always requested; "behavior" is added once if any result is a gas
            // station, e.g. three POIs with one station give three ids and the types
            // ["popularity", "behavior"].
            dataType.add("popularity");

            for (PoiInfo poi : resultData.getPoiList()) {
                poiIds.add(poi.getPoiId());
                if (PoiUtils2.isGasStation(poi)) {
                    if (!dataType.contains("behavior")) {
                        dataType.add("behavior");
                    }
                }
            }

            SearchPoiPopularityParam param = new SearchPoiPopularityParam();
            param.setPoiList(poiIds);
            param.setDataType(dataType);
            // The result list opens whether or not the popularity lookup succeeds
            dataModel.searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                @Override
                public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> result) {
                    // The callbacks add to the same args Bundle captured above, so popularity
                    // lists are attached just before the fragment opens; an empty list is not
                    // stored under its key.
                    PoiPopularityData data = result.getResultData() != null ? result.getResultData().data : null;
                    if (data != null) {
                        if (!data.poiPopularityList.isEmpty()) {
                            args.putParcelableArrayList("pedestrianTraffic", data.poiPopularityList);
                        }
                        if (!data.poiEntryList.isEmpty()) {
                            args.putParcelableArrayList("popularityBehavior", data.poiEntryList);
                        }
                    }
                    openResultListFragment();
                }

                @Override
                public void onSearchFailure(int msgCode, String msg) {
                    openResultListFragment();
                }

                public final void openResultListFragment() {
                    view.openFragment("SearchResultListFragment", args);
                }
            });
        }
    }

    public void showCenterPoi() {
        if (centerPoiInfo != null) {
            view.refreshMarker(PoiUtils2.toPoiInfo(centerPoiInfo));
        }
    }

    /**
     * Checks the district name against the offline data table held by OfflineDataManager.
     */
    public final boolean isCityDownloaded(String districtName) {
        return OfflineDataFilter.isDistrictDownloaded(districtName, OfflineDataManager.getInstance().getDataTable());
    }

    /**
     * Opens the list without any POIs and with lastPage set, so the list has nothing more to page
     * in and must get its content from elsewhere, such as offline data.
     */
    public final void openSearchResultList(String from, String nearbyCategory) {
        view.hideSearchCenterLayer();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("nearbyCategory", nearbyCategory);
        args.putBoolean("lastPage", true);
        if (poiCoordinate != null) {
            args.putParcelable("poiCoordinate", poiCoordinate);
        }
        if (centerPoiInfo != null) {
            args.putParcelable("centerPoiInfo", centerPoiInfo);
        }
        args.putString("poiOverlayId", poiOverlayId);
        args.putString("searchResultOverlayId", searchResultOverlayId);
        view.openFragment("SearchResultListFragment", args);
    }

    /**
     * Clears results, shows the center and POI layers, and redraws the center marker when one
     * exists.
     */
    public final void restoreMapState() {
        view.clearSearchResults();
        view.showSearchCenterLayer();
        view.showPoiLayer();
        showCenterPoi();
    }

    /**
     * Searches the given coordinate from the first page (index 0); a null coordinate or an empty
     * category shows the no-results toast without any request.
     */
    public final void searchNearby(GeoCoordinate geoCoordinate, String from, String poiType) {
        TLog.e(TAG, "searchNearby geoCoordinate:" + geoCoordinate + "  ,from:" + from + "  ,poiType:" + poiType + "  ,inNoPoiOrOfflineScene:" + inNoPoiOrOfflineScene);
        if (geoCoordinate != null && !TextUtils.isEmpty(poiType)) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
            dataModel.searchPoiByCategoryNearby(0, poiType, geoCoordinate, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
                @Override
                public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> result) {
                    view.hideLoading();
                    // The network-policy-error flag from the return message is passed through as
                    // the isDataFromOffline argument of showSearchResult.
                    boolean isHasNetworkError = SearchResultFormatter.hasNetworkPolicyError(result != null ? result.getReturnMessage() : null);
                    SearchPoiResult resultData = result != null ? result.getResultData() : null;
                    showSearchResult(false, isHasNetworkError, from, poiType, resultData);
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    TLog.e(TAG, "searchNearby onSearchFailure msgCode:" + msgCode + "  ,errMsg:" + errMsg);
                    view.hideLoading();
                    // Without network, fall back to the offline result list
                    if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap() && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                        openSearchResultList(from, poiType);
                    } else {
                        // In a no-POI or offline scene the out-of-range message replaces the
                        // server error text.
                        if (inNoPoiOrOfflineScene) {
                            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.your_dest_is_not_in_search_range));
                        } else {
                            view.showToast(errMsg);
                        }
                    }
                }
            });
        } else {
            view.showToast("抱歉，没有找到结果");
        }
    }

    /**
     * Same flow as searchNearby, but centered on the current location, and with the downloaded
     * state of the current district added to the offline fallback test.
     */
    public final void searchInOwnLocation(String from, String poiType) {
        GeoCoordinate geoCoordinate = LocationController.getInstance().getCurrentLocation2();
        // Read before the request so the failure callback tests the district in effect when the
        // search began.
        final String currDistrictName = LocationController.getInstance().getOfflineDistrict();
        TLog.e(TAG, "searchNearbyInOwnLocation geoCoordinate:" + geoCoordinate + "  ,from:" + from + "  ,poiType:" + poiType + " ,currDistrictName:" + currDistrictName);
        if (geoCoordinate != null && !TextUtils.isEmpty(poiType)) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
            dataModel.searchPoiByCategoryNearby(0, poiType, geoCoordinate, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
                @Override
                public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> result) {
                    view.hideLoading();
                    boolean isHasNetworkError = SearchResultFormatter.hasNetworkPolicyError(result != null ? result.getReturnMessage() : null);
                    SearchPoiResult resultData = result != null ? result.getResultData() : null;
                    // Passing true means an empty result shows the generic no-results toast rather
                    // than the out-of-range one.
                    showSearchResult(true, isHasNetworkError, from, poiType, resultData);
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    TLog.e(TAG, "searchNearbyInOwnLocation onSearchFailure msgCode:" + msgCode + "  ,errMsg:" + errMsg);
                    view.hideLoading();
                    // Offline fallback only when the current district is not downloaded and there is no network
                    if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap() && !isCityDownloaded(currDistrictName) && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                        openSearchResultList(from, poiType);
                    } else {
                        view.showToast(errMsg);
                    }
                }
            });
        } else {
            // Reached when there is no current location fix yet or the category is empty.
            view.showToast("抱歉，没有找到结果");
        }
    }

}
