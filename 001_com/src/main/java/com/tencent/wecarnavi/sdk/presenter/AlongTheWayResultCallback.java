/*
 * Reports how opening the along-the-way result page went to the original search caller, which it
 * reaches through the outer AlongTheWaySearchCallback; on success the caller gets the converted
 * bean, or null when the param's isNoNeedResult is set.
 */
package com.tencent.wecarnavi.sdk.presenter;

import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

public class AlongTheWayResultCallback implements ResultListener<Void>{
    public final AlongTheWaySearchCallback outer;
    public final SearchPoiResultBean bean;

    public AlongTheWayResultCallback(AlongTheWaySearchCallback outer, SearchPoiResultBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Void data) {
        // Both methods read the caller's listener through the outer callback and do nothing when
        // it is null.
        if(this.outer.callback != null) {
            this.outer.callback.onSearchSuccess(this.outer.param.isNoNeedResult() ? null : this.bean);
        }
    }
    @Override
    public void onFail(int code, String msg) {
        if(this.outer.callback != null) {
            this.outer.callback.onSearchFailure(code, msg);
        }
    }
}
