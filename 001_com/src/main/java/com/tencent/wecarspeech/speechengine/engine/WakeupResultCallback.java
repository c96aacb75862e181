/*
 * Adapts raw SDK callbacks to VoiceEventListener. onEventCallback turns each event type and code
 * into a numeric state for onWkrState, while upload and volume events go to their own methods. A
 * wakeup result is dropped when the engine is IDLE or its req_extra_flg is not accepted; otherwise
 * it is forwarded with 1 for a wakeup and 0 for anything else. Semantic results are logged and
 * discarded.
 */
package com.tencent.wecarspeech.speechengine.engine;

import com.tencent.pelvelix.PelvelixCallback;
import com.tencent.pelvelix.PelvelixVoiceSemantRsp;
import com.tencent.pelvelix.PelvelixWakeupRsp;
import com.tencent.wecarspeech.speechengine.SpeechEngine;
import com.tencent.wecarspeech.speechengine.SpeechMode;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import pelvelix.wakeup.VoiceEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 叮当SDK回调，将事件和唤醒结果转发给监听者
 */
public class WakeupResultCallback implements PelvelixCallback {

    public SpeechEngine engine;
    public VoiceEventListener callback;

    /**
     * Acceptance threshold for req_extra_flg; at its initial -1, every flag of 0 or more passes.
     */
    public int processedSemanticReq = -1;

    public WakeupResultCallback(SpeechEngine engine, VoiceEventListener callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onEventCallback(int serviceType, int eventType, int code, int serialNo, String data) {
        // type stays -1 for any combination not matched below, and is still sent to onWkrState.
        int type = -1;
        if (callback == null) {
            return;
        }

        switch (eventType) {
            // Codes for event 2 go through mapWakeupCode.
            case 2:
                type = mapWakeupCode(code);
                break;
            case 10:
                if (code == 1 && serialNo == 0) {
                    type = 200130;
                }
                break;
            case 7:
                if (code == 7001) {
                    type = serialNo == 0 ? 200502 : 200503;
                }
                break;
            // Code 1 becomes 200100 when serialNo is 0 and 200101 otherwise, which WakeupEngine2
            // treats as SDK init success and failure.
            case 64:
                if (code == 1) {
                    type = serialNo == 0 ? 200100 : 200101;
                }
                break;
            // data carries the upload id, and the id stays 0 if it does not parse. The result is 0
            // only for code 6 with serialNo 0, otherwise -1.
            case 18: {
                int uploadResult = -1;
                int uploadId = 0;

                try {
                    uploadId = Integer.valueOf(data);
                }catch (Exception e) {
                    e.printStackTrace();
                }

                if(code == 6 && serialNo == 0){
                    uploadResult = 0;
                }
                callback.onWakeupAudioUpload(uploadResult, uploadId);
                return;
            }
            // For volume events, serialNo holds the volume level.
            case 14:
                callback.onSrVolume(serialNo);
                return;
        }
        callback.onWkrState(type, data);

    }

    /**
     * 语义结果回调
     */
    @Override
    public void onResultCallback(int serviceType, int eventType, int code, PelvelixVoiceSemantRsp jsonResults) {
        RecordLogger.logDebugTraced2("CompatCallBack", "应用内语音，此次不接收处理语义！！！");
        return;
    }

    /**
     * 唤醒结果回调
     */
    @Override
    public void onResultCallback(int serviceType, int eventType, int code, PelvelixWakeupRsp rsp) {
        if (callback == null) {
            return;
        }
        // Asks the engine for its mode, so results arriving after switchMode(IDLE) are ignored.
        if(engine.getMode() == SpeechMode.IDLE) {
            RecordLogger.logDebugTraced2("CompatCallBack", "get wakeup event in IDLE state, ignore .");
            return;
        }

        boolean result = (rsp.wakeupType == 1);
        String keyword = null;
        int reqExtraFlag = 0;
        String strJson = rsp.pelvelix_wakeup_rsp_json;
        // getInt throws if req_extra_flg is missing; the flag then stays 0 and keyword stays null,
        // because keyword is read afterwards.
        try {
            JSONObject obj = new JSONObject(strJson);
            reqExtraFlag = obj.getInt("req_extra_flg");

            int scene = obj.optInt("scene");
            keyword = obj.optString("keyword");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: with processedSemanticReq at -1, flags 0 and 3 pass and -2 is ignored.
        if(reqExtraFlag > processedSemanticReq || reqExtraFlag == 0) {
            RecordLogger.logDebugTraced2("CompatCallBack", "handle wakeup, keyword = " + keyword+
                ", req_extra_flg = " + reqExtraFlag);
        }else{
            RecordLogger.logWarnTraced("CompatCallBack", "ignore wakeup " +keyword +
                ", req_extra_flg = " + reqExtraFlag + ", mProcessedSemanticReq = " + processedSemanticReq);
            return;
        }

        if(!result || engine.handleWakeupKeyword(keyword) == 2){
            WakeupRequest request = new WakeupRequest(keyword, reqExtraFlag);
        }
        // wakeupType 1 maps to result 1 here, the only type that dispatchWakeupResult hands to
        // listeners.
        callback.onWakeupResult(result ? 1 : 0, rsp.pelvelix_wakeup_rsp_json,  "sdk2.2_ComptCallBack_wakeup");
    }

    /**
     * Maps 2001, 2005, 2003 and 2004 to 200001, 200003, 200010 and 200011; any other code yields
     * -1, which WakeupEngine2 does not pass to its listener.
     */
    public final int mapWakeupCode(int code) {
        int type = -1;
        switch (code) {
            case 2001:
                type = 200001;
                break;
            case 2005:
                type = 200003;
                break;
            case 2003:
                type = 200010;
                break;
            case 2004:
                type = 200011;
                break;
            default:
        }
        return type;
    }

    public static class WakeupRequest {
        public WakeupRequest(String keyword, int reqExtraFlag) {

        }
    }

}
