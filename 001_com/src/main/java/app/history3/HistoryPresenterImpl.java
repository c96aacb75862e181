/*
 * Merges stored search keywords and POI detail visits into one newest-first list for a history
 * screen, and turns a picked keyword into a POI search whose outcome opens a result screen.
 * loadNaviHistory reads both stores on a pool thread and hands the list to the view, while
 * deletions update a store and then tell the view which row to drop. searchKeyword chooses a
 * district and coordinate, and searchInCity starts the search. Its callback then shows a toast, a
 * city list or a POI detail, or runs a popularity lookup that finally opens the result list. The
 * view and the main-screen callbacks are shared by all of these paths.
 */
package app.history3;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.history.searchhistory.LocalSearchHistoryStore;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryStore;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.search.main.CarMapScheme;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;

import app.location2.LocationController;
import app.util.OfflineDataFilter;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;
import offlinedata.OfflineDataManager;
import poi.history.PoiDetailHistoryModel;
import poi.history.PoiHistoryStore;
import poisearch.SearchResultListPresenter;
import search3.SearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

public class HistoryPresenterImpl implements HistoryPresenter {
    public static final String TAG = "i";
    public HistoryView view;
    public HistoryRepository repository;
    public SearchHistoryStore searchHistoryStore;
    public SearchModel poiSearchManager;
    public PoiHistoryStore poiDetailHistoryStore;
    public MainNaviViewApi mainView;
    /**
     * Sent as the "from" value in the bundles built during a search, because searchKeyword always
     * passes this field as the origin.
     */
    public String fromPage = "fromMain";

    /**
     * The stores and the search model are created here for each presenter; only the view and the
     * main-screen callbacks come from the caller.
     */
    public HistoryPresenterImpl(HistoryView view, MainNaviViewApi mainView) {
        this.view = view;
        repository = new LocalHistoryRepository();
        searchHistoryStore = new LocalSearchHistoryStore();
        poiSearchManager = new SearchModel();
        poiDetailHistoryStore = new PoiDetailHistoryModel();
        this.mainView = mainView;
    }

    @Override
    public void cancelSearch() {
        // Forwards to the same search model that searchInCity uses, so this reaches searches
        // started by this presenter.
        if (poiSearchManager != null) {
            poiSearchManager.cancelSearch();
        }
    }

