/*
 * Abstract receiver for building indoor info search results. The constructor calls the native
 * nativeNew, so that call runs before any subclass field initializer or constructor body.
 * Subclasses must implement onResult, while onCanceled ignores cancellations unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchBuildingIndoorInfoCallback extends NativeClassBase implements CallbackBase<SearchBuildingIndoorInfoParam, SearchBuildingIndoorInfoResult> {
	public SearchBuildingIndoorInfoCallback()
    {
    	nativeNew();
    }
    
	@Override
    public native void nativeNew();
	
	@Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, SearchBuildingIndoorInfoParam param, SearchBuildingIndoorInfoResult result);
	
	@Override
    public void onCanceled(int requestId, boolean networkError, ReturnMessage returnMessage) {}
}
