/*
 * Implements the SDK's POI search API on top of the inherited searchApi engine client, the
 * inherited mainView and the navigation scene manager. Search entry points validate their input
 * and fill in a missing search centre from the main view or the current location. They then either
 * start an engine search, whose reply the package's search callback classes or inline listeners
 * handle, or open an app page with the parameter as JSON. Results reach the screen through
 * buildResultBundle and openSearchResultFragment, which launch the start activity with a bundle
 * whose pageType picks the page, and several list-named public methods only launch such pages.
 * Failures go to listeners as numeric codes, and the searchAround, searchAlongTheWay and
 * searchByKeyword wrappers also launch an error page when the result UI was requested.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import app.favorite.FavoriteModel;
import app.location2.LocationController;
import app.navi.bridge.NaviStartPageUtils;
import app.navi.bridge.SearchResultConverter;
import app.navi.guide.NaviSceneManager;
import base.BasePresenter;
import app.util.PoiUtils2;
import poisearch.SearchResultListPresenter;

import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navibiz.search.BaseSearchListFragment;
import com.tencent.navibiz.search.resultlist.SearchResultListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.FilterParam;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkPoiSearchApi;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.PoiDetailBean;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.guide.LimitCityListModel;
import com.tencent.wecarnavi.sdk.bean.guide.LimitRulesModel;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchFilterModel;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NaviSdkSearchPresenter extends BasePresenter implements NaviSdkPoiSearchApi {
    private static final String TAG = "NaviSdkSearchPresenter";
    /**
     * Source of the saved home and company POIs read by searchHomeCompanyAround; the instance is
     * fetched once when the presenter is created.
     */
    public FavoriteModel favoriteModel = FavoriteModel.getInstance();

    /**
     * Gives the callback classes in this package the presenter's mainView as is, which they use
     * for toasts; the value may be null.
     */
    public static MainContainerView getMainView(NaviSdkSearchPresenter presenter) {
        return presenter.mainView;
    }

    /**
     * Wraps the caller's listener so that each failure is forwarded first and then passed to
     * reportSearchFailure, which launches an error page only when the param asked for the result
     * UI; a null param counts as no UI.
     */
    @Override
    public void searchAround(final AroundSearchParam param, final SearchResultListener listener) {
        TLog.e(TAG, "aroundSearch param=", param);
        doAroundSearch(param, new SearchResultListener(){
            @Override
            public void onSearchSuccess(SearchPoiResultBean data) {
                if (listener != null) {
                    listener.onSearchSuccess(data);
                }
            }
            @Override
            public void onSearchFailure(int msgCode, String msg) {
                if (listener != null) {
                    listener.onSearchFailure(msgCode, msg);
                }
                
                reportSearchFailure(param != null && param.isOpenSearchResultUi(), msgCode, msg);
            }
        });
    }

    /**
     * Nearby search around the saved home (searchCenter 0) or company (searchCenter 1). This entry
     * point needs a non-null listener, which checkHomeCompanyParams enforces, so the direct
     * listener calls below need no null check.
     */
    @Override
    public void searchHomeCompanyAround(final HomeCompanyAroundSearchParam param,
                                          final SearchResultListener listener) {
        if (!checkHomeCompanyParams(param, listener)) {
            return;
        }

        CommonPoiInfo poiInfo = null;
        int searchCenter = param.getSearchCenter();
        // Any other searchCenter value, for example 2, is rejected with -1 before any favorite is
        // read.
        if (searchCenter == 0) {
            poiInfo = favoriteModel.getHome();
        } else if (searchCenter == 1) {
            poiInfo = favoriteModel.getCompany();
        } else {
            TLog.e(TAG, "homeCompanyAroundSearch, Parameter error getSearchCenter=" + param.getSearchCenter());
            listener.onSearchFailure(-1, "Parameter error: search center is " + param.getSearchCenter());
            return;
        }

        // With no saved favorite the caller gets 209 for home or 210 for company, and a bundle is
        // prepared that opens the matching edit page (pageType 1 or 2). Because searchCenter is
        // already known to be 0 or 1 here, exactly one branch fills the bundle.
        if (poiInfo == null) {
            TLog.e(TAG, "homeCompanyAroundSearch, Not set favorite poi");
            Bundle bundle = new Bundle();
            if (param.getSearchCenter() == 0) {
                listener.onSearchFailure(209, "Home not set");
                bundle.putInt("pageType", 1);
                bundle.putString("editType", "home");
                bundle.putString("editFrom", "fromEntry");
            } else if (param.getSearchCenter() == 1) {
                listener.onSearchFailure(210, "Company not set");
                bundle.putInt("pageType", 2);
                bundle.putString("editType", "company");
                bundle.putString("editFrom", "fromEntry");
            }
            
            // During navigation or commute only the failure is reported and no edit page is
            // launched.
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                NaviStartPageUtils.startLaunchActivity(bundle);
            }
            return;
        }

        // A nonzero searchResultType runs the engine search around the favorite's coordinate, and
        // HomeCompanySearchCallback delivers the reply. Zero opens the app's nearby page (12) with
        // the converted param as JSON and reports success with a null bean.
        if (param.searchResultType != 0) {
            GeoCoordinate coordinate = poiInfo.getCoordinate();
            SearchNearbyByNameParam nameParam = SearchResultConverter.toSearchNearbyByNameParam(param, coordinate);
            searchApi.searchNearbyPoiList(nameParam, new HomeCompanySearchCallback(this, listener, param, coordinate));
        } else {
            // 直接打开app的周边搜索页面
            NaviSdkManager.getInstance().openUIPage(
                    12,
                    GsonUtils.toJson(SearchResultConverter.toSearchNearbyByNameParam(param, poiInfo.getCoordinate())),
                    new ResultListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            if (listener != null) {
                                listener.onSearchSuccess(null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (listener != null) {
                                listener.onSearchFailure(code, msg);
                            }
                        }

                    }
            );
        }
    }

    /**
     * 打开搜索主页
     */
    @Override
    public void updatePoiRecord(int tag, String extra, ResultListener<Void> listener) {
        TLog.e(TAG, "tryOpenSearchMainPage");
        TLog.e(TAG, "tryOpenSearchMainPage mMainView == null?" + (mainView == null));
        // Refused with 206 only when a main view exists and navigation or commute is active; with
        // no main view the launch still happens. The listener's success is sent before
        // startLaunchActivity is called, so it does not reflect the launch itself.
        if (mainView != null && NaviSceneManager.getInstance().isNavigatingOrCommute()) { // App活着，但是在导航或通勤模式中
            if (listener != null) {
                listener.onFail(206, "Error, operation not support for current page");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 5);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * 展示搜索结果列表
     */
    @Override
    public void savePoiResult(SearchPoiResultBean data, ResultListener<Void> listener) {
        // Converts the SDK bean back into an engine result and shows it through the same bundle
        // path as live results, with no keyword, district, nearby name or coordinate, and without
        // a poiInfo.
        SearchPoiResult result = SearchResultConverter.toSearchPoiResult(data);
        Bundle bundle = buildResultBundle(result, null, null,
                null, null, false);
        openSearchResultFragment(bundle, listener);
    }

    /**
     * 沿途搜索
     */
    @Override
    public void searchAlongTheWay(final AlongTheWaySearchParam param, final SearchResultListener listener) {
        TLog.e(TAG, "alongTheWaySearch param=", param);
        // Same wrapping as searchAround: each failure is forwarded to the caller and then passed
        // to reportSearchFailure.
        doAlongTheWaySearch(param, new SearchResultListener(){
            @Override
            public void onSearchSuccess(SearchPoiResultBean data) {
                if (listener != null) {
                    listener.onSearchSuccess(data);
                }
            }
            @Override
            public void onSearchFailure(int msgCode, String msg) {
                if (listener != null) {
                    listener.onSearchFailure(msgCode, msg);
                }
                
                reportSearchFailure(param != null && param.isOpenSearchResultUi(), msgCode, msg);
            }
        });
        
    }

    @Override
    public void searchByKeyword(final KeywordSearchParam param, final SearchResultListener listener) {
        TLog.e(TAG, "keyWordSearch param=", param);
        // Same wrapping as searchAround, around the keyword search path.
        doKeywordSearch(param, new SearchResultListener(){
            @Override
            public void onSearchSuccess(SearchPoiResultBean data) {
                if (listener != null) {
                    listener.onSearchSuccess(data);
                }
            }
            @Override
            public void onSearchFailure(int msgCode, String msg) {
                if (listener != null) {
                    listener.onSearchFailure(msgCode, msg);
                }
                
                reportSearchFailure(param != null && param.isOpenSearchResultUi(), msgCode, msg);
            }
        });
    }

    /**
     * 打开关键字搜索结果列表
     */
    @Override
    public void removeSearchKeyword(String keyword, ResultListener<Void> listener) {
        TLog.e(TAG, "gotoSearchKeywordAndShowList");
        // The keyword string is put under searchKeywordJson as given. Success is reported after
        // the launch call, and unlike updatePoiRecord there is no navigation or commute check.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 11);
        bundle.putString("searchKeywordJson", keyword);
        NaviStartPageUtils.startLaunchActivity(bundle);
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * 打开沿途搜索结果列表
     */
    @Override
    public void clearSearchHistory(String json, ResultListener<Void> listener) {
        TLog.e(TAG, "gotoSearchAlongwayAndShowList");
        // Same pattern as removeSearchKeyword, with pageType 13 and the JSON under
        // searchAlongWayJson.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 13);
        bundle.putString("searchAlongWayJson", json);
        NaviStartPageUtils.startLaunchActivity(bundle);
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * 打开周边搜索结果列表
     */
    @Override
    public void deletePoiRecord(String json, ResultListener<Void> listener) {
        TLog.e(TAG, "gotoSearchNearbyAndShowList");
        // Same pattern, with pageType 12 and the JSON under searchNearbyJson.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 12);
        bundle.putString("searchNearbyJson", json);
        NaviStartPageUtils.startLaunchActivity(bundle);
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    @Override
    public void clearPoiCache(ResultListener<Void> listener) {
        // Same navigation or commute guard and success-before-launch order as updatePoiRecord,
        // then pageType 15.
        if (mainView != null && NaviSceneManager.getInstance().isNavigatingOrCommute()) { // App活着，但是在导航或通勤模式中
            if (listener != null) {
                listener.onFail(206, "Error, operation not support for current page");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 15);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * 关闭搜索结果页
     */
    @Override
    public void addPoiSearchListener(SdkResultListener listener) {
        // Pops the current page only when the main view exists, the app is in front and the
        // current page is a SearchResultListFragment. Each of the three missing conditions gives
        // its own error, the last one code 221.
        TLog.d(TAG, "closeSearchResultPage");
        if (mainView == null) {
            TLog.d(TAG, "closeSearchResultPage, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNullError());
            }
            return;
        }

        if (!mainView.isInFront()) {
            TLog.e(TAG, "closeSearchResultPage, app is not in the foreground");
            if (listener != null) {
                listener.onError(getNotInForegroundError());
            }
            return;
        }

        BaseNewFragment baseNewFragment = mainView.getCurrentFragment();
        if (baseNewFragment instanceof SearchResultListFragment) {
            TLog.d(TAG, "closeSearchResultPage, SearchResultListFragment popBackView");
            mainView.popBackView();
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            TLog.d(TAG, "closeSearchResultPage, CurrentFragment is not SearchResultListFragment page");
            if (listener != null) {
                listener.onError(new SdkError(221, "can not found page"));
            }
        }
    }


    /**
     * 取消搜索
     */
    @Override
    public void cancelSearch() {
        // Without a searchApi there is nothing to cancel, and the call returns quietly.
        if (searchApi == null) {
            return;
        }

        searchApi.cancelSearch();
    }

    @Override
    public void refreshPoiCache(ResultListener<Void> listener) {
        // Same guard and order as clearPoiCache, then pageType 14.
        if (mainView != null && NaviSceneManager.getInstance().isNavigatingOrCommute()) { // App活着，但是在导航或通勤模式中
            if (listener != null) {
                listener.onFail(206, "Error, operation not support for current page");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 14);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * 选中搜索结果列表中的一项，索引为-1时选中最后一项。
     * @param i  条目索引
     */
    @Override
    public void setPoiSearchMode(int i, SdkResultListener listener) {
        TLog.d(TAG, "selectSearchResultItem, index:" + i);
        if (mainView == null) {
            TLog.d(TAG, "selectSearchResultItem, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNullError());
            }
            return;
        }

        BaseNewFragment baseNewFragment = mainView.getCurrentFragment();
        // Any BaseSearchListFragment is accepted here, not only the result list, even though the
        // failure messages name SearchResultListFragment.
        if (baseNewFragment instanceof BaseSearchListFragment) {
            boolean isSuccess = false;
            int index = i;
            // The -1 case derives the index as getNaviState() - 1, so a state of 5 gives index 4.
            // Any other value, including other negatives, reaches requestRoute unchanged.
            if (i == -1) {
                index = ((BaseSearchListFragment) baseNewFragment).getNaviState() - 1;
            }

            // A null return from requestRoute counts as failure and is reported as 200.
            if (((BaseSearchListFragment) baseNewFragment).requestRoute(index, true, null) != null) {
                isSuccess = true;
            }

            if (isSuccess) {
                TLog.d(TAG, "selectSearchResultItem, onItemSelect success");
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                TLog.d(TAG, "selectSearchResultItem, onItemSelect failed");
                if (listener != null) {
                    listener.onError(new SdkError(200, "SearchResultListFragment adapter is error"));
                }
            }
        } else {
            TLog.d(TAG, "selectSearchResultItem, CurrentFragment is not SearchResultListFragment page");
            if (listener != null) {
                listener.onError(new SdkError(221, "can not found page"));
            }
        }
    }

    @Override
    public void getAroundSearchFilterList(final AroundSearchParam param, final ISdkResultCallback callback) {
        // Runs a nearby-by-name search only to read the filter tree of its reply, which the
        // callback gets as JSON of AroundSearchFilterModel. The param is changed in place: a
        // missing position is filled in and searchResultType is forced to 1. A RemoteException
        // from the callback is rethrown as a RuntimeException.
        try {
            if (searchApi == null) {
                TLog.e(TAG, "Navi app init error");
                if (callback != null) {
                    callback.onFail(202, "Navi app init error");
                }
                return;
            }

            if (param == null) {
                TLog.e(TAG, "param is null");
                if (callback != null) {
                    callback.onFail(-1, "param is null");
                }
                return;
            }

            // From here on the callback is used without a null check, so this path needs a
            // non-null callback.
            if (TextUtils.isEmpty(param.getKeyword())) {
                TLog.e(TAG, "keyword is empty");
                callback.onFail(-1, "keyword is empty");
                return;
            }

            // The centre is looked for in this order: the explicit pos, then the main view's SDK
            // search centre, then the current location. If all three are missing the call fails
            // with 200.
            if (param.getPos() == null) {
                GeoCoordinate searchCenterCoordinateSdk = mainView != null ? mainView.getSearchCenterCoordinateForSdk() : null;
                TLog.d(TAG, "getSearchCenter=" + searchCenterCoordinateSdk);
                
                if (searchCenterCoordinateSdk == null) {
                    searchCenterCoordinateSdk = LocationController.getInstance().getCurrentLocation2();
                }
                TLog.d(TAG, "getLastLocation=" + searchCenterCoordinateSdk);
                if (searchCenterCoordinateSdk == null) {
                    TLog.e(TAG, "Get location error");
                    callback.onFail(200, "Error: cannot get current location");
                    return;
                }
                
                // The engine coordinate is copied into the SDK's own GeoCoordinate type, longitude
                // first, so the param keeps the resolved centre afterwards.
                param.setPos(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(searchCenterCoordinateSdk.getLng(), searchCenterCoordinateSdk.getLat()));
            }

            param.setSearchResultType(1);
            GeoCoordinate centerCoordinate = convertCoordinate(param.getPos());
            
            SearchNearbyByNameParam searchNearbyByNameParam = SearchResultConverter.toSearchNearbyByNameParam(param, centerCoordinate);
            searchApi.searchNearbyByName(searchNearbyByNameParam, new ResultListener<SearchPoiResult>() {
                @Override
                public void onSuccess(SearchPoiResult data) {
                    try {
                        // Reads data.getFilter().tNewFilter, so a successful reply must carry a
                        // filter tree.
                        TLog.d(TAG, "data.getFilter().tNewFilter.subFilterVec.size()=" + data.getFilter().tNewFilter.subFilterVec.size());
                        AroundSearchFilterModel aroundSearchFilterModel = new AroundSearchFilterModel(data.getFilter().tNewFilter);
                        callback.onSuccess(GsonUtils.toJson(aroundSearchFilterModel));
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    try {
                        callback.onFail(code, msg);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getPoiDetailInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getPoiDetailInfo");
        try {
            // The destination POI is chosen by scene. In route planning or navigation, the current
            // route plan's destination main node is fetched asynchronously and then looked up.
            // After navigation has finished on the guide page, the arrival POI is looked up
            // directly. In any other state the call fails with 206.
            boolean isInRoutePlan = NaviSceneManager.getInstance().isRouteScene();
            boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
            boolean isInNaviGuidePage = NaviSdkManager.getInstance().getCurrentFragment() instanceof NaviGuideFragment;
            boolean isNaviFinish = false;
            // Finished means three things hold at once: the guide page is current, an arrival POI
            // exists and the guide page reports isNaviFinished.
            if (isInNaviGuidePage) {
                NaviGuideFragment naviGuideFragment = (NaviGuideFragment) NaviSdkManager.getInstance().getCurrentFragment();
                if (NaviSdkManager.getInstance().getArrivalPoi() != null && naviGuideFragment.isNaviFinished()) {
                    isNaviFinish = true;
                }
            }
            TLog.d(TAG, "isInRoutePlan=" + isInRoutePlan + ", isInNaviMode=" + isInNaviMode + ", isNaviFinish=" + isNaviFinish);
            // A binder Stub that forwards to the caller's callback; it is handed to the route
            // resource path.
            ISdkResultCallback.Stub callbackStub = new ISdkResultCallback.Stub() {
                @Override
                public void onFail(int code, String msg) throws RemoteException {
                    callback.onFail(code, msg);
                }

                @Override
                public void onSuccess(String result) throws RemoteException {
                    callback.onSuccess(result);
                }
            };
            // The route scene is checked before navigation, so when both report true the route
            // scene's resource is used.
            if (isInRoutePlan) {
                NaviSceneManager.getInstance().getRouteScene().asyncGetResource(createRouteResourceCallback(callbackStub));
            } else if (isInNaviMode) {
                NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(createRouteResourceCallback(callbackStub));
            } else if (isNaviFinish) {
                ProtocolPoi poi = NaviSdkManager.getInstance().getArrivalPoi();
                requestPoiDetail(poi.getPoiId(), poi.getPoiName(), poi.getLon(), poi.getLat(), callback);
            } else {
                callback.onFail(206, "current page is not support");
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void queryLimitCities(GenericResultListener<LimitCityListModel> resultListener) {
        // Both limit queries go straight to searchApi without checkNaviInitialized, so searchApi
        // must already be set.
        searchApi.queryLimitCityList(resultListener);
    }

    @Override
    public void queryLimitRulesByCity(String cityName, String cityCode,
                                      GenericResultListener<LimitRulesModel> resultListener) {
        searchApi.queryLimitRules(cityName, cityCode, resultListener);
    }

    /**
     * 逆地理编码
     */
    @Override
    public void searchPoiByCenter(com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate coord,
                                  final SearchResultListener listener) {
        // The searchApi check runs before the null-listener return; with no listener nothing is
        // reported either way.
        if (!checkNaviInitialized(listener)) {
            return;
        }

        if (listener == null) {
            return;
        }

        if (coord == null) {
            TLog.e(TAG, "antiGeoSearch geoCoordinate null");
            listener.onSearchFailure(-1, "Parameter error geoCoordinate is null");
            return;
        }

        // The SDK coordinate is rebuilt as the engine type, longitude first.
        GeoCoordinate geoCoordinate = new GeoCoordinate(coord.getLng(), coord.getLat());
        searchApi.searchCityPoi(geoCoordinate, new ResultListener<SearchPoiResult>() {
            @Override
            public void onSuccess(SearchPoiResult data) {
                TLog.e(TAG, "antiGeoSearch onSuccess data=", data);
                SearchPoiResultBean searchPoiResultBean = SearchResultConverter.toSearchPoiResultBean(data);
                // Any non-null converted bean counts as success, even when its lists are empty.
                if (searchPoiResultBean != null) {
                    if (listener != null) {
                        listener.onSearchSuccess(searchPoiResultBean);
                    }
                } else {
                    if (listener != null) {
                        listener.onSearchFailure(205, "Search result is empty");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                TLog.e(TAG, "antiGeoSearch  msgCode=" + code + ", errMsg=" + msg);
                if (listener != null) {
                    listener.onSearchFailure(code, msg);
                }
            }
        });
    }

    /**
     * Acts only when the caller asked for the result UI. It then launches the app with a bundle
     * holding showErrorMsg, which carries the readable SDK message for SDK error codes and the raw
     * message otherwise.
     */
    public final void reportSearchFailure(boolean isOpenSearchResultUi, int msgCode, String msg) {
        TLog.e(TAG, "checkParamOnFailure  isOpenUi=" + isOpenSearchResultUi + ", msgCode="
                + msgCode + ", errMsg=" + msg);

        if (isOpenSearchResultUi) {
            Bundle bundle = buildErrorBundle(getErrorMessage(msgCode, msg));
            NaviStartPageUtils.startLaunchActivity(bundle);
        }
    }
    
    /**
     * Only showErrorMsg is set; this bundle carries no pageType.
     */
    public final Bundle buildErrorBundle(String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("showErrorMsg", errorMsg);
        return bundle;
    }


    /**
     * Turns an async route resource fetch into a POI detail request for the current route plan's
     * destination main node, using its uid, name and location. A nonzero errorCode is forwarded as
     * the failure instead.
     */
    public final AsyncGetResourceCallback createRouteResourceCallback(final ISdkResultCallback callback) {
        return new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage message, ResourceVisitor visitor) {
                if (message.errorCode == 0) {
                    RouteNode mainNode = visitor.getCurrentRoutePlan().getDestinationInfo().getMainNode();
                    requestPoiDetail(mainNode.getUid(), mainNode.getName(), mainNode.getLocation().getLng(),
                            mainNode.getLocation().getLat(), new ISdkResultCallback.Stub() {
                                @Override
                                public void onFail(int code, String msg) throws RemoteException {
                                    callback.onFail(code, msg);
                                }

                                @Override
                                public void onSuccess(String result) throws RemoteException {
                                    callback.onSuccess(result);
                                }
                            });
                } else {
                    try {
                        callback.onFail(message.errorCode, message.message);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);

                    }
                }
            }
        };
    }

    /**
     * Validates the param, fills in the search centre and converts the param. It then flattens the
     * option filter map into the request's filterParam list and runs searchNearbyByName. The reply
     * marks the chosen filters in the returned filter tree before handleAroundSearchResult
     * delivers it.
     */
    public final void doAroundSearch(final AroundSearchParam param, final SearchResultListener listener) {
        if (!checkNaviInitialized(listener)) {
            return;
        }

        if (param == null) {
            if (listener != null) {
                listener.onSearchFailure(-1, "param is null");
            }
            return;
        }

        if (TextUtils.isEmpty(param.getKeyword())) {
            TLog.e(TAG, "AroundSearch, keyword empty");
            if (listener != null) {
                listener.onSearchFailure(-1, "Parameter error");
            }
            return;
        }

        // Same centre fallback as getAroundSearchFilterList; the resolved centre is written back
        // into the param.
        if (param.getPos() == null) {
            GeoCoordinate searchCenterCoordinateSdk = mainView != null ? mainView.getSearchCenterCoordinateForSdk() : null;
            TLog.d(TAG, "aroundSearch getSearchCenter=" + searchCenterCoordinateSdk);
            
            if (searchCenterCoordinateSdk == null) {
                searchCenterCoordinateSdk = LocationController.getInstance().getCurrentLocation2();
            }
            TLog.d(TAG, "aroundSearch getLastLocation=" + searchCenterCoordinateSdk);
            
            if (searchCenterCoordinateSdk == null) {
                TLog.e(TAG, "AroundSearch, Get location error");
                if (listener != null) {
                    listener.onSearchFailure(200, "Error: cannot get current location");
                }
                return;
            }
            
            param.setPos(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(searchCenterCoordinateSdk.getLng(), searchCenterCoordinateSdk.getLat()));
        }

        // The coordinate is final because the async reply reuses it for the result bundle.
        final GeoCoordinate coordinate = convertCoordinate(param.getPos());
        SearchNearbyByNameParam nameParam = SearchResultConverter.toSearchNearbyByNameParam(param, coordinate);
        
        //过滤参数转换
        if (param.getOptionFilterParamMap() != null) {
            if (nameParam.filterParam == null) {
                nameParam.filterParam = new FilterParam();
            }

            // Values are flattened in the map's insertion order and the keys are dropped, so a map
            // such as A to [a] and B to [b, c] becomes [a, b, c].
            LinkedHashMap<String, ArrayList<String>> filterParamMap = param.getOptionFilterParamMap();
            ArrayList<String> filterParams = new ArrayList<>();
            for (ArrayList<String> value : filterParamMap.values()) {
                filterParams.addAll(value);
            }

            nameParam.filterParam.filterParam = filterParams;
        }
        searchApi.searchNearbyByName(nameParam, new ResultListener<SearchPoiResult>() {
            @Override
            public void onFail(int code, String msg) {
                TLog.e(TAG, "aroundSearch  msgCode=" + code + ", errMsg=" + msg);
                if (listener == null) {
                    return;
                }

                listener.onSearchFailure(code, msg);
            }

            @Override
            public void onSuccess(SearchPoiResult data) {
                // When the reply's filter tree has exactly two top-level groups named 位置距离
                // (location distance) and 排序 (sort), the param's map is narrowed to those two
                // keys, in their original order. A caller map with three keys that includes both
                // then shrinks to two and passes the size check in applyOptionFilters. The
                // condition reads data.filter directly, so it needs a filter tree whenever a map
                // was sent.
                if (param.getOptionFilterParamMap() != null &&
                        data.filter.tNewFilter.subFilterVec.size() == 2 &&
                        data.filter.tNewFilter.subFilterVec.get(0).filterName.equals("位置距离") &&
                        data.filter.tNewFilter.subFilterVec.get(1).filterName.equals("排序")) {
                    
                    LinkedHashMap<String, ArrayList<String>> optionFilterParamMap = new LinkedHashMap<>();
                    for (String key : param.getOptionFilterParamMap().keySet()) {
                        if (key.equals("位置距离") || key.equals("排序")) {
                            optionFilterParamMap.put(key, param.getOptionFilterParamMap().get(key));
                        }
                    }
                    
                    param.optionFilterParamMap = optionFilterParamMap;
                }

                // The filter tree of data is changed in place before the result is converted and
                // bundled.
                applyOptionFilters(param.getOptionFilterParamMap(), data);
                handleAroundSearchResult(data, coordinate, param, listener);
            }
        });
    }
    
    /**
     * Delivers a nearby result. With the result UI requested, the page is opened, and for
     * searchResultType 0 the caller hears nothing after that; other types get the bean, or null
     * when isNoNeedResult is set. Without the UI the bean goes straight back. Only POI lists
     * count, and no POIs gives 205.
     */
    public final void handleAroundSearchResult(SearchPoiResult data,
                                          GeoCoordinate coordinate,
                                          final AroundSearchParam param,
                                          final SearchResultListener listener) {
        final SearchPoiResultBean searchPoiResultBean = SearchResultConverter.toSearchPoiResultBean(data);
        if (searchPoiResultBean != null && searchPoiResultBean.getPoiList() != null && searchPoiResultBean.getPoiList().size() > 0) {
            boolean isOpenUi = param.isOpenSearchResultUi();
            if (isOpenUi) {
                Bundle bundle = buildResultBundle(data,
                        null,
                        null,
                        param.keyword,
                        coordinate,
                        true);
                openSearchResultFragment(bundle, new ResultListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if(param.searchResultType == 0) {
                            return;
                        }
                        
                        if(listener != null) {
                            listener.onSearchSuccess(param.isNoNeedResult() ? null : searchPoiResultBean);
                        }
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        if(listener != null) {
                            listener.onSearchFailure(code, msg);
                        }
                    }
                });
            } else if (listener != null) {
                listener.onSearchSuccess(searchPoiResultBean);
            }
        } else if (listener != null) {
            listener.onSearchFailure(205, "Search result is empty");
        }
    }

    /**
     * Runs a keyword search. A searchResultType of 0 hands the whole search to an app page. Any
     * other value runs an engine search within a district. The district comes from the param or,
     * when that is empty, from a lookup of the centre's city, with 全国 (nationwide) as the fallback
     * when the lookup fails or returns no city name.
     */
    public final void doKeywordSearch(final KeywordSearchParam param, final SearchResultListener listener) {
        TLog.e(TAG, "keyWordSearch param=" + GsonUtils.toJson(param));
        
        if (!checkKeywordParams(param, listener)) {
            return;
        }

        // Same centre fallback as doAroundSearch. It must run before either branch, because the
        // district lookup and searchKeywordInDistrict read param.getPos() without a null check.
        if (param.getPos() == null) {
            GeoCoordinate searchCenterCoordinateSdk = mainView != null ? mainView.getSearchCenterCoordinateForSdk() : null;
            TLog.d(TAG, "keyWordSearch getSearchCenter=" + searchCenterCoordinateSdk);
            
            if (searchCenterCoordinateSdk == null) {
                searchCenterCoordinateSdk = LocationController.getInstance().getCurrentLocation2();
            }
            TLog.d(TAG, "keyWordSearch getLastLocation=" + searchCenterCoordinateSdk);
            
            if (searchCenterCoordinateSdk == null) {
                TLog.e(TAG, "keyWordSearch, Get location error");
                if (listener != null) {
                    listener.onSearchFailure(200, "Error: cannot get current location");
                }
                return;
            }
            
            param.setPos(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(searchCenterCoordinateSdk.getLng(), searchCenterCoordinateSdk.getLat()));
        }
        
        if (param.searchResultType == 0) {
            sendKeywordSearchRequest(param, listener);
        } else {
            TLog.e(TAG, "param.getDistrictName=" + param.getDistrictName());
            if(!TextUtils.isEmpty(param.getDistrictName())) {
                searchKeywordInDistrict(param, listener);
                return;
            }
            
            // 参数有特殊性，获取城市名称返回
            TLog.e(TAG, "keyWordSearch param=" + GsonUtils.toJson(param));
            // The district lookup changes param before the search, so the caller's object keeps
            // the chosen district name.
            searchApi.searchDistrict(new GeoCoordinate(param.getPos().getLng(), param.getPos().getLat()), new SearchCallback<DistrictInfo>() {
                @Override
                public void onSearchSuccess(DistrictInfo districtInfo) {
                    TLog.e(TAG, "searchDistrictByPos onSearchSuccess data=", districtInfo);
                    // The city name is what gets stored as the district name.
                    if (districtInfo != null && !TextUtils.isEmpty(districtInfo.cityName)) {
                        param.setDistrictName(districtInfo.cityName);
                    } else {
                        // app内默认参数设置
                        param.setDistrictName("全国");
                    }

                    searchKeywordInDistrict(param, listener);
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    TLog.e(TAG, "searchDistrictByPos error. msgCode=" + msgCode + ", errMsg=" + errMsg);
                    // app内默认参数设置
                    param.setDistrictName("全国");
                    searchKeywordInDistrict(param, listener);
                }
            });
        }
    }

    public final void doAlongTheWaySearch(final AlongTheWaySearchParam param,
                                     final SearchResultListener listener) {

        if (!checkAlongTheWayParams(param, listener)) {
            return;
        }

        param.getSearchKeyword();
        // A route id is required. In the route scene it is the route selected on the route list
        // page, and during navigation or commute it is the current main route id. Without one the
        // call fails with 221.
        final int searchResultType = param.getSearchResultType();
        String routeId = null;
        // mainView is used here unchecked; checkAlongTheWayParams has already returned false when
        // it is null.
        if (NaviSceneManager.getInstance().isRouteScene()) {
            BaseNavibizFragment baseNavibizFragment = mainView.getNavibizFragmentByTag("RouteListFragment");
            if (baseNavibizFragment != null) {
                routeId = ((RouteListFragment)baseNavibizFragment).getSelectedRouteId();
            }
            TLog.e(TAG, "doRealAlongTheWaySearch route list routeId =" + routeId);
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            routeId = NaviSceneManager.getInstance().getNaviInfoSnapshot2().getCurrentMainRouteId();
            TLog.e(TAG, "doRealAlongTheWaySearch navi mode routeId =" + routeId);
        }

        if (TextUtils.isEmpty(routeId)) {
            TLog.e(TAG, "doRealAlongTheWaySearch, Not in navi , not in route list page");
            if (listener != null) {
                listener.onSearchFailure(221, "Not in Navi or route list page");
            }
            return;
        }

        if (TextUtils.isEmpty(routeId)) {
            TLog.e(TAG, "doRealAlongTheWaySearch, Get main route null");
            if (listener != null) {
                listener.onSearchFailure(200, "Route info is null, cannot get routeId");
            }
            return;
        }
        
        // A searchResultType of 0 opens the app's along-route page (13) with the converted param
        // and route id, refused with 206 during commute. A searchType of 100 runs a suggestion
        // search on customizeKeyword. Everything else goes to searchPoiAlongRoute, whose reply
        // AlongTheWaySearchCallback handles.
        if (param.searchResultType == 0) {
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                if (listener != null) {
                    listener.onSearchFailure(206,
                                                    "Error, operation not support for current page");
                }
                return;
            }

            NaviSdkManager.getInstance().openUIPage(
                    13,
                    GsonUtils.toJson(SearchResultConverter.toSearchByRouteParam(param, routeId)),
                    new ResultListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            if (listener != null) {
                                listener.onSearchSuccess(null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (listener != null) {
                                listener.onSearchFailure(code, msg);
                            }
                        }

                    }
            );
            
            return;
        } else if (100 == param.searchType) {
            //开始自定义关键字搜索
            SearchSuggestionParam sParam = new SearchSuggestionParam();
            // The custom keyword runs as a suggestion search limited to 10 POIs and 10 sub POIs
            // around the current location; the route id is not passed on.
            sParam.setName(param.customizeKeyword);
            sParam.setPoiCount(10);
            sParam.setSubPoiCount(10);
            sParam.setPos(LocationController.getInstance().getCurrentLocation2());
            searchApi.searchSuggestion(sParam, new ResultListener<SearchSuggestionResult>() {
                @Override
                public void onSuccess(SearchSuggestionResult data) {
                    // The bean is reported first. For searchResultType 2 the page is opened
                    // afterwards, and its outcome reaches the same listener as a second callback.
                    if (listener != null) {
                        TLog.e(TAG, "doRealAlongTheWaySearch searchResultType=" + searchResultType);
                        SearchPoiResultBean searchPoiResultBean = SearchResultConverter.suggestionToSearchPoiResultBean(data);
                        listener.onSearchSuccess(param.isNoNeedResult() ? null : searchPoiResultBean);
                    }


                    //打开app端的沿途搜索搜索UI
                    if (param.searchResultType == 2) {
                        // This page request passes null as the route id, unlike the
                        // searchResultType 0 branch.
                        NaviSdkManager.getInstance().openUIPage(
                                13,
                                GsonUtils.toJson(SearchResultConverter.toSearchByRouteParam(param, null)),
                                new ResultListener<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        if (listener != null) {
                                            listener.onSearchSuccess(null);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        if (listener != null) {
                                            listener.onSearchFailure(code, msg);
                                        }
                                    }

                                }
                        );
                    }


                }

                @Override
                public void onFail(int code, String msg) {
                    TLog.e(TAG, "doRealAlongTheWaySearch msgCode=" + code + ", errMsg=" + msg);
                    // On this path the listener is called without a null check.
                    listener.onSearchFailure(code, msg);
                }
            });
            return;
        }

        searchApi.searchPoiAlongRoute(SearchResultConverter.toSearchByRouteParam(param, routeId),
                new AlongTheWaySearchCallback(this, listener, searchResultType, param));
    }

    /**
     * Checks run in this order: searchApi, param, a listener for searchResultType 1, a searchType
     * of 1 to 8 or 99 or 100, a non-empty keyword, then a main view (204). For example, searchType
     * 9 fails with -1 while 99 passes.
     */
    public final boolean checkAlongTheWayParams(AlongTheWaySearchParam param,
                                           SearchResultListener listener) {
        if (!checkNaviInitialized(listener)) {
            return false;
        }

        if (param == null) {
            if (listener != null) {
                listener.onSearchFailure(-1, "param is null");
            }
            return false;
        }

        param.getSearchType();

        // For searchResultType 1 a missing listener ends the call with false and no report.
        if(param.getSearchResultType() == 1 && listener == null) {
            return false;
        }

        String searchKeyword = param.getSearchKeyword();
        if (param.getSearchType() != 99 &&
                (param.getSearchType() < 1
                        || param.getSearchType() > 8) &&
                param.getSearchType() != 100) {
            TLog.e(TAG, "AlongTheWaySearch, Parameter error");
            if (listener != null) {
                listener.onSearchFailure(-1, "Parameter error: search type is " + param.getSearchType() + ", should >=1, and <=8");
            }
            return false;
        }

        if (TextUtils.isEmpty(searchKeyword)) {
            if (listener != null) {
                listener.onSearchFailure(-1, "Parameter error: search keyword is empty");
            }
            return false;
        }

        if (mainView == null) {
            TLog.e(TAG, "AlongTheWaySearch, mMainView is null");
            if (listener != null) {
                listener.onSearchFailure(204, "Navi app not running");
            }
            return false;
        }
        
        return true;
    }

    /**
     * The searchApi check runs first and reports 202 through the listener when there is one. A
     * null listener then returns false with no report, so callers can use listener and param
     * without null checks after a true result.
     */
    public final boolean checkHomeCompanyParams(HomeCompanyAroundSearchParam param,
                                                SearchResultListener listener) {
        if (!checkNaviInitialized(listener)) {
            return false;
        }

        if (listener == null) {
            return false;
        }

        if (param == null) {
            listener.onSearchFailure(-1, "param is null");
            return false;
        }

        return true;
    }

    /**
     * Accepted only while navigating or in the route scene, otherwise it fails with 206. Success
     * is reported before the app is launched with the keyword, the raw POI list and a from marker
     * chosen by fromNearby, under pageType 4.
     */
    @UiThread
    public final void addAlongTheWaySearchToCurrentNavi(String keyWord,
                                                   boolean fromNearby,
                                                   ArrayList<PoiInfo> poiList,
                                                   ResultListener<Void> resultListener) {
        TLog.e(TAG, "addAlongTheWaySearchToCurrentNavi");
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean isInRouteScene = NaviSceneManager.getInstance().isRouteScene();
        if (!isInNaviMode && !isInRouteScene) {
            if (resultListener != null) {
                resultListener.onFail(206,
                        "Error, operation not support for current page");
            }
            return;
        }

        if (resultListener != null) {
            resultListener.onSuccess(null);
        }

        Bundle bundle = new Bundle();
        bundle.putString("searchByRouteCategory", keyWord);
        bundle.putParcelableArrayList("poiList", poiList);
        if (fromNearby) {
            bundle.putString("from", "fromSearchByRouteToNearby");
        } else {
            bundle.putString("from", "fromSearchByRoute");
        }
        bundle.putInt("pageType", 4);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * Requires searchApi, a param and a non-empty name; each failure reports through the listener
     * when one exists.
     */
    public final boolean checkKeywordParams(final KeywordSearchParam param,
                                       final SearchResultListener listener) {
        if (!checkNaviInitialized(listener)) {
            return false;
        }

        if (param == null) {
            if (listener != null) {
                listener.onSearchFailure(-1, "param is null");
            }
            return false;
        }

        if (TextUtils.isEmpty(param.getName())) {
            TLog.e(TAG, "keyWordSearch, keyword empty");
            if (listener != null) {
                listener.onSearchFailure(-1, "Parameter error: keyword is empty");
            }
            
            return false;
        }
        
        return true;
    }

    /**
     * 检查api客户端是否准备好了。
     */
    public final boolean checkNaviInitialized(SearchResultListener listener) {
        // Reports 202 only when a listener is given and returns false either way; callers stop on
        // false.
        if (searchApi == null) {
            if (listener != null) {
                listener.onSearchFailure(202, "Navi app init error");
            }
            
            return false;
        }
        
        return true;
    }

    public final void searchKeywordInDistrict(final KeywordSearchParam param,
                                         final SearchResultListener listener) {
        // Expects param.getPos() to be set, which doKeywordSearch ensures; the engine coordinate
        // goes to KeywordSearchCallback for the result bundle.
        final GeoCoordinate coordinate = new GeoCoordinate(param.getPos().getLng(), param.getPos().getLat());
        searchApi.searchPoiByName(SearchResultConverter.toSearchByNameParam(param), new KeywordSearchCallback(this, listener, param, coordinate));
    }

    /**
     * A null input gives null; otherwise longitude and latitude are copied into the engine type.
     */
    public final GeoCoordinate convertCoordinate(com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate geoCoordinate) {
        GeoCoordinate coordinate = null;

        if (geoCoordinate != null) {
            coordinate = new GeoCoordinate(geoCoordinate.getLng(), geoCoordinate.getLat());
        }

        return coordinate;
    }

    /**
     * Looks up one POI by id, name and location and returns it to the callback as PoiDetailBean
     * JSON; a RemoteException from the callback is rethrown as a RuntimeException.
     */
    public final void requestPoiDetail(String poiId, String poiName, double lng, double lat, final ISdkResultCallback callback) {
        searchApi.searchPoiAtLocation(poiId, poiName, lng, lat, new ResultListener<PoiInfo>() {
            @Override
            public void onSuccess(PoiInfo data) {
                PoiDetailBean poiDetailBean = new PoiDetailBean(data);
                try {
                    callback.onSuccess(GsonUtils.toJson(poiDetailBean));
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                try {
                    callback.onFail(code, msg);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Marks the chosen options in the result's filter tree. Map entries match top-level filter
     * groups by position, so the map must have as many keys as subFilterVec has groups, in the
     * same order. For example, a map of A to [x] and B to [y] over two groups looks for x in group
     * 0 and y in group 1.
     */
    public final void applyOptionFilters(LinkedHashMap<String, ArrayList<String>> optionFilterParamMap, SearchPoiResult searchPoiResult) {
        if (optionFilterParamMap == null || searchPoiResult == null) {
            TLog.e(TAG, "setChosenFilter optionFilterParamMap or data is null");
            return;
        }

        // Reads searchPoiResult.filter.tNewFilter directly, so a non-null result must carry a
        // filter tree.
        NewFilter filter = searchPoiResult.filter.tNewFilter;
        TLog.d(TAG, "optionFilterParamMap.size()=" + optionFilterParamMap.size() + ", keySet()=" + optionFilterParamMap.keySet());

        // A size mismatch leaves the whole tree unmarked rather than matching part of it.
        if (filter.subFilterVec.size() != optionFilterParamMap.size()) {
            TLog.e(TAG, "search not data. root.subFilterVec.size()=" + filter.subFilterVec.size() + ", optionFilterParamMap.size()=" + optionFilterParamMap.size());
            return;
        }

        for (int i = 0; i < optionFilterParamMap.size(); i++) {
            // The key array is rebuilt on each pass; LinkedHashMap keeps insertion order, so index
            // i gives the i-th key.
            String option = (String) optionFilterParamMap.keySet().toArray()[i];
            if (option.isEmpty()) {
                continue;
            }

            // Each named group is flagged isDefault before its chosen values are searched; an
            // empty key leaves its group untouched.
            filter.subFilterVec.get(i).isDefault = true;
            ArrayList<String> filterParams = optionFilterParamMap.get(option);

            if (filterParams != null) {
                for (String filterParam : filterParams) {
                    applyChosenOption(filter.subFilterVec.get(i), filterParam);
                }
            } else {
                TLog.d(TAG, "filterParams = null. option=" + option + ", optionFilterParamMap=" + optionFilterParamMap);
            }
        }
    }

    /**
     * Walks a filter node recursively. A leaf (isSubList false) whose filterParam equals the
     * chosen option and is non-empty gets isDefault set. Children are then searched depth-first,
     * but no branch ever returns a non-null node, so the whole subtree is always visited and the
     * result is always null.
     */
    public final NewFilter applyChosenOption(NewFilter filter, String chosenOption) {
        if(!filter.isSubList) {
            TLog.d(TAG, "setChosenOptionDefault filterName=" + filter.filterName
                                +   ", filterParam=" + filter.filterParam + ", isDefault=" + filter.isDefault + ", chosenOption=" + chosenOption);


            // Splits at the first '=' only; for example "sort=1" gives filterParamName "1", and a
            // value with no '=' leaves it empty.
            String[] split = filter.filterParam.split("=", 2);
            String filterParamName = "";
            if(split.length == 2) {
                filterParamName = split[1];
            }

            // filterParamName is either empty or a tail of filterParam, so the contains test holds
            // whenever the equality does; equality and non-emptiness decide.
            if (filter.filterParam.equals(chosenOption) && filter.filterParam.contains(filterParamName) && !filter.filterParam.isEmpty()) {
                TLog.e(TAG, "setChosenOptionDefault filterName=" + filter.filterName
                                    + ", filterParam=" + filter.filterParam + ", setDefault");
                filter.isDefault = true;
            }
        }

        ArrayList<NewFilter> newFilterArrayList = filter.subFilterVec;
        if (newFilterArrayList != null) {
            for (NewFilter subFilter : newFilterArrayList) {
                NewFilter targetFilter = applyChosenOption(subFilter, chosenOption);
                // 找到filter
                if (targetFilter != null) {
                    return targetFilter;
                }
            }
        }

        return null;
    }

    /**
     * Packs a search result into a launch bundle with pageType 7. POI lists are not stored in the
     * bundle; they are registered with SearchResultListPresenter under a key, and only the key
     * goes in. City lists go into the bundle directly. Keyword, district, nearby name and
     * coordinate are always written, possibly as null.
     */
    public final Bundle buildResultBundle(SearchPoiResult result,
                                     String keyWord,
                                     String districtName,
                                     String nearbyName,
                                     GeoCoordinate coordinate,
                                     boolean needPoiInfo) {
        Bundle bundle = new Bundle();
        if (result != null) {
            int resultType = result.resultType;
            if (resultType == 0) {
                // poi list
                ArrayList<PoiInfo> poiList = result.getPoiList();
                if(poiList != null && !poiList.isEmpty()) {
                    // The key is the current time in milliseconds as a string.
                    String searchResultPoiKey = String.valueOf(System.currentTimeMillis());
                    SearchResultListPresenter.putSdkSearchResult(searchResultPoiKey, poiList);
                    bundle.putString("sdkSearchResultPoiKey", searchResultPoiKey);
                    bundle.putBoolean("districtAreaPoints", true);
                    // Side effects on static state elsewhere: the first POI's district area points
                    // become route lines, and the result's filter is left as pendingFilter.
                    PoiUtils2.setRouteLines(poiList.get(0).getDistrictAreaPoints());
                    SearchResultListPresenter.pendingFilter = result.getFilter();
                }
            } else {
                // city list
                ArrayList<CityPoiInfo> cityList = result.getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    bundle.putParcelableArrayList("cityList", cityList);
                }
            }

            // Written only when a result exists; a null result gives a bundle without lastPage or
            // resultType.
            bundle.putBoolean("lastPage", result.isLastPage);
            bundle.putInt("resultType", resultType);
        }
        
        bundle.putString("keyword", keyWord);
        bundle.putString("districtName", districtName);
        bundle.putString("nearbyName", nearbyName);
        bundle.putParcelable("poiCoordinate", coordinate);
        // The poiInfo carries only the coordinate, which may be null.
        if (needPoiInfo) {
            CommonPoiInfo poiInfo = new CommonPoiInfo();
            poiInfo.setCoordinate(coordinate);
            bundle.putParcelable("poiInfo", poiInfo);
        }

        bundle.putInt("pageType", 7);

        return bundle;
    }
    
    /**
     * True when the bean exists and has at least one POI or at least one city. Because && binds
     * tighter than ||, a city list alone is enough.
     */
    public final boolean hasPoiOrCityResults(SearchPoiResultBean searchPoiResultBean) {
        return searchPoiResultBean != null && ((searchPoiResultBean.getPoiList() != null && searchPoiResultBean.getPoiList().size() > 0)||
                searchPoiResultBean.getCityList() != null && searchPoiResultBean.getCityList().size() > 0);
    }

    /**
     * The listener's success runs synchronously here, before startLaunchActivity is called, so the
     * result callbacks give the caller its answer before the launch. When a main view exists and
     * holds a guide page, that page then gets onMapSurfaceTouch.
     */
    public final void openSearchResultFragment(Bundle bundle,
                                          ResultListener<Void> resultListener) {
        TLog.e(TAG, "openSearchResultFragment mMainView==null" + (mainView == null));
        if (resultListener != null) {
            resultListener.onSuccess(null);
        }

        NaviStartPageUtils.startLaunchActivity(bundle);
        if(mainView == null) {
            return;
        }
        BaseNavibizFragment baseNavibizFragment = (BaseNavibizFragment) mainView.getFragmentByTag("NaviGuideFragment");
        if (baseNavibizFragment != null) {
            baseNavibizFragment.onMapSurfaceTouch();
        }
    }
    
    /**
     * Used when searchResultType is 0. Both branches send the converted param as JSON to page 11,
     * through showSearchResultList for AI search and through openUIPage otherwise, and report
     * success with a null bean.
     */
    public final void sendKeywordSearchRequest(final KeywordSearchParam param,
                                          final SearchResultListener listener) {
        if (param.isAISearch) {
            NaviSdkManager.getInstance().showSearchResultList(
                    11,
                    GsonUtils.toJson(SearchResultConverter.toSearchByNameParam(param)),
                    new ResultListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            if (listener != null) {
                                listener.onSearchSuccess(null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (listener != null) {
                                listener.onSearchFailure(code, msg);
                            }
                        }

                    }
            );
        } else {
            NaviSdkManager.getInstance().openUIPage(
                    11,
                    GsonUtils.toJson(SearchResultConverter.toSearchByNameParam(param)),
                    new ResultListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            if (listener != null) {
                                listener.onSearchSuccess(null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            if (listener != null) {
                                listener.onSearchFailure(code, msg);
                            }
                        }

                    }
            );
        }
    }

    /**
     * SDK error codes are replaced by their readable message; any other code keeps the message
     * given, which may be null.
     */
    public final String getErrorMessage(int msgCode, String msg) {
        String errorMsg = msg;
        if (SdkErrorCodes.isSDKErrCode(msgCode)) {
            errorMsg = SdkErrorCodes.getReadableSdkErrMsg(msgCode);
        }
        return errorMsg;
    }
}
