/*
 * Turns text requests into synthesized speech through the Synthesizer singleton and plays the
 * audio on pooled AudioTrackPlayer objects. playTts gives each request an id "msg:N". play then
 * stores the player, speed, listener and any remaining sentences in maps keyed by that id, and
 * synthesis runs on a worker pool. Synthesizer chunks arrive in onDataRet and are queued on the
 * player; the first chunk starts the player on a three-thread pool, and each finished sentence
 * triggers the next one. Playback and error callbacks are posted to one HandlerThread, whose
 * dispatch methods notify the caller, recycle players and clear the maps; initTts must succeed
 * first.
 */
package com.tencent.wecar.tts.larklite;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.btts.api.Synthesizer;
import com.tencent.btts.api.SynthesizerObserver;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.wecar.tts.larklite.interfaces.IPlayingListener;
import com.tencent.wecar.tts.larklite.interfaces.ISpeakerListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsPlayer;
import com.tencent.wecar.tts.larklite.interfaces.ITtsSpeakerListener;
import com.tencent.wecar.tts.larklite.player.AudioTrackPlayer;
import com.tencent.wecar.tts.larklite.player.TtsData;
import com.tencent.wecar.tts.larklite.utils.CommonUtils;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecar.tts.larklite.utils.TtsUtils;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 负责进行语音合成，并播放
 *
 */
public class TtsPlayer implements SynthesizerObserver, ITtsPlayer, ITtsListener {
    /**
     * Speaker id used when nothing is saved yet, and when initTts finds that the saved id is no
     * longer available.
     */
    public static final String DEFAULT_SPEAKER = "wy";
    /**
     * SharedPreferences file that holds the speaker id, the speaker name and the appended speaker
     * path.
     */
    public static final String PREFERENCE_NAME = "btts";
    public static final String TAG = "TtsPlayer";
    /**
     * Preference key for the path last passed to setAppendTtsSpeakerPath; initTts applies it again
     * after each successful initialization.
     */
    public static final String TTS_APPEND_PATH = "tts_append_path";
    public static final String TTS_PREFERENCE_NAME = "btts";
    public static final String TTS_SPEAKER_ID = "tts_speaker_id";
    public static final String TTS_SPEAKER_NAME = "tts_speaker_name";

    /**
     * Set by initTts; while it is null, getContext falls back to ContextHolder.
     */
    public Context mContext;
    /**
     * 标记TTS是否初始化成功
     */
    public boolean isInited = false;
    /**
     * 用于存储使用过的AudioTrackPlayer，减少创建/销毁等性能消耗
     */
    public final List<AudioTrackPlayer> playerArrayList = new CopyOnWriteArrayList<>();
    /**
     * TTS合成线程池
     */
    public final ThreadPoolExecutor mSynthesizerThreadPool;
    /**
     * 播放线程池，用于执行AudioTrackPlayer
     */
    public ExecutorService mPlayerThreadPool;
    /**
     * msgId-audioTrackPlayer映射
     */
    public final Map<String, AudioTrackPlayer> mRequestMap = new ConcurrentHashMap<>();
    /**
     * 存储语速的Map
     */
    public final Map<String, Integer> mSpeedLevelMap = new ConcurrentHashMap<>();
    /**
     * msgId-ITtsListener映射，主要用于接收Player的回调
     */
    public final Map<String, ITtsListener> mListenerMap = new ConcurrentHashMap<>();
    /**
     * 记录合成的文本列表，key为msgId
     */
    public final Map<String, ArrayList<String>> mTextMap = new ConcurrentHashMap<>();
    /**
     * 发音人变化的Listener
     */
    public final List<ISpeakerListener> mSpeakerListenerList =
            TtsPlayerProxy.getInstance().mSpeakerListenerList;
    /**
     * 发音人变化的Listener
     */
    public final List<ITtsSpeakerListener> mTtsSpeakerListenerList =
            TtsPlayerProxy.getInstance().mTtsSpeakerListenerList;
    /**
     * 播放状态变化回调
     */
    public final List<IPlayingListener> mPlayingListenerList =
            TtsPlayerProxy.getInstance().mPlayingListenerList;
    /**
     * Last state reported to the playing listeners; setPlayingStatus flips it and notifies only
     * when the state changes.
     */
    public boolean isPlayingTts = false;


    // 此Handler用于处理TTS的回调
    public final Handler mCallbackHandler;
    /**
     * Its looper backs mCallbackHandler. Every dispatch method and the delayed not-initialized
     * error therefore run one at a time, in post order, on this thread.
     */
    public final HandlerThread mHandlerThread = new HandlerThread("TTS-Callback-HandlerThread");

    // 播放对象的Number
    public final AtomicLong mNumber = new AtomicLong(0L);
    // 合成语言类型
    public final int mLanguageType = 0;
    // 默认的发音
    public final int defaultSpeaker = 3;
    /**
     * Returned by the deprecated getSpeaker; nothing in this class assigns it afterwards.
     */
    public int mSpeaker = defaultSpeaker;
    /**
     * 默认的发音人
     */
    public String mCurSpeaker = DEFAULT_SPEAKER;
    /**
     * 默认的发音人名称
     */
    public String mCurSpeakerName = "叮当";
    // 默认增益
    public float mGain = 1.0f;

