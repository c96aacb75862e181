/*
 * Holds the state a client sets at run time: semantic, speech and rejection callbacks, a started
 * flag, a task id and a map from scene type to its wakeup words. Every field is volatile and most
 * accessors are synchronized on this object, so a value set on one thread is seen on others. Scene
 * words are checked before they are stored. getIndicationByWord maps a spoken word back to the
 * scene that lists it, or returns the word itself when no scene does.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRContextCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTrvCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Client设置的一些动态内容的存放容器
 */
public class DynamicContainer {

    private static final String TAG = "DynamicContainer";

    private volatile ISemanticFilter mSemanticFilter;
    private volatile ISTrvCallback mSTrvCallback;
    private volatile ISSRCallback mSSRCallback;
    private volatile ISTTListener mSTTListener;
    private volatile ISSRContextCallback mISSRContextCallback;
    private volatile Map<String, Set<String>> mTrvSceneWords;
    private volatile boolean isStart;
    private volatile long mTaskId;
    private volatile IRejectSemanticCallBack mRejectSemanticCallback;



    /**
     * Counts all words across scenes and also collects them into one set. For {"a": {"go","home"},
     * "b": {"home"}} the count is 3 but the set holds 2, so "home" counts as duplicated even
     * though the two copies are in different scenes. Only one problem is reported per call:
     * duplicates first, then the first word found with a bad length.
     */
    private void checkValidWords(Map<String, Set<String>> sceneWords) {
        Set<String> validWordsReal = new HashSet<>();
        int wordNum = 0;
        for (Map.Entry<String, Set<String>> entry : sceneWords.entrySet()) {
            Set<String> words = entry.getValue();
            wordNum += words.size();
            validWordsReal.addAll(words);
        }

        // 判断有没有相同的唤醒词
        // size为不去重的唤醒词的个数，valid Words大小为去重后唤醒词个数，如果去重后的个数 < 去重前的个数，即可认为有相同的唤醒词
        if (validWordsReal.size() < wordNum) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new DuplicatedWakeupWordException("duplicated wakeup word in sceneWords map"));
            return;
        }

        // 判断唤醒词字数是否合法
        for (String word : validWordsReal) {
            if (!isValidWord(word)) {
                ExceptionCtrlManager.getInstance()
                        .throwException(new IllegalArgumentException("invalid sceneWord, sceneWord length should not be less than 2 or more than 10"));
                break;
            }
        }
    }

    private boolean isValidWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return false;
        } else {
            // Length counts UTF-16 chars. A one-character word fails, two to ten characters pass,
            // and eleven fail.
            return word.length() >= 2 && word.length() <= 10;
        }
    }




    public synchronized void clearTrvSceneWords() {
        LogUtils.d(TAG, "clearTrvSceneWords");
        // After clearing, getIndicationByWord returns each word unchanged until new scene words
        // are set.
        mTrvSceneWords = null;
    }

    /**
     * This getter and setISSRContextCallback are not synchronized and rely only on the volatile
     * field.
     */
    public ISSRContextCallback getISSRContextCallback() {
        return mISSRContextCallback;
    }

    /****
     * 获取唤醒词当前指向的领域type
     */
    public String getIndicationByWord(String word) {
        LogUtils.d(TAG, "getIndicationByWord word = " + word);
        Map<String, Set<String>> trvSceneWords = mTrvSceneWords;
        // A null or empty word, or no stored map, returns the input word itself.
        if (TextUtils.isEmpty(word) || trvSceneWords == null) {
            LogUtils.d(TAG, "mTrvSceneWords = " + trvSceneWords);
            return word;
        } else {
            // Reads the volatile field once without a lock into a local, so a concurrent clear
            // cannot make it null here.
            for (Map.Entry<String, Set<String>> entry : trvSceneWords.entrySet()) {
                // Example: with {"navi": {"go home"}}, "go home" returns "navi" and "play" falls
                // through to return "play". If a word appears in several scenes, the first entry
                // in the map's iteration order wins.
                if (entry.getValue().contains(word)) {
                    return entry.getKey();
                }
            }
            return word;
        }
    }

    public synchronized IRejectSemanticCallBack getRejectSemanticCallback() {
        return mRejectSemanticCallback;
    }

    public synchronized ISSRCallback getSSRCallback() {
        return mSSRCallback;
    }


    public synchronized ISTTListener getSTTListener() {
        return mSTTListener;
    }

    public synchronized ISTrvCallback getSTrvCallback() {
        return mSTrvCallback;
    }

    public synchronized ISemanticFilter getSemanticFilter() {
        return mSemanticFilter;
    }

    public synchronized long getTaskId() {
        return mTaskId;
    }

    public synchronized Map<String, Set<String>> getTrvSceneWords() {
        return mTrvSceneWords;
    }

    public synchronized boolean isStart() {
        return isStart;
    }

    public void setISSRContextCallback(ISSRContextCallback ISSRContextCallback) {
        mISSRContextCallback = ISSRContextCallback;
    }

    public synchronized void setRejectSemanticCallback(IRejectSemanticCallBack rejectSemanticCallback) {
        mRejectSemanticCallback = rejectSemanticCallback;
    }

    public synchronized void setSSRCallback(ISSRCallback SSRCallback) {
        mSSRCallback = SSRCallback;
    }

    public synchronized void setSTTListener(ISTTListener STTListener) {
        mSTTListener = STTListener;
    }

    public synchronized void setSTrvCallback(ISTrvCallback STrvCallback) {
        mSTrvCallback = STrvCallback;
    }

    public synchronized void setSemanticFilter(ISemanticFilter semanticFilter) {
        mSemanticFilter = semanticFilter;
    }

    public synchronized void setStart(boolean start) {
        isStart = start;
    }

    public synchronized void setTaskId(long taskId) {
        mTaskId = taskId;
    }

    /**
     * The map is stored by reference, not copied, so later changes the caller makes to it reach
     * lookups without being checked again. A null map fails with NullPointerException inside
     * checkValidWords when its entries are read.
     */
    public synchronized void setTrvSceneWords(@NonNull Map<String, Set<String>> trvSceneWords) {
        LogUtils.d(TAG, "setTrvSceneWords sceneWords = " + trvSceneWords);
        // 设置之前，先检查是否合法
        checkValidWords(trvSceneWords);
        mTrvSceneWords = trvSceneWords;
    }

}
