/*
 * Adapts the SDK search interface onto a single SearchService2 created in the constructor. Each
 * method builds or forwards a parameter, calls the service, and translates its SearchCallback into
 * the SDK listener, logging failures where it adapts them. Some methods pass the caller's callback
 * straight through. The limit-city and limit-rules queries convert results into SDK beans and
 * replace any failure with SdkError 205. cancelSearch cancels on the same service.
 */
package navi.bridge;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.LimitCityRulesParam;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.wecarnavi.sdk.NaviSdkSearchApi;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.guide.LimitCityListModel;
import com.tencent.wecarnavi.sdk.bean.guide.LimitRulesModel;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

import app.location2.LocationController;
import app.util.PairCallback;

import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;

public class SdkSearchModel implements NaviSdkSearchApi {
    /**
     * Public and reassignable; each method uses whichever service the field holds when it is
     * called.
     */
    public SearchService2 searchService;

    public SdkSearchModel() {
        this.searchService = new SearchModel();
    }

    @Override
    public void searchPoiAtLocation(String poiid, String content, double lon, double lat, final ResultListener<PoiInfo> callback) {
        GeoCoordinate coordinate = new GeoCoordinate(lon, lat);
        searchService.searchPoiInfo(poiid, content, coordinate, 0, new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo data) {
                TLog.d("SdkSearchModel", "searchById success");
                callback.onSuccess(data);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("SdkSearchModel", "searchByID failed. msgCode=" + msgCode + ", errMsg=" + errMsg);
                callback.onFail(msgCode, errMsg);
            }
        });
    }

    @Override
    public void searchPoiAround(GeoCoordinate coordinate, SearchCallback<SearchPoiResult> callback) {
        searchService.searchPoiAround(coordinate, callback);
    }

    @Override
    public void searchCityPoi(GeoCoordinate coordinate, final ResultListener<SearchPoiResult> callback) {
        searchService.searchPoiAround(coordinate, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "searchByPos onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    @Override
    public void searchPoiAlongRoute(SearchByRouteParam param, final ResultListener<SearchPoiResult> callback) {
        searchService.searchPoiByRoute(param, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "searchByRoute onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    @Override
    public void searchNearbyByName(SearchNearbyByNameParam param, final ResultListener<SearchPoiResult> callback) {
        searchService.searchNearbyByName2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                callback.onSuccess(data == null ? null : data.getResultData());
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "searchNearbyByName onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    @Override
    public void searchNearbyPoiList(SearchNearbyByNameParam param, final ResultListener<SearchPoiResult> callback) {
        searchService.searchNearbyByName2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                callback.onSuccess(data == null ? null : data.getResultData());
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "homeCompanyAroundSearch onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    @Override
    public void searchDistrict(GeoCoordinate coordinate, final SearchCallback<DistrictInfo> callback) {
        searchService.searchDistrict(coordinate, callback);
    }

    @Override
    public void queryAddressByLocation(String poiid, String pkgName, GeoCoordinate coordinate, PairCallback<String, String> callback) {
        searchService.searchAddressByCoordinate(poiid, pkgName, coordinate, callback);
    }

    @Override
    public void searchPoiByName(SearchByNameParam param, final ResultListener<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        searchService.searchPoiByName(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                TLog.e("SdkSearchModel", "keyWordSearch onSearchSuccess  data=" + data);
                callback.onSuccess(data);
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "keyWordSearch onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    /**
     * Fills the rules parameter from the city name and ad code, then converts each LimitRules
     * entry into a LimitRulesBean.
     */
    @Override
    public void queryLimitRules(String adCode, String cityName, final GenericResultListener<LimitRulesModel> callback) {
        LimitCityRulesParam param = new LimitCityRulesParam();
        param.cityName = cityName;
        param.adCode = adCode;
        searchService.searchLimitRules(param, new SearchCallback<LimitRulesResult>() {
            @Override
            public void onSearchSuccess(LimitRulesResult data) {
                // When data is null, neither onSuccess nor onError is called, so the listener gets
                // no answer.
                if (data != null) {
                    LimitRulesModel model = new LimitRulesModel();
                    ArrayList<LimitRulesModel.LimitRulesBean> target = new ArrayList<>();
                    for (LimitRules r : data.rules) {
                        target.add(LimitRulesModel.LimitRulesBean.instance(r));
                    }
                    model.rules = target;
                    if (callback != null) {
                        callback.onSuccess(model);
                    }
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                if (callback != null) {
                    callback.onError(new SdkError(205, "get city limit rules failed"));
                }
            }
        });
    }

    @Override
    public void searchSuggestion(SearchSuggestionParam param, final ResultListener<SearchSuggestionResult> callback) {
        searchService.searchSuggestions(param, new SearchCallback<SearchSuggestionResult>() {
            @Override
            public void onSearchSuccess(SearchSuggestionResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onSearchFailure(int msgCode, String errorMessage) {
                TLog.e("SdkSearchModel", "searchSuggestion onSearchFailure , msgCode:" + msgCode + ",errMsg:" + errorMessage);
                callback.onFail(msgCode, errorMessage);
            }
        });
    }

    @Override
    public void cancelSearch() {
        searchService.cancelSearch();
    }



    @Override
    public void queryLimitCityList(final GenericResultListener<LimitCityListModel> callback) {
        LimitCityParam param = new LimitCityParam();
        param.pos = LocationController.getInstance().getCurrentLocation2();
        searchService.searchLimitCity(param, new SearchCallback<LimitCityResult>() {
            @Override
            public void onSearchSuccess(LimitCityResult data) {
                // When data is null, the listener is never called, as in queryLimitRules.
                if (data != null) {
                    LimitCityListModel model = new LimitCityListModel();
                    ArrayList<LimitCityListModel.CityBean> target = new ArrayList<>();
                    for (LimitCity c : data.cityList) {
                        LimitCityListModel.CityBean cityBean = LimitCityListModel.CityBean.newInstance(c);
                        // 标记当前城市
                        if (data.curCity.adCode.equals(c.adCode)) {
                            cityBean.isCurCity = true;
                        }
                        target.add(cityBean);
                    }
                    model.setList(target);
                    if (callback != null) {
                        callback.onSuccess(model);
                    }
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                if (callback != null) {
                    callback.onError(new SdkError(205, "get limit city list failed"));
                }
            }
        });
    }

}
