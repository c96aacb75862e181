/*
 * Fetches live feeds from the WUP "live" service and hands them to a caller as a JSON string.
 * requestLiveData creates a fresh LiveFeedsRequest for each call. That request stores the callback
 * and tag, sends a GetLiveFeedsReq through WUPTaskProxy, and registers itself as the WUP callback.
 * On success with return code 0 and request type 1, the response's live programs become a JSON
 * array, which goes to the callback together with the original tag. Failures and nonzero codes are
 * only logged, so the callback is not called.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.util.Log;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;
import com.tencent.mtt.video.internal.jce.Live.GetLiveFeedsReq;
import com.tencent.mtt.video.internal.jce.Live.GetLiveFeedsResp;
import com.tencent.mtt.video.internal.jce.Live.LiveOfFeeds;
import com.tencent.tbs.common.wup.WUPRequest;
import com.tencent.tbs.common.wup.WUPTaskProxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveDataProvider {

    private static final String TAG = "LiveDataProvider";

    /**
     * The json argument is an array string with one object per feed, holding the keys liveId,
     * anchorName, title, coverImageUrl, viewCount, cpWebUrl, src, gameName and type.
     */
    public interface LiveDataCallback{
        void onDataReceived(String tag, String json);
    }

    /**
     * Keeps one request's callback and tag in fields, and requestLiveData gives each request its
     * own instance, so a response is matched to the tag it was sent with.
     */
    public static class LiveFeedsRequest implements IWUPRequestCallBack {

        private LiveDataCallback callback;

        private String tag;

        @Override
        public void onWUPTaskSuccess(WUPRequestBase wUPRequestBase, WUPResponseBase wUPResponseBase) {
            LogUtils.d(TAG, "onWUPTaskSuccess");
            if (null != wUPRequestBase && null != wUPResponseBase) {
                Integer ret = wUPResponseBase.getReturnCode();
                // A null or nonzero return code is logged and dropped without calling the
                // callback. A null request or response is dropped silently.
                if (null != ret && 0 == ret) {
                    // Type 1 is the value requestMoreData sets, so only responses to that request
                    // reach handleResponse; other types are ignored.
                    int type = wUPRequestBase.getType();
                    switch (type) {
                        case 1: {
                            handleResponse(wUPResponseBase);
                        }
                        break;
                        default: {
                        }
                        break;
                    }
                } else {
                    LogUtils.e(TAG, "onWupTaskSuccess with nil return Code, this should not happen");
                }
            }
        }

        private void handleResponse(WUPResponseBase wUPResponseBase) {
            Object rspObj = null;
            rspObj = wUPResponseBase.get("resp");

            // instanceof is also false for a null value under "resp", so a missing body is logged
            // instead of cast.
            if (!(rspObj instanceof GetLiveFeedsResp)) {
                LogUtils.e(TAG, "doGetNextLiveCompeleted with nil rspObj nil,  this should not happen");
            } else {
                GetLiveFeedsResp actualRspObj = (GetLiveFeedsResp) rspObj;

                // An empty list still reaches the callback as "[]"; only a null list skips it.
                if (actualRspObj.livePrograms != null) {
                    notifyCallback(actualRspObj.livePrograms);
                }
            }
        }

        private void notifyCallback(List<LiveOfFeeds> arr) {
            LogUtils.e(TAG, "enter parseAndNotifyJSCallback");

            JSONArray resultArray = toJsonArray(arr);
            if (null != callback) {
                // The tag passed to the callback is the tag of the request.
                callback.onDataReceived(tag, resultArray.toString());
            }
        }

        private JSONArray toJsonArray(List<LiveOfFeeds> arr) {
            JSONArray resultArray = new JSONArray();

            // The try wraps the whole loop, so if a put throws partway, the objects added before
            // the failure are still returned and sent.
            try {
                for (LiveOfFeeds item : arr) {
                    JSONObject obj = new JSONObject();
                    obj.put("liveId", item.liveId);
                    obj.put("anchorName", item.anchorName);
                    obj.put("title", item.title);
                    obj.put("coverImageUrl", item.coverImageUrl);
                    obj.put("viewCount", item.viewCount);
                    obj.put("cpWebUrl", item.cpWebUrl);
                    obj.put("src", item.src);
                    obj.put("gameName", item.gameName);
                    obj.put("type", item.type);
                    resultArray.put(obj);
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "toJSON failed with = " + Log.getStackTraceString(new Exception("")));
            }

            return resultArray;
        }

        @Override
        public void onWUPTaskFail(WUPRequestBase wUPRequestBase) {
            LogUtils.w(TAG, "onWupTaskFail");
        }

        public void requestMoreData(String tag, LiveDataCallback liveDataListener){
            LogUtils.d(TAG, "requestMoreData with tag = " + tag + ", callback = " + liveDataListener);

            GetLiveFeedsReq req = new GetLiveFeedsReq();
            // start 0 and limit 10 are fixed, so every call asks for the same first ten items with
            // no offset kept between calls.
            req.start = 0;
            req.limit = 10;
            req.tag = tag;

            WUPRequest tmpRequest = new WUPRequest("live", "getLiveFeeds");
            tmpRequest.setRequestCallBack(this);
            // This type value is what onWUPTaskSuccess switches on to route the reply to
            // handleResponse.
            tmpRequest.setType((byte) 1);
            tmpRequest.put("req", req);
            tmpRequest.setClassLoader(getClass().getClassLoader());

            // The callback and tag are stored before send, so a response that arrives early
            // still finds them.
            this.callback = liveDataListener;
            this.tag = tag;
            WUPTaskProxy.send(tmpRequest);
        }
    }

    public static void requestLiveData(String tag, LiveDataCallback liveDataListener){
        new LiveFeedsRequest().requestMoreData(tag, liveDataListener);
    }
}
