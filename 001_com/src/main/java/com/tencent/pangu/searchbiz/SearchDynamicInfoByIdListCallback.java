/*
 * Abstract receiver for a dynamic-info query over a list of POI ids. Subclasses must implement
 * onResult, and onCanceled does nothing unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchDynamicInfoByIdListCallback implements CallbackBase<SearchDynamicInfoByIdListParam, SearchDynamicInfoByIdResult> {

    public abstract void onResult(ReturnMessage errCode, int method, SearchDynamicInfoByIdListParam param, SearchDynamicInfoByIdResult result);

    public void onCanceled(int method, boolean isAutoCallback, ReturnMessage param) {
    }
}
