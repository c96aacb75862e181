/*
 * Abstract receiver for indoor keyword searches that yield a SearchByNameIndoorResult. Every
 * instance calls the native nativeNew during construction. Subclasses must implement onResult and
 * may override the empty onCanceled to react to cancellations.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByNameIndoorCallback extends NativeClassBase implements CallbackBase<SearchByNameIndoorParam, SearchByNameIndoorResult> {
	public SearchByNameIndoorCallback()
    {
    	nativeNew();
    }
	
	@Override
    public native void nativeNew();
	
	@Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, 
    		SearchByNameIndoorParam param,
    		SearchByNameIndoorResult result);
	
	@Override
    public void onCanceled(int requestId, boolean networkError, ReturnMessage returnMessage) {}

}
