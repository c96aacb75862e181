/*
 * Handles the engine's reply to a POI search along a route. The raw result is converted to the SDK
 * bean. When it holds POIs, the callback either asks the presenter to show them on the current
 * navigation or route page, or hands the bean straight to the caller. In the page path the
 * caller's final answer comes later from AlongTheWayResultCallback. An empty result and an engine
 * failure both end as failure code 205 with a fixed message and a toast on the presenter's main
 * view.
 */
package com.tencent.wecarnavi.sdk.presenter;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

import app.navi.bridge.SearchResultConverter;

public class AlongTheWaySearchCallback implements ResultListener<SearchPoiResult>{
    public final NaviSdkSearchPresenter presenter;
    /**
     * The caller's listener; it may be null, in which case results are dropped, and
     * AlongTheWayResultCallback reads it through this field.
     */
    public final SearchResultListener callback;
    /**
     * Within this class this value is only written to the log.
     */
    public final int searchResultType;
    public final AlongTheWaySearchParam param;

    public AlongTheWaySearchCallback(NaviSdkSearchPresenter presenter, SearchResultListener callback,
                                     int searchResultType, AlongTheWaySearchParam param) {
        this.presenter = presenter;
        this.callback = callback;
        this.searchResultType = searchResultType;
        this.param = param;
    }

    @Override
    public void onSuccess(SearchPoiResult data) {
        SearchPoiResultBean searchPoiResultBean = SearchResultConverter.toSearchPoiResultBean(data);
        // Only the POI list counts as a result here; a bean that holds only cities goes to the
        // failure branch.
        if (searchPoiResultBean != null && searchPoiResultBean.poiList != null && searchPoiResultBean.poiList.size() > 0) {
            TLog.e("NaviSdkSearchPresenter", "doRealAlongTheWaySearch searchResultType=" + searchResultType);
            if (param.isOpenSearchResultUi()) {
                // The raw engine POI list, not the converted bean, goes into the page bundle. The
                // bean is kept in AlongTheWayResultCallback for the reply once the page step
                // reports back.
                this.presenter.addAlongTheWaySearchToCurrentNavi(param.getSearchKeyword(), false,
                        data.poiList, new AlongTheWayResultCallback(this, searchPoiResultBean));
            } else {
                if (this.callback != null) {
                    this.callback.onSearchSuccess(searchPoiResultBean);
                }
            }
        } else {
            // For an empty result the toast is shown only when a caller listener exists, while
            // onFail below shows it either way.
            if (this.callback != null) {
                NaviSdkSearchPresenter.getMainView(this.presenter).showToast("当前方案没有搜索到沿途结果");
                if (this.callback != null) {
                    this.callback.onSearchFailure(205, "当前方案没有搜索到沿途结果");
                }
            }
        }

    }

    @Override
    public void onFail(int code, String msg) {
        // The engine's own code and message are only logged; the caller receives 205 and the fixed
        // message instead.
        TLog.e("NaviSdkSearchPresenter", "doRealAlongTheWaySearch msgCode=" + code + ", errMsg=" + msg);
        NaviSdkSearchPresenter.getMainView(this.presenter).showToast("当前方案没有搜索到沿途结果");
        if (this.callback != null) {
            this.callback.onSearchFailure(205, "当前方案没有搜索到沿途结果");
        }
    }
}