    /**
     * Builds both pools and starts the callback thread. The HandlerThread must be running before
     * getLooper is called, or the final mCallbackHandler would have no looper.
     */
    public TtsPlayer() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 4 processors the pool keeps 4 core threads and queues up to 256 tasks. Only when
        // the queue is full does it grow to 8 threads, and extra threads end after 1 idle second.
        // A task beyond that reaches the rejection handler, which only logs it, so that text is
        // not synthesized.
        mSynthesizerThreadPool = new ThreadPoolExecutor(cpuCount, cpuCount * 2,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, String.format("SynthesizerThread - %s",
                                mCount.getAndIncrement()));
                        // This is the Java priority only; runSynthesis also raises the Android
                        // thread priority to the audio level.
                        thread.setPriority(Thread.MAX_PRIORITY);
                        return thread;
                    }
                }, (r, executor) -> TtsLog.e(TAG, "Error: RejectRunnable."));
        initPlayerThreadPool();

        mHandlerThread.start();
        mCallbackHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Returns true on the first exact match in the synthesizer's speaker list. It returns false
     * when there is no match or when the list is null.
     */
    private boolean checkTtsSpeaker(String speaker) {
        String[] speakers = Synthesizer.getInstance().getAvailableSpeaker();
        boolean containSpeaker = false;
        if (speakers != null) {
            for (String speakerId : speakers) {
                if (speakerId.equals(speaker)) {
                    return true;
                }
            }
        }
        return containSpeaker;
    }

    /**
     * Drops every per-request entry for the id. A null id is ignored, and absent keys are simply
     * not found.
     */
    private void clearByMsgId(String msgId) {
        if (null != msgId) {
            mRequestMap.remove(msgId);
            mSpeedLevelMap.remove(msgId);
            mListenerMap.remove(msgId);
            mTextMap.remove(msgId);
        }
    }

    private Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        return ContextHolder.getContext();
    }

    /**
     * true reads the saved speaker id, defaulting to DEFAULT_SPEAKER; false reads the saved
     * display name, defaulting to its own literal.
     */
    private String getLocalSpeaker(boolean id) {
        SharedPreferences sp = getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (id) {
            return sp.getString(TTS_SPEAKER_ID, DEFAULT_SPEAKER);
        } else {
            return sp.getString(TTS_SPEAKER_NAME, "叮当");
        }
    }

    /**
     * Takes the oldest idle player from the cache, or creates one when the cache is empty, then
     * prepares it for this request. Called only from the synchronized playTts overloads, before
     * play registers the player in mRequestMap.
     */
    private AudioTrackPlayer getPlayer(String msgId, String text) {
        AudioTrackPlayer player;
        if (!playerArrayList.isEmpty()) {
            player = playerArrayList.remove(0);
        } else {
            // 创建AudioTrackPlayer
            player = new AudioTrackPlayer();
        }
        // reset runs on recycled and new players alike, before the new request's fields are set.
        player.reset();
        player.setMsgId(msgId);
        player.setCompleteText(text);
        // Registers this object as the player's ITtsListener; those listener methods post to
        // mCallbackHandler.
        player.setTtsListener(this);
        // 设置增益
        player.setGain(mGain);
        TtsLog.d(TAG, "getPlayer msgId = " + msgId + ",text = " + text);
        return player;
    }

    /**
     * A fixed pool of 3, so at most three players run at once and later ones wait in the pool's
     * queue. Called from the constructor and again from onDataRet when the pool is found shut
     * down. Uncaught exceptions in a player thread are only logged.
     */
    private void initPlayerThreadPool() {
        TtsLog.d(TAG, "initPlayerThreadPool call");
        mPlayerThreadPool = Executors.newFixedThreadPool(3,
                new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r,
                                String.format("PlayerThread - %s", mCount.getAndIncrement()));
                        thread.setUncaughtExceptionHandler(
                                (t, e) -> TtsLog.d(TAG,
                                        "mPlayerThreadPool inner Uncaught exception in "
                                                + "thread " + t.getName() + ": " + e.getMessage()));
                        thread.setPriority(Thread.MAX_PRIORITY);
                        return thread;
                    }
                });
    }

    /**
     * Text is split only when it is at least 15 characters long, contains a Unicode punctuation
     * mark and has no "[p0]". For example, a 20-character sentence with a comma is split, while a
     * 14-character one or one containing "[p0]" is played whole.
     */
    private boolean needSplitText(String text) {
        // 含有[p0]标志的文本不分割播放
        return text != null && text.matches(".*\\p{P}.*") &&
                text.length() >= 15 && !text.contains("[p0]");
    }

    private long nextNumber() {
        return mNumber.getAndIncrement();
    }

    /**
     * Registers the request in the maps and hands synthesis to the pool, returning the id without
     * waiting. text must be non-null: needSplitText tolerates null, but text.length() below does
     * not.
     */
    private synchronized String play(String msgId, String text, int speedLevel, ITtsListener listener, AudioTrackPlayer player) {
        TtsLog.d(TAG, "play msgId=" + msgId + ", text=" + text + ", speedLevel=" + speedLevel + ", listener=" + listener);
        mRequestMap.put(msgId, player);
        mSpeedLevelMap.put(msgId, speedLevel);
        // Splitting happens only when there is a listener. onDataRet schedules the follow-up
        // sentences only for ids present in mListenerMap.
        if (listener != null) {
            mListenerMap.put(msgId, listener);
            if (needSplitText(text)) {
                // 分割文本
                ArrayList<String> textArray = new ArrayList<>();
                // Sentences that fail isValidSentence are left out of the list.
                Vector<String> sentenceArray = CommonUtils.split(text, 0, false);
                for (int i = 0; i < sentenceArray.size(); i++) {
                    if (CommonUtils.isValidSentence(sentenceArray.get(i))) {
                        textArray.add(sentenceArray.get(i));
                    }
                }
                // With zero or one valid sentence, the original text is synthesized whole and
                // mTextMap gets no entry. Otherwise the first sentence is synthesized now and the
                // rest wait for onDataRet; for example, three sentences give one now and a stored
                // list of two.
                if (textArray.size() > 1) {
                    // 取出第一段文本合成
                    text = textArray.remove(0);
                    mTextMap.put(msgId, textArray);
                    TtsLog.i(TAG, "play 当前播放文本:  " + text);
                }
            }
        }
        // Text offset where the first synthesized part ends. For "AB," then "CDE." this is 3, and
        // onDataRet later moves it to 7 when "CDE." is scheduled.
        player.textIndex = text.length();
        // The lambda cannot capture text because it may have been reassigned above, so it gets
        // this copy.
        String finalText = text;
        mSynthesizerThreadPool.execute(() -> runSynthesis(finalText, speedLevel, msgId));
        return msgId;
    }

    /**
     * Writes synchronously with commit and returns whether the write succeeded, unlike the apply
     * calls used elsewhere.
     */
    private boolean putInt(Context context, String name, int value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, value);
        return editor.commit();
    }

    /**
     * Edge-triggered: listeners hear only transitions. With requests A and B overlapping, A's
     * begin reports true. A's completion changes nothing while B is still in the map, and B's
     * completion reports false.
     */
    private void setPlayingStatus() {
        // 处理播放状态
        if (!mRequestMap.isEmpty()) {
            if (!isPlayingTts) {
                isPlayingTts = true;
                TtsLog.d(TAG, "TTS is playing.");
                for (IPlayingListener listener : mPlayingListenerList) {
                    listener.onPlayingChanged(true);
                }
            }
        } else if (isPlayingTts) {
            // 空闲状态
            isPlayingTts = false;
            TtsLog.d(TAG, "TTS no play.");
            for (IPlayingListener listener : mPlayingListenerList) {
                listener.onPlayingChanged(false);
            }
        }
    }

    private void setSpeakerListener(int speaker) {
        TtsLog.d(TAG, "setSpeakerListener: speaker: " + speaker + " mSpeakerListenerList size = " + mSpeakerListenerList.size());
    }

    @Override
    @Deprecated
    public void addSpeakerListener(ISpeakerListener listener) {
    }

    /**
     * Returns null when the synthesizer reports no list. Otherwise it returns the reported ids in
     * their order minus daji, libai, wy and yezi, which is an empty array if only those are
     * present.
     */
    @Override
    @Nullable
    public String[] getAvailableTtsSpeaker() {
        String[] allAvailableSpeaker = Synthesizer.getInstance().getAvailableSpeaker();
        if (allAvailableSpeaker == null) {
            return null;
        }
        List<String> speakers = new ArrayList<>();
        for (String speaker : allAvailableSpeaker) {
            if (!"daji".equals(speaker)
                    && !"libai".equals(speaker)
                    && !"wy".equals(speaker)
                    && !"yezi".equals(speaker)) {
                speakers.add(speaker);
            }
        }
        TtsLog.d(TAG, "getAvailableTtsSpeaker = " + speakers);
        return speakers.toArray(new String[0]);
    }

    @Override
    @Nullable
    public String getCustomSpeaker() {
        return "";
    }

    @Override
    @Deprecated
    public int getSpeaker() {
        return mSpeaker;
    }

    @Override
    public String getTtsSpeaker() {
        return mCurSpeaker;
    }

    /**
     * 获取当前角色名
     */
    @Override
    public String getTtsSpeakerName() {
        TtsLog.d(TAG, "getTtsSpeakerName 当前角色为: " + mCurSpeakerName);
        return mCurSpeakerName;
    }

    /**
     * Runs the setup once. After a success, later calls skip the block; after a failure, isInited
     * stays false and the next call tries again.
     */
    @Override
    public synchronized void initTts(Context context) {
        TtsLog.i(TAG, "initTts: start: isInited = " + isInited + ";" + String.format(" TTS_Version=%s, Larklite_Version=%s", "2.1.0.165", Synthesizer.getInstance().getVersion()));
        if (!isInited()) {
            mContext = context;
            mCurSpeaker = getLocalSpeaker(true);
            mCurSpeakerName = getLocalSpeaker(false);
            TtsLog.i(TAG, "initTts: speaker = " + mCurSpeaker);
            // The speaker id and name are loaded from preferences first, so the availability check
            // below tests the saved choice.
            int returnInitCode = Synthesizer.getInstance().initialize(TtsUtils.getTtsVerDir());
            Synthesizer.getInstance().setParams(1, TtsLog.getConfigLogLevel());
            // Only a return code of 0 counts as success, and only then is this object registered
            // as the synthesizer's observer.
            if (0 == returnInitCode) {
                // observer在这注册
                Synthesizer.getInstance().registerObserver(this);
                isInited = true;

                // An appended speaker path saved earlier is re-added here, before the availability
                // check, so that a speaker from that path can still pass it.
                SharedPreferences sp = getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
                String appendTtsPath = sp.getString(TTS_APPEND_PATH, null);
                // 完成初始化的时候追加path
                if (appendTtsPath != null) {
                    Synthesizer.getInstance().appendSpeakers(appendTtsPath);
                }
                // 原角色不可用时恢复默认角色
                if (!checkTtsSpeaker(mCurSpeaker)) {
                    TtsLog.d(TAG, "last curSpeaker is disabled");
                    setTtsSpeakerInfo(DEFAULT_SPEAKER, "叮当");
                }
            } else {
                isInited = false;
            }
            TtsLog.i(TAG, "initTts: ret = " + returnInitCode);
            // Every init listener gets the raw return code on each real attempt, whether it
            // succeeded or failed.
            for (ITtsInitListener listener : TtsPlayerProxy.getInstance().mTtsInitListenerList) {
                listener.callback(returnInitCode, (isInited ? "tts init success" : "tts init failure"));
            }
        }
        TtsLog.d(TAG, "initTts：end: isInited = " + isInited);
    }

    @Override
    public boolean isInited() {
        TtsLog.i(TAG, "isInited = " + isInited);
        return isInited;
    }

    /**
     * True only when the current speaker id is yezi, daji or libai.
     */
    @Override
    public boolean isOfficialTtsSpeaker() {
        boolean results = mCurSpeaker.equals("yezi") || mCurSpeaker.equals("daji")
                || mCurSpeaker.equals("libai");
        TtsLog.d(TAG, "isOfficialTtsSpeaker mCurSpeaker : " + mCurSpeaker + " isOfficialTtsSpeaker: " + results);
        return results;
    }

    /**
     * Receives synthesized audio for one sentence at a time and turns it into TtsData queued on
     * the request's player. A sentence end with sentences still pending is marked isPartEnd and
     * triggers the next synthesis. Only the last sentence's end carries isEnd.
     */
    @Override
    public void onDataRet(byte[] buffer, boolean isbBegin, boolean bEnd, String sMsgId) {
        AudioTrackPlayer audioTrackPlayer = mRequestMap.get(sMsgId);
        TtsLog.d(TAG, "onDataRet bBegin=" + isbBegin + ", bEnd=" + bEnd + ", sMsgId=" + sMsgId + ",audioTrackPlayer = " + audioTrackPlayer);

        // A stopped or finished request is no longer in mRequestMap, so its late chunks fall to
        // the logging branch below.
        if (mRequestMap.containsKey(sMsgId) && audioTrackPlayer != null) {
            // 如果出现StopTTS的情况的话，这里的播放可能为被清空，需要判断audioTrackPlayer，此处加入字节流
            if (bEnd && mListenerMap.containsKey(sMsgId)) {
                ArrayList<String> textArray = mTextMap.get(sMsgId);
                TtsLog.d(TAG, "onDataRet textList.size=" + (textArray != null ? textArray.size() : "null"));
                if (textArray != null && !textArray.isEmpty()) {
                    // 取出已分割的文本中的第一个合成
                    String text = textArray.remove(0);
                    TtsLog.i(TAG, "onDataRet 当前播放文本: " + text);
                    // 存储当前msgId的合成字节流
                    TtsData data = new TtsData(sMsgId);
                    data.mBuff = buffer;
                    data.isEnd = false;
                    data.isPartEnd = true;
                    // 记录当前字节流的位置坐标(在整个文本中)
                    data.textLen = audioTrackPlayer.textIndex;
                    // 添加当前合成字节流
                    audioTrackPlayer.addTtsData(data);
                    // 记录合成播放后的位置坐标
                    audioTrackPlayer.textIndex = audioTrackPlayer.textIndex + text.length();
                    // 开始合成剩余文本
                    mSynthesizerThreadPool.execute(() -> synthesizeNextSentence(sMsgId, text));
                } else {
                    // 当前msgId的文本合成结束后标记
                    TtsData data = new TtsData(sMsgId);
                    data.mBuff = buffer;
                    data.isEnd = true;
                    // 添加当前合成字节流(合成结束标志)
                    audioTrackPlayer.addTtsData(data);
                }
            } else {
                // 存储当前msgId的合成字节流
                TtsData data = new TtsData(sMsgId);
                // Mid-sentence chunks, and every chunk of a request without a listener, are queued
                // with isEnd taken straight from the synthesizer.
                data.mBuff = buffer;
                data.isEnd = bEnd;
                // 添加当前合成字节流
                audioTrackPlayer.addTtsData(data);
            }

            TtsLog.d(TAG, "onDataRet audioTrackPlayer.isFirstPackage = " + audioTrackPlayer.isFirstPackage);
            // The player is submitted only once, on its first chunk; later chunks are only added
            // to the same player.
            if (audioTrackPlayer.isFirstPackage) {
                // 首包
                TtsLog.d(TAG, "onDataRet mPlayerThreadPool.isShutdown = " + mPlayerThreadPool.isShutdown() + ", mPlayerThreadPool.isTerminated = " + mPlayerThreadPool.isTerminated());
                // Recreates the pool when it is shut down or terminated, so the execute below is
                // not rejected.
                if (mPlayerThreadPool.isShutdown() || mPlayerThreadPool.isTerminated()) {
                    // 线程池已停止，先初始化
                    initPlayerThreadPool();
                }
                // 开始播放合成的字节流音频
                mPlayerThreadPool.execute(audioTrackPlayer);
                // 合成的首包音频已播放
                audioTrackPlayer.isFirstPackage = false;
            }
        } else {
            TtsLog.d(TAG, "onData, msgId not found in mRequestMap , bufferLen:"
                    + (buffer != null ? buffer.length : 0) + ", bBegin:" + isbBegin + ", bEnd:" + bEnd);
        }
    }

    /**
     * Error code 0 is ignored. Other codes go to dispatchError on the callback thread, where the
     * player is stopped and the maps are cleared.
     */
    @Override
    public synchronized void onError(int errorCode, String msg, String sMsgId, String sText) {
        if (0 == errorCode) {
            TtsLog.w(TAG, "onError, code is 0, will return,  errorCode=" + errorCode + ", msg:" + msg + ", sMsgId:" + sMsgId);
            return;
        }
        mCallbackHandler.post(() -> dispatchError(sMsgId, errorCode, msg, sText));
    }

    /**
     * Supplies the request's complete text from its player and routes the error through onError.
     * Errors for null or unknown ids are only logged.
     */
    @Override
    public void onErrorRet(int iRetCode, String sRetMsg, String sMsgId) {
        TtsLog.d(TAG, "onErrorRet  iRetCode=" + iRetCode + ", sRetMsg=" + sRetMsg);

        if (null != sMsgId && mRequestMap.containsKey(sMsgId)) {
            onError(iRetCode, sRetMsg, sMsgId, mRequestMap.get(sMsgId).getCompleteText());
        } else {
            TtsLog.d(TAG, "onErrorRet  mRequestMap.containsKey(sMsgId)?" + mRequestMap.containsKey(sMsgId));
        }
    }

    /**
     * Library logs are forwarded only when the configured level is below INFO, that is VERBOSE or
     * DEBUG. Each is then logged at its own Android level, ASSERT shares the error path and
     * unknown levels are dropped.
     */
    @Override
    public void onLogCallback(int level, String log) {
        if (TtsLog.getConfigLogLevel() >= android.util.Log.INFO) {
            // 配置的日志级别不低于INFO时，不打印larklite的日志
            return;
        }
        switch (level) {
            case android.util.Log.VERBOSE:
                TtsLog.v(TAG, "onLogCallback: logLevel = " + level + ",larklite logMessage => " + log);
                break;
            case android.util.Log.DEBUG:
                TtsLog.d(TAG, "onLogCallback: logLevel = " + level + ",larklite logMessage => " + log);
                break;
            case android.util.Log.INFO:
                TtsLog.i(TAG, "onLogCallback: logLevel = " + level + ",larklite logMessage => " + log);
                break;
            case android.util.Log.WARN:
                TtsLog.w(TAG, "onLogCallback: logLevel = " + level + ",larklite logMessage => " + log);
                break;
            case android.util.Log.ERROR:
            case android.util.Log.ASSERT:
                TtsLog.e(TAG, "onLogCallback: logLevel = " + level + ",larklite logMessage => " + log);
                break;
            default:
                break;
        }
    }

    /**
     * These four playback callbacks only post to mCallbackHandler, so the listener code runs on
     * the callback thread in the order the events were posted.
     */
    @Override
    public void onPlayBegin(String sMsgId, String sText) {
        mCallbackHandler.post(() -> dispatchPlayBegin(sMsgId, sText));
    }

    @Override
    public void onPlayCompleted(String sMsgId, String sText) {
        mCallbackHandler.post(() -> dispatchPlayCompleted(sMsgId, sText));
    }

    @Override
    public void onPlayInterrupted(String sMsgId, String sText) {
        mCallbackHandler.post(() -> dispatchPlayInterrupted(sMsgId, sText));
    }

    @Override
    public void onProgressReturn(int textIndex, int textLen, String sMsgId, String sText) {
        TtsLog.d(TAG, "onProgressReturn textindex:" + textIndex +
                ", textlen:" + textLen + ", sMsgId:" + sMsgId + ", sText=" + sText);
        mCallbackHandler.post(() -> dispatchProgress(sMsgId, textIndex, textLen, sText));
    }

    /**
     * When fromUsage is true, iAudioStream is treated as an AudioAttributes usage constant with
     * music content type; otherwise it is a legacy stream type.
     */
    @Override
    public synchronized String playTts(String sText, int iAudioStream, int speedLevel, ITtsListener listener, boolean fromUsage) {
        // Ids come from an atomic counter, so the first three requests get msg:0, msg:1 and msg:2.
        // An id is returned even when the request cannot run.
        String sMsgId = "msg:" + nextNumber();
        TtsLog.i(TAG, String.format("playTts: msgId = %s; text = %s; audioType = %s; isUsage = %b; speedLevel = %s; mCurSpeaker = %s", sMsgId, sText, iAudioStream, fromUsage, speedLevel, mCurSpeaker));
        // Before a successful initTts, no maps or player are touched. The listener, if any, gets
        // error -10002 about 500 ms later on the callback thread, and stopPlay on this id only
        // logs.
        if (!isInited()) {
            TtsLog.d(TAG, "playTts by isUsage, but not isInited! msgId=" + sMsgId + ", text=" + sText);
            // 如果没有初始化成功，就回调给使用方
            mCallbackHandler.postDelayed(() -> {
                if (listener != null) {
                    listener.onError(-10002, "Larklite sdk initialize error.", sMsgId, sText);
                }
            }, 500);
            return sMsgId;
        }
        AudioTrackPlayer player = getPlayer(sMsgId, sText);

        if (fromUsage) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(iAudioStream).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            player.setAudioAttributes(attributes);
        } else {
            player.setStreamType(iAudioStream);
        }

        String sReturnMsgId = play(sMsgId, sText, speedLevel, listener, player);
        TtsLog.i(TAG, "playTts end msgId=" + sReturnMsgId);
        return sReturnMsgId;
    }

    /**
     * 追加新的发音人，并保存路径.
     *
     * @param path 发音人文件路径
     * @return int - 追加结果
     */
    @Override
    public int setAppendTtsSpeakerPath(@NonNull String path) {
        // The path is saved whatever appendSpeakers returns, and initTts applies it again on the
        // next successful initialization.
        int result = Synthesizer.getInstance().appendSpeakers(path);
        TtsLog.d(TAG, "setAppendTtsSpeakerPath result = " + result);
        SharedPreferences sp = getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TTS_APPEND_PATH, path);
        editor.apply();
        return result;
    }

    /**
     * 设置自定义角色，当前为空实现
     */
    @Override
    @Deprecated
    public void setCustomSpeaker(@NonNull String path) {
    }

    /**
     * Only idle cached players are released. Players still in mRequestMap keep the gain they were
     * given, and getPlayer applies the new mGain to every player it hands out.
     */
    @Override
    public boolean setGain(float gain) {
        try {
            mGain = gain;
            // 清空缓存的player池，下次使用时会自动使用新的增益值
            for (AudioTrackPlayer player : playerArrayList) {
                player.release();
            }
            playerArrayList.clear();
            TtsLog.d(TAG, "setGain: " + gain + ", cleared player pool");
            return true;
        } catch (Exception e) {
            TtsLog.e(TAG, "setGain failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Changes the shared gain for this request and every later one, then delegates to the
     * AudioAttributes overload.
     */
    @Override
    @Deprecated
    public synchronized String playTts(String sText, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes, float gain) {
        mGain = gain;
        return playTts(sText, speedLevel, listener, audioAttributes);
    }

    @Override
    @Deprecated
    public void setOfficialSpeaker() {
    }

    @Override
    @Deprecated
    public void setSpeaker(int speaker) {
        TtsLog.i(TAG, "old setSpeaker: " + speaker);
    }

    /**
     * 设置发音人，并通知发音人变化
     */
    @Override
    @Deprecated
    public void setTtsSpeaker(@NonNull String speaker) {
        // Changes only the id: the display name is kept, and notifySpeakerChanged persists just
        // the id.
        TtsLog.i(TAG, "setTtsSpeaker: " + speaker);
        if (TextUtils.isEmpty(speaker)) {
            TtsLog.e(TAG, "setTstSpeaker is illegal : " + speaker);
            return;
        }
        // Setting the current speaker again is a no-op and sends no notification.
        if (!mCurSpeaker.equals(speaker)) {
            TtsLog.d(TAG, "setTtsSpeaker: listener: " + speaker);
            this.mCurSpeaker = speaker;
            mCallbackHandler.post(()->notifySpeakerChanged(speaker));
        }
    }

    /**
     * Both fields change only when the id differs, so the current id with a new name keeps the old
     * name. The change affects later synthesis calls, because runSynthesis and
     * synthesizeNextSentence read mCurSpeaker when they run.
     */
    @Override
    public void setTtsSpeakerInfo(@NonNull String speaker, String speakerName) {
        TtsLog.i(TAG, "setTtsSpeakerInfo: " + speaker);
        if (TextUtils.isEmpty(speaker)) {
            TtsLog.e(TAG, "setTtsSpeakerInfo is illegal : " + speaker);
            return;
        }
        if (!mCurSpeaker.equals(speaker)) {
            TtsLog.d(TAG, "setTtsSpeakerInfo: listener: " + speaker);
            this.mCurSpeaker = speaker;
            this.mCurSpeakerName = speakerName;
            // persistSpeakerInfo writes the fields as they are when it runs, so after two quick
            // changes both posts save the later pair.
            mCallbackHandler.post(()->persistSpeakerInfo(speaker));
        }
    }

    /**
     * Null, unknown or already cleared ids are only logged. Nothing is removed from the maps here;
     * entries are removed only in dispatchPlayCompleted and dispatchError.
     */
    @Override
    public synchronized void stopPlay(String sMsgId) {
        if (sMsgId == null || !mRequestMap.containsKey(sMsgId)) {
            TtsLog.e(TAG, String.format("stopPlay(msgId = %s) is Removed.", sMsgId));
            return;
        }
        TtsLog.i(TAG, "stopPlay: " + sMsgId);
        // 立即触发播放器的stop
        AudioTrackPlayer player = mRequestMap.get(sMsgId);
        if (player != null) {
            player.stopPlay();
        }
    }

    /**
     * Moves a finished request's player back to the idle cache, tells the caller's listener,
     * clears the maps and re-evaluates the playing state.
     */
    private void dispatchPlayCompleted(String sMsgId, String sText) {
        if (sMsgId == null || !mRequestMap.containsKey(sMsgId)) {
            TtsLog.e(TAG, String.format("onPlayCompleted: %s NOT exists.", sMsgId));
        } else {
            AudioTrackPlayer player = mRequestMap.remove(sMsgId);
            if (player != null) {
                playerArrayList.add(player);
            }
            TtsLog.d(TAG, "onPlayCompleted: playerArrayList size = " + playerArrayList.size());
            if (mListenerMap.containsKey(sMsgId)) {
                TtsLog.d(TAG, "onPlayCompleted:sMsgId = " + sMsgId + ", sText:" + sText);
                ITtsListener listener = mListenerMap.get(sMsgId);
                if (listener != null) {
                    listener.onPlayCompleted(sMsgId, sText);
                }
            }
        }
        // Runs even for unknown ids, where it has no effect.
        clearByMsgId(sMsgId);

        // If more than five idle players have built up, all of them are released and the cache
        // starts empty again; the sixth recycled player releases all six.
        if (playerArrayList.size() > 5) {
            TtsLog.e(TAG, "TTS cache AudioTrackPlayer is too many!");
            for (AudioTrackPlayer player : playerArrayList) {
                player.release();
            }
            playerArrayList.clear();
        }

        // 处理播放状态
        setPlayingStatus();
    }

    /**
     * Only forwards the event. The player and map entries stay until dispatchPlayCompleted or
     * dispatchError removes them, and the playing state is not updated here.
     */
    private void dispatchPlayInterrupted(String sMsgId, String sText) {
        if (sMsgId == null || !mRequestMap.containsKey(sMsgId)) {
            TtsLog.e(TAG, "onPlayInterrupted sMsgId null or mRequestMap not contains, sMsgId=" + sMsgId);
        } else if (mListenerMap.containsKey(sMsgId)) {
            TtsLog.i(TAG, "onPlayInterrupted:sMsgId = " + sMsgId + ", sText:" + sText);
            ITtsListener listener = mListenerMap.get(sMsgId);
            if (listener != null) {
                listener.onPlayInterrupted(sMsgId, sText);
            }
        }
    }

    /**
     * Notifies the speaker listeners, then saves both the id and the name.
     */
    private void persistSpeakerInfo(String speaker) {
        for (ITtsSpeakerListener listener : mTtsSpeakerListenerList) {
            listener.onSpeakerChanged(speaker);
        }
        SharedPreferences sp = getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TTS_SPEAKER_ID, mCurSpeaker);
        editor.putString(TTS_SPEAKER_NAME, mCurSpeakerName);
        editor.apply();
    }

    /**
     * Raises the pool thread to Android's urgent-audio priority, which that thread keeps for later
     * tasks too. It then synthesizes with the speaker current at run time; the return code is only
     * logged.
     */
    private void runSynthesis(String text, int speedLevel, String msgId) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        int synthesizeResult = Synthesizer.getInstance().iSynthesize(text, mLanguageType, mCurSpeaker, speedLevel, msgId);
        TtsLog.i(TAG, String.format("play 语音合成结果: synthesizeResult = %s, text = %s, language = %s, speaker = %s, speedLevel = %s, msgId = %s", synthesizeResult, text, mLanguageType, mCurSpeaker, speedLevel, msgId));
    }

    /**
     * Notifies the speaker listeners, then saves only the id, using the field's value when this
     * runs.
     */
    private void notifySpeakerChanged(String speaker) {
        for (ITtsSpeakerListener listener : mTtsSpeakerListenerList) {
            listener.onSpeakerChanged(speaker);
        }
        SharedPreferences sp = getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TTS_SPEAKER_ID, mCurSpeaker);
        editor.apply();
    }

    /**
     * Tells a live request's listener that playback began. It calls setPlayingStatus for any id,
     * and that can report true only while mRequestMap is non-empty.
     */
    private void dispatchPlayBegin(String sMsgId, String sText) {
        if (sMsgId == null || !mRequestMap.containsKey(sMsgId)) {
            TtsLog.d(TAG, "onPlayBegin sMsgId is null or mRequestMap.containsKey false,  sMsgId=" + sMsgId);
        } else if (mListenerMap.containsKey(sMsgId)) {
            TtsLog.d(TAG, "onPlayBegin:sMsgId = " + sMsgId + ", sText:" + sText);
            ITtsListener listener = mListenerMap.get(sMsgId);
            if (listener != null) {
                listener.onPlayBegin(sMsgId, sText);
            }
        } else {
            TtsLog.d(TAG, "onPlayBegin mListenerMap.containsKey false  sMsgId=" + sMsgId);
        }

        // 处理播放状态
        setPlayingStatus();
    }

    /**
     * A missing speed entry means the request was already cleared by completion or an error, so
     * the remaining sentence is skipped. The speaker is read now, so a speaker change between
     * sentences applies to the later ones.
     */
    private void synthesizeNextSentence(String msgId, String text) {
        Integer speedLevel = mSpeedLevelMap.get(msgId);
        if (speedLevel != null) {
            int synthesisResult = Synthesizer.getInstance().iSynthesize(text, mLanguageType, mCurSpeaker, speedLevel, msgId);
            TtsLog.d(TAG, String.format("onDataRet 语音合成: synthesizeResult = %s, text = %s, language = %s, speaker = %s, speedLevel = %s, msgId = %s", synthesisResult, text, mLanguageType, mCurSpeaker, speedLevel, msgId));
        } else {
            TtsLog.d(TAG, "onDataRet  mSpeedLevelMap not contains msgId=" + msgId + " !!!");
        }
    }

    /**
     * Same flow as the usage-based overload, but the caller's AudioAttributes are applied to the
     * player as given.
     */
    @Override
    public synchronized String playTts(String sText, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes) {
        String sMsgId = "msg:" + nextNumber();
        TtsLog.d(TAG, String.format("playTts: msgId = %s; text = %s, speedLevel = %s, mCurSpeaker = %s, audioAttributes = %s", sMsgId, sText, speedLevel, mCurSpeaker, audioAttributes));
        if (!isInited()) {
            // 如果没有初始化成功，就回调给使用方
            TtsLog.e(TAG, "playTts by AudioAttributes, but not init! msgId=" + sMsgId + ", text=" + sText);
            mCallbackHandler.postDelayed(() -> {
                if (listener != null) {
                    listener.onError(-10002, "Larklite sdk initialize error.", sMsgId, sText);
                }
            }, 500);
            return sMsgId;
        }
        AudioTrackPlayer player = getPlayer(sMsgId, sText);
        player.setAudioAttributes(audioAttributes);
        return play(sMsgId, sText, speedLevel, listener, player);
    }

    /**
     * Handles errors for live requests only, and unknown ids are just logged. It removes the
     * player, stops it and returns it to the idle cache, tells the listener, clears the maps and
     * re-evaluates the playing state.
     */
    private void dispatchError(String sMsgId, int errorCode, String msg, String sText) {
        if (null != sMsgId && mRequestMap.containsKey(sMsgId)) {
            AudioTrackPlayer audioTrackPlayer = mRequestMap.remove(sMsgId);
            if (audioTrackPlayer != null) {
                // Unlike dispatchPlayCompleted, this path does not check the cache size.
                audioTrackPlayer.stopPlay();
                playerArrayList.add(audioTrackPlayer);
            }
            if (mListenerMap.containsKey(sMsgId)) {
                TtsLog.e(TAG, "onError, errorCode=" + errorCode
                        + ", msg:" + msg + ", sMsgId:" + sMsgId);
                ITtsListener listener = mListenerMap.get(sMsgId);
                if (listener != null) {
                    listener.onError(errorCode, msg, sMsgId, sText);
                }
            }
            clearByMsgId(sMsgId);
            // 处理播放状态
            setPlayingStatus();
        } else {
            TtsLog.e(TAG, "onError sMsgId null or mRequestMap not contains, sMsgId=" + sMsgId);
        }
    }

    /**
     * Forwards progress only for live requests that have a listener; the indices are passed
     * through unchanged.
     */
    private void dispatchProgress(String sMsgId, int textindex, int textlen, String sText) {
        if (sMsgId == null || !mRequestMap.containsKey(sMsgId)) {
            TtsLog.e(TAG, "onProgressReturn sMsgId null or mRequestMap not contains, sMsgId=" + sMsgId);
        } else if (mListenerMap.containsKey(sMsgId)) {
            TtsLog.d(TAG, "onProgressReturn: textindex = " + textindex + ";textlen = " + textlen + ";sMsgId = " +
                    sMsgId + ";sText = " + sText);
            ITtsListener listener = mListenerMap.get(sMsgId);
            if (listener != null) {
                listener.onProgressReturn(textindex, textlen, sMsgId, sText);
            }
        }
    }
}
