/*
 * Base callback for suggestion searches. The constructor calls nativeNew so the native peer exists
 * before the callback is passed to searchSuggestion. Subclasses implement onResult, and onCanceled
 * is a no-op by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchSuggestionCallback
        extends NativeClassBase
        implements CallbackBase<SearchSuggestionParam, SearchSuggestionResult>
{

    public SearchSuggestionCallback()
    {
        nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage msg, int reqId, SearchSuggestionParam param,
                                  SearchSuggestionResult result);

    @Override
    public void onCanceled(int reqId, boolean bClearPage, ReturnMessage msg) {
    }

    @Override
    public native void nativeNew();

}
