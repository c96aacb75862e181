/*
 * Abstract callback for the performance-info list search: the native nativeNew runs in the
 * constructor, onCanceled does nothing unless overridden, and subclasses must implement onResult
 * to receive the status, session value, param and result.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract  class SearchPerformInfoListCallback extends NativeClassBase implements CallbackBase<SearchPerformInfoListParam, SearchPerformInfoListResult>
{
    public SearchPerformInfoListCallback()
    {
        nativeNew();
    }
  
    @Override
    public void onCanceled(int sessionId, boolean flag, ReturnMessage msg)
    {
    }
    
    @Override
    public abstract  void onResult(ReturnMessage resultCode, int sessionId, SearchPerformInfoListParam param, SearchPerformInfoListResult result);
    
    @Override
    public native void nativeNew();
}
