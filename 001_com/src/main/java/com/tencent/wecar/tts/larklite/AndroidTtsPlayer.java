/*
 * Plays text through the Android platform TextToSpeech engine and reports progress to a
 * per-message ITtsListener. Each playTts call makes an id of the form "msg:N", stores a TtsTask
 * under it and queues the text with QUEUE_ADD. The main engine comes from initTts, while the
 * AudioAttributes variant builds and caches one engine per attribute set. Engine progress events
 * come through one shared UtteranceProgressListener, which posts them to a private handler thread;
 * there the task is looked up, its listener is told, and the entry is removed. Stop requests run
 * on that same thread, and playing-state changes reach the proxy's listeners only while exactly
 * one task is stored.
 */
package com.tencent.wecar.tts.larklite;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.wecar.tts.larklite.interfaces.IPlayingListener;
import com.tencent.wecar.tts.larklite.interfaces.ISpeakerListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsPlayer;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 采用 Android 自带的语音合成播放 TTS 文本
 */
public class AndroidTtsPlayer implements ITtsPlayer {

    public final static String TAG = "AndroidTtsPlayer";

    /**
     * Set only by onTtsInit: true after the engine reports SUCCESS, false again after a failed
     * init.
     */
    public boolean mIsInited;
    public TextToSpeech mTextToSpeech;

    /**
     * Pending tasks keyed by message id. playTts writes it on the caller's thread and the handler
     * thread removes entries, so the map is synchronized.
     */
    public final Map<String, TtsTask> mTaskHashMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * One engine per AudioAttributes value, added only after that engine inits successfully;
     * lookups depend on the attributes' equals and hashCode.
     */
    public final Map<AudioAttributes, TextToSpeech> mAttributesTextToSpeechMap = new HashMap<>();

    /**
     * Source of message ids: getAndIncrement yields 0, 1, 2 and so on, giving ids msg:0, msg:1 and
     * so on.
     */
    public final AtomicInteger mNumber = new AtomicInteger(0);

    /**
     * Runs every posted step one at a time in post order: start, done, error and stop events as
     * well as stopTask.
     */
    public final HandlerThread mHandlerThread = new HandlerThread("AndroidTtsPlayer-Callback-Thread");
    /**
     * Null until the first initTts; while it is null, engine events and stopPlay requests are
     * dropped.
     */
    public Handler mCallbackHandler;

