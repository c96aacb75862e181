/*
 * Abstract callback for querying a plan: construction calls native nativeNew, and
 * onQueryPlanResult takes a ReturnMessage and a QueryPlanRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.QueryPlanRsp;

/**
 * 查询行程回调
 */
public abstract class QueryPlanCallback extends NativeClassBase {
    public QueryPlanCallback() {
        // Runs ahead of subclass field initializers, so nativeNew must not depend on them.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onQueryPlanResult(ReturnMessage msg, QueryPlanRsp response);
}
