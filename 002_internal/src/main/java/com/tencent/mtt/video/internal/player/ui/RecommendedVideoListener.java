/*
 * Turns a list of recommended videos into a JSON array of vid, title, page URL, poster and run
 * time. It then posts a JavaScript callback carrying that array to the operation object's main
 * handler.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.mtt.video.internal.engine.RecommendListener;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.jce.MTT.RecommendedVideo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendedVideoListener implements RecommendListener
{
  final VideoProductOperationObject productOperation;
  
  RecommendedVideoListener(VideoProductOperationObject productOperation)
  {
    this.productOperation = productOperation;
  }
  
  @Override
  public void onRecommendListChanged(ArrayList<FeedsRecommendedVideo> list)
  {
    JSONArray array = new JSONArray();
    // A null list still sends a callback with an empty array. Entries with a null video are
    // skipped. An entry whose put fails is dropped, since it is added to the array only after all
    // five puts succeed.
    if (list != null) {
      for (FeedsRecommendedVideo data : list)
      {
        RecommendedVideo video = data.video;
        if (video != null)
        {
          JSONObject obj = new JSONObject();
          try
          {
            obj.put("vid", video.vid);
            obj.put("title", video.sTitle);
            obj.put("webUrl", video.sPageUrl);
            obj.put("poster", video.sImgUrl);
            obj.put("time", video.iRunTime);
            
            array.put(obj);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    String callback = "javascript:window.onStaticRecommendListChanged(" + array.toString() + ");";
    // The script is not loaded on the calling thread. It is wrapped in a JsCallbackTask and posted
    // to the main handler.
    productOperation.mMainHandler.post(new JsCallbackTask(this, callback));
  }
}
