/*
 * Abstract receiver for a mini-program-by-id search; subclasses implement onResult, and unlike the
 * nearby callbacks here it makes no native call on construction.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchMiniProgramByIdCallback implements CallbackBase<SearchMiniProgramByIdParam, SearchMiniProgramByIdResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchMiniProgramByIdParam searchMiniProgramByIdParam, SearchMiniProgramByIdResult searchMiniProgramByIdResult);

    /**
     * Cancellation is ignored unless a subclass overrides this.
     */
    public void onCanceled(int userData, boolean canceledActive, ReturnMessage returnMessage) {
    }
}