    /**
     * Shared by every engine. Each callback only posts work keyed by the utterance id, which is
     * the msgId made in playTts.
     */
    public final UtteranceProgressListener mUtteranceProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            if (mCallbackHandler != null) {
                mCallbackHandler.post(() -> startTask(utteranceId));
            }
        }

        @Override
        public void onDone(String utteranceId) {
            if (mCallbackHandler != null) {
                mCallbackHandler.post(() -> finishTask(utteranceId));
            }
        }

        @Override
        public void onError(String utteranceId) {
            if (mCallbackHandler != null) {
                mCallbackHandler.post(() -> failTask(utteranceId));
            }
        }

        @Override
        public void onStop(String utteranceId, boolean interrupted) {
            if (mCallbackHandler != null) {
                mCallbackHandler.post(() -> interruptTask(utteranceId));
            }
        }

        // Sends the same interrupted-then-completed pair as stopTask. The containsKey check skips
        // ids that stopTask has already removed, so a listener does not hear the pair twice after
        // its own stop.
        private void interruptTask(String utteranceId) {
            if (mTaskHashMap.containsKey(utteranceId)) {
                // This runs while the task is still stored, so a lone task gives a size of exactly
                // one and the stop is reported.
                notifyPlayingStatus(false);
                TtsTask ttsTask = mTaskHashMap.remove(utteranceId);
                if (ttsTask != null) {
                    ttsTask.onPlayInterrupted();
                    ttsTask.onPlayCompleted();
                }
            }
        }

        // notifyPlayingStatus runs before the removal. With one stored task the size is 1 and
        // playing=false is sent; with two stored tasks nothing is sent.
        private void finishTask(String utteranceId) {
            notifyPlayingStatus(false);
            TtsTask ttsTasks = mTaskHashMap.get(utteranceId);
            if (ttsTasks != null) {
                ttsTasks.onPlayCompleted();
            }
            mTaskHashMap.remove(utteranceId);
        }

        // Same order as finishTask, except that the listener gets onError instead of
        // onPlayCompleted.
        private void failTask(String utteranceId) {
            notifyPlayingStatus(false);
            TtsTask ttsTask = mTaskHashMap.get(utteranceId);
            if (ttsTask != null) {
                ttsTask.onError();
            }
            mTaskHashMap.remove(utteranceId);
        }

        // The task stays stored; only done, error, stop or stopTask removes it. With exactly one
        // task stored, playing=true is sent.
        private void startTask(String utteranceId) {
            notifyPlayingStatus(true);
            TtsTask ttsTask = mTaskHashMap.get(utteranceId);
            if (ttsTask != null) {
                ttsTask.onPlayBegin();
            }
        }
    };

    /**
     * Guarded by mIsInited, which is set only in the asynchronous init callback, so calling again
     * before that callback or after a failed init shuts down the previous engine and builds
     * another; the handler thread is started only once.
     */
    @Override
    public void initTts(Context context) {
        if (mIsInited) {
            return;
        }
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        mTextToSpeech = new TextToSpeech(context, this::onTtsInit);
        mTextToSpeech.setOnUtteranceProgressListener(mUtteranceProgressListener);
        if (mCallbackHandler == null) {
            mHandlerThread.start();
            mCallbackHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TtsLog.d(TAG, "Initialization success.");
            mIsInited = true;
        } else {
            TtsLog.e(TAG, "Initialization failure.");
            mIsInited = false;
        }
        // Every listener registered on the proxy gets the result: code 0 with a success message,
        // or -1 with a failure message.
        for (ITtsInitListener listener : TtsPlayerProxy.getInstance().mTtsInitListenerList) {
            listener.callback(mIsInited ? 0 : -1, mIsInited ? "tts init success" : "tts init failure");
        }
    }

    @Override
    public boolean isInited() {
        return mIsInited;
    }


    /**
     * This and the speaker methods below give fixed answers and store nothing: false, 0, null or
     * an empty array.
     */
    @Override
    public boolean setGain(float gain) {
        return false;
    }

    @Override
    public boolean isOfficialTtsSpeaker() {
        return false;
    }

    @Override
    public int setAppendTtsSpeakerPath(@NonNull String path) {
        return 0;
    }

    @Override
    public void setTtsSpeaker(@NonNull String path) {

    }

    @Override
    public void setTtsSpeakerInfo(@NonNull String path, String name) {

    }

    @Override
    @Nullable
    public String getTtsSpeaker() {
        return null;
    }

    @Nullable
    @Override
    public String getTtsSpeakerName() {
        return null;
    }

    @Override
    public int getSpeaker() {
        return 0;
    }

    @Override
    public void setSpeaker(int speaker) {
    }

    @Override
    public void addSpeakerListener(ISpeakerListener speakerListener) {

    }

    @Override
    public void setCustomSpeaker(@NonNull String speaker) {

    }

    @Override
    @Nullable
    public String getCustomSpeaker() {
        return null;
    }

    @Override
    @Nullable
    public String[] getAvailableTtsSpeaker() {
        return new String[0];
    }

    @Override
    public void setOfficialSpeaker() {

    }

    /**
     * Queues on the main engine from initTts. The task is stored before speak, so an onStart event
     * posted by the engine can find it.
     */
    @Override
    public synchronized String playTts(String filePath, int audiotype, int speechRate, ITtsListener listener, boolean defaultGain) {
        // For example, the fourth call since start-up gets msg:3.
        String msgId = "msg:" + nextNumber();
        TtsLog.i(TAG, String.format("playTts: msgId = %s; text = %s; audioType = %s; isUsage = %b; speedLevel = %s",
                msgId, filePath, audiotype, defaultGain, speechRate));
        // speechRate is kept as the task's speed level, and the audio type reaches the engine as
        // the stream parameter.
        TtsTask ttsTask = new TtsTask(msgId, filePath, listener, speechRate);
        mTaskHashMap.put(msgId, ttsTask);
        ttsTask.setTextToSpeech(mTextToSpeech);
        final Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, audiotype);
        // QUEUE_ADD places this utterance after any already queued. A refused request ends as an
        // engine error would.
        if (mTextToSpeech.speak(filePath, TextToSpeech.QUEUE_ADD, params, msgId) == TextToSpeech.ERROR) {
            // Calling the listener directly still only posts failTask, so the caller hears the
            // error on the handler thread and the task is removed there.
            mUtteranceProgressListener.onError(msgId);
        }
        return msgId;
    }

    @Override
    @Deprecated
    public String playTts(String filePath, int audiotype, ITtsListener listener, AudioAttributes audioAttributes, float isUsage) {
        // Plays nothing and returns an empty id, so no listener callback follows.
        return "";
    }

    /**
     * Here the second argument becomes the task's speed level, and the text goes to an engine
     * chosen by the audio attributes instead of the main engine.
     */
    @Override
    public synchronized String playTts(String filePath, int audiotype, ITtsListener listener, AudioAttributes audioAttributes) {
        String msgId = "msg:" + nextNumber();
        TtsLog.i(TAG, String.format("playTts: msgId = %s; text = %s, speedLevel = %s,  audioAttributes = %s",
                msgId, filePath, audiotype, audioAttributes));
        TtsTask ttsTask = new TtsTask(msgId, filePath, listener, audiotype);
        mTaskHashMap.put(msgId, ttsTask);
        //根据 AudioAttributes 进行分离播报
        if (mAttributesTextToSpeechMap.containsKey(audioAttributes)) {
            TextToSpeech textToSpeech = mAttributesTextToSpeechMap.get(audioAttributes);
            // A cached engine already has the shared progress listener, which was set when the
            // engine was cached.
            textToSpeech.speak(filePath, TextToSpeech.QUEUE_ADD, null, msgId);
            ttsTask.setTextToSpeech(textToSpeech);
        } else {
            // Each engine being set up is put in mTempTextToSpeech by its own init callback, so a
            // second call with new attributes before the first init ends does not mix engines.
            final TextToSpeech[] engine = new TextToSpeech[1];
            // The task is already stored, but nothing is spoken until this engine reports its init
            // status.
            engine[0] = new TextToSpeech(ContextHolder.getContext(), status -> {
                mTempTextToSpeech = engine[0];
                onTempTtsInit(audioAttributes, ttsTask, status);
            });
        }
        return msgId;
    }

    /**
     * Runs only after a successful init. It attaches the shared listener before speaking so this
     * utterance's events reach the task, then caches the engine so later calls with equal
     * attributes reuse it.
     */
    private void handleTextToSpeechInit(TextToSpeech textToSpeech, AudioAttributes audioAttributes, TtsTask ttsTask) {
        textToSpeech.setOnUtteranceProgressListener(mUtteranceProgressListener);
        mAttributesTextToSpeechMap.put(audioAttributes, textToSpeech);
        ttsTask.setTextToSpeech(textToSpeech);
        textToSpeech.speak(ttsTask.mText, TextToSpeech.QUEUE_ADD, null, ttsTask.mMsgId);
    }

    public TextToSpeech mTempTextToSpeech = null;

    /**
     * On failure the engine is shut down and the waiting task's listener is told straight away
     * through onError.
     */
    private void onTempTtsInit(AudioAttributes audioAttributes, TtsTask ttsTask, int status) {
        if (status == TextToSpeech.SUCCESS) {
            TtsLog.d(TAG, audioAttributes + " Initialization success.");
            handleTextToSpeechInit(mTempTextToSpeech, audioAttributes, ttsTask);
        } else {
            TtsLog.e(TAG, audioAttributes + " Initialization failure.");
            if (mTempTextToSpeech != null) {
                mTempTextToSpeech.shutdown();
            }
            ttsTask.onError();
        }
        // Cleared after every result, success or failure; a failed engine is shut down and never
        // stored in the map.
        mTempTextToSpeech = null;
    }

    private long nextNumber() {
        return mNumber.getAndIncrement();
    }

    /**
     * Only posts the request; the stop runs later on the handler thread, after any events already
     * queued there.
     */
    @Override
    public synchronized void stopPlay(String msgId) {
        if (mCallbackHandler != null) {
            mCallbackHandler.post(() -> stopTask(msgId));
        }
    }

    /**
     * Ids already removed by done, error or an earlier stop are skipped. A task that has no engine
     * yet is removed without any listener call.
     */
    private void stopTask(String msgId) {
        if (mTaskHashMap.containsKey(msgId)) {
            TtsTask ttsTask = mTaskHashMap.get(msgId);
            if (ttsTask.getTextToSpeech() != null) {
                // stop() clears the whole queue of that engine, not only this message; other tasks
                // on it are ended through the listener's onStop.
                ttsTask.getTextToSpeech().stop();
                ttsTask.onPlayInterrupted();
                ttsTask.onPlayCompleted();
            }
            mTaskHashMap.remove(msgId);
        }
    }

    /**
     * Only a map size of exactly one passes. With msg:0 and msg:1 both stored, a start or end is
     * not reported, and with nothing stored nothing is reported either.
     */
    private void notifyPlayingStatus(boolean isPlaying) {
        // 存储的 TtsTask 大于 1 的时候需要等待结束才跟调用方通信 PlayingListener
        if (mTaskHashMap.size() != 1) return;
        TtsLog.d(TAG, "notifyPlayingStatus : " + isPlaying);
        for (IPlayingListener playingListener : TtsPlayerProxy.getInstance().mPlayingListenerList) {
            playingListener.onPlayingChanged(isPlaying);
        }
    }

    /**
     * One queued message: its id, text, caller listener and the engine it was sent to. Each on*
     * method passes the id and text on to the listener and does nothing when the listener is null.
     */
    @Keep
    public static final class TtsTask {

        public String mMsgId;
        public String mText;
        public ITtsListener mListener;
        public int mSpeedLevel;
        /**
         * Set once the text is handed to an engine; stopTask uses it to pick which engine to stop.
         */
        public TextToSpeech mTextToSpeech;

        public TtsTask(String msgId, String text, ITtsListener listener, int speedLevel) {
            mMsgId = msgId;
            mText = text;
            mListener = listener;
            mSpeedLevel = speedLevel;
        }

        public TextToSpeech getTextToSpeech() {
            return mTextToSpeech;
        }

        public void setTextToSpeech(TextToSpeech textToSpeech) {
            mTextToSpeech = textToSpeech;
        }

        public void onPlayBegin() {
            if (mListener != null) {
                mListener.onPlayBegin(mMsgId, mText);
                TtsLog.d(TAG, "onPlayBegin: msgId = " + mMsgId + "; text = " + mText);
            }
        }

        public void onPlayCompleted() {
            if (mListener != null) {
                mListener.onPlayCompleted(mMsgId, mText);
                TtsLog.d(TAG, "onPlayCompleted: msgId = " + mMsgId + "; text = " + mText);
            }
        }

        public void onError() {
            if (mListener != null) {
                // Every failure path of this player reports the same code, -1.
                mListener.onError(-1, "using Android System TTS  Error.", mMsgId, mText);
                TtsLog.d(TAG, "onError: msgId = " + mMsgId + "; text = " + mText);
            }
        }

        public void onPlayInterrupted() {
            if (mListener != null) {
                mListener.onPlayInterrupted(mMsgId, mText);
                TtsLog.d(TAG, "onPlayInterrupted: msgId = " + mMsgId + "; text = " + mText);
            }
        }
    }
}
