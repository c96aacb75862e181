/*
 * Base class for receivers of charging-pile results. Its constructor calls nativeNew to set up the
 * native side, subclasses implement onResult with the request and a SearchChargingPileResult, and
 * cancellation is ignored by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchChargingPileCallback extends NativeClassBase implements CallbackBase<SearchChargingPileParam, SearchChargingPileResult> {

    public native void nativeNew();

    public SearchChargingPileCallback() {
        this.nativeNew();
    }

    public abstract void onResult(ReturnMessage returnMsg, int reqId, SearchChargingPileParam call, SearchChargingPileResult info);

    public void onCanceled(final int reqId, final boolean bIsSearchPoiIdCallback, final ReturnMessage returnMsg) {
        return;
    }
}
