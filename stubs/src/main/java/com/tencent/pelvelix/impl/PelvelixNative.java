/*
 * Stand-in for the bridge to the maker's wake-up and semantic engine (a native library that is not
 * served). It keeps the configuration and the wake-up keywords it is given and answers init with
 * the init event (session 64, result 1, code 0) that its caller waits for. There is no microphone
 * here: a spoken word is the stand-in's own call (hear), made by a test or a try; a word among the
 * keywords uploaded to a running engine is reported as its wake-up result (session 3), no other
 * word is recognised, and no semantic result is ever reported.
 */
package com.tencent.pelvelix.impl;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PelvelixNative {

    public interface Callback {
        void onEventCallback(int channel_id, int session_id, int result_id, int code, String msg);

        void onResultCallback(int channel_id, int session_id, int result_id, byte[] data, int len);
    }

    /** The engines created in this process. */
    private static final Set<PelvelixNative> ENGINES = ConcurrentHashMap.newKeySet();

    private final Map<Integer, String> mConfig = new HashMap<>();
    private final Map<Integer, String> mKeywords = new ConcurrentHashMap<>();
    private Callback mCallback;
    private boolean mStarted;

    public PelvelixNative() {
        ENGINES.add(this);
    }

    /**
     * A word spoken to the car: each engine with a callback that has this word among its uploaded
     * wake-up keywords reports its wake-up result (session 3), as the native engine does.
     * Returns whether an engine woke up.
     */
    public static boolean hear(String word) {
        boolean heard = false;
        for (PelvelixNative engine : ENGINES) {
            Callback callback = engine.mCallback;
            for (Map.Entry<Integer, String> scene : engine.mKeywords.entrySet()) {
                if (callback != null && scene.getValue().contains("\"" + word + "\"")) {
                    byte[] data = wakeupResult(word, scene.getKey());
                    callback.onResultCallback(0, 3, 0, data, data.length);
                    heard = true;
                    break;
                }
            }
        }
        return heard;
    }

    /** The wake-up result in the engine's wire format: its detail (tag 0) and its JSON (tag 1). */
    private static byte[] wakeupResult(String word, int sceneId) {
        JceStruct detail = new JceStruct() {
            @Override
            public void writeTo(JceOutputStream os) {
                os.write(0, 0);
                os.write(1, 1);
                os.write(word, 2);
                os.write("", 3);
                os.write(0, 4);
                os.write(0, 5);
                os.write(word.length() * 250, 6);
                os.write(sceneId, 7);
                os.write(0, 8);
                os.write(80, 9);
            }

            @Override
            public void readFrom(JceInputStream is) {
            }
        };
        JceOutputStream out = new JceOutputStream();
        out.write(detail, 0);
        out.write("{\"keyword\":\"" + word + "\",\"scene\":" + sceneId + ",\"channel\":0,\"score\":80,"
                + "\"BeginTime\":0,\"EndTime\":" + word.length() * 250 + ",\"req_extra_flg\":0}", 1);
        return out.toByteArray();
    }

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
        mKeywords.clear();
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
        mKeywords.put(sceneId, new String(keywords, java.nio.charset.StandardCharsets.UTF_8));
        return 0;
    }

    public int uploadWakeupKeywordsJson(int sceneId, String json) {
        mKeywords.put(sceneId, json);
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
