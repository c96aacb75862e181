/*
 * Turns external requests, each delivered as a Bundle, into changes of the map UI: opening a POI
 * detail page, showing keyword, nearby and along-the-way search results, focusing a district on
 * the map, and starting a route calculation. Most entry points first fill in missing data through
 * asynchronous SearchModel lookups. They then pop the fragment stack of MainContainerView back to
 * the page for the current navigation scene (AR navigation, guidance, route list, cruise or the
 * entry page) and open the target fragment. Several follow-up steps go through postDelayedSafely,
 * so they run only after a fixed delay and only while the view is still active. The two public
 * fields, mainView and searchModel, are shared by every method, and most methods use them without
 * a null check, so both must be set before any call.
 */
package com.tencent.navibiz.main;

import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviStopCallback;
import app.location2.LocationController;
import app.util.AppUtils2;
import app.util.PairCallback;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.navibiz.preference.PreferenceModel;
import com.tencent.navibiz.preference.PreferenceStore;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.search.citylist.SearchCityListFragment;
import com.tencent.navibiz.search.resultlist.SearchResultListFragment;
import com.tencent.navibiz.search.suggestion.SearchSuggestionFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteCalculationParamEx;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;

import poisearch.SearchResultListPresenter;

import search3.SearchModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps no state beyond the two collaborators passed to the constructor; search callbacks capture
 * their parameters in closures instead of storing them in fields.
 */
public class SdkMainHelper {
    /**
     * Container used for fragment navigation, the loading indicator, toasts and map display. When
     * it is null, postDelayedSafely drops tasks without a log line, but most other methods
     * dereference it directly and throw NullPointerException.
     */
    public MainContainerView mainView;
    /**
     * Source of every asynchronous POI, district and address lookup used here; each lookup reports
     * back through a SearchCallback or PairCallback, whose success and failure methods drive the
     * next step.
     */
    public SearchModel searchModel;

    public SdkMainHelper(MainContainerView mainView, SearchModel searchModel) {
        this.mainView = mainView;
        this.searchModel = searchModel;
    }

    /**
     * Gate for delayed work: the task runs only when the container exists and reports itself
     * active; otherwise a warning is logged and the task is dropped, so a page closed during the
     * delay is not touched.
     */
    private void runIfViewActive(Runnable runnable) {
        if (mainView != null && mainView.isViewActive()) {
            runnable.run();
            return;
        }
        TLog.w("SdkMainHelper", "postDelayedTaskSafely mView = " + mainView);
    }

    public final void postDelayedSafely(Runnable runnable, long delayMillis) {
        if (mainView == null) {
            return;
        }
        // The activity check is wrapped inside the posted lambda, so it is evaluated when the
        // delay expires, not when the task is posted.
        mainView.postDelayedToUI(() -> runIfViewActive(runnable), delayMillis);
    }

    /**
     * Chooses how the POI is identified from the integer paramType: 1 by id with optional name and
     * coordinate, 3 by coordinate, 2 by address text, 6 by a parcelled PoiInfo, 7 by a JSON
     * description, and 5 carries an error message from the caller. Any other value, including a
     * missing key, which Bundle.getInt reads as 0, opens the failure page with the generic no-data
     * message.
     */
    public void handleOpenPoiDetail(Bundle bundle) {
        int paramType = bundle.getInt("paramType");
        if (paramType == 1) {
            String poiId = bundle.getString("poiId");
            String poiName = bundle.getString("address");
            double poiLat = bundle.getDouble("lat");
            double poiLng = bundle.getDouble("lng");
            GeoCoordinate geoCoordinate = null;
            // A zero latitude or longitude counts as missing. Example: lat 39.9 with lng 0 gives a
            // null coordinate, so only the id and name describe the POI in the lookup.
            if (poiLat != 0 && poiLng != 0) {
                // GeoCoordinate takes longitude first, the reverse of the order in which the
                // Bundle values were read.
                geoCoordinate = new GeoCoordinate(poiLng, poiLat);
            }
            TLog.d("SdkMainHelper",
                    "handleOpenPoiDetail: poiId = " + poiId + " , poiName = " + poiName
                            + " , geoCoordinate = " + poiLng + " , " + poiLat);
            searchPoiIdAndOpenPoiDetail(poiId, poiName, geoCoordinate);
        } else if (paramType == 3) {
            double lat = bundle.getDouble("lat");
            double lng = bundle.getDouble("lng");
            TLog.d("SdkMainHelper", "handleOpenPoiDetail lat=" + lat + "," + "lng=" + lng);
            searchLatlngAndOpenPoiDetail(lat, lng);
        } else if (paramType == 2) {
            String address = bundle.getString("address");
            TLog.d("SdkMainHelper", "handleOpenPoiDetail address=" + address);
            searchAddressAndOpenPoiDetail(address);
        } else if (paramType == 6) {
            // A missing entry yields null, which handlePanguPoiInfo only logs; no failure page is
            // shown in that case.
            PoiInfo poiInfo = (PoiInfo) bundle.getParcelable("panguPoiInfo");
            TLog.d("SdkMainHelper", "handleOpenPoiDetail pangu poiInfo=", poiInfo);
            handlePanguPoiInfo(poiInfo);
        } else if (paramType == 7) {
            String poiInfoJson = bundle.getString("poiInfoJson");
            TLog.d("SdkMainHelper", "handleOpenPoiDetail poiInfo json=" + poiInfoJson);

            // The parsed object is converted to the same PoiInfo shape as case 6, so both cases
            // share the completeness check in handlePanguPoiInfo. A null parse result is only
            // logged and no failure page opens.
            CommonConstans.ParamPagePoiInfo paramPoiInfo =
                    GsonUtils.fromJson(poiInfoJson, CommonConstans.ParamPagePoiInfo.class);
            if (paramPoiInfo != null) {
                handlePanguPoiInfo(paramPoiInfo.convertPanguPoiInfo());
            } else {
                TLog.e("SdkMainHelper",
                        "handleOpenPoiDetail, PARAM_TYPE_POI_INFO error: poiInfo is null");
            }
        } else if (paramType == 5) {
            String errMsg = bundle.getString("errMsg");
            TLog.e("SdkMainHelper", "handleOpenPoiDetail, errorMsg=" + errMsg);
            // The caller's message is passed through unchanged as the text of the failure page.
            openPoiDetailFailure(errMsg);
        } else {
            TLog.e("SdkMainHelper",
                    "handleOpenPoiDetail, error: paramType is not found; paramType:" + paramType);
            openPoiDetailFailure(
                    AppUtils2.getAppContext().getString(R.string.err_poi_detail_no_data));
        }
    }

