/*
 * Abstract receiver for lookups by a list of POI ids, handing back a SearchByIdListResult.
 * Construction always calls the native nativeNew first, and the empty onCanceled drops
 * cancellations unless a subclass overrides it.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByIdListCallback extends NativeClassBase implements CallbackBase<SearchByIdListParam, SearchByIdListResult> {
    public SearchByIdListCallback()
    {
    	nativeNew();
    }
    
	@Override
    public native void nativeNew();
	
	@Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, 
    		SearchByIdListParam param,
    		SearchByIdListResult result);
	
	@Override
    public void onCanceled(int requestId, boolean networkError, ReturnMessage returnMessage) {}
}
