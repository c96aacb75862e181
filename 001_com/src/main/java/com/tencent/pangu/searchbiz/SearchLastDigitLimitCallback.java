/*
 * Abstract receiver for last-digit limit query results. Subclasses implement onResult, and
 * onCanceled is a no-op by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchLastDigitLimitCallback extends
        NativeClassBase implements
        CallbackBase<SearchLastDigitLimitParam, SearchLastDigitLimitResult> {

    public SearchLastDigitLimitCallback() {
        // nativeNew runs from this base constructor, before any subclass constructor body or field
        // initialiser.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onResult(ReturnMessage errCode, int method,
                                  SearchLastDigitLimitParam param, SearchLastDigitLimitResult result);

    public void onCanceled(int method, boolean isAutoCallback,
                           ReturnMessage param) {
    }

}