    /**
     * Decides whether a PoiInfo can be shown as it is or needs one more lookup. It is shown
     * directly only when it has a valid coordinate and at least a name or an address; otherwise
     * the best remaining key is used, in the order id, name, address, coordinate.
     */
    public final void handlePanguPoiInfo(PoiInfo poiInfo) {
        if (poiInfo != null) {
            boolean isPoiNameEmpty = TextUtils.isEmpty(poiInfo.poiName);
            boolean isAddressEmpty = TextUtils.isEmpty(poiInfo.address);
            boolean isPoiIdEmpty = TextUtils.isEmpty(poiInfo.poiId);
            // A null coordinate counts as invalid without calling the validator, which keeps the
            // getLat and getLng calls below from running on null.
            boolean isLatLngValid = poiInfo.coordinate != null
                    && PoiUtils2.isValidCoordinate(poiInfo.coordinate.getLat(), poiInfo.coordinate.getLng());
            TLog.d("SdkMainHelper",
                    "isPoiNameEmpty=" + isPoiNameEmpty + ",isAddressEmpty=" + isAddressEmpty
                            + ",isPoiIdEmpty=" + isPoiIdEmpty + ",isLatLngValid=" + isLatLngValid);
            // The && binds tighter than ||. Example: name "A", no address, invalid coordinate
            // gives a new lookup by name; no name, no address, valid coordinate and no id falls
            // through to the coordinate search.
            if (isPoiNameEmpty && isAddressEmpty || !isLatLngValid) {
                // 不够精确，需要重新请求
                if (!isPoiIdEmpty) { // 通过 poi id 请求一次
                    searchPoiIdAndOpenPoiDetail(poiInfo.poiId, poiInfo.poiName, poiInfo.coordinate);
                } else if (!isPoiNameEmpty) { // 通过 poi name 请求一次
                    searchAddressAndOpenPoiDetail(poiInfo.poiName);
                } else if (!isAddressEmpty) { // 通过 address 请求一次
                    searchAddressAndOpenPoiDetail(poiInfo.address);
                } else {
                    // Reached only when id, name and address are all empty; if the coordinate is
                    // invalid too, nothing happens at all, neither a detail page nor a failure
                    // page.
                    if (isLatLngValid) { // 通过 lat 和 lng 请求一次
                        searchLatlngAndOpenPoiDetail(
                                poiInfo.coordinate.getLat(), poiInfo.coordinate.getLng());
                    }
                }
            } else {
                // 信息比较完整，直接显示
                openPoiDetail(poiInfo);
            }
        } else {
            TLog.e("SdkMainHelper",
                    "handleGetPanguPoiInfo, PARAM_TYPE_POI_INFO error: poiInfo is null");
        }
    }

    /**
     * Builds a name search centred on the user's current position and city. When the city is still
     * unknown it first resolves it from the position, and the name search runs whether that
     * district lookup succeeds or fails. An empty address returns after a log line without any
     * failure page.
     */
    public final void searchAddressAndOpenPoiDetail(String address) {
        TLog.d("SdkMainHelper", "searchAddressAndOpenPoiDetail address=" + address);
        if (TextUtils.isEmpty(address)) {
            TLog.e("SdkMainHelper", "searchAddressAndOpenPoiDetail address=null");
            return;
        }

        SearchByNameParam searchParam = new SearchByNameParam();
        searchParam.setName(address);
        // Both values come from LocationController; either may be null, and a null one is simply
        // not copied into the param.
        GeoCoordinate locationPoint = LocationController.getInstance().getCurrentLocation2();
        DistrictInfo districtInfo = LocationController.getInstance().getDistrictInfo();
        if (locationPoint != null) {
            searchParam.setPos(locationPoint);
        }
        if (districtInfo != null) {
            searchParam.setDistrictName(districtInfo.getCityName());
        }
        // Checked on the param rather than on districtInfo, so a district with an empty city name
        // also triggers the lookup. locationPoint may still be null here and is passed on as it
        // is.
        if (TextUtils.isEmpty(searchParam.getDistrictName())) {
            searchModel.searchDistrict(locationPoint, new SearchCallback<DistrictInfo>() {
                @Override
                public void onSearchSuccess(DistrictInfo districtInfo) {
                    TLog.d("SdkMainHelper", "searchAddress searchDistrictByPos success data=", districtInfo);
                    if (districtInfo != null) {
                        // The param is captured by the callback and changed there, so the city
                        // name is in place before searchAddressByName reads it.
                        searchParam.setDistrictName(districtInfo.getCityName());
                    }
                    searchAddressByName(searchParam);
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    TLog.e("SdkMainHelper", "searchAddress searchDistrictByPos msgCode=" + msgCode + ", errMsg=" + errMsg + ", address=" + address);
                    //返回错误也继续后面的接口调用
                    searchAddressByName(searchParam);
                }
            });
        } else {
            searchAddressByName(searchParam);
        }

    }

    /**
     * Concatenates the rings of a district outline into one list for the bounds calculation,
     * keeping ring order and skipping null rings. It never returns null: null or empty input gives
     * an empty list. Example: rings [[a,b], null, [c]] give [a,b,c].
     */
    @NotNull
    public final ArrayList<GeoCoordinate> flattenDistrictPoints(ArrayList<ArrayList<GeoCoordinate>> areaPoints) {
        ArrayList<GeoCoordinate> flattenedPoints = new ArrayList<>();
        if (areaPoints != null && areaPoints.size() > 0) {
            for (ArrayList<GeoCoordinate> pointList : areaPoints) {
                if (pointList != null) {
                    flattenedPoints.addAll(pointList);
                }
            }
        }
        return flattenedPoints;
    }

