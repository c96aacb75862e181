/*
 * Abstract receiver for POI-by-id lookups, delivering a PoiInfo together with the SearchByIdParam
 * that asked for it. The base constructor calls the native nativeNew, and onCanceled does nothing
 * unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByIdCallback extends NativeClassBase implements CallbackBase<SearchByIdParam, PoiInfo> {
	public SearchByIdCallback()
    {
    	nativeNew();
    }
    
	@Override
    public native void nativeNew();
	
	@Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, 
    		SearchByIdParam param,
    		PoiInfo info);
	
	@Override
    public void onCanceled(int requestId, boolean networkError, ReturnMessage returnMessage) {}
}
