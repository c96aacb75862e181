/*
 * Abstract callback pairing SearchPoiPopularityParam with SearchPoiPopularityResult: onCanceled
 * does nothing unless overridden, and subclasses implement onResult to receive the error code, the
 * int err, the param and the result.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchPoiPopularityCallback extends NativeClassBase implements CallbackBase<SearchPoiPopularityParam, SearchPoiPopularityResult> {

    @Override
    public void onCanceled(int err, boolean status, ReturnMessage errMsg) {
    }

    @Override
    public abstract void onResult(ReturnMessage errCode, int err, SearchPoiPopularityParam searchPoiPopularityParam, SearchPoiPopularityResult searchPoiPopularityResult);

}
