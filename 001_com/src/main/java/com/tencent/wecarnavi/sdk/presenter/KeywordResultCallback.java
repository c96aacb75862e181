/*
 * Reports how opening the keyword search result page went to the caller stored in
 * KeywordSearchCallback, giving it the result bean, or null when the param's isNoNeedResult is
 * set.
 */
package com.tencent.wecarnavi.sdk.presenter;

import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

public class KeywordResultCallback implements ResultListener<Void>{
    public final KeywordSearchCallback outer;
    public final SearchPoiResultBean bean;

    public KeywordResultCallback(KeywordSearchCallback outer, SearchPoiResultBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Void data) {
        if(this.outer.callback != null) {
            this.outer.callback.onSearchSuccess(this.outer.param.isNoNeedResult() ? null : this.bean);
        }
    }
    @Override
    public void onFail(int code, String msg) {
        // Failure code and message from the page step pass through unchanged.
        if(this.outer.callback != null) {
            this.outer.callback.onSearchFailure(code, msg);
        }
    }

}
