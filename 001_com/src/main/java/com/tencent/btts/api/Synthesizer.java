/*
 * Wraps the native speech engine as one shared instance: callers initialize it with a model
 * directory or file list, may append speakers, then call synthesize with a message id and receive
 * audio chunks, errors and log lines through registered observers. Native events come back through
 * a SynthesizerCallback that forwards to this object, which fans each one out to every registered
 * observer. When saving is on through setParams, audio chunks also go to per-message save handles.
 * Most entry points first check the loaded library and the init flag, returning -1 for no library,
 * -2 for not initialized and -3 for bad arguments.
 */
package com.tencent.btts.api;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.btts.jni.SynthesizerCallback;
import com.tencent.btts.jni.SynthesizerNative;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import l5.MapView2;
import m5.RaldeTroApi;

/**
 * tts 合成器，主要用于输入文本转语音功能
 */
public class Synthesizer implements SynthesizerObserver {
    private static final String TAG = "Synthesizer";
    /**
     * Set only when a native initialize returns 0 and cleared only when native destroy returns 0;
     * synthesize, cancel, appendSpeakers, getAvailableSpeaker and destroy all test it.
     */
    private boolean mInited = false;

    private final SynthesizerNative mNative = new SynthesizerNative();
    /**
     * Handed to the native engine at initialize; it routes every native event back into this
     * object's observer methods, where the fan-out happens.
     */
    private final SynthesizerCallback mCallback = new SynthesizerCallback(this);

    //支持多个回调
    private final CopyOnWriteArrayList<SynthesizerObserver> mObservers = new CopyOnWriteArrayList<SynthesizerObserver>();

    /**
     * Holder idiom: the instance is built when the holder class is first initialized, and class
     * initialization guarantees that happens once.
     */
    public static class SingletonHolder {
        static Synthesizer instance = new Synthesizer();
    }

    // 保存合成的音频数据
    private boolean mSaveRetPcmData = false;
    /**
     * Maps a message id to the save handle opened at its begin chunk; every put, get and remove
     * for one chunk runs under this map's lock.
     */
    private final HashMap<String, RaldeTroApi.TAG> mSaveList = new HashMap<>();

    /**
     * 获取当去类的实例，用于调用
     *
     * @return 返回当前实例
     */
    public static Synthesizer getInstance() {
        return SingletonHolder.instance;
    }

    private Synthesizer() {
    }

