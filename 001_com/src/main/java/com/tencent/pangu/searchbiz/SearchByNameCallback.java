/*
 * Abstract receiver for name searches, pairing each SearchPoiResult with its SearchByNameParam and
 * request id. nativeNew runs from the base constructor, and the default onCanceled ignores
 * cancellations.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByNameCallback extends NativeClassBase implements CallbackBase<SearchByNameParam, SearchPoiResult> {
	public SearchByNameCallback()
    {
    	nativeNew();
    }
    
	@Override
    public native void nativeNew();
	
	@Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, 
    		SearchByNameParam param,
    		SearchPoiResult result);
	
	@Override
    public void onCanceled(int requestId, boolean networkError, ReturnMessage returnMessage) {}
}
