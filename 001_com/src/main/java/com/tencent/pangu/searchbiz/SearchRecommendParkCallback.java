/*
 * Abstract native-backed callback for recommend-parking searches: its constructor calls the native
 * nativeNew, cancellation is a no-op unless overridden, and subclasses must implement onResult to
 * receive SearchRecommendParkResult.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchRecommendParkCallback extends NativeClassBase implements
    CallbackBase<SearchRecommendParkParam, SearchRecommendParkResult> {
  public SearchRecommendParkCallback() {
    nativeNew();
  }

  @Override
  public native void nativeNew();


  @Override
  public void onCanceled(int requestId, boolean timeout, ReturnMessage message) {
  }

  @Override
  public abstract void onResult(ReturnMessage message, int requestId, SearchRecommendParkParam param,
      SearchRecommendParkResult result);
}
