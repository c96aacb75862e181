/*
 * Each playTts call gets an id of the form online_N, queues its text behind earlier utterances and
 * stores its listener under that id. The utterance callbacks look up that id. Start fires
 * onPlayBegin. Done or error removes the entry and fires onPlayCompleted, so completion is
 * reported at most once per id.
 */
package com.tencent.wecar.tts.larklite.online;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tencent.wecar.tts.log.TtsLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在线播报: 文本交给系统 TextToSpeech 合成播放, 按 msgId 回调开始与结束
 */
public class OnlineTtsPlayer {
    private static final String TAG = "OnlineTtsPlayer";

    private final TextToSpeech mTextToSpeech;
    /**
     * Concurrent map because the engine's progress callbacks may run on a thread other than the
     * one that called playTts.
     */
    private final Map<String, IOnlineTtsListener> mListenerMap = new ConcurrentHashMap<>();
    private final AtomicInteger mNumber = new AtomicInteger();
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * Only written to the log by playTts. It does not change the voice used.
     */
    private int mSpeaker;

    public OnlineTtsPlayer(Context context) {
        mTextToSpeech = new TextToSpeech(context, status -> TtsLog.i(TAG, "init status = " + status));
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                IOnlineTtsListener listener = mListenerMap.get(utteranceId);
                if (listener != null) {
                    listener.onPlayBegin();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                IOnlineTtsListener listener = mListenerMap.remove(utteranceId);
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }

            // Errors are routed to onDone, so a failed utterance reports completion rather than a
            // separate error.
            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    public String playTts(String text, IOnlineTtsListener listener) {
        String msgId = "online_" + mNumber.getAndIncrement();
        if (listener != null) {
            mListenerMap.put(msgId, listener);
        }
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, mStreamType);
        TtsLog.i(TAG, "playTts: msgId = " + msgId + ", speaker = " + mSpeaker);
        // After an ERROR return no progress callback follows, so the listener is removed and
        // completed here instead of being left in the map.
        if (mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, msgId) == TextToSpeech.ERROR) {
            TtsLog.i(TAG, "playTts: speak error, msgId = " + msgId);
            IOnlineTtsListener failed = mListenerMap.remove(msgId);
            if (failed != null) {
                failed.onPlayCompleted();
            }
        }
        return msgId;
    }

    public void setSpeaker(int speaker) {
        mSpeaker = speaker;
    }

    /**
     * level 0~100, 50 为正常语速
     */
    public void setSpeedLevel(int level) {
        // The rate is level divided by 50: 50 gives 1.0 and 100 gives 2.0. A level of 0 or below
        // is raised to 1, which gives 0.02.
        mTextToSpeech.setSpeechRate(Math.max(level, 1) / 50F);
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }
}
