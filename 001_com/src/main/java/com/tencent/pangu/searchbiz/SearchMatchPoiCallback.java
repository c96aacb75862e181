/*
 * Abstract receiver for POI match results, typed on SearchMatchPoiParam and SearchMatchPoiResult.
 * Only onResult is required; onCanceled is empty.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchMatchPoiCallback extends NativeClassBase implements CallbackBase<SearchMatchPoiParam, SearchMatchPoiResult> {

    public SearchMatchPoiCallback() {
        // nativeNew is called from the base constructor, before subclass initialisation.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onResult(ReturnMessage errCode, int method, SearchMatchPoiParam param, SearchMatchPoiResult result);

    public void onCanceled(int method, boolean isAutoCallback, ReturnMessage param) {
    }
}
