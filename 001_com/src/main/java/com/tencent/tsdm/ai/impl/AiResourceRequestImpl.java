/*
 * Sends one resource request per call over the secure HTTP client inherited from BaseRequestImpl
 * and routes the reply to an IResourceListener. The app config is refreshed first, then
 * RequestUtil builds a parameter map from the chat param, bizId and the current configs and turns
 * it into bytes. The callback treats an empty response or a cancel as an error. Otherwise
 * ResponseUtil parses the reply into a Data object whose type code selects exactly one listener
 * callback.
 */
package com.tencent.tsdm.ai.impl;

import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.ISseHttpInterface;
import com.tencent.tsdm.ai.bean.miniapp.MiniAppList;
import com.tencent.tsdm.ai.bean.poi.Poi;
import com.tencent.tsdm.ai.bean.poi.PoiList;
import com.tencent.tsdm.ai.bean.response.Data;
import com.tencent.tsdm.ai.listener.IResourceListener;
import com.tencent.tsdm.ai.util.AiLog;
import com.tencent.tsdm.ai.util.RequestUtil;
import com.tencent.tsdm.ai.util.ResponseUtil;

import java.util.ArrayList;
import java.util.Map;

public class AiResourceRequestImpl extends BaseRequestImpl {
    private static final String TAG = "AiResourceRequestImpl";

    /**
     * The inherited network client is stored, and updateHttpClient runs only when that client is
     * non-null.
     */
    public AiResourceRequestImpl(ISseHttpInterface data) {
        this.mNetworkClient = data;
        if(this.mNetworkClient != null) {
            updateHttpClient();
        }
    }

    /**
     * reqId receives the bizId from sendResourceRequest. A null listener, an empty response or a
     * null parse result ends the method with only a log line, so the caller gets no callback at
     * all.
     */
    private void parseResourceResponse(String reqId, String rsp, IResourceListener resourceListener) {

        if (resourceListener == null) {
            AiLog.e(TAG, "parseResourceResponse listener is null");
            return;
        }

        if(TextUtils.isEmpty(rsp)) {
            AiLog.e(TAG, "parseResourceResponse rsp is empty");
            return;
        }

        Data data = ResponseUtil.parseResource(reqId, rsp);

        if(data == null) {
            AiLog.e(TAG, "parseResourceResponse data is null");
            return;
        }

        // Type 1 yields a single Poi, 2 a PoiList, 3 a route list and 4 a MiniAppList; any other
        // code gets no callback.
        switch (data.getType()) {
            case 1: {
                Poi poi = (Poi)data.getData();
                resourceListener.onPoiDataChanged(poi);
                break;
            }
            case 2: {
                PoiList poiList = (PoiList)data.getData();
                resourceListener.onPoiListDataChange(poiList);
                break;
            }
            case 3: {
                // The route list is a raw ArrayList, passed on without checking its element types.
                ArrayList routeList = (ArrayList)data.getData();
                resourceListener.onRouteListDataChange(routeList);
                break;
            }
            case 4: {
                MiniAppList miniAppList = (MiniAppList)data.getData();
                resourceListener.onMiniAppListDataChange(miniAppList);
                break;
            }

        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    // 发送资源请求
    public void sendResourceRequest(AiChatParam aiChatParam, String bizId, IResourceListener listener) {

        //更新AppConfig -> Request Header参数
        updateAppConfig();

        // Building the params reads mServiceConfig and mAppConfig, which the updateAppConfig call
        // above has just refreshed. Any exception while building, converting or sending is only
        // logged, and the listener is not called.
        try {
            //组装resourceRequestData
            Map<String, Object> resourceRequestData = RequestUtil.buildResourceRequestParams(aiChatParam, bizId, mServiceConfig, mAppConfig);
            //转换成byte[]
            byte[] paramBytes = RequestUtil.paramsToBytes(resourceRequestData);

            //发送请求
            mSecureHttpClient.requestData(paramBytes, new DataCallback() {
                @Override
                public void onResult(ReturnMessage returnMessage, int cmdId, byte[] req, byte[] response) {
                    AiLog.d(TAG, "onResult jobId: " + cmdId);
                    // A null or empty body is reported through onError only when both the listener
                    // and returnMessage are non-null; otherwise it ends silently.
                    if (response == null || response.length == 0) {
                        AiLog.e(TAG, "[requestResource] onResult rsp is empty, msg: " + returnMessage);
                        if (listener != null && returnMessage != null) {
                            listener.onError(returnMessage.errorCode, returnMessage.message);
                        }
                        return;
                    }
                    // new String uses the platform default charset.
                    AiLog.d(TAG, "[requestResource] onResult req:" + (req == null ? "null" : new String(req)));
                    // The body is decoded the same way again for parsing below, with bizId passed
                    // as the reqId argument.
                    AiLog.d(TAG, "[requestResource] onResult rsp:" + new String(response));

                    // 调用解析方法回调response
                    parseResourceResponse(bizId, new String(response), listener);
                }

                @Override
                public void onCanceled(int reqId, boolean success, ReturnMessage returnMessage) {
                    AiLog.d(TAG, "onCanceled jobId: " + reqId +", success: " + success +", msg: " + returnMessage);
                    // Every cancel is reported as onError with returnMessage's code and message,
                    // whatever the success flag says.
                    listener.onError(returnMessage.errorCode, returnMessage.message);
                }
            });

        } catch (Exception e) {
            AiLog.e(TAG, "sendChatRequest error", e);
        }
    }
}
