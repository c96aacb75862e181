/*
 * Queues text for speech and plays the items one at a time through a remote TTS engine. A text can
 * start with a marker character that first plays a sound effect. The constructor blocks until the
 * engine reports it is initialized, then marks the player ready. play and prefetch add to
 * playQueue and call playNextInQueue only when nothing is playing. The engine's completion,
 * interruption and error callbacks go through checkCompleted, which posts to the handler and
 * either plays the next item or, once the queue is empty, clears playing, releases audio focus and
 * notifies the caller's listener. Audio focus is requested when a run starts from idle and again
 * after a failed request; later items in the same run reuse it.
 */
package com.tencent.naviadapter.tts.player.impl;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.naviadapter.tts.constant.VoiceDataEnum;
import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.remote.api.tts.ITtsApi;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayListener;
import com.tencent.wecar.tts.TtsManager;
import com.tencent.wecar.tts.log.ILog;
import com.tencent.wecar.tts.log.TtsLog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import voice.tts.TtsPlayer;

import app.device2.DeviceManager;
import app.tts.AudioPreviewManager;
import app.tts.SystemAudioManager;
import app.tts.TtsPlayerManager;
import tts.resource.TtsResourceFiles;

/**
 * TTS 播放器实现，按队列依次播放文本。
 */
public class TtsPlayerImpl implements TtsPlayer {

    private static final String TAG = "TtsPlayerImpl";

    /**
     * Set by onInitComplete once the engine API exists and cleared by destroy. While it is false,
     * play and prefetch drop their text, stop and destroy skip stopPlay, and checkCompleted does
     * not advance the queue.
     */
    private final AtomicBoolean ttsReady = new AtomicBoolean(false);

    /**
     * True from the moment an effect or text starts until the run ends. play and prefetch only
     * call playNextInQueue when it is false, so while it is true new items wait in the queue and
     * are reached through checkCompleted.
     */
    private final AtomicBoolean playing = new AtomicBoolean(false);

    /**
     * Static, so the value read by the most recently constructed instance applies to every
     * instance. When it is true, parseSoundEffect picks the "deng" effect instead of the effect
     * named by the leading character.
     */
    private static boolean useSingleBeep = false;

    private final Context context;

    /**
     * Each entry pairs the text with the caller's listener; prefetch queues a null listener. The
     * queue is unbounded, so offer does not block.
     */
    private final LinkedBlockingQueue<Pair<String, com.tencent.navicommon.service.adapter.listener.ITtsPlayListener>> playQueue;

    /**
     * Created lazily by the first play or prefetch on the calling thread's looper, so
     * checkCompleted later advances the queue on that same thread.
     */
    private Handler handler;

    private ITtsApi ttsApi = null;
    /**
     * Counted down once by the engine's init callback. initTtsApi waits on it so that construction
     * does not return before the engine is initialized.
     */
    private final CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * If it is never set, requestAudioFocus(true) returns false, so every item that needs focus is
     * cancelled instead of played.
     */
    private ITtsAudioFocusListener focusListener;

    /**
     * Message id that playTts returned for the text now playing. stop and destroy pass it to
     * stopPlay, and notifyComplete and notifyCancel reset it to null.
     */
    private String currentMsgId;

    /**
     * 外部回调
     */
    private com.tencent.navicommon.service.adapter.listener.ITtsPlayListener currentListener;