    /**
     * Creates the debug directory only when start is true; any Throwable is swallowed, so a
     * log-level change never fails here.
     */
    private void checkoutDebugDirExist(boolean start) {
        try {
            String path = "/sdcard/larklite/";
            if (start) {
                final File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onLogCallback(int level, String content) {
        // The single try around the loop means an exception from one observer ends delivery of
        // that log line to later observers and is logged here rather than reaching the native
        // caller.
        try {
            for (SynthesizerObserver mObserver : mObservers) {
                if (mObserver != null) {
                    mObserver.onLogCallback(level, content);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Log call error:", e);
        }
    }

    /**
     * The five listed literals map straight to their numbers; every other value, null included,
     * goes through speaker2id, whose -1 makes synthesize use the by-name native call.
     */
    private int getSpeaker(String sSpeaker) {
        if (sSpeaker == null) {
            return speaker2id(sSpeaker);
        }
        switch (sSpeaker) {
            case "0x00001":
                return 1;

            case "0x00002":
                return 2;

            case "0x00003":
                return 3;

            case "0x00000":
                return 0;

            case "0x00009":
                return 9;
            default: {

            }
            return speaker2id(sSpeaker);
        }
    }

    // 将发音人信息转化为speakerID，如 0x00003-->3
    private int speaker2id(String sSpeaker) {
        // Stays -1 for null, a missing 0x prefix, a bare 0x, or digits that fail hex parsing,
        // including values above Integer.MAX_VALUE; e.g. 0x0001A gives 26 and abc gives -1.
        int iRet = -1;
        if (sSpeaker == null) {
            return iRet;
        }
        try {
            if (sSpeaker.startsWith("0x") && sSpeaker.length() > 2) {
                iRet = Integer.parseInt(sSpeaker.substring(2), 16);
                MapView2.debug(TAG, "speaker2id, convert " + sSpeaker + " to " + iRet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }

    @Override
    public void onDataRet(byte[] bytes, boolean bBegin, boolean bEnd, String sMsgId) {
        // Observers see the chunk before saving; with no try here, an observer exception skips
        // onSaveTTSData and propagates to SynthesizerCallback.onCallback, which catches it.
        MapView2.debug(TAG, "onDataRet start, bufferSize:" + (bytes == null ? 0 : bytes.length)
                + ", bBegin:" + bBegin + ", bEnd:" + bEnd + ", sMsgId:" + sMsgId);
        for (SynthesizerObserver mObserver : mObservers) {
            if (mObserver != null) {
                mObserver.onDataRet(bytes, bBegin, bEnd, sMsgId);
            }
        }
        MapView2.debug(TAG, "onDataRet end");
        onSaveTTSData(bytes, bBegin, bEnd, sMsgId);
    }

    /**
     * 错误回调 在合成过程中，如果出现错误会通过该接口返回
     */
    @Override
    public void onErrorRet(final int iRetCode, final String sRetMsg, final String sMsgId) {
        // Same fan-out as onDataRet without saving; an exception from an observer propagates up to
        // SynthesizerCallback.onError.
        MapView2.debug(TAG, "onErrorRet, iRetCode:" + iRetCode + ", sRetMsg:" + sRetMsg + ", sMsgId:" + sMsgId);
        for (SynthesizerObserver mObserver : mObservers) {
            if (mObserver != null) {
                mObserver.onErrorRet(iRetCode, sRetMsg, sMsgId);
            }
        }
    }

    /**
     * The map is changed under the lock while the write calls run outside it; e.g. begin, middle,
     * end chunks for id A: begin opens and stores a handle, middle looks it up, end looks it up
     * and removes it, and that last write is flagged final.
     */
    private void onSaveTTSData(byte[] bytes, boolean bBegin, boolean bEnd, String msgID) {
        if (mSaveRetPcmData) {
            RaldeTroApi.TAG handle;
            RaldeTroApi.TAG replaced = null;
            synchronized (mSaveList) {
                if (bBegin) {
                    // start
                    handle = RaldeTroApi.open("tts", msgID + "_tts");
                    replaced = mSaveList.put(msgID, handle);
                } else {
                    handle = mSaveList.get(msgID);
                }
                if (bEnd) {
                    mSaveList.remove(msgID);
                }
            }
            if (replaced != null) {
                RaldeTroApi.write(replaced, new byte[0], true);
            }
            // When saving is enabled mid-stream, or the begin chunk for this id never arrived,
            // handle is null here; a begin chunk with a reused id ends the earlier handle, and
            // finished entries are removed from the map.
            RaldeTroApi.write(handle, bytes, bEnd);
        }
    }

    /**
     * 设置底层日志等级，取值 1-7
     *
     * @param level 日志等级
     */
    private int setLogLevel(int level) {
        // Returns -1 without the library and -3 outside 1..7 before touching native code; after a
        // native 0, every level except 1 creates the debug directory.
        if (!SynthesizerNative.isLibLoaded()) {
            return -1;
        }
        if (level < 1 || level > 7) {
            return -3;
        }
        int iRet = mNative.setDebugLevel(level);
        checkoutDebugDirExist(iRet == 0 && level != 1);

        return iRet;
    }

    /**
     * 设置参数
     *
     * @param key   设置参数名称 0-音频数据保存 1-日志等级
     * @param value 设置参数值
     * @return 0 设置成功，其他值失败
     */
    public int setParams(int key, int value) {
        // Key 0 only sets the save flag and returns 0, even before initialize or without the
        // library; key 1 enables Java-side debug logging for any value but 1 before validation, so
        // value 9 still enables it while returning -3.
        int iRet = -1;
        switch (key) {
            case 0: {
                mSaveRetPcmData = (value == 1);
                iRet = 0;
            }
            break;
            case 1: {
                MapView2.setDebugEnabled(value != 1);
                iRet = setLogLevel(value);
            }
            break;

            default: {
                MapView2.error(TAG, "initialize, key not found err, key:" + key + ", value:" + value);
                iRet = -3;
            }
            break;
        }
        return iRet;
    }

    /**
     * 初始化合成组件
     *
     * @param sPath 模型路径
     */
    public int initialize(final String sPath) {
        // Rejects an empty or nonexistent path; the double check under the class lock lets only
        // one thread run native initialize, and after success later calls return 0 without
        // reinitializing, even for a different path, while a nonzero result leaves mInited false
        // so a retry runs native again.
        MapView2.info(TAG, "initialize for path, version:sdk_40260325, versionName:4.0.260325.450--lib_" + mNative.getVersion());
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "initialize, not find lib err!");
            return -1;
        }
        if (TextUtils.isEmpty(sPath) || !(new File(sPath).exists())) {
            MapView2.error(TAG, "initialize, path exception, path:" + sPath);
            return -3;
        }
        int iRet = 0;
        if (!mInited) {
            synchronized (Synthesizer.class) {
                if (!mInited) {
                    MapView2.info(TAG, "initialize for path");
                    iRet = mNative.initialize(sPath, mCallback);
                    mInited = iRet == 0;
                }
            }
        }
        MapView2.info(TAG, "initialize for path:" + sPath + ", ret:" + iRet);

        return iRet;
    }

    /**
     * 初始化合成组件
     *
     * @param files 模型文件
     */
    public int initialize(final String[] files) {

        // Only a null or empty array is rejected; entries are not checked for existence. Shares
        // mInited with the path variant, so whichever succeeds first wins.
        MapView2.info(TAG, "initialize for files, version:sdk_40260325, versionName:4.0.260325.450--lib_" + mNative.getVersion());

        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "initialize, not find lib err!");
            return -1;
        }
        if (files == null || files.length == 0) {
            MapView2.error(TAG, "initialize, files exception!!!!");
            return -3;
        }
        int iRet = 0;
        if (!mInited) {
            synchronized (Synthesizer.class) {
                if (!mInited) {
                    MapView2.info(TAG, "initialize for files");
                    iRet = mNative.initializeForFiles(files, mCallback);
                    mInited = iRet == 0;
                }
            }
        }
        MapView2.info(TAG, "initialize for files, ret:" + iRet);

        return iRet;
    }

    /**
     * 追加模型
     *
     * @param sPath 模型所在的路径
     * @return 0 成功，其他值失败
     */
    public int appendSpeakers(final String sPath) {
        // Needs a prior successful initialize (-2 otherwise) and an existing path (-3); the native
        // result is returned as is.
        MapView2.info(TAG, "appendSpeakers, version:40260325, versionName:4.0.260325.450");
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "appendSpeakers, not find lib err!");
            return -1;
        }

        if (!mInited) {
            MapView2.error(TAG, "appendSpeakers, not init err!");
            return -2;
        }

        if (TextUtils.isEmpty(sPath) || !(new File(sPath).exists())) {
            MapView2.error(TAG, "appendSpeakers, path exception, path:" + sPath);
            return -3;
        }

        return mNative.appendSpeakers(sPath);
    }

    /**
     * 追加模型
     *
     * @param files 模型文件
     * @return 0 成功，其他值失败
     */
    public int appendSpeakers(final String[] files) {
        MapView2.info(TAG, "appendSpeakers for files, version:40260325, versionName:4.0.260325.450");
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "appendSpeakers, not find lib err!");
            return -1;
        }
        if (!mInited) {
            MapView2.error(TAG, "appendSpeakers, not init err!");
            return -2;
        }
        if (files == null || files.length == 0) {
            MapView2.error(TAG, "appendSpeakers, files exception!!!");
            return -3;
        }

        return mNative.appendSpeakersForFiles(files);
    }

