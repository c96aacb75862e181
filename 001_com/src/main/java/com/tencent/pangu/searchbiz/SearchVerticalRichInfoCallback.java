/*
 * Base for receiving vertical rich-info search results. Subclasses implement onResult with the
 * param and a VerticalRichInfo. The constructor calls nativeNew, and cancellation is a no-op
 * unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchVerticalRichInfoCallback extends NativeClassBase implements CallbackBase<SearchVerticalRichInfoParam, VerticalRichInfo> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchVerticalRichInfoParam searchVerticalRichInfoParam, VerticalRichInfo verticalRichInfo);

    public SearchVerticalRichInfoCallback() {
        nativeNew();
    }

    public void onCanceled(int taskid, boolean resok, ReturnMessage rm) {
    }

    public native void nativeNew();
}