    /**
     * Only transient and permanent loss take action: they stop playback through TtsPlayerManager
     * unless the AI service exists and is showing its voice view. Gain and ducking are only
     * logged, so the volume is never lowered here.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        switch (focusChange) {
            // 1. 获取焦点
            case AudioManager.AUDIOFOCUS_GAIN:
                TLog.d(TAG, "AUDIOFOCUS_GAIN");
                break;
            // 2. 暂时失去焦点，并可降低音量继续播放
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                TLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            // 3. 焦点暂时失去，需要马上释放
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                TLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                // AiVoiceView正在展示时不停止TTS播报
                if (null == naviAIService || !naviAIService.isShowAiVoiceView()) {
                    TtsPlayerManager.getInstance().stop();
                }
                break;
            // 4. 焦点永久丧失
            case AudioManager.AUDIOFOCUS_LOSS:
                TLog.d(TAG, "AUDIOFOCUS_LOSS");
                // AiVoiceView正在展示时不停止TTS播报
                if (null == naviAIService || !naviAIService.isShowAiVoiceView()) {
                    TtsPlayerManager.getInstance().stop();
                }
                break;
            default:
                break;
        }
    };

    /**
     * Receives engine events for every playTts call. Begin and progress are only logged.
     * Interruption, completion and error all go to checkCompleted, so an engine error advances the
     * queue the same way a normal finish does.
     */
    private final ITtsPlayListener ttsPlayListener = new ITtsPlayListener() {
        @Override
        public void onPlayBegin(String sMsgId, String sText) {
            TLog.d(TAG, "mITtsPlayListener onPlayBegin, sMsgId = " + sMsgId);
        }

        @Override
        public void onPlayInterrupted(String sMsgId, String sText) {
            TLog.d(TAG, "mITtsPlayListener onPlayInterrupted, sMsgId = " + sMsgId);
            checkCompleted(sMsgId, sText);
        }

        @Override
        public void onPlayCompleted(String sMsgId, String sText) {
            TLog.d(TAG, "mITtsPlayListener onPlayCompleted, sMsgId = " + sMsgId);
            checkCompleted(sMsgId, sText);
        }

        @Override
        public void onError(int iErrorCode, String sMessage, String sMsgId, String sText) {
            TLog.e(TAG, "mITtsPlayListener onError, sMsgId = " + sMsgId + ", errorCode = " + iErrorCode + ", msg=" + sMessage);
            checkCompleted(sMsgId, sText);
        }

        @Override
        public void onProgressReturn(int iStartTime, int iEndTime, String sMsgId, String sText) {
            TLog.d(TAG, "mITtsPlayListener onProgressReturn, sMsgId = " + sMsgId + ", sText = " + sText);
        }
    };

    /**
     * 通知播放开始
     */
    private void notifyStart(com.tencent.navicommon.service.adapter.listener.ITtsPlayListener currentListener) {
        // playNextInQueue calls this only while playing is false. Items started by checkCompleted
        // in the middle of a run, when playing is still true, therefore get no begin callback.
        TLog.d(TAG, "notify start");
        // 外部回调
        if (currentListener != null) {
            currentListener.onPlayBegin();
        }
    }

    /**
     * 初始化完成
     */
    private void onInitComplete() {
        // Registers the resource directory of type 1 with the engine as an appended speaker path;
        // the result of that call is only logged. ttsReady becomes true whatever code the init
        // callback reported.
        TLog.d(TAG, "initComplete");
        ITtsApi ITtsApi = getTtsApi();
        if (ITtsApi != null) {
            TLog.d(TAG, "initComplete isInited=" + ITtsApi.isInited());
            ttsReady.set(true);
            String downloadFolder = TtsResourceFiles.getResourceDir(1).getAbsolutePath();
            TLog.d(TAG, "initComplete downloadFolder=" + downloadFolder);
            boolean setTtsFileResult = ITtsApi.setAppendTtsSpeakerPath(downloadFolder);
            TLog.d(TAG, "initComplete setAppendTtsSpeakerPath result=" + setTtsFileResult);
        } else {
            ttsReady.set(false);
            TLog.e(TAG, "initComplete mITtsApi init failed.");
        }
    }

