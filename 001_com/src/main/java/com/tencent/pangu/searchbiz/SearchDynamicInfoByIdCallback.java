/*
 * Abstract receiver for dynamic-info lookups by id. It does not extend NativeClassBase, its
 * constructor does no setup, subclasses implement onResult, and onCanceled does nothing.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchDynamicInfoByIdCallback implements CallbackBase<SearchDynamicInfoByIdParam, SearchDynamicInfoByIdResult> {
    public SearchDynamicInfoByIdCallback() {
    }

    public abstract void onResult(ReturnMessage message, int requestId, SearchDynamicInfoByIdParam requestArg, SearchDynamicInfoByIdResult info);

    public void onCanceled(final int requestId, final boolean isClientRequest, final ReturnMessage message) {
    }
}
