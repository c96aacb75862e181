/*
 * Callback for a POI search: either a result bean or a failure code with a message.
 */
package com.tencent.wecarnavi.sdk.listener;

import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;

public interface SearchResultListener {

    void onSearchFailure(int eCode,String eMsg);

    void onSearchSuccess(SearchPoiResultBean searchPoiResultBean);

}