    /**
     * 合成控制
     *
     * @param sText            待合成文本
     * @param iPrimaryLanguage 文本的主要语言
     * @param sSpeaker         发音人名称
     * @param iSpeed           语速
     * @param sMsgId           消息序列商编号，用于合成控制
     * @return 0 成功，其他值失败
     */
    public int synthesize(final String sText, int iPrimaryLanguage, String sSpeaker, int iSpeed, final String sMsgId) {
        // Fills in volume 50.
        return synthesize(sText, iPrimaryLanguage, sSpeaker, iSpeed, 50, sMsgId);
    }

    /**
     * 合成控制
     *
     * @param sText            待合成文本
     * @param iPrimaryLanguage 文本的主要语言
     * @param sSpeaker         发音人名称
     * @param iSpeed           语速
     * @param iVolume          音量
     * @param sMsgId           消息序列商编号，用于合成控制
     * @return 0 成功，其他值失败
     */
    public int synthesize(final String sText, int iPrimaryLanguage, String sSpeaker,
                          int iSpeed, int iVolume, final String sMsgId) {
        // Checks run library, then init, then text, so a missing library reports -1 even for empty
        // text; a null speaker maps to -1 and reaches synthesizeByName as null.
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "initialize, not find lib err!");
            return -1;
        }
        if (!mInited) {
            MapView2.error(TAG, "initialize, not init err!");
            return -2;
        }
        if (TextUtils.isEmpty(sText)) {
            MapView2.error(TAG, "initialize, sText is null err!");

            return -3;
        }
        // 发音人无法转为编号时按名称合成
        int iSpeaker = getSpeaker(sSpeaker);
        // e.g. 0x00003 goes to synthesize as speaker 3, while a plain name goes to
        // synthesizeByName unchanged.
        if (iSpeaker == -1) {
            int ret = mNative.synthesizeByName(sText, iPrimaryLanguage, sSpeaker, iSpeed, iVolume, sMsgId);
            MapView2.debug(TAG, "synthesize, sText:" + sText + ", iPrimaryLanguage:" + iPrimaryLanguage +
                    ", sSpeaker:" + sSpeaker + ", iSpeed:" + iSpeed + ", sMsgId:" + sMsgId +
                    ", ret:" + ret);
            return ret;
        } else {
            int ret = mNative.synthesize(sText, iPrimaryLanguage, iSpeaker, iSpeed, iVolume, sMsgId);
            MapView2.debug(TAG, "synthesize, sText:" + sText + ", iPrimaryLanguage:" + iPrimaryLanguage +
                    ", sSpeaker:" + iSpeaker + ", iSpeed:" + iSpeed + ", sMsgId:" + sMsgId +
                    ", ret:" + ret);
            return ret;
        }
    }

    /**
     * 语速档位 -2,-1,0,1,2 对应 0,25,50,75,100，其他取 50
     *
     * @deprecated 使用 {@link #synthesize(String, int, String, int, String)}
     */
    @Deprecated
    public int iSynthesize(final String sText, int iPrimaryLanguage, String sSpeaker, int iSpeed, final String sMsgId) {
        // Any value outside the five levels becomes 50, so a speed already on the 0-100 scale such
        // as 80 is replaced, not passed through.
        int iNewSpeed = 50;
        if (iSpeed == 0) {
            iNewSpeed = 50;
        } else if (iSpeed == -1) {
            iNewSpeed = 25;
        } else if (iSpeed == 1) {
            iNewSpeed = 75;
        } else if (iSpeed == 2) {
            iNewSpeed = 100;
        } else if (iSpeed == -2) {
            iNewSpeed = 0;
        }
        return synthesize(sText, iPrimaryLanguage, sSpeaker, iNewSpeed, sMsgId);
    }

    /**
     * 取消合成
     *
     * @param sMsgId 序列商编号
     */
    public int cancel(final String sMsgId) {
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "initialize, not find lib err!");
            return -1;
        }
        if (!mInited) {
            MapView2.error(TAG, "initialize, not init err!");
            return -2;
        }
        if (TextUtils.isEmpty(sMsgId)) {
            MapView2.error(TAG, "initialize, sMsgId is null err!");

            return -3;
        }
        // This path leaves mSaveList untouched.
        int ret = mNative.cancel(sMsgId);
        MapView2.debug(TAG, "setParams, sMsgId:" + sMsgId + ", ret:" + ret);

        return ret;
    }

    /**
     * 销毁释放资源
     */
    public int destroy() {
        // Without a prior initialize this returns 0 with no native call.
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "initialize, not find lib err!");
            return -1;
        }
        if (!mInited) {
            MapView2.error(TAG, "initialize, not init err!");
            return 0;
        }
        int iRet = mNative.destroy();
        // A failed native destroy keeps mInited true, so other calls still pass the init check and
        // destroy can be retried; after 0 a later initialize runs native initialize again.
        mInited = iRet != 0;
        MapView2.debug(TAG, "setParams, ret:" + iRet);

        return iRet;
    }

    public void registerObserver(SynthesizerObserver observer) {
        // Null and already-registered observers are ignored, so each observer gets each event
        // once; the copy-on-write list lets callback loops iterate a snapshot while observers
        // change.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unRegisterObserver(SynthesizerObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * 获取SDK版本号
     */
    public String getVersion() {
        return "sdk_4.0.260325.450--lib_" + mNative.getVersion();
    }

    /**
     * Returns null, not an error code, when the library is missing or the engine is not
     * initialized.
     */
    public String[] getAvailableSpeaker() {
        if (!SynthesizerNative.isLibLoaded()) {
            MapView2.error(TAG, "getAvailableSpeaker, not find lib err!");
            return null;
        }
        if (!mInited) {
            MapView2.error(TAG, "getAvailableSpeaker, not init err!");
            return null;
        }
        return mNative.getAvailableSpeaker();
    }

    public boolean isSupportModel(final String modelPath) {
        // Makes no loaded or initialized check of its own.
        return mNative.isSupportResource(modelPath);
    }
}