    /**
     * Opens only the first hit of the name search; the rest of the list is ignored. The JSON form
     * of the param is built once before the call and reused in the failure log.
     */
    public final void searchAddressByName(SearchByNameParam searchParam) {
        String jsonParam = GsonUtils.toJson(searchParam);
        TLog.d("SdkMainHelper", "searchAddressAndOpenPoiDetail param=" + jsonParam);
        searchModel.searchPoiByName(searchParam, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                TLog.d("SdkMainHelper", "searchAddressAndOpenPoiDetail success");
                TLog.d("SdkMainHelper", "searchAddressAndOpenPoiDetail data =", data);
                // A null wrapper, null result data, a null list and an empty list all lead to the
                // same generic no-data failure page.
                if (data != null && data.getResultData() != null && data.getResultData().poiList != null && data.getResultData().poiList.size() > 0) {
                    PoiInfo poiInfo = data.getResultData().poiList.get(0);
                    openPoiDetail(poiInfo);
                } else {
                    TLog.e("SdkMainHelper", "searchAddressAndOpenPoiDetail no data");
                    openPoiDetailFailure(
                            AppUtils2.getAppContext().getString(R.string.err_poi_detail_no_data));
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("SdkMainHelper", "searchAddressAndOpenPoiDetail msgCode=" + msgCode + ", errMsg=" + errMsg + ", param=" + jsonParam);
                openPoiDetailFailure(errMsg);
            }
        });
    }

    /**
     * Looks a POI up by id, passing name and coordinate along with it. An empty id returns after a
     * log line. A success that carries null data opens nothing, whereas the name and coordinate
     * searches fall back to the failure page.
     */
    public final void searchPoiIdAndOpenPoiDetail(String poiId, String poiName, GeoCoordinate geoCoordinate) {
        if (TextUtils.isEmpty(poiId)) {
            TLog.e("SdkMainHelper", "searchPoiIdAndOpenPoiDetail poiId=null");
            return;
        }
        searchModel.searchPoiInfo(poiId, poiName, geoCoordinate, 0, new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo data) {
                TLog.d("SdkMainHelper", "searchPoiIdAndOpenPoiDetail success data=" + data);
                if (data != null) {
                    openPoiDetail(data);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("SdkMainHelper", "searchPoiIdAndOpenPoiDetail msgCode=" + msgCode + ", errMsg=" + errMsg + ", poiid=" + poiId);
                openPoiDetailFailure(errMsg);
            }
        });
    }

    /**
     * Takes latitude then longitude and swaps them into the longitude-first GeoCoordinate
     * constructor. The first POI of the nearby search is taken as the POI at that point.
     */
    public final void searchLatlngAndOpenPoiDetail(double lat, double lng) {
        searchModel.searchPoiAround(new GeoCoordinate(lng, lat), new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                TLog.d("SdkMainHelper", "searchLatlngAndOpenPoiDetail success");
                // A null result, a null list and an empty list all open the generic no-data
                // failure page.
                if (data != null && data.poiList != null && data.poiList.size() > 0) {
                    PoiInfo poiInfo = data.poiList.get(0);
                    openPoiDetail(poiInfo);
                } else {
                    TLog.e("SdkMainHelper", "searchLatlngAndOpenPoiDetail no data");
                    openPoiDetailFailure(
                            AppUtils2.getAppContext().getString(R.string.err_poi_detail_no_data));
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("SdkMainHelper", "searchLatlngAndOpenPoiDetail msgCode=" + msgCode + ", errMsg=" + errMsg + ", lat=" + lat + ", lng=" + lng);
                openPoiDetailFailure(errMsg);
            }
        });
    }

    /**
     * Chooses the path by navigation scene, checked in this order: active navigation wins over a
     * commute scene, and anything else goes through the entry page. The scene is read when the
     * lookup result arrives, not when the request was made.
     */
    public final void openPoiDetail(PoiInfo poiInfo) {
        TLog.d("SdkMainHelper", "openPoiDetail poiInfo=" + poiInfo);
        if (NaviSceneManager.getInstance().isNavigating()) {
            openPoiDetailInArNavi(poiInfo);
        } else if (NaviSceneManager.getInstance().isCommuteScene()) {
            openPoiDetailInNaviGuide(poiInfo);
        } else {
            openPoiDetailInEntry(poiInfo);
        }
    }

    /**
     * Commute-scene path: the pop to the guidance page happens at once, but the detail page opens
     * 200 ms later, so openPoiDetailFromOther inspects whichever fragment is on top by then.
     */
    public final void openPoiDetailInNaviGuide(PoiInfo poiInfo) {
        mainView.popBackViewToTag("NaviGuideFragment");
        postDelayedSafely(() -> {
            openPoiDetailFromOther(poiInfo);
        }, 200L);
    }

    /**
     * Differs from openPoiDetailFromOther only by also resetting the map view before hiding the
     * guidance panel. If the top fragment is not a NaviGuideFragment, the detail page opens
     * without touching any panel.
     */
    private void openPoiDetailFromNaviGuide(PoiInfo poiInfo) {
        BaseNewFragment fragment = mainView.getCurrentFragment();
        if (fragment instanceof NaviGuideFragment) {
            NaviGuideFragment naviFragment = (NaviGuideFragment) fragment;
            naviFragment.resetMapView();
            naviFragment.hideGuidePanel();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", poiInfo);
        // Adds markerType Favorite only when the container finds a favourite marker for this POI;
        // otherwise the key is absent.
        if (mainView.findFavoriteMarker(poiInfo) != null) {
            bundle.putString("markerType", "Favorite");
        }
        // Uses the same from value as openPoiDetailFromOther, so the detail page cannot tell these
        // two paths apart by this key.
        bundle.putString("from", "fromOtherShouldShowResetEndPoint");

        mainView.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Active-navigation path: pops to the AR page when AR mode is on, else to the guidance page.
     * The reset and panel hiding in openPoiDetailFromNaviGuide happen only if the fragment on top
     * after 200 ms is a NaviGuideFragment.
     */
    public final void openPoiDetailInArNavi(PoiInfo poiInfo) {
        if (NaviSceneManager.getInstance().isArNaviMode()) {
            mainView.popBackViewToTag("ArNaviFragment");
        } else {
            mainView.popBackViewToTag("NaviGuideFragment");
        }
        postDelayedSafely(() -> {
            openPoiDetailFromNaviGuide(poiInfo);
        }, 200L);
    }

    private void openPoiDetailFromOther(PoiInfo poiInfo) {
        BaseNewFragment fragment = mainView.getCurrentFragment();
        if (fragment instanceof NaviGuideFragment) {
            NaviGuideFragment naviFragment = (NaviGuideFragment) fragment;
            naviFragment.hideGuidePanel();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", poiInfo);
        if (mainView.findFavoriteMarker(poiInfo) != null) {
            bundle.putString("markerType", "Favorite");
        }
        bundle.putString("from", "fromOtherShouldShowResetEndPoint");

        mainView.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Idle path: waits 400 ms, twice the delay of the navigation paths, before the stack is
     * rebuilt from the entry page.
     */
    public final void openPoiDetailInEntry(PoiInfo poiInfo) {
        postDelayedSafely(() -> {
            openPoiDetailAfterClearing(poiInfo);
        }, 400L);
    }

    /**
     * The favourite lookup runs before the pop, and the saved destinations are cleared before the
     * stack returns to the entry page, onto which the detail page is opened.
     */
    private void openPoiDetailAfterClearing(PoiInfo poiInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", poiInfo);
        if (mainView.findFavoriteMarker(poiInfo) != null) {
            bundle.putString("markerType", "Favorite");
        }
        clearLastNavi();

        mainView.popBackViewToTag("EntryFragment");
        mainView.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Drops the destinations kept by NaviStatusRestorationModel. Called before a POI detail opens
     * from the entry page, before a new result or city list page opens outside navigation, and
     * before route calculation from the idle scene.
     */
    public final void clearLastNavi() {
        NaviStatusRestorationModel.getInstance().clearDestinations();
    }

    /**
     * Opens the detail page in its failure mode on top of the current fragment without popping the
     * stack first; errorMsg is passed on as the search layer supplied it.
     */
    public final void openPoiDetailFailure(String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromQueryPoiDetailFail");
        bundle.putString("poiLoadFailErrorMsg", errorMsg);

        mainView.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Acts only in the route-planning scene; in any other scene it does nothing beyond the debug
     * log. A suggestion page that is already on top is refilled in place instead of a second one
     * being stacked.
     */
    public void openAlongWaySearchList(String searchCategory) {
        if (mainView == null || !mainView.isViewActive()) {
            TLog.e("SdkMainHelper",
                    "openSearchAlongWayResultListPage isViewActive false");
            return;
        }
        BaseNewFragment currentFragment = mainView.getCurrentFragment();
        boolean isInRoutePlan = NaviSceneManager.getInstance().isRouteScene();
        TLog.d("SdkMainHelper",
                "openSearchAlongWayResultListPage " + "inRoutePlan=" + isInRoutePlan);
        if (isInRoutePlan) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", searchCategory);
            // The editType and from values tell the suggestion page that a chosen result becomes
            // an added route point for an along-the-way search.
            bundle.putString("editType", "addRoutePoint");
            bundle.putString("from", "fromNaviSdkAlongTheWay");
            if (currentFragment instanceof SearchSuggestionFragment) {
                ((SearchSuggestionFragment) currentFragment).restoreKeyword(bundle);
            } else {
                mainView.openFragment("SearchSuggestionFragment",
                        bundle);
            }
        }
    }

    /**
     * Default entry, which allows popping back to the entry page; showAlongWaySearchResult calls
     * the two-argument form with false because it has already put the stack on the route or
     * navigation page.
     */
    public void openSearchResultList(Bundle bundle) {
        openSearchResultListPage(bundle, true);
    }

    /**
     * Chooses between the city list page and the POI result list page by whether the bundle
     * carries a non-empty cityList. During navigation or a commute scene it pops to the AR or
     * guidance page and always opens a new page; otherwise a visible page of the matching kind is
     * reset with the new bundle instead of being reopened.
     */
    public void openSearchResultListPage(Bundle bundle, boolean needPopEntryFragment) {
        if (mainView == null || !mainView.isViewActive()) {
            TLog.e("SdkMainHelper",
                    "openSearchResultListPage isViewActive false");
            return;
        }
        // Read before any pop, so in the navigation branch the instanceof check below sees the
        // fragment that was on top before popping, not the one left after it.
        BaseNewFragment currentFragment = mainView.getCurrentFragment();
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean isInCommuteScene = NaviSceneManager.getInstance().isCommuteScene();
        boolean isInArNavi = NaviSceneManager.getInstance().isArNaviMode();
        TLog.d("SdkMainHelper",
                "openSearchResultListPage " + "isInNaviMode=" + isInNaviMode + ", " +
                        "isInArNavi=" + isInArNavi);

        List cityList = bundle.getParcelableArrayList("cityList");
        // True for both a missing and an empty list. Example: a bundle from
        // buildSearchResultBundle with resultType 0 has no cityList key, so it goes to the POI
        // result list.
        boolean isCityListEmpty = !(cityList != null && cityList.size() > 0);

        if (isInNaviMode || isInCommuteScene) {
            if (isInArNavi) {
                mainView.popBackViewToTag("ArNaviFragment");
            } else {
                mainView.popBackViewToTag("NaviGuideFragment");
            }
            if (currentFragment instanceof NaviGuideFragment) {
                NaviGuideFragment fragment = (NaviGuideFragment) currentFragment;
                fragment.resetMapView();
                fragment.hideGuidePanel();
            }
            mainView.hideLoading();
            // Unlike the idle branch, saved destinations are kept here and an existing list page
            // is never reused.
            if (!isCityListEmpty) {
                mainView.openFragment("SearchCityListFragment", bundle);
            } else {
                mainView.openFragment("SearchResultListFragment", bundle);
            }
        } else {
            if (isCityListEmpty) {
                // Reusing the visible result page skips clearLastNavi and hideLoading, so these
                // run only when a new page is opened.
                if (currentFragment instanceof SearchResultListFragment) {
                    ((SearchResultListFragment) currentFragment).postResetWithBundle(bundle);
                } else {
                    clearLastNavi();
                    mainView.hideLoading();
                    // False for along-the-way results, so the stack already popped to the route or
                    // navigation page stays intact.
                    if (needPopEntryFragment) {
                        mainView.popBackViewToTag(
                                "EntryFragment");
                    }
                    mainView.openFragment("SearchResultListFragment",
                            bundle);
                }
            } else {
                if (currentFragment instanceof SearchCityListFragment) {
                    ((SearchCityListFragment) currentFragment).restoreState(bundle);
                } else {
                    clearLastNavi();
                    mainView.hideLoading();
                    if (needPopEntryFragment) {
                        mainView.popBackViewToTag("EntryFragment");
                    }
                    mainView.openFragment("SearchCityListFragment",
                            bundle);
                }
            }
        }
    }

    /**
     * Treats a result of exactly one POI whose district type passes isOneCode as a district to
     * focus on the map; every other bundle, including an empty or multi-item list, goes to the
     * result list instead.
     */
    public void handleDistrictClick(Bundle searchBundle) {
        List poiList = searchBundle.getParcelableArrayList("poiList");
        if (poiList != null && poiList.size() == 1
                && PoiUtils2.isOneCode(((PoiInfo) poiList.get(0)).getDistrictType())) { // 行政区的代码特殊处理
            TLog.d("SdkMainHelper",
                    "handleDistrictClick");
            // Outline points are filled from PoiUtils2.getRouteLines only when the POI has none
            // and the bundle's districtAreaPoints flag is true; under this key the bundle holds a
            // boolean, not the points.
            if ((((PoiInfo) poiList.get(0)).getDistrictAreaPoints() == null
                    || (((PoiInfo) poiList.get(0)).getDistrictAreaPoints()).size() == 0)
                    && searchBundle.getBoolean("districtAreaPoints", false)) {
                ArrayList<ArrayList<GeoCoordinate>> points = PoiUtils2.getRouteLines();
                ((PoiInfo) poiList.get(0)).setDistrictAreaPoints(points);
            }
            handleDistrictPoi(((PoiInfo) poiList.get(0)), null);
        } else {
            openSearchResultList(searchBundle);
        }
    }

    /**
     * Shows loading, runs a district lookup at the POI's coordinate and hands the result to
     * showDistrictOnMap together with the POI's own outline. A null POI reports the message for
     * code 503 through handleDistrictError. The listener reaches only the error paths; the success
     * path passes null onward.
     */
    public void handleDistrictPoi(PoiInfo data, MainContainerView.DistrictSelectListener districtSelectListener) {
        if (data == null) {
            handleDistrictError(SearchResultFormatter.errorCodeToMessage(503),
                    districtSelectListener);
            return;
        }
        // Loading is shown before the lookup; both outcomes hide it again, through
        // showDistrictOnMap or handleDistrictError.
        mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_search));
        searchModel.searchDistrict(data.getCoordinate(),
                new SearchCallback<DistrictInfo>() {
                    @Override
                    public void onSearchSuccess(
                            DistrictInfo districtInfo) {
                        // The bounds use the POI's outline, not anything in the returned
                        // DistrictInfo, which is only stored when the animation finishes.
                        ArrayList<GeoCoordinate> flattenPoints =
                                flattenDistrictPoints(data.getDistrictAreaPoints());
                        showDistrictOnMap(data.getPoiName(), data.getDistrictId(),
                                districtInfo, data.getCoordinate(),
                                data.getDistrictAreaPoints(), flattenPoints,
                                null);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        handleDistrictError(errMsg, districtSelectListener);
                    }
                });
    }

    /**
     * Pops to the guidance or entry page, then animates the map to the bounding rectangle of the
     * outline. The saved district state, the polygon, the return button and the toast are applied
     * only inside the animation's finish callback, which ignores the cancelled flag.
     */
    public final void showDistrictOnMap(final String poiName, final int districtId,
                                   final DistrictInfo districtInfo, final GeoCoordinate coordinate,
                                   final ArrayList<ArrayList<GeoCoordinate>> areaPoints,
                                   final ArrayList<GeoCoordinate> areaPointsFlatten,
                                   MainContainerView.DistrictSelectListener districtSelectListener) {
        mainView.hideLoading();

        final AnimationParam animationParam = new AnimationParam();
        animationParam.setAnimListener(new IAnimationListener() {
            @Override
            public void onAnimationFinish(boolean bCancelled) {
                mainView.saveSearchDistrictAndCoordinate(districtId, districtInfo, coordinate,
                        areaPoints);
                mainView.showSearchDistrictAreaPolygon(areaPoints);
                mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.VISIBLE);
                mainView.showToast("切换到" + poiName);
            }
        });

        String currentTag = null;
        // currentTag stays null when no fragment is current, and a null tag always leads to a pop.
        if (mainView.getCurrentFragment() != null) {
            currentTag = mainView.getCurrentFragment().getFragmentTag();
        }
        if (NaviSceneManager.getInstance().isNavigating()) {
            // When the guidance page is already on top no pop happens; the cast is guarded by the
            // tag string rather than instanceof, so it depends on the tag NaviGuideFragment
            // belonging to a NaviGuideFragment instance.
            if (!"NaviGuideFragment".equals(currentTag)) {
                mainView.popBackViewToTag("NaviGuideFragment");
            } else {
                ((NaviGuideFragment) mainView.getCurrentFragment()).prepareDistrictDisplay();
            }
        } else {
            // Outside navigation the same rule applies with the entry page: pop to it, or hide its
            // top container when it is already current.
            if (!"EntryFragment".equals(currentTag)) {
                mainView.popBackViewToTag("EntryFragment");
            } else {
                ((EntryFragment) mainView.getCurrentFragment()).hideTopContainer();
            }
        }
        // With no outline points the map is not moved, so the finish callback never runs and no
        // polygon, toast or return button appears, although loading was hidden and the stack
        // popped.
        if (areaPointsFlatten != null && areaPointsFlatten.size() > 0) {
            // Bounds are computed over all rings together, so a district made of separate parts is
            // framed as a whole.
            BoundaryCalculator calculator = new BoundaryCalculator();
            calculator.update(areaPointsFlatten);
            RectF rectF = calculator.getRect();
            mainView.showDistrictVisibleMapRect(rectF, animationParam);
        }
    }

    /**
     * Shared failure exit for district focusing: hides loading, shows the message as a toast and,
     * when a listener was supplied, reports that the selection did not change.
     */
    public final void handleDistrictError(String errorMsg, MainContainerView.DistrictSelectListener districtSelectListener) {
        TLog.w("SdkMainHelper", "handleDistrictClick error:" + errorMsg);
        mainView.hideLoading();
        mainView.showToast(errorMsg);
        if (districtSelectListener != null) {
            districtSelectListener.onSelectChanged(false);
        }
    }

    /**
     * Runs a keyword search described by JSON in the bundle. A missing position falls back to the
     * current location; a missing city is resolved from that position, with the nationwide scope
     * "全国" used when the lookup fails or returns nothing.
     */
    public void searchKeywordAndOpenUI(Bundle bundle) {
        String jsonParam = bundle.getString("searchKeywordJson");
        if (TextUtils.isEmpty(jsonParam)) {
            TLog.e("SdkMainHelper", "searchKeywordAndOpenUI json is empty");
            return;
        }
        final SearchByNameParam searchParam = CommonConstans.GoSearchKeyword.toSearchByNameParam(jsonParam);
        TLog.d("SdkMainHelper", "searchKeywordAndOpenUI param=", searchParam);
        // The position is needed only when the JSON brought no district name; with a district name
        // the search runs even if the position is still null.
        if (searchParam.getPos() == null) {
            searchParam.setPos(LocationController.getInstance().getCurrentLocation2());
        }
        GeoCoordinate pos = searchParam.getPos();
        final boolean isAiSearch = bundle.getBoolean("isAiSearch", false);

        // Loading is shown before the district check, so the early return below has to hide it
        // again.
        mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_search));
        if (TextUtils.isEmpty(searchParam.getDistrictName())) {
            if (pos == null) {
                mainView.hideLoading();
                mainView.showToast("参数错误，搜索失败");
                return;
            }
            searchModel.searchDistrict(pos, new SearchCallback<DistrictInfo>() {
                @Override
                public void onSearchSuccess(DistrictInfo districtInfo) {
                    TLog.d("SdkMainHelper", "searchKeywordAndOpenUI searchDistrictByPos success " + "data=", districtInfo);
                    if (districtInfo != null) {
                        searchParam.setDistrictName(districtInfo.getCityName());
                    } else {
                        searchParam.setDistrictName("全国");
                    }
                    searchKeywordByName(searchParam, isAiSearch);
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    TLog.e("SdkMainHelper", "searchKeywordAndOpenUI searchDistrictByPos msgCode=" + msgCode + ", errMsg=" + errMsg);
                    //返回错误也继续后面的接口调用
                    searchParam.setDistrictName("全国");
                    searchKeywordByName(searchParam, isAiSearch);
                }
            });
        } else {
            searchKeywordByName(searchParam, isAiSearch);
        }
    }

    /**
     * Packs a search result into the bundle read by the list pages. resultType 0 means a POI list;
     * any other value is treated as a city list. A null result still yields a bundle with the
     * query fields and pageType 7 but without list, lastPage or resultType keys. With fromOther
     * the search centre is also wrapped as a CommonPoiInfo under poiInfo.
     */
    public final Bundle buildSearchResultBundle(SearchPoiResult serializable, ReturnMessage returnMessage,
                                           final String keyword, String districtName, String nearbyKeyword, GeoCoordinate poiCoordinate, boolean fromOther) {
        Bundle bundle = new Bundle();
        if (serializable != null) {
            int resultType = serializable.resultType;
            if (resultType == 0) {
                ArrayList<PoiInfo> poiInfoList = serializable.getPoiList();
                if (poiInfoList != null && !poiInfoList.isEmpty()) {
                    bundle.putParcelableArrayList("poiList", poiInfoList);
                    // Writes static state: the result's filter is stored on
                    // SearchResultListPresenter.pendingFilter only when a non-empty POI list is
                    // present, so other results leave an earlier value in place.
                    SearchResultListPresenter.pendingFilter = serializable.getFilter();
                    // isDataFromOffline is derived from the return message and is set only
                    // together with a POI list.
                    boolean flag = SearchResultFormatter.hasNetworkPolicyError(returnMessage);
                    bundle.putBoolean("isDataFromOffline", flag);
                }
            } else {
                ArrayList<CityPoiInfo> cityList = serializable.getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    bundle.putParcelableArrayList("cityList", cityList);
                }
            }
            // lastPage and resultType are written for both result kinds, even when the list was
            // empty and left out.
            bundle.putBoolean("lastPage", serializable.isLastPage);
            bundle.putInt("resultType", resultType);
        }
        bundle.putString("keyword", keyword);
        bundle.putString("districtName", districtName);
        bundle.putString("nearbyName", nearbyKeyword);
        bundle.putParcelable("poiCoordinate", poiCoordinate);
        if (fromOther) {
            CommonPoiInfo info = new CommonPoiInfo();
            info.setCoordinate(poiCoordinate);
            bundle.putParcelable("poiInfo", info);
        }
        bundle.putInt("pageType", 7);

        return bundle;
    }

    /**
     * Runs the name search and picks the view: a single district-like POI focuses the district on
     * the map, any other non-empty result opens the list pages, and the isAiSearch flag is copied
     * into the list bundle. Loading is hidden first on both outcomes.
     */
    public final void searchKeywordByName(SearchByNameParam searchParam, final boolean isAiSearch) {
        searchModel.searchPoiByName(searchParam, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                mainView.hideLoading();
                // A response with neither a POI list nor a city list counts as no result and shows
                // a toast.
                if (data == null || data.getResultData() == null
                        || ((data.getResultData().getPoiList() == null || data.getResultData().getPoiList().size() == 0)
                        && (data.getResultData().getCityList() == null || data.getResultData().getCityList().size() == 0))) {
                    mainView.showToast("抱歉，没有找到结果");
                    return;
                }
                // The district shortcut applies only to resultType 0 with exactly one POI whose
                // district type passes isOneCode; two such POIs still go to the list.
                if (data.getResultData().getResultType() == 0
                        && data.getResultData().poiList != null && data.getResultData().poiList.size() > 0) {
                    if (data.getResultData().poiList.size() == 1 && PoiUtils2.isOneCode(data.getResultData().getPoiList().get(0).getDistrictType())) {
                        handleDistrictPoi(data.getResultData().getPoiList().get(0), null);
                        return;
                    }
                }
                // The position is copied into a new GeoCoordinate, longitude first as the
                // constructor expects, instead of reusing the param's instance; a null position
                // gives a null coordinate.
                GeoCoordinate poiCoordinate = searchParam.getPos() == null ? null
                        : new GeoCoordinate(searchParam.getPos().getLng(), searchParam.getPos().getLat());
                Bundle bundle = buildSearchResultBundle(data.getResultData(), data.getReturnMessage(),
                        searchParam.name, searchParam.districtName, null, poiCoordinate, false);
                bundle.putBoolean("isAiSearch", isAiSearch);
                openSearchResultList(bundle);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                mainView.hideLoading();
                mainView.showToast(errMsg);
            }
        });
    }

    /**
     * Nearby search from a JSON description. Unlike the keyword path there is no district lookup
     * and no fallback position, and only a POI list counts as a result, so an answer with only a
     * city list shows the no-result toast.
     */
    public void searchNearbyAndOpenUI(Bundle bundle) {
        String jsonParam = bundle.getString("searchNearbyJson");
        if (TextUtils.isEmpty(jsonParam)) {
            TLog.e("SdkMainHelper", "searchNearbyAndOpenUI json is empty");
            return;
        }
        final SearchNearbyByNameParam searchParam = CommonConstans.GoSearchNearby.toSearchNearbyParam(jsonParam);
        TLog.d("SdkMainHelper", "searchNearbyAndOpenUI param=", searchParam);

        mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_search));
        searchModel.searchNearbyByName2(searchParam, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                mainView.hideLoading();
                if (data == null || data.getResultData() == null || data.getResultData().getPoiList() == null || data.getResultData().getPoiList().size() == 0) {
                    mainView.showToast("抱歉，没有找到结果");
                    return;
                }
                // Requires the parsed param to carry a position, since getPos is dereferenced
                // directly; fromOther true makes the bundle also carry this centre as poiInfo.
                GeoCoordinate poiCoordinate = new GeoCoordinate(searchParam.getPos().getLng(), searchParam.getPos().getLat());
                Bundle bundle = buildSearchResultBundle(data.getResultData(), data.getReturnMessage(),
                        null, null, searchParam.keyword, poiCoordinate, true);
                openSearchResultList(bundle);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                mainView.hideLoading();
                mainView.showToast(errMsg);
            }
        });
    }

    /**
     * Along-the-way search from JSON. searchType 100 skips the search and only opens the
     * suggestion page for the keyword. Otherwise a route search runs, and both an empty answer and
     * a failure fall through to searchAlongWayNearby.
     */
    public void searchAlongWayAndOpenUI(Bundle bundle) {
        String jsonParam = bundle.getString("searchAlongWayJson");
        if (TextUtils.isEmpty(jsonParam)) {
            TLog.e("SdkMainHelper", "searchAlongWayAndOpenUI json is empty");
            return;
        }
        TLog.d("SdkMainHelper", "searchAlongWayAndOpenUI json=" + jsonParam);
        final SearchByRouteParam searchParam = CommonConstans.GoSearchAlongWay.toSearchByRouteParam(jsonParam);
        // Checked before loading is shown, so the suggestion-page path never displays the loading
        // indicator.
        if (searchParam.searchType == 100) {
            openAlongWaySearchList(searchParam.keyword);
            return;
        }
        mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_search));
        final boolean isAiSearch = bundle.getBoolean("isAiSearch", false);
        searchModel.searchPoiByRoute(searchParam, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                mainView.hideLoading();
                if (data != null && data.getPoiList() != null && data.getPoiList().size() != 0) {
                    showAlongWaySearchResult(searchParam.getKeyword(), data.poiList, "fromSearchByRoute", isAiSearch);
                } else {
                    searchAlongWayNearby(searchParam, isAiSearch);
                }
            }

            // A failure is handled exactly like an empty route result; the error message itself is
            // not shown.
            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                searchAlongWayNearby(searchParam, isAiSearch);
            }
        });
    }

    /**
     * With a known location it shows a toast that the current plan has no along-the-way results
     * and opens the along-way result page with an empty list and the original keyword. Without a
     * location it hides loading and shows a location error.
     */
    public final void searchAlongWayNearby(SearchByRouteParam searchParam, boolean isAiSearch) {
        // 沿途搜索不返回任何结果，按照周边处理
        SearchNearbyByNameParam nearbyParam = new SearchNearbyByNameParam();
        nearbyParam.setKeyword(searchParam.getKeyword());
        GeoCoordinate lastLocation = LocationController.getInstance().getCurrentLocation2();
        if (lastLocation != null) {
            nearbyParam.setPos(lastLocation);
            mainView.showToast("当前方案没有搜索到沿途结果");
            showAlongWaySearchResult(nearbyParam.getKeyword(),
                    new ArrayList<PoiInfo>(), "fromSearchByRoute", isAiSearch);
            return;
        }
        mainView.hideLoading();
        TLog.e("SdkMainHelper", "onAlongTheWaySearchFail lastLocation is null");
        mainView.showToast("定位错误");
    }

    /**
     * Returns the stack to the route list when route planning, or to the AR or guidance page when
     * navigating, then opens the results without popping to the entry page. Nothing happens at all
     * when no fragment is current. Only fromSearchByRoute and fromSearchByRouteToNearby add a
     * category key; any other from value carries just the list.
     */
    public void showAlongWaySearchResult(String searchCategory, ArrayList<PoiInfo> poiInfoList, String from, boolean isAiSearch) {
        TLog.d("SdkMainHelper",
                "showAlongWaySearchResult searchCategory=" + searchCategory + ", from=" + from + ", poiInfoList.size=" + (poiInfoList != null ? poiInfoList.size() : "null"));
        BaseNewFragment fragment = mainView.getCurrentFragment();
        TLog.d("SdkMainHelper",
                "showAlongWaySearchResult fragTag=" + (fragment != null ? fragment.getFragmentTag() : null));
        if (fragment != null) {
            TLog.d("SdkMainHelper", "showAlongWaySearchResult searchCategory=" + searchCategory + ", from=" + from);
            boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
            boolean isInArNavi = NaviSceneManager.getInstance().isArNaviMode();
            boolean isInRoutePlan = NaviSceneManager.getInstance().isRouteScene();
            TLog.d("SdkMainHelper",
                    "showAlongWaySearchResult " + "isInNaviMode=" + isInNaviMode + ", isInArNavi=" + isInArNavi + ", isInRoutePlan=" + isInRoutePlan);
            // Route planning is checked before navigation, so the route list wins when both scene
            // checks are true.
            if (isInRoutePlan) {
                // 判断如果当前是算路页，需要回到算路页，再显示搜索结果
                mainView.popBackViewToTag("RouteListFragment");
                TLog.d("SdkMainHelper",
                        "isInRoutePlan =true, " + "after pop currentFragment=" + mainView.getCurrentFragment().getFragmentTag());
            } else if (isInNaviMode) {
                // 判断如果当前是导航， 需要回到导航页面再显示搜索结果
                if (isInArNavi) {
                    mainView.popBackViewToTag("ArNaviFragment");
                } else {
                    mainView.popBackViewToTag("NaviGuideFragment");
                }
                TLog.d("SdkMainHelper",
                        "isInNaviMode =true, " + "after pop currentFragment=" + mainView.getCurrentFragment().getFragmentTag());
            }
            Bundle bundle = new Bundle();
            // The list may be empty, as sent by searchAlongWayNearby; it has no cityList key, so
            // openSearchResultListPage opens the POI result list.
            bundle.putParcelableArrayList("poiList", poiInfoList);
            bundle.putString("from", from);
            if ("fromSearchByRoute".equals(from)) {
                bundle.putString("searchByRouteCategory", searchCategory);
            } else if ("fromSearchByRouteToNearby".equals(from)) {
                bundle.putString("nearbyCategory", searchCategory);
            }
            bundle.putBoolean("isAiSearch", isAiSearch);
            // Called after every key is in place, so it receives the complete bundle.
            SearchActionBean.createAlongSearchActionBean(bundle);

            openSearchResultListPage(bundle, false);
        }
    }

    /**
     * Starts navigation to an end node. A null end node stops with a toast. When the node has no
     * name, a reverse lookup fills name and address before continuing; a failed lookup still
     * continues with the node as given.
     */
    public void startNaviTo(MainPresenter presenter, Bundle bundle, RouteNodeEx startRouteNodeEx, RouteNodeEx endRouteNodeEx, List<BizProtocolPoi> viaPoiList) {
        TLog.d("SdkMainHelper", "startNaviTo endNode=" + GsonUtils.toJson(endRouteNodeEx));
        if (endRouteNodeEx == null) {
            ToastUtil.show(AppUtils2.getAppContext(), "无法发起路线规划, 请重试");
            return;
        }
        if (TextUtils.isEmpty(endRouteNodeEx.getName())) {
            if (mainView != null) {
                mainView.showLoading("搜索中");
            }
            searchModel.searchAddressByCoordinate(endRouteNodeEx.getUid(), endRouteNodeEx.getName(), endRouteNodeEx.getLocation(), new PairCallback<String, String>() {
                @Override
                public void onPair(String address, String poiName) {
                    if (mainView != null) {
                        mainView.hideLoading();
                    }
                    TLog.d("SdkMainHelper", "searchAddressByPoiIdOrPos address=" + address + ", poiName=" + poiName);
                    TLog.d("SdkMainHelper", "searchAddressByPoiIdOrPos endNode=", endRouteNodeEx);
                    // Only empty fields are filled, so an address supplied by the caller is kept
                    // even if the lookup returns a different one.
                    if (TextUtils.isEmpty(endRouteNodeEx.getAddress())) {
                        endRouteNodeEx.setAddress(address);
                    }
                    if (TextUtils.isEmpty(endRouteNodeEx.getName())) {
                        endRouteNodeEx.setName(poiName);
                    }
                    TLog.d("SdkMainHelper", "searchAddressByPoiIdOrPos " + "endNode=", endRouteNodeEx);
                    doStartNaviTo(presenter, bundle, startRouteNodeEx, endRouteNodeEx, viaPoiList);
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (mainView != null) {
                        mainView.hideLoading();
                    }
                    TLog.e("SdkMainHelper", "onFail, Force to use third-party poi info!");
                    doStartNaviTo(presenter, bundle, startRouteNodeEx, endRouteNodeEx, viaPoiList);
                }
            });
        } else {
            doStartNaviTo(presenter, bundle, startRouteNodeEx, endRouteNodeEx, viaPoiList);
        }
    }

    /**
     * Leaves the active scene before calculating the route. During navigation with a guidance page
     * on top, calculation waits for the stop callback; in every other case it runs 500 ms after
     * the teardown through postDelayedSafely.
     */
    public final void doStartNaviTo(MainPresenter presenter, Bundle paramsBundle, RouteNodeEx startNodeEx, RouteNodeEx endNodeEx, List<BizProtocolPoi> viaList) {
        TLog.d("SdkMainHelper", "doStartNaviTo endNode=" + GsonUtils.toJson(endNodeEx));
        if (NaviSceneManager.getInstance().isNavigating()) {
            if (NaviSceneManager.getInstance().isArNaviMode()) {
                mainView.popBackViewToTag("ArNaviFragment");
            } else {
                mainView.popBackViewToTag("NaviGuideFragment");
            }
            BaseNewFragment fragment = mainView.getCurrentFragment();
            if (fragment instanceof NaviGuideFragment) {
                NaviGuideFragment navigationFragment = (NaviGuideFragment) fragment;
                // The listener removes itself in onStopped so a later stop cannot start a second
                // calculation; it is registered before stopNavi is called.
                NaviSceneManager.getInstance().addNaviUiListener(new NaviStopCallback() {
                    @Override
                    public void onStopping() {}

                    @Override
                    public void onStopped() {
                        TLog.d("SdkMainHelper", "doStartNaviTo: onStopped: " +
                                "finalDoStartNaviTo");
                        NaviSceneManager.getInstance().removeNaviUiListener(this);
                        calculateRouteWithParams(presenter, paramsBundle, startNodeEx, endNodeEx,
                                viaList);
                    }
                });
                navigationFragment.stopNavi();
                TLog.d("SdkMainHelper", "NaviFragment.back");
                // Returning here skips the delayed calculation below, so on this path the route is
                // calculated only from onStopped.
                return;
            }
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            // Route scene: pops to the route list and calls its back method, then goes on to the
            // delayed calculation like the other scenes.
            mainView.popBackViewToTag("RouteListFragment");
            BaseNewFragment fragment = mainView.getCurrentFragment();
            if (fragment instanceof RouteListFragment) {
                ((RouteListFragment) fragment).back();
                TLog.d("SdkMainHelper", "RouteListFragment.back");
            }
        } else if (NaviSceneManager.getInstance().isCruiseScene()) {
            // Cruise scene does not pop the stack; it calls updateActiveTime and stopCruise before
            // the delayed calculation.
            mainView.updateActiveTime();
            mainView.stopCruise();
            TLog.d("SdkMainHelper", "isInCruiseMode.back");
        } else {
            // Idle: clears saved destinations and returns to the entry page.
            clearLastNavi();
            mainView.popBackViewToTag("EntryFragment");
        }
        // If the container is inactive when the 500 ms delay expires, the route is not calculated
        // at all.
        postDelayedSafely(() -> {
            calculateRouteAfterStop(presenter, paramsBundle, startNodeEx, endNodeEx,
                    viaList);
        }, 500L);
    }

    /**
     * Called only from the delayed lambda in doStartNaviTo and behaves exactly like
     * calculateRouteWithParams.
     */
    private void calculateRouteAfterStop(MainPresenter presenter, Bundle paramsBundle, RouteNodeEx startNodeEx, RouteNodeEx endNodeEx, List<BizProtocolPoi> viaList) {
        calculateRouteWithParams(presenter, paramsBundle, startNodeEx, endNodeEx, viaList);
    }

    /**
     * Builds the route request from the start node, destination, preference flags, plate-limit
     * avoidance and via points, then hands it with a callback bundle to the container. Preferences
     * come from the bundle when any of its six flags is true, else from the stored PreferenceModel
     * values.
     */
    public final void calculateRouteWithParams(MainPresenter presenter, Bundle paramsBundle, RouteNodeEx startNodeEx, RouteNodeEx endNodeEx, List<BizProtocolPoi> viaList) {
        RouteCalculationParamEx param = new RouteCalculationParamEx();
        // Without a start node the current location, converted to a route node, becomes the start.
        param.setStartNodeEx((startNodeEx != null)
                ? startNodeEx : PoiUtils2.toRouteNodeEx(PoiUtils2.getCurrentLocationPoi()));
        param.setDestinationNodeEx(endNodeEx);
        boolean avoidJam = paramsBundle.getBoolean("avoidJam");
        boolean noHighWay = paramsBundle.getBoolean("noHighway");
        boolean highWayFirst = paramsBundle.getBoolean("highwayFirst");
        boolean noToll = paramsBundle.getBoolean("noToll");
        boolean roadPriority = paramsBundle.getBoolean("roadPriority");
        boolean shortTime = paramsBundle.getBoolean("shortTime");
        // If all six flags are false the stored preferences are used, so the bundle cannot force
        // every preference off. Example: only noToll true takes the bundle path with slot 1 true
        // and the other five false.
        boolean isHasRoadPreference = avoidJam || noHighWay || highWayFirst || noToll || roadPriority || shortTime;

        if (isHasRoadPreference) {
            // setPreference takes a slot index: avoidJam 2, noHighway 0, highwayFirst 3, noToll 1,
            // roadPriority 5, shortTime 6; slot 4 is set below from the plate-limit setting.
            param.setPreference(2, avoidJam);
            param.setPreference(0, noHighWay);
            param.setPreference(3, highWayFirst);
            param.setPreference(1, noToll);
            param.setPreference(5, roadPriority);
            param.setPreference(6, shortTime);

            // route preference flags are bit values
            presenter.selectPreferenceType(0);
            // Calls start with 0, then one call per set flag in this order. Example: avoidJam and
            // noToll give calls with 0, 1 and 4.
            if (avoidJam) {
                presenter.selectPreferenceType(1);
            }
            if (noHighWay) {
                presenter.selectPreferenceType(2);
            }
            if (noToll) {
                presenter.selectPreferenceType(4);
            }
            if (highWayFirst) {
                presenter.selectPreferenceType(8);
            }
            if (roadPriority) {
                presenter.selectPreferenceType(16);
            }
            if (shortTime) {
                presenter.selectPreferenceType(32);
            }
        } else {
            // Stored preferences feed only the request; selectPreferenceType is not called on this
            // path.
            PreferenceStore preference = PreferenceModel.getInstance();
            param.setPreference(2, preference.isAvoidBusy());
            param.setPreference(0, preference.isNoHighWay());
            param.setPreference(3, preference.isHighWayFirst());
            param.setPreference(1, preference.isAvoidFee());
            param.setPreference(5, preference.isBigRoad());
            param.setPreference(6, preference.isShortTime());
        }
        // Applied in both branches, always from the navigation settings and never from the bundle.
        boolean avoidRPP = SettingManager.NaviSettings.isAvoidCarPlateLimit();
        param.setPreference(4, avoidRPP);

        int routeType = paramsBundle.getInt("directNaviType");
        TLog.d("SdkMainHelper", "doStartNaviTo=" + routeType);
        TLog.d("SdkMainHelper", "doStartNaviTo param=" + GsonUtils.toJson(param));

        List viaPoiList = viaList;
        // Via points passed as an argument win; the bundle's JSON is read only when the argument
        // is null, and if parsing throws, the exception is printed and the list stays null.
        if (viaPoiList == null) {
            String viaPoiListJson = paramsBundle.getString("viaPoiList");
            TLog.d("SdkMainHelper", "doStartNaviTo viaPoiListJson=" + viaPoiListJson);
            if (!TextUtils.isEmpty(viaPoiListJson)) {
                try {
                    viaPoiList = GsonUtils.fromJson(viaPoiListJson,
                            new TypeToken<List<BizProtocolPoi>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TLog.d("SdkMainHelper", "doStartNaviTo viaPoiList=" + (viaPoiList != null ? viaPoiList.size() : null));
        param.setViaList(BizProtocolPoi.parseList(viaPoiList));
        TLog.d("SdkMainHelper", "doStartNaviTo param.getViaList()=" + (param.getViaList() != null ? param.getViaList().size() : null));

        // The direct navigation type is handed to the container before calculation starts; a
        // missing key reads as 0.
        mainView.setSdkDirectNaviType(routeType);
        String reportFrom = paramsBundle.getString("reportFrom");
        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean(reportFrom);
        Bundle callBackBundle = new Bundle();
        // needCountDownAutoNavi defaults to true when absent and travels in the extra bean
        // together with reportFrom to the route calculation.
        boolean needCountDownAutoNavi = paramsBundle.getBoolean("needCountDownAutoNavi", true);
        callBackBundle.putBoolean("needCountDownAutoNavi", needCountDownAutoNavi);
        extraBean.setBundle(callBackBundle);
        mainView.calculateRoute(param, extraBean);
    }
}
