/*
 * Wraps a native text-to-speech library behind the TtsEngine contract. initialize loads the shared
 * library and passes the resource path to the native engine. synthesize then converts the task
 * text to UTF-8 and calls engineSynthesize, and audio chunks come back through onSynthesize. A
 * SynthesisContext carries the task, callback and params through native code as opaque userData,
 * so each chunk can be wrapped into a PlayItem for the caller. initialize, synthesize and
 * setOption run under the shared lock, and failures are returned as negative codes.
 */
package com.tencent.btts.engine.offline;

import tts.sdk.core.PlayItem;
import tts.sdk.core.SpeakTask;
import tts.sdk.core.engine.SynthesisCallback;
import tts.sdk.core.engine.SynthesisParams;
import tts.sdk.core.engine.TtsEngine;
import tts.sdk.core.util.TextEncoder;

import android.content.Context;
import android.util.Log;

public class NNEngine extends TtsEngine {
    private static final String LOG_TAG = "NNEngine";

    /**
     * Cleared to 0 in initialize just before engineInitialize runs.
     */
    public long native_tts_handle;
    /**
     * A synthesis holds this lock until engineSynthesize returns; stop and release make their
     * native call before taking it, so that call is not held up by a running synthesis.
     */
    public final Object lock = new Object();

    @Override
    public int initialize(Context context, String resourcePath,
                          String absoluteLibPath) {
        // Missing context or resource path gives -4, while a null absoluteLibPath only skips the
        // explicit library path.
        if (context == null || resourcePath == null) {
            Log.d(LOG_TAG, "initialize: context or resourcePath null");
            return -4;
        }
        synchronized (lock) {
            Log.d(LOG_TAG, "initialize: resourcePath " + resourcePath);
            boolean loadSo = false;
            // The explicit path is tried only when it ends in "so"; if that load fails, the
            // bundled library is loaded by name instead.
            if (absoluteLibPath != null && absoluteLibPath.endsWith("so")) {
                Log.d(LOG_TAG, "initialize: use absoluteLibPath " + absoluteLibPath);
                try {
                    System.load(absoluteLibPath);
                    loadSo = true;
                } catch (Exception | UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
            if (!loadSo) {
                try {
                    System.loadLibrary("btts_imp");
                    loadSo = true;
                } catch (Exception | UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
            // -2 covers both a library that could not load and a nonzero engineInitialize result.
            if (!loadSo) {
                Log.e(LOG_TAG, "initialize: load so file error ");
                return -2;
            }

            native_tts_handle = 0;

            // The engine is marked not ready while the native side initializes, and it stays not
            // ready if engineInitialize fails.
            setState(false);
            int ret = engineInitialize(resourcePath.getBytes());
            Log.i(LOG_TAG, "initialize: engineInitialize ret:" + ret);
            if (ret != 0) {
                return -2;
            }
            setState(true);
        }
        return 0;
    }

    /**
     * Stub: the voice is ignored and 0 is always returned.
     */
    @Override
    public int setVoice(String voice) {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int synthesize(SpeakTask task, Object params, SynthesisCallback callback) {
        // The readiness check runs before taking the lock.
        if (!isInitialize()) {
            Log.e(LOG_TAG, "synthesize: initialize error,please check it");
            return -2;
        }
        synchronized (lock) {
            byte[] utf8SpeechData = TextEncoder.toUtf8(task.getText());
            // Null or empty text returns success without calling native code or the callback.
            if ((utf8SpeechData == null) || (utf8SpeechData.length <= 0)) {
                return 0;
            }
            // params must be a SynthesisParams, otherwise this cast throws.
            SynthesisParams param = (SynthesisParams) params;
            SynthesisContext context = new SynthesisContext();
            context.request = task;
            context.callback = callback;
            context.params = param;
            int ret = engineSynthesize(utf8SpeechData, task.getTextFormat(), context);
            // On failure, a PlayItem with the end flag set and null audio tells the callback the
            // segment is over. The native code is then mapped, so 5099 gives -5 and any other
            // nonzero code gives -3.
            if (ret != 0) {
                PlayItem item;
                item = new PlayItem(task.getTaskId(), task.getSegmentId(), false, true);
                item.setAudioFormat(param.getAudioFormat());
                item.setSampleRate(param.getSampleRate());
                item.setFirstChunk(false);
                item.setSequence(task.getSequence());
                item.setAudioData(null);
                callback.onSynthesized(item);
                return mapErrorCode(ret, -3);
            }
            Log.d(LOG_TAG, task.getText() + " synthesize end");
        }
        return 0;
    }

    @Override
    public int setOption(int key, long value) {
        synchronized (lock) {
            int ret = engineSet(key, value);
            // Every nonzero native result becomes -1.
            return ret == 0 ? 0 : -1;
        }
    }

    @Override
    public void release() {
        engineRelease();
        synchronized (lock) {
            Log.d(LOG_TAG, "release current synthesize");
        }
    }

    @Override
    public void stop() {
        engineStop();
        synchronized (lock) {
            Log.d(LOG_TAG, "stop current synthesize");
        }
    }

    /**
     * Invoked with each audio chunk; userData is the SynthesisContext that synthesize handed to
     * engineSynthesize.
     */
    private void onSynthesize(byte[] data, boolean isStart, boolean isEnd, Object userData) {
        SynthesisContext context = (SynthesisContext) userData;
        SpeakTask task = context.request;
        SynthesisCallback callback = context.callback;
        SynthesisParams param = (SynthesisParams) context.params;
        // 首包和尾包标志只在参数允许时才保留
        boolean sdkIsStart = param.isStartFlagEnabled() && isStart;
        boolean sdkIsEnd = param.isEndFlagEnabled() && isEnd;
        PlayItem item = new PlayItem(task.getTaskId(), task.getSegmentId(), sdkIsStart, sdkIsEnd);
        item.setSequence(task.getSequence());
        item.setAudioData(data);
        item.setAudioFormat(param.getAudioFormat());
        item.setSampleRate(param.getSampleRate());
        // This uses the raw isStart, so with the start flag disabled a first chunk has start false
        // but firstChunk true.
        item.setFirstChunk(isStart);
        callback.onSynthesized(item);
    }

    /**
     * Only 0 and 5099 have mappings, so mapErrorCode(5099, -3) is -5 and mapErrorCode(42, -3) is
     * -3.
     */
    public final int mapErrorCode(int rawErrorCode, int defaultErrorCode) {
        int error = defaultErrorCode;
        switch (rawErrorCode) {
            case 0:
                error = 0;
                break;
            case 5099:
                error = -5;
                break;
        }

        return error;
    }

    /**
     * Filled in by synthesize and read back in onSynthesize.
     */
    class SynthesisContext {
        public SpeakTask request;
        public SynthesisCallback callback;
        public Object params;

        public SynthesisContext() {}
    }

    /**
     * 初始化函数，0表示成功，非0表示失败
     */
    public final native int engineInitialize(byte[] resourcePath);

    /**
     * 合成函数，0表示成功，非0表示失败
     */
    public final native int engineSynthesize(byte[] data_text, int textFormat, Object userData);

    /**
     * 参数设置函数，0表示成功，非0表示失败
     */
    public final native int engineSet(int paramID, long paramValue);

    /**
     * 停止合成函数
     */
    public final native int engineStop();

    /**
     * 释放函数
     */
    public final native int engineRelease();
}
