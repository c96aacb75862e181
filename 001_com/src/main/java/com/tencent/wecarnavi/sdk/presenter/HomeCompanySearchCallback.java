/*
 * Receives the nearby-search result around the saved home or company coordinate, converts it to
 * the SDK bean and decides how to deliver it. When there are POIs and the caller asked for the
 * result UI, it has the presenter build a result bundle, with the keyword as the nearby name plus
 * the centre coordinate, and open the result page; HomeCompanyResultCallback then gives the caller
 * its answer. Otherwise the bean goes straight to the caller. No POIs yields code 205, and engine
 * failures keep their own code.
 */
package com.tencent.wecarnavi.sdk.presenter;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

import app.navi.bridge.SearchResultConverter;

public class HomeCompanySearchCallback implements ResultListener<SearchPoiResult>{
    public final NaviSdkSearchPresenter presenter;
    public final SearchResultListener callback;
    public final HomeCompanyAroundSearchParam param;
    /**
     * Centre of the search, taken from the saved favorite. It goes into the result bundle both as
     * poiCoordinate and inside a poiInfo, because needPoiInfo is passed as true.
     */
    public final GeoCoordinate coordinate;

    public HomeCompanySearchCallback(NaviSdkSearchPresenter presenter, SearchResultListener callback, HomeCompanyAroundSearchParam param, GeoCoordinate coordinate) {
        this.presenter = presenter;
        this.callback = callback;
        this.param = param;
        this.coordinate = coordinate;
    }

    @Override
    public void onSuccess(SearchPoiResult data) {
        SearchPoiResultBean searchPoiResultBean = SearchResultConverter.toSearchPoiResultBean(data);
        // Only the POI list counts; a result holding only cities is treated as empty, unlike the
        // keyword path, which uses hasPoiOrCityResults.
        if (searchPoiResultBean != null && searchPoiResultBean.getPoiList() != null && searchPoiResultBean.getPoiList().size() > 0) {
            if (param.isOpenSearchResultUi()) {
                this.presenter.openSearchResultFragment(this.presenter.buildResultBundle(data, null, null  ,
                        param.keyword, coordinate, true), new HomeCompanyResultCallback(this, searchPoiResultBean));
            } else {
                if(this.callback != null) {
                    this.callback.onSearchSuccess(searchPoiResultBean);
                }
            }
        } else if(this.callback != null) {
            this.callback.onSearchFailure(205, "Search result is empty");
        }
    }
    @Override
    public void onFail(int code, String msg) {
        TLog.e("NaviSdkSearchPresenter", "homeCompanyAroundSearch  msgCode=" + code + ", errMsg=" + msg);
        if(this.callback != null) {
            this.callback.onSearchFailure(code, msg);
        }
    }
}
