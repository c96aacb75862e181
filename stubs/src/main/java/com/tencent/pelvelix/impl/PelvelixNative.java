/*
 * Stand-in for the bridge to the maker's wake-up and semantic engine (a native library that is not
 * served). It keeps the configuration it is given and answers init with the init event (session
 * 64, result 1, code 0) that its caller waits for; it recognises nothing, so no wake-up or
 * semantic result is ever reported.
 */
package com.tencent.pelvelix.impl;

import java.util.HashMap;
import java.util.Map;

public class PelvelixNative {

    public interface Callback {
        void onEventCallback(int channel_id, int session_id, int result_id, int code, String msg);

        void onResultCallback(int channel_id, int session_id, int result_id, byte[] data, int len);
    }

    private final Map<Integer, String> mConfig = new HashMap<>();
    private Callback mCallback;
    private boolean mStarted;

    /** No engine plugin is installed here. */
    public static int serviceInstalled(int serviceId) {
        return 0;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public int create(int serviceMgr, String config) {
        return 0;
    }

    public int init(int serviceFlag, int extraFlag) {
        if (mCallback != null) {
            mCallback.onEventCallback(0, 64, 1, 0, "");
        }
        return 0;
    }

    public int start(int voiceUno, int wakeupUno) {
        mStarted = true;
        return 0;
    }

    public int stop() {
        mStarted = false;
        return 0;
    }

    public int cancel() {
        mStarted = false;
        return 0;
    }

    public int release() {
        mStarted = false;
        mCallback = null;
        return 0;
    }

    /** 0 while idle, 1 while a session runs. */
    public int getCurrentStage() {
        return mStarted ? 1 : 0;
    }

    public String getVersion() {
        return "0";
    }

    public int inputAudioData(byte[] data, int len, int flag) {
        return 0;
    }

    public int setLogInfo(int format, int level, String name) {
        return 0;
    }

    public int setConfigInt(int key, int value) {
        mConfig.put(key, String.valueOf(value));
        return 0;
    }

    public int setConfigDouble(int key, double value) {
        mConfig.put(key, String.valueOf(value));
        return 0;
    }

    public int setConfigString(int key, String value) {
        mConfig.put(key, value);
        return 0;
    }

    public String getConfigString(int key) {
        return mConfig.get(key);
    }

    public int uploadWakeupKeywords(int sceneId, byte[] keywords) {
        return 0;
    }

    public int uploadWakeupKeywordsJson(int sceneId, String json) {
        return 0;
    }

    public int uploadAudioData(int wakeupId, String key, String sensitive, String score, String time, byte[] data) {
        return 0;
    }

    public int switchWakeupModel(int type, String modelConfig, float sensitive) {
        return 0;
    }

    public int uploadDictJson(int resId, String json, String dictType, int flag) {
        return 0;
    }

    public int requestSemanticsRspByText(int clientId, String text) {
        return 0;
    }

    /** Segmentation needs the engine; the stand-in returns no segments. */
    public String wordSegment(String text) {
        return "";
    }

    public int setExtraData(int type, byte[] data) {
        return 0;
    }

    public int setOneshotKeywords(int sceneId, byte[] keywords) {
        return 0;
    }

    public int setOneshotKeywordsJson(int sceneId, String json) {
        return 0;
    }
}