    /**
     * load navi history
     */
    @Override
    public void loadNaviHistory() {
        TLog.d(TAG, "loadNaviHistory");
        // The store reads run on a pool thread, and showHistory is called from that same task
        // rather than on the caller's thread.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                // The view is checked when the task runs, not when it is queued.
                if (view != null) {
                    final List<SearchHistoryBean> searchHistoryBeanList = searchHistoryStore.getAllHistory();
                    final List<PoiDetailHistoryBean> poiDetailHistoryBeanList = poiDetailHistoryStore.getHistoryList();
                    final HashSet<HistoryItem> historyItems = new HashSet<>();
                    if (poiDetailHistoryBeanList != null) {
                        TLog.d(TAG, "poiDetailHistoryBeanList " + poiDetailHistoryBeanList.size());
                        for (int i = 0; i < poiDetailHistoryBeanList.size(); i++) {
                            final PoiDetailHistoryBean poiDetailHistoryBean = poiDetailHistoryBeanList.get(i);
                            // Equality is by id, so a later bean with the same non-empty id
                            // replaces the stored item only when it is newer. The older item is
                            // removed first; otherwise the add below finds an equal item and keeps
                            // the existing one. Example: A@100 then A@200 leaves A@200, and A@200
                            // then A@100 also leaves A@200.
                            historyItems.removeIf(new Predicate<HistoryItem>() {
                                @Override
                                public boolean test(HistoryItem historyItem) {
                                    final String id = poiDetailHistoryBean.getId();
                                    return !TextUtils.isEmpty(id) && id.equals(historyItem.getId()) && poiDetailHistoryBean.getHistoryTime() > historyItem.getHistoryTime();
                                }
                            });
                            final HistoryItem historyItem = new HistoryItem();
                            historyItem.setHistoryTime(poiDetailHistoryBean.getHistoryTime());
                            historyItem.setType("poiDetailHistory");
                            historyItem.setData(poiDetailHistoryBean);
                            historyItem.setId(poiDetailHistoryBean.getId());
                            historyItems.add(historyItem);
                        }
                    }
                    if (searchHistoryBeanList != null) {
                        TLog.d(TAG, "searchHistoryBeanList " + searchHistoryBeanList.size());
                        for (int i = 0; i < searchHistoryBeanList.size(); i++) {
                            final SearchHistoryBean historyBean = searchHistoryBeanList.get(i);
                            // Search entries use the keyword as their id. A repeated keyword, or a
                            // keyword equal to a POI id already added, is not added, whatever its
                            // time.
                            final HistoryItem historyItem = new HistoryItem();
                            historyItem.setHistoryTime(historyBean.getSearchTime());
                            historyItem.setType("searchHistory");
                            historyItem.setData(historyBean);
                            historyItem.setId(historyBean.getKeyword());
                            historyItems.add(historyItem);
                        }
                    }

                    // newest first, at most 100 entries
                    final Comparator<HistoryItem> newestFirst = new Comparator<HistoryItem>() {
                        @Override
                        public int compare(HistoryItem historyItem1, HistoryItem historyItem2) {
                            return Long.compare(historyItem2.getHistoryTime(), historyItem1.getHistoryTime());
                        }
                    };
                    // Copying into a list allows sorting; items with equal times keep the set's
                    // iteration order, since the sort is stable.
                    final List<HistoryItem> sets = new ArrayList<HistoryItem>();
                    sets.addAll(historyItems);
                    Collections.sort(sets, newestFirst);
                    final List<HistoryItem> res = new ArrayList<>();
                    for (HistoryItem historyItem : sets) {
                        res.add(historyItem);
                        // Stops at the 100th item. For example, 250 merged entries yield the 100
                        // newest, and 40 entries are all kept.
                        if (res.size() == 100)
                            break;
                    }
                    view.showHistory(res);
                }
            }
        });
    }


    @Override
    public void searchKeyword(SearchHistoryBean historyBean, String districtName, GeoCoordinate geoCoordinate) {
        // If either the district or the coordinate is missing, both are dropped and the current
        // location decides the search area.
        if (districtName == null || geoCoordinate == null) {
            searchInDefaultCity(fromPage, historyBean.getKeyword());
        } else {
            searchInCity(fromPage, historyBean.getKeyword(), districtName, geoCoordinate);
        }
    }

    @Override
    public void refresh() {
        // Asks both stores to clear, then reloads, so the view shows whatever the stores return
        // afterward.
        searchHistoryStore.clearHistory();
        poiDetailHistoryStore.clearHistory();
        loadNaviHistory();
    }

    @Override
    public void deletePoiDetailHistory(int position, String id) {
        TLog.d(TAG, "delPoiDetailHistory--position:" + position + " id:" + id);
        // The row is removed from the view whether or not the store call was made.
        if (!TextUtils.isEmpty(id)) {
            poiDetailHistoryStore.removeHistory(id);
        }
        if (view != null) {
            view.onHistoryItemRemoved(position);
        }
    }

    @Override
    public void deleteSearchHistory(int position, String keyWord, String id) {
        TLog.d(TAG, "delSearchNaviHistory--keyWord:" + keyWord + " id:" + id);
        // A null keyword marks the row as a POI detail entry, which is removed from the POI store
        // by id. Otherwise the search store removes it by keyword.
        if (keyWord == null) {
            poiDetailHistoryStore.removeHistory(id);
        } else {
            searchHistoryStore.removeHistory(keyWord);
        }
        if (view != null) {
            view.onHistoryItemRemoved(position);
        }
    }

    /**
     * Opens a single POI through the main screen instead of a result list.
     */
    public final void showPoiDetail(PoiInfo poiInfo) {
        mainView.onDistrictClick(poiInfo, null);
    }


    /**
     * Returns true when the district is marked as downloaded in the offline data table; the search
     * failure callback checks this.
     */
    public final boolean matchesCurrentDistrict(String districtName) {
        return OfflineDataFilter.isDistrictDownloaded(districtName, OfflineDataManager.getInstance().getDataTable());
    }

    public final void searchInDefaultCity(final String from, final String keyword) {
        // Without a current location there is no area to search around, so the no-results toast is
        // shown and the loading indicator is hidden.
        if (LocationController.getInstance().getCurrentLocation2() == null) {
            mainView.showToast("抱歉，没有找到结果");
            mainView.hideLoading();
        } else {
            // Prefers the location controller's offline district; otherwise it searches nationwide
            // ("全国") around the current location.
            if (!TextUtils.isEmpty(LocationController.getInstance().getOfflineDistrict())) {
                searchInCity(from, keyword, LocationController.getInstance().getOfflineDistrict(), LocationController.getInstance().getCurrentLocation2());
            } else {
                searchInCity(from, keyword, "全国", LocationController.getInstance().getCurrentLocation2());
            }
        }
    }

    public final void searchInCity(final String from, final String keyword, String districtName, GeoCoordinate geoCoordinate) {
        // An empty keyword stops here, before the loading indicator is shown, and hideLoading is
        // still called.
        if (TextUtils.isEmpty(keyword)) {
            mainView.showToast("抱歉，没有找到结果");
            mainView.hideLoading();
            return;
        }
        // A non-null view is needed here, because the loading text comes from its context.
        mainView.showLoading(view.getContext().getString(R.string.common_tip_search));
        String tmpDistrict = districtName;
        GeoCoordinate tmpGeoCoordinate = geoCoordinate;
        // With no network, the district passed in is replaced by the user-picked district, or by
        // the offline district if none was picked; the coordinate is kept.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {// 搜索的时候要处理无网的情况
            tmpDistrict = LocationController.getInstance().getUserPickDistrict();
            if (TextUtils.isEmpty(tmpDistrict)) {
                tmpDistrict = LocationController.getInstance().getOfflineDistrict();
            }
        }
        // If no district is known by now, both the district and the coordinate switch to the
        // offline district and the current location. Example: online with an empty district name,
        // the search uses the offline district and the device location instead of the coordinate
        // passed in.
        if (TextUtils.isEmpty(tmpDistrict)) {
            tmpDistrict = LocationController.getInstance().getOfflineDistrict();
            tmpGeoCoordinate = LocationController.getInstance().getCurrentLocation2();
        }
        // These final copies let the callbacks below read the chosen district and coordinate and
        // put them in the result bundles.
        final String resolvedDistrict = tmpDistrict;
        final GeoCoordinate resolvedCoordinate = tmpGeoCoordinate;
        poiSearchManager.searchPoiNearby(0, keyword, resolvedDistrict, resolvedCoordinate, false,
                new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
                    @Override
                    public void onSearchFailure(int code, String message) {
                        mainView.hideLoading();
                        // A failure opens the result list, with keyword, origin and district, only
                        // when offline maps are supported, the district is not marked as
                        // downloaded and the network is unavailable. In every other case the
                        // failure message is shown as a toast.
                        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap() && !matchesCurrentDistrict(resolvedDistrict) &&
                                (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable())) {
                            // 离线时打开结果列表
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", keyword);
                            bundle.putString("from", from);
                            bundle.putString("districtName", resolvedDistrict);
                            mainView.openFragment("SearchResultListFragment", bundle);
                        } else {
                            mainView.showToast(message);
                        }
                    }

                    @Override
                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> result) {
                        mainView.hideLoading();
                        // A missing result or a missing payload is treated as no results.
                        if (result == null || result.getResultData() == null) {
                            mainView.showToast("抱歉，没有找到结果");
                            return;
                        }
                        // A jump link that parses as a city activity list takes priority over all
                        // other handling of the result.
                        CarMapScheme carMapScheme = CarMapScheme.parse(result.getResultData().getJumpUrl());
                        if (carMapScheme != null) {
                            if (carMapScheme.isCityActivityList()) {
                                Bundle bundle = carMapScheme.toBundle(null);
                                mainView.openFragment("CityActivityListFragment", bundle);
                                return;
                            }
                        }
                        // This bundle is shared by the city list, the result list and the
                        // popularity callback, which may add more lists to it before opening it.
                        final Bundle bundle = new Bundle();
                        bundle.putString("keyword", keyword);
                        bundle.putString("from", from);
                        bundle.putString("districtName", resolvedDistrict);
                        bundle.putParcelable("poiCoordinate", resolvedCoordinate);
                        bundle.putInt("resultType", result.getResultData().getResultType());
                        bundle.putBoolean("lastPage", result.getResultData().isLastPage());
                        // Result types 1 and 2 with a non-empty city list open the city list. Type
                        // 0 with POIs goes to a detail view or the result list. Anything else
                        // shows the no-results toast.
                        if ((1 == result.getResultData().getResultType() || 2 == result.getResultData().getResultType())
                                && result.getResultData().cityList != null && result.getResultData().cityList.size() > 0) {
                            bundle.putParcelableArrayList("cityList", result.getResultData().cityList);
                            mainView.openFragment("SearchCityListFragment", bundle);
                        } else if (result.getResultData().getResultType() == 0 && result.getResultData().poiList != null
                                && result.getResultData().poiList.size() > 0) {
                            // A single POI whose district type passes isOneCode skips the list and
                            // opens its detail directly.
                            if (result.getResultData().poiList.size() == 1 && PoiUtils2.isOneCode(result.getResultData().getPoiList().get(0).getDistrictType())) {
                                showPoiDetail(result.getResultData().getPoiList().get(0));
                            } else {
                                bundle.putParcelableArrayList("poiList", result.getResultData().poiList);
                                bundle.putBoolean("isDataFromOffline", SearchResultFormatter.hasNetworkPolicyError(result.getReturnMessage()));
                                // The filter is passed through a static field on the result list
                                // presenter, not through the bundle, and it is set before the
                                // fragment is opened below.
                                SearchResultListPresenter.pendingFilter = result.getResultData().getFilter();
                                ArrayList<String> poiList = new ArrayList<>();
                                ArrayList<String> dataType = new ArrayList<>();
                                // Popularity data is always requested, and "behavior" is added
                                // once if any POI is a gas station. Example: three POIs, one of
                                // them a gas station, give the data types popularity and behavior.
                                dataType.add("popularity");
                                for (PoiInfo poiInfo : result.getResultData().poiList) {
                                    poiList.add(poiInfo.getPoiId());
                                    if (PoiUtils2.isGasStation(poiInfo) && !dataType.contains("behavior")) {
                                        dataType.add("behavior");
                                    }
                                }
                                SearchPoiPopularityParam poiPopularityParam = new SearchPoiPopularityParam();
                                poiPopularityParam.setPoiList(poiList);
                                poiPopularityParam.setDataType(dataType);
                                // Both outcomes open the result list, so a failed popularity
                                // lookup only leaves out the extra data.
                                poiSearchManager.searchPoiPopularity2(poiPopularityParam, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                    public final void openResultList() {
                                        mainView.openFragment("SearchResultListFragment", bundle);
                                    }

                                    @Override
                                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> result) {
                                        PoiPopularityData poiPopularityData = result.getResultData().data;
                                        if (poiPopularityData != null) {
                                            // Each popularity list goes into the bundle only when
                                            // it is non-empty, so the receiving screen may find
                                            // these keys absent.
                                            if (!poiPopularityData.poiPopularityList.isEmpty()) {
                                                bundle.putParcelableArrayList("pedestrianTraffic", poiPopularityData.poiPopularityList);
                                            }
                                            if (!poiPopularityData.poiEntryList.isEmpty()) {
                                                bundle.putParcelableArrayList("popularityBehavior", poiPopularityData.poiEntryList);
                                            }

                                        }
                                        openResultList();
                                    }

                                    @Override
                                    public void onSearchFailure(int code, String message) {
                                        openResultList();
                                    }
                                });
                            }
                        } else {
                            mainView.showToast("抱歉，没有找到结果");
                        }
                    }
                });
    }
}
