/*
 * Abstract callback for the POI parking-info search: the constructor calls the native nativeNew,
 * onCanceled ignores cancellation unless overridden, and subclasses implement onResult to receive
 * the param and result.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchPoiParkInfoCallback extends NativeClassBase implements CallbackBase<SearchPoiParkInfoParam, SearchPoiParkInfoResult>{

    public SearchPoiParkInfoCallback() {
        nativeNew();
    }

    @Override
    public void onCanceled(int err, boolean status, ReturnMessage errMsg) {

    }

    @Override
    public abstract void onResult(ReturnMessage errCode, int err, SearchPoiParkInfoParam param, SearchPoiParkInfoResult result);

    @Override
    public native void nativeNew();

}
