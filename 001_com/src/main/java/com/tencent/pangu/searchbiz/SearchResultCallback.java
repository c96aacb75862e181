/*
 * Generic native-backed search callback typed on SearchParam and SearchResult; it declares no
 * constructor, so nothing here calls nativeNew, and cancellation is ignored.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchResultCallback extends NativeClassBase implements
    CallbackBase<SearchParam, SearchResult> {

  @Override
  public void onCanceled(int requestId, boolean timeout, ReturnMessage message) {
  }

  @Override
  public native void nativeNew();

  @Override
  public abstract void onResult(ReturnMessage message, int requestId, SearchParam param, SearchResult result);
}
