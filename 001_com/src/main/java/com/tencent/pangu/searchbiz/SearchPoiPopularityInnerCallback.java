/*
 * Abstract callback for the POI popularity search that delivers its result as a
 * SearchStringInfoResult. The constructor calls the native nativeNew, onCanceled does nothing by
 * default, and subclasses implement onResult.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchPoiPopularityInnerCallback extends NativeClassBase implements CallbackBase<SearchPoiPopularityParam, SearchStringInfoResult> {

    public SearchPoiPopularityInnerCallback() {
        nativeNew();
    }

    @Override
    public void onCanceled(int err, boolean b, ReturnMessage returnMessage) {

    }

    @Override
    public native void nativeNew();

    @Override
    public abstract void onResult(ReturnMessage errCode, int err, SearchPoiPopularityParam searchPoiPopularityParam, SearchStringInfoResult searchPoiPopularityResult);

}
