/*
 * Base for receivers of batch rich info search results; subclasses supply onResult, and building
 * one calls the native nativeNew, so the native library must be loaded first.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchBatchRichInfoCallback extends NativeClassBase implements CallbackBase<SearchBatchRichInfoParam, BatchRichInfo> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchBatchRichInfoParam searchBatchRichInfoParam, BatchRichInfo batchRichInfo);

    /**
     * The default does nothing, so subclasses override it only where cancellation matters.
     */
    public void onCanceled(int i, boolean z, ReturnMessage returnMessage) {
    }

    public SearchBatchRichInfoCallback() {
        nativeNew();
    }

    public native void nativeNew();
}
