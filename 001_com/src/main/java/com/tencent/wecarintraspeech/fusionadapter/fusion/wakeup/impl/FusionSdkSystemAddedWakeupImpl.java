/*
 * Bridges the SDK wakeup engine to the app's WakeupDetector interface. Construction creates a
 * DefaultWakeupHandler and registers it in ServiceRegistry as the SdkWakeupHandler, so other
 * components can look it up and feed it results. setOnWakeupListener wraps the caller's
 * WakeupListener in an engine listener that turns each WakeupResult into a JSON string.
 * updateWakeupWords converts KeywordConfig entries into WakeupWord objects for that same handler.
 */
package com.tencent.wecarintraspeech.fusionadapter.fusion.wakeup.impl;

import androidx.annotation.Keep;

import app.registry.ServiceRegistry;

import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.IWakeupEngine;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.WakeupResult;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.WakeupWord;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import wakeup.KeywordConfig;
import wakeup.WakeupDetector;
import wakeup.WakeupListener;

import app.wakeup.DefaultWakeupHandler;
import app.wakeup.SdkWakeupHandler;

@Keep
public class FusionSdkSystemAddedWakeupImpl implements WakeupDetector {
    public static final String TAG = "FusionSdkSystemAddedWakeupImpl";
    public static FusionSdkSystemAddedWakeupImpl mFusionSdkSystemAddedWakeupImpl = null;
    public SdkWakeupHandler mSdkWakeupHandler;
    public WakeupListener mOnWakeupListener;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * constructor stays public, and each construction registers a fresh handler.
     */
    public static FusionSdkSystemAddedWakeupImpl getInstance(){
        if (mFusionSdkSystemAddedWakeupImpl == null)
            mFusionSdkSystemAddedWakeupImpl = new FusionSdkSystemAddedWakeupImpl();
        return mFusionSdkSystemAddedWakeupImpl;
    }

    public FusionSdkSystemAddedWakeupImpl(){
        // 注册唤醒接口
        if (mSdkWakeupHandler == null) {
            mSdkWakeupHandler = new DefaultWakeupHandler();
            ServiceRegistry.register(SdkWakeupHandler.class, mSdkWakeupHandler);
        }
    }

    /**
     * Always returns 0, whatever the handler does with the scene name.
     */
    public int init(String sceneName) {
        LogHelper.debugWithTag(TAG,"init:"+sceneName);
        mSdkWakeupHandler.init(sceneName);
        return 0;
    }

    @Override
    public void setOnWakeupListener(WakeupListener listener) {
        LogHelper.debugWithTag(TAG,"setOnWakeupListener");
        mOnWakeupListener = listener;
        mSdkWakeupHandler.setOnWakeupListener(new IWakeupEngine.OnWakeupListener() {
            @Override
            public void onWakeup(WakeupResult wakeupResult) {
                if (wakeupResult != null) {
                    LogHelper.warn(TAG, "onWakeup:" + wakeupResult.toString());
                    // The first callback argument is the result's type field, while the JSON
                    // "channel" key below carries its channel field.
                    final int channel = wakeupResult.type;
                    JSONObject tempJson = new JSONObject();
                    // If a put throws, the later keys are skipped but the partial JSON is still
                    // sent. For example, a NaN score makes put throw, so only keyword and channel
                    // remain.
                    try {
                        tempJson.put("keyword", wakeupResult.kws);
                        tempJson.put("channel", wakeupResult.channel);
                        tempJson.put("score", wakeupResult.score);
                        tempJson.put("BeginTime", wakeupResult.startTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jsonString = tempJson.toString();
                    //唤醒额外信息
                    final String strextra = wakeupResult.extraMsg;
                    //回调
                    WakeupListener listener = mOnWakeupListener;
                    // The listener was read once into a local, so the null check and the call use
                    // the same object even if setOnWakeupListener replaces it meanwhile.
                    if (listener != null) {
                        listener.onWakeup(channel, jsonString, strextra, 3);
                    }
                }else{
                    LogHelper.warn(TAG, "wakeupResult is null!");
                }
            }
        });
    }

    public int updateWakeupWords(Set<KeywordConfig> set) {
        Set<WakeupWord> wakeupWords = new HashSet<>();
        // A null or empty set still reaches the handler, as an empty set.
        if (set != null && set.size() != 0) {
            for (KeywordConfig keywordConfig : set) {
                WakeupWord wakeupWord = new WakeupWord();
                wakeupWord.mWakeupWord = keywordConfig.keywords;
                wakeupWord.mThreshold = keywordConfig.threshold;
                wakeupWords.add(wakeupWord);
            }
        }
        return mSdkWakeupHandler.updateWakeupWords(wakeupWords);
    }
}
