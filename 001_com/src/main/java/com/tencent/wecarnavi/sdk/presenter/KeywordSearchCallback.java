/*
 * Handles the reply to a keyword search made within a district. The wrapped engine result is
 * unwrapped, converted and accepted when it holds either POIs or cities. When the caller asked for
 * the result UI, a bundle is built with the keyword and district name and flagged with whether the
 * return message reports a network policy error. The result page is then opened, and
 * KeywordResultCallback gives the caller its answer. Otherwise the bean goes straight to the
 * caller. An empty result gives code 205, and engine failures are forwarded unchanged.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.os.Bundle;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

import app.navi.bridge.SearchResultConverter;
import app.util.SearchResultFormatter;

public class KeywordSearchCallback implements ResultListener<SearchResultWithReturnMessage<SearchPoiResult>>{
    public final NaviSdkSearchPresenter presenter;
    public final SearchResultListener callback;
    public final KeywordSearchParam param;
    /**
     * Search centre resolved by the presenter before the request; it is stored in the result
     * bundle as poiCoordinate.
     */
    public final GeoCoordinate coordinate;

    public KeywordSearchCallback(NaviSdkSearchPresenter presenter, SearchResultListener callback, KeywordSearchParam param, GeoCoordinate coordinate) {
        this.presenter = presenter;
        this.callback = callback;
        this.param = param;
        this.coordinate = coordinate;
    }

    @Override
    public void onSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
        // A null wrapper leaves resultData null, and that null is what the converter and the
        // bundle builder receive; if the converted bean is null, hasPoiOrCityResults returns false
        // and the 205 branch runs.
        SearchPoiResult resultData = null;
        if(data != null){
            resultData = data.getResultData();
        }

        SearchPoiResultBean searchPoiResultBean = SearchResultConverter.toSearchPoiResultBean(resultData);
        // A result with cities but no POIs also counts as found, so a district-level answer still
        // opens the page.
        if (this.presenter.hasPoiOrCityResults(searchPoiResultBean)) {
            if (param.isOpenSearchResultUi()) {
                final Bundle bundle = this.presenter.buildResultBundle(resultData, param.name, param.districtName  , null, coordinate, false);
                // The offline flag comes from the wrapper's return message, or from null when
                // there is no wrapper, and is stored under isDataFromOffline next to the other
                // bundle keys.
                boolean isError = SearchResultFormatter.hasNetworkPolicyError(data != null ? data.getReturnMessage() : null);
                bundle.putBoolean("isDataFromOffline", isError);

                this.presenter.openSearchResultFragment(bundle, new KeywordResultCallback(this, searchPoiResultBean));
            } else {
                if (this.callback != null) {
                    this.callback.onSearchSuccess(searchPoiResultBean);
                }
            }

        } else if (this.callback != null) {
            this.callback.onSearchFailure(205, "Search result is empty");
        }
    }
    @Override
    public void onFail(int code, String msg) {
        // The failure is logged even when no listener is attached.
        TLog.e("NaviSdkSearchPresenter", "keyWordSearch onFail msgCode=" + code + ", msg=" + msg);
        if (this.callback == null) {
            return;
        }

        this.callback.onSearchFailure(code, msg);
    }
}