    /**
     * 检查并播放下一个语音
     */
    private void checkCompleted(String sMsgId, String sText) {
        // Leaves the decision to the handler thread. If the queue is empty, the run ends: playing
        // is cleared before notifyComplete so that its focus check sees the player as idle, and
        // the listener of the last started item is told. Otherwise the next item plays with
        // needAudioFocus false, because the focus taken for the run's first item is still held.
        TLog.d(TAG, "checkCompleted msgId=" + sMsgId + ", text=" + sText);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TLog.d(TAG, "checkCompleted mPlayerQueue.size=" + playQueue.size());
                if (playQueue.isEmpty()) {
                    TLog.d(TAG, "checkCompleted tts text queue is empty, notify onPlayCompleted");
                    // 释放音频焦点
                    playing.set(false);
                    abandonAudioFocus();
                    notifyComplete(currentListener);
                } else if (ttsReady.get()) {
                    TLog.d(TAG, "checkCompleted tts text queue isn't empty, play next");
                    playNextInQueue(false);
                }
            }
        });
    }

    /**
     * 通知播放完成
     */
    private void notifyComplete(com.tencent.navicommon.service.adapter.listener.ITtsPlayListener currentListener) {
        // Releases focus only when nothing is playing and the queue is empty, so finishing one
        // item in the middle of a run keeps focus. It then informs the given listener and clears
        // currentListener and currentMsgId.
        TLog.d(TAG, "notifyComplete mPlayerQueue.size=" + playQueue.size() + ", isPlaying=" + isPlaying());
        // 如果队列中没有未播放完的，放弃焦点
        if (!isPlaying() && playQueue.isEmpty()) {
            abandonAudioFocus();
        }
        // 外部回调
        if (currentListener != null) {
            currentListener.onPlayCompleted();
        }
        this.currentListener = null;
        this.currentMsgId = null;
    }

    /**
     * 通知播放被取消
     */
    private void notifyCancel(com.tencent.navicommon.service.adapter.listener.ITtsPlayListener currentListener) {
        // Applies the same focus rule and field reset as notifyComplete but reports
        // onPlayCancelled. It is used when stop or destroy interrupt a run, when an item's text is
        // null, and when focus cannot be obtained.
        TLog.d(TAG, "notifyCancel notify cancel mPlayerQueue.size=" + playQueue.size() + ", isPlaying=" + isPlaying());
        // 如果队列中没有未播放完的，放弃焦点
        if (!isPlaying() && playQueue.isEmpty()) {
            abandonAudioFocus();
        }
        // 外部回调
        if (currentListener != null) {
            currentListener.onPlayCancelled();
        }

        this.currentListener = null;
        this.currentMsgId = null;
    }

    /**
     * 获取焦点
     */
    private boolean requestAudioFocus(boolean needAudioFocus) {
        // needAudioFocus false means focus is already held for the run, so success is returned
        // without asking. Otherwise setStreamType and requestAudioFocus must both succeed; because
        // of short-circuiting, no request is made if no focusListener is set or the stream type is
        // rejected.
        if(!needAudioFocus) {
            return true;
        }
        int streamType = (int)SystemAudioManager.getUnifiedStreamType().first;
        boolean result = focusListener != null && focusListener.setStreamType(streamType) && focusListener.requestAudioFocus(audioFocusChangeListener);
        return result;
    }

    /**
     * 释放音频焦点
     */
    private void abandonAudioFocus() {
        // Passes the same change listener that requestAudioFocus registered. Does nothing when no
        // focusListener was set.
        if (focusListener != null) {
            focusListener.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Can block the calling thread: initTtsPlayer waits in initTtsApi until the engine reports it
     * is initialized. The single-beep flag is read before that wait.
     */
    public TtsPlayerImpl(Context context) {
        this.context = context;
        playQueue = new LinkedBlockingQueue<>();
        useSingleBeep = readSingleBeepConfig();
        setupTtsLog();

        TtsManager.getInstance().init(context);
        initTtsPlayer();
    }

    /**
     * Forwards each engine log call to the TLog method of the same level. The engine is given
     * TLog's configured level plus two; for example, a TLog level of 1 gives the engine 3.
     */
    private void setupTtsLog() {
        TtsLog.setLog(new ILog() {
            @Override
            public void v(String tag, String msg) {
                TLog.v(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                TLog.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                TLog.d(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                TLog.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                TLog.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                TLog.e(tag, msg, tr);
            }

            @Override
            public int getConfigLogLevel() {
                return TLog.getLogConfig().logLevel + 2;
            }
        });
    }

    /**
     * 读取配置文件中的 单一播放sdk
     *
     * @return boolean
     */
    private boolean readSingleBeepConfig() {

        // Reads the boolean useSingleTTSBeepType from the app_feature_config config. It is false
        // when the key is absent or the config is missing.
        JsonConfig jsonConfig = ServiceManager.getInstance()
                .getAdapterService()
                .getConfigManager()
                .getConfig("app_feature_config");

        if (jsonConfig != null) {
            boolean isSingleBeep = jsonConfig.getConfig("useSingleTTSBeepType", Boolean.class, false);
            TLog.d(TAG, "useSingleTTSBeepType=" + isSingleBeep);
            return isSingleBeep;
        }
        return false;
    }

    /**
     * 初始化tts引擎
     */
    private void initTtsPlayer() {
        // SystemAudioManager gets its context and audio track only after initTtsApi returns, which
        // may have waited for the engine.
        TLog.d(TAG, "init begin");

        initTtsApi();
        TLog.d(TAG, "init initITtsApiSync over");

        SystemAudioManager.initAppContext(context);
        SystemAudioManager.initAudioTrack();
        TLog.d(TAG, "init over");
    }

    /**
     * Gets tts api.
     *
     * @return the tts api
     */
    private ITtsApi getTtsApi() {
        return ttsApi;
    }

    /**
     * Runs only once, because later calls find ttsApi already set and skip the body. If the engine
     * is already initialized, it goes straight to onInitComplete; otherwise it registers a
     * callback and blocks on initLatch. An interrupt ends the wait early and is only logged, and
     * onInitComplete still runs.
     */
    private void initTtsApi() {
        if(ttsApi == null) {
            ttsApi = TtsManager.getInstance().getRemoteApi();
            TLog.d(TAG, "initITtsApiSync isInited=" + ttsApi.isInited());
            if (!ttsApi.isInited()) {
                ttsApi.registerInitCallback(new ITtsInitListener() {
                    @Override
                    public void callback(int code, String tip) {
                        TLog.d(TAG, "initITtsApiSync registerInitCallback callback code=" + code + ", msg=" + tip);
                        initLatch.countDown();
                    }
                });

                //同步等待tts初始化完成
                TLog.d(TAG, "initITtsApiSync before await");
                try {
                    initLatch.await();
                } catch (InterruptedException e) {
                    TLog.e(TAG, "ttsApiCountDownLatch await Exception:" + e.getMessage());

                }
                TLog.d(TAG, "initITtsApiSync after await");
            }
            onInitComplete();
        }
    }

    /**
     * Works like stop, but also clears ttsReady and forces playing to false. Afterwards play and
     * prefetch are dropped and checkCompleted starts no further items. Because stopPlay runs only
     * while the player is ready, a second destroy skips it.
     */
    @Override
    public void destroy() {
        TLog.d(TAG, "destroy");
        ITtsApi ITtsApi = getTtsApi();
        if(ITtsApi == null) {
            TLog.e(TAG, "mITtsApi is mull.");
            return;
        }
        playQueue.clear();
        if (ttsReady.get()) {
            ITtsApi.stopPlay(currentMsgId);
        }
        ttsReady.set(false);
        if (playing.get()) {
            notifyCancel(currentListener);
        }
        playing.set(false);
    }

    /**
     * Maps the engine's speaker id to the id that getSpeaker returns. A null or empty id gives
     * "default". Some ids are renamed, for example "zhaojun" to "wangzhaojun" and "hepingjingying"
     * to "peace_game". "wy", the id that setDefaultSpeaker sets, maps to "default".
     */
    private String toLanguageId(String ttsSpeakerId) {
        String languageId;
        if (TextUtils.isEmpty(ttsSpeakerId)) {
            languageId = "default";
        } else {
            switch (ttsSpeakerId) {
                case "zhaojun":
                    languageId = "wangzhaojun";
                    break;
                case "anqila":
                    languageId = "anqila";
                    break;
                case "libai":
                    languageId = "libai";
                    break;
                case "daji":
                    languageId = "daji";
                    break;
                case "diaochan":
                    languageId = "diaochan";
                    break;
                case "huangbo":
                    languageId = "huangbo";
                    break;
                case "hepingjingying":
                    languageId = "peace_game";
                    break;
                case "wy":
                    languageId = "default";
                    break;
                default:
                    // An unlisted id falls back to "default" unless TtsContentListenerImpl reports
                    // that role, in which case the id is returned unchanged.
                    languageId = "default";
                    // 其他已支持的人物直接使用其id
                    boolean hit = TtsContentListenerImpl.getInstance().hasRole(ttsSpeakerId);
                    if (hit) {
                        languageId = ttsSpeakerId;
                    }
                    break;
            }
        }
        return languageId;
    }

    /**
     * The handler is bound to the thread of the first call, even if that call is then dropped.
     * Null or empty text, and calls made before the engine is ready, are dropped silently, so the
     * listener never hears about them. On an idle player the item starts at once and requests
     * focus; otherwise it waits in the queue.
     */
    @Override
    public void play(String text, com.tencent.navicommon.service.adapter.listener.ITtsPlayListener ttsPlayListener) {
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if(TextUtils.isEmpty(text)) {
            return;
        }
        ITtsApi ITtsApi = getTtsApi();
        if (ITtsApi == null || !ttsReady.get()) {
            TLog.e(TAG, "mITtsApi is mull.");
            return;
        }
        TLog.d(TAG, "play text: " + text + ", current queue size:" + playQueue.size());
        playQueue.offer(new Pair<>(text, ttsPlayListener));
        if(!playing.get()) {
            playNextInQueue(true);
        }
    }

    /**
     * Queues the text the same way as play but with no listener, so no begin, complete or cancel
     * callback is sent for it. On the channel checked here, any running audio preview is stopped
     * first, even when the text is then dropped.
     */
    @Override
    public void prefetch(String text) {
        if (DeviceManager.getInstance().getChannelInfo().isJiangHuai()) {
            AudioPreviewManager.getInstance().tryStopCurrentPlay();
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if(TextUtils.isEmpty(text)) {
            return;
        }
        ITtsApi ITtsApi = getTtsApi();
        if (ITtsApi == null || !ttsReady.get()) {
            TLog.e(TAG, "mITtsApi is mull or not created. getITtsApi=" + (getTtsApi() == null));
            return;
        }
        TLog.d(TAG, "play text: " + text + ", current queue size: " +playQueue.size());
        playQueue.offer(new Pair<>(text, null));
        if(!playing.get()) {
            playNextInQueue(true);
        } else {
            TLog.e(TAG, "play text: isPlaying is true, will not start");
        }
    }

    @Override
    public void setAudioFocusListener(ITtsAudioFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * 返回语音唯一 id
     * @return 语音id
     */
    @Override
    public String getSpeaker() {
        // Returns "default" when no engine API exists, because a null id maps to "default".
        TLog.d(TAG, "getSpeaker");
        String languageId = "";

        String bttsSpeakerId = null;
        if (getTtsApi() != null) {
            bttsSpeakerId = getTtsApi().getTtsSpeaker();
        }
        languageId = toLanguageId(bttsSpeakerId);
        TLog.d(TAG, "getSpeaker languageId : " + languageId + ", bttsSpeakerId=" + bttsSpeakerId);
        return languageId;
    }

    /**
     * 设置默认人物
     */
    @Override
    public boolean setDefaultSpeaker() {
        // Selects the "wy" speaker with the default voice name and returns true whenever the
        // engine API exists. The result of setTtsSpeakerInfo is not checked.
        boolean success = false;
        ITtsApi ITtsApi = getTtsApi();
        if(ITtsApi == null) {
            TLog.e(TAG, "setDefaultSpeaker getITtsApi is null");
            return false;
        }
        ITtsApi.setTtsSpeakerInfo("wy", VoiceDataEnum.DEFAULT_VOICE.voiceName);
        success = true;
        return success;
    }

    /**
     * ttsSpeakerInfo must not be null, because its path is read before any check. The path must
     * name a regular file with nonzero length; otherwise false is returned and the engine is not
     * called.
     */
    @Override
    public boolean setSpeaker(TtsSpeakerInfo ttsSpeakerInfo) {
        TLog.d(TAG, "setSpeaker ttsSpeaker=" + ttsSpeakerInfo);
        boolean success = false;
        String ttsFilePath = ttsSpeakerInfo.ttsFilePath;
        if (TextUtils.isEmpty(ttsFilePath)) {
            TLog.e(TAG, "setSpeaker ttsFilePath is empty ttsFilePath=" + ttsSpeakerInfo.ttsFilePath);
            return success;
        }
        File speakerFile = new File(ttsFilePath);
        if (!speakerFile.isFile() || !speakerFile.exists() || speakerFile.length() <= 0) {
            TLog.e(TAG, "setSpeaker ttsFile not exists or length is 0");
            return success;
        }

        ITtsApi ITtsApi = getTtsApi();
        if(ITtsApi == null) {
            TLog.e(TAG, "setSpeaker getITtsApi is null");
            return false;
        }
        TLog.d(TAG, "setSpeaker languageId : " + ttsSpeakerInfo.ttsSpeakerId);
        // 路径含 iflytek 的资源类型为 0，否则为 1
        int voiceType = ttsSpeakerInfo.ttsFilePath.contains("iflytek") ? 0 : 1;
        File downloadPath = TtsResourceFiles.getResourceDir(voiceType);
        String downloadFolder = downloadPath.getAbsolutePath();

        TLog.d(TAG, "setSpeaker downloadFolder=" + downloadFolder + ", voiceType=" + voiceType);
        TLog.d(TAG, "setSpeaker downloadFolder.exists=" + downloadPath.exists()
                + ", isFolder="+downloadPath.isDirectory());
        // The directory is appended even if it does not exist; its existence is only logged. true
        // is returned whatever setAppendTtsSpeakerPath and setTtsSpeakerInfo report.
        boolean setTtsFileResult = ITtsApi.setAppendTtsSpeakerPath(downloadFolder);
        TLog.d(TAG, "setSpeaker setAppendTtsSpeakerPath result=" + setTtsFileResult);
        ITtsApi.setTtsSpeakerInfo(ttsSpeakerInfo.ttsSpeakerId, ttsSpeakerInfo.speakerName);
        success = true;
        return success;
    }

    @Override
    public void setVolumeGainValue(float value) {
        // Ignored silently when the engine API has not been obtained. The engine's result is only
        // logged.
        if (null != ttsApi) {
            boolean result = ttsApi.setGain(value);
            if (result) {
                TLog.d(TAG, "setVolumeGainValue success, value = " + value);
            } else {
                TLog.w(TAG, "setVolumeGainValue failed, value = " + value);
            }

        }
    }

    @Override
    public boolean isPlaying() {
        // Also logs on each internal check from notifyComplete and notifyCancel.
        TLog.d(TAG, "isPlaying isPlaying=" + playing.get());
        return playing.get();
    }

    @Override
    public void stop() {
        // Clears the pending items and, if the player is ready, stops the current engine message.
        // The caller is sent onPlayCancelled only if something was playing. playing itself is not
        // cleared here. If the engine then reports the interruption, checkCompleted finds the
        // queue empty, clears playing and releases focus; currentListener is already null by then,
        // so no completion is sent.
        TLog.d(TAG, "stop");
        ITtsApi ITtsApi = getTtsApi();
        if(ITtsApi == null) {
            TLog.e(TAG, "mITtsApi is mull.");
            return;
        }
        playQueue.clear();
        if (ttsReady.get()) {
            ITtsApi.stopPlay(currentMsgId);
        }
        if(playing.get()) {
            notifyCancel(currentListener);
        }
    }

    @Override
    public boolean isInitialized() {
        return ttsReady.get();
    }

    // 从播放队列拉取下一个音频开始执行播放
    private void playNextInQueue(boolean needAudioFocus) {
        // One call can work through several items. Whenever an item ends without leaving playing
        // true (it was cancelled for lack of focus, its text was only a marker, or the engine
        // returned no id), the check at the end recurses. It passes !requestAudioFocus, so the
        // next item skips the request when focus is held and asks again after a failed request.
        Pair<String, com.tencent.navicommon.service.adapter.listener.ITtsPlayListener> pair = playQueue.poll();
        if(pair == null) {
            return;
        }
        String text = pair.first;
        TLog.v(TAG, "inner play text:" + text + ", current queue size:" + playQueue.size());
        // An item with null text is cancelled without replacing currentListener.
        if (text == null) {
            notifyCancel(pair.second);
            return;
        }
        currentListener = pair.second;

        // 特效音播放
        Pair<TtsPlayerEnum.SpecialSoundEffect, String> ttsPair = parseSoundEffect(text);
        TtsPlayerEnum.SpecialSoundEffect ttsSpeedType = ttsPair.first;
        String speedTypeDesc = ttsSpeedType == null ? null : ttsSpeedType.assetName;
        //需要等待播放的文本
        String waitPlayText = ttsPair.second;
        // 获取焦点
        boolean requestAudioFocus = requestAudioFocus(needAudioFocus);
        // When focus is granted, a leading marker plays its effect through SystemAudioManager and
        // the rest of the text goes to innerPlay. A text that is only a marker completes at once.
        // For example, a two-character text that starts with a marker plays the effect and then
        // speaks the one character left.
        if (requestAudioFocus) {
            if (!playing.get()) {
                notifyStart(pair.second);
            }
            TLog.i(TAG, "play begin");
            //需要播放特效音，之后再播放tts语音
            if (ttsSpeedType != null) {
                TLog.d(TAG, "need to play pcm :" + speedTypeDesc);
                playing.set(true);
                SystemAudioManager.playSoundEffect(context, ttsSpeedType);
            }
            if (!TextUtils.isEmpty(waitPlayText)) {
                playing.set(true);
                innerPlay(waitPlayText, pair.second);
            } else {
                // Clears playing before notifying completion, so notifyComplete can release audio
                // focus when the queue is empty.
                playing.set(false);
                notifyComplete(pair.second);
            }
        } else {
            TLog.d(TAG, "play failed, maybe mTtsPlayListener= " + currentListener + ", or can not get focus");
            notifyCancel(pair.second);
            playing.set(false);
        }

        if(!playing.get() && !playQueue.isEmpty()) {
            TLog.d(TAG, "play failed, play next");
            playNextInQueue(!requestAudioFocus);
        }
    }

    // 内部播放提交
    private void innerPlay(String text, com.tencent.navicommon.service.adapter.listener.ITtsPlayListener ttsPlayListener) {
        // 统一音频管理器的开关
        // 提交播放
        SystemAudioManager.AudioParams params = getAudioParams();
        // With no valid params, or when AudioAttributes are disabled or missing, the stream-type
        // overload is used with the unified stream type. Both overloads register
        // this.ttsPlayListener, not the caller's listener, so the caller is reached only through
        // checkCompleted and the notify methods.
        if (params == null || !params.shouldUseAudioAttributes || params.audioAttributes == null) {
            // 设置了失效 / 未设置，使用老API - 流类型接口tts所选播报音频通道
            int streamType = (int)SystemAudioManager.getUnifiedStreamType().first;
            currentMsgId = getTtsApi().playTts(text, streamType, 0, this.ttsPlayListener);
        } else {
            // 使用新API - AudioAttributes接口tts所选播报音频通道
            currentMsgId = getTtsApi().playTts(text, 0, this.ttsPlayListener, params.audioAttributes);
        }

        TLog.i(TAG, "innerPlay called ,playTts return, msgId = " + currentMsgId + ", audioParams = " + params);
        // An empty message id means the engine did not accept the text. The caller is told the
        // item completed and playing is cleared, so the check at the end of playNextInQueue moves
        // on to the next item.
        if (TextUtils.isEmpty(currentMsgId)) {
            TLog.e(TAG,"返回的msgId为null，tts引擎初始化失败。");
            notifyComplete(ttsPlayListener);
            playing.set(false);
        }
    }

    /**
     * 获取要播放的语音参数，如果有配置则使用配置的，没有配置则使用默认的
     */
    private SystemAudioManager.AudioParams getAudioParams(){
        // Configured params are used only when the flag returned with the unified stream type
        // marks them valid. Otherwise null is returned, which sends innerPlay down the stream-type
        // path.
        Pair<Integer, Boolean> tmp = SystemAudioManager.getUnifiedStreamType();
        boolean valid = tmp.second;
        return valid ? SystemAudioManager.getAudioParams() : null;
    }

    /**
     * 不为null 需要播放结束音效
     */
    private Pair<TtsPlayerEnum.SpecialSoundEffect, String> parseSoundEffect(String waitTtsText) {
        // Only the first character is checked. If it is a known marker, it is removed and the
        // matching effect is chosen, or "deng" when useSingleBeep is set. Any other text is
        // returned unchanged with no effect.
        if (waitTtsText.isEmpty()) {
            return new Pair<>(null, waitTtsText);
        }

        String ttsChar = waitTtsText.substring(0, 1);
        if (!TtsPlayerEnum.INSTANCE.isSpecialSoundEffect(ttsChar)) {
            return new Pair<>(null, waitTtsText);
        }

        String subTtsText = waitTtsText.substring(1);
        //得到播放结束音效类
        TtsPlayerEnum.SpecialSoundEffect ttsType;
        //如果是单一的tts播放sdk
        if (useSingleBeep) {
            ttsType = TtsPlayerEnum.getInstance().getEffectByShortName("deng");
        } else {
            ttsType = TtsPlayerEnum.getInstance().getEffectByEffectName(ttsChar);
        }
        return new Pair<>(ttsType, subTtsText);
    }

}
