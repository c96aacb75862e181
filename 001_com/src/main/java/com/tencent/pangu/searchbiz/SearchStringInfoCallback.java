/*
 * Base callback for searchStringInfo requests. The constructor calls nativeNew, so each instance
 * has its native counterpart before it is handed to a search. Subclasses must implement onResult;
 * onCanceled does nothing unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchStringInfoCallback
        extends NativeClassBase
        implements CallbackBase<SearchStringInfoParam, SearchStringInfoResult>
{

    public SearchStringInfoCallback()
    {
        nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage msg, int reqId, SearchStringInfoParam param,
                                  SearchStringInfoResult result);

    @Override
    public void onCanceled(int reqId, boolean bClearPage, ReturnMessage msg) {
    }

    @Override
    public native void nativeNew();

}
