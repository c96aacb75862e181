/*
 * Passes live data for a channel to the page. It loads
 * javascript:window.onGetMoreLiveData(channel, data) in the operation object's web view, after
 * converting each argument to a JavaScript literal.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.common.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class LiveDataListener implements LiveDataProvider.LiveDataCallback
{
  final VideoProductOperationObject productOperation;
  
  LiveDataListener(VideoProductOperationObject productOperation)
  {
    this.productOperation = productOperation;
  }
  
  @Override
  public void onDataReceived(String channelId, String dataList)
  {
    String callback = String.format("javascript:window.onGetMoreLiveData(%s, %s)", new Object[] { toJsValue(channelId), toJsValue(dataList) });
    LogUtils.d("VideoProductOperationObject", "VideoProductOperationObject.getMoreLiveData: callback = " + callback);
    productOperation.mWebView.loadUrl(callback);
  }
  
  /**
   * Text that parses as a JSON object, array, boolean or number is passed through as that literal.
   * JSON null and a null argument both become null. Anything else, including text that fails to
   * parse, becomes a quoted, escaped string. For example, "42" gives 42 and abc gives "abc".
   */
  private static String toJsValue(String value)
  {
    if (value == null) {
      return "null";
    }
    try
    {
      Object parsed = new JSONTokener(value).nextValue();
      if ((parsed instanceof JSONObject) || (parsed instanceof JSONArray) || (parsed instanceof Boolean)) {
        return parsed.toString();
      }
      if (parsed instanceof Number) {
        return JSONObject.numberToString((Number) parsed);
      }
      if (parsed == JSONObject.NULL) {
        return "null";
      }
    }
    catch (JSONException e) {}
    return JSONObject.quote(value);
  }
}
