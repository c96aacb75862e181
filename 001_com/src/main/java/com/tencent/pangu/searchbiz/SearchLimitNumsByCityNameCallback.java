/*
 * Base for receiving limit-number search results by city name. Subclasses implement onResult with
 * the original param and a LimitNumsResult. The constructor calls nativeNew, and onCanceled does
 * nothing unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchLimitNumsByCityNameCallback extends NativeClassBase implements CallbackBase<SearchLimitNumsByCityNameParam, LimitNumsResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchLimitNumsByCityNameParam searchLimitNumsByCityNameParam, LimitNumsResult limitNumsResult);

    public SearchLimitNumsByCityNameCallback() {
        nativeNew();
    }

    public void onCanceled(int taskid, boolean resok, ReturnMessage rm) {
    }

    public native void nativeNew();
}
