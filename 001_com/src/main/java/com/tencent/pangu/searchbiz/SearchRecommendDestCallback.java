/*
 * Abstract native-backed callback for recommend-destination searches: construction calls the
 * native nativeNew, cancellations are ignored by default, and subclasses must supply onResult to
 * receive the parameters and SearchRecommendDestResult.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchRecommendDestCallback extends NativeClassBase implements
    CallbackBase<SearchRecommendDestParam, SearchRecommendDestResult> {
  public SearchRecommendDestCallback() {
    nativeNew();
  }

  @Override
  public native void nativeNew();

  @Override
  public void onCanceled(int requestId, boolean timeout, ReturnMessage message) {
  }

  @Override
  public abstract void onResult(ReturnMessage message, int requestId, SearchRecommendDestParam param,
      SearchRecommendDestResult result);
}
