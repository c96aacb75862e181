/*
 * Base callback for weather searches. The instance initializer calls nativeNew, so every
 * constructor path creates the native peer. Subclasses must implement onResult, and onCanceled is
 * a no-op.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchWeatherInfoCallback
        extends NativeClassBase
        implements CallbackBase<SearchWeatherInfoParam, SearchWeatherInfoResult>
{
    @Override
    public abstract void onResult(ReturnMessage msg, int reqId, SearchWeatherInfoParam param,
                                  SearchWeatherInfoResult result);

    @Override
    public void onCanceled(int reqId, boolean bClearPage, ReturnMessage msg) {
    }

    @Override
    public native void nativeNew();

    {
        // Runs before any constructor body, including the implicit default constructor.
        nativeNew();
    }
}
