/*
 * Single-instance text-to-speech engine that runs all player work on one background Handler
 * thread. Callers on any thread post init, play, stop, speaker and volume requests as messages;
 * PlayerHandler builds the player, picks the role helper and plays text in queue order. Play
 * listeners wait in a FIFO queue that is shared between the caller side and the handler. Each
 * MSG_PLAY that carries a listener takes exactly one entry from that queue, so the order of offers
 * and polls must match. Voice choice is read from and saved to TtsSpManager, and it decides which
 * of two player types is built.
 */
package app.tts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.naviadapter.tts.constant.VoiceDataEnum;
import com.tencent.naviadapter.tts.player.impl.TtsContentListenerImpl;
import com.tencent.naviadapter.tts.player.impl.TtsPlayerImpl;
import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayEngine;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.adapter.listener.OnTtsInitListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.device2.DeviceManager;
import app.tts2.TtsSpManager;
import app.brivolin.BydTtsPlayerImpl;
import app.brivolin.EmptyBrivoLinProvider;
import tts.resource.TtsResourceFiles;
import voice.tts.TtsPlayer;
import voice.tts.BrivoLinManager;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc: tts 管理类
 */

public class TtsPlayerManager implements ITtsPlayEngine {

    private static final String TAG = "TtsPlayerManager";
    /**
     * Created lazily with double-checked locking; volatile makes the constructed object visible to
     * other threads before they use it.
     */
    public static volatile TtsPlayerManager instance = null;//单例对象
    public Handler handler; //用于处理TtsPlayer的Handler，在handlerThread线程中运行
    public HandlerThread handlerThread; //用于处理TtsPlayer的HandlerThread
    /**
     * Listeners from play() in call order; handlePlay polls one per MSG_PLAY that has arg2 == 1,
     * and stop() drains the rest with onPlayCancelled.
     */
    public final LinkedBlockingQueue<ITtsPlayListener> listeners = new LinkedBlockingQueue<>();//队列
    public volatile TtsPlayer ttsPlayer;//tts 播报引擎
    public volatile BrivoLinManager roleHelper; //声音角色音色处理
    /**
     * Source of task ids returned by play(); kept in 1..100000 by incrementTaskId.
     */
    public final AtomicInteger taskCounter = new AtomicInteger(0);

    public static TtsPlayerManager getInstance() {
        if (null == instance) {
            synchronized (TtsPlayerManager.class) {
                if (null == instance) {
                    instance = new TtsPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the handler thread through setVolumeGainValue's post; does nothing while no player
     * exists.
     */
    private void applyVolumeGain(float volume) {
        if (ttsPlayer != null) {
            ttsPlayer.setVolumeGainValue(volume);
        }
    }

    @Override
    public void destroy() {
        TLog.d(TAG, "destroy");
        // The player is released on the caller thread, not through the handler, so it is gone
        // before the thread is stopped.
        if (ttsPlayer != null && ttsPlayer.isInitialized()) {
            ttsPlayer.stop();
            ttsPlayer.destroy();
            ttsPlayer = null;
        }
        if (handler != null) {
            // Pending messages are dropped first, so quitSafely has nothing left to run, and
            // queued listeners are discarded without a cancel callback.
            handler.removeCallbacksAndMessages(null);
            listeners.clear();
            handlerThread.quitSafely();
            // With handler null, setSpeaker and setDefaultSpeaker do nothing until init() builds a
            // new thread.
            handlerThread = null;
            handler = null;
        }
    }

    @Override
    public String getDefaultVoiceId() {
        return VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId;
    }

    @Override
    public String getDefaultVoiceName() {
        return VoiceDataEnum.DEFAULT_VOICE.voiceName;
    }

    /**
     * Wraps instead of overflowing: at 100000 addAndGet returns 100001, which is above the limit,
     * so the counter is reset to 1 and the next id is 1.
     */
    public final void incrementTaskId() {
        if (taskCounter.addAndGet(1) > 100000) {
            taskCounter.set(1);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void init(String params, String voiceId) {
        TLog.d(TAG, "init");
        // The thread is created lazily, at urgent audio priority, so that playback work is not
        // delayed by normal work.
        if (handler == null) {
            handlerThread = new HandlerThread("Scout TTS Play thread", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            handlerThread.start();
            handler = new PlayerHandler(handlerThread.getLooper());
        }

        // Placed ahead of any queued play messages so the player exists before they run; the
        // hasMessages check stops repeated calls from queueing a second init.
        if (!handler.hasMessages(MSG_INIT)) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_INIT));
        }
    }

    /**
     * 播放器是否正在播放
     */
    @Override
    public synchronized boolean isPlaying() {
        // A queued MSG_PLAY also counts as playing, so a preempting play() still stops speech that
        // is about to start.
        if (handler != null && handler.hasMessages(MSG_PLAY)) {
            TLog.w(TAG, "isPlaying hasMessages(MSG_PLAY)=true");
            return true;
        } else if (ttsPlayer != null) {
            boolean playing = ttsPlayer.isPlaying();
            TLog.d(TAG, "isPlaying mTtsPlayer.isPlaying()=" + playing);
            return playing;
        } else {
            return false;
        }
    }

    /**
     * 当前播报语言语音id
     */
    public String getSpeaker() {
        TLog.d(TAG, "getSpeaker mTtsPlayer==null?" + (ttsPlayer == null));
        if (ttsPlayer != null) {
            String languageId = ttsPlayer.getSpeaker();
            TLog.d(TAG, "getSpeaker languageId = " + languageId);
            return languageId;
        } else {
            // Fallback id when no player has been built yet.
            return "default";
        }
    }

    /**
     * Needs both ttsPlayer and roleHelper to be set; it drops the role of the player's current
     * speaker from roleHelper.
     */
    public final void loadCurrentSpeaker() {
        String roleId = ttsPlayer.getSpeaker();
        TLog.d(TAG, "loadCurrentSpeaker roleId=" + roleId);
        roleHelper.removeRole(roleId);
    }

    /**
     * 重启角色，重新加载
     */
    public final void reloadSpeaker() {
        loadCurrentSpeaker();
    }

    public final void setTtsPlayer(TtsPlayer ttsPlayer) {
        TLog.i(TAG, "setTtsPlayer: " + ttsPlayer);
        TtsPlayer oldPlayer = this.ttsPlayer;
        // A previous player is stopped and destroyed only if it is a different object and was
        // initialized; passing the same instance again keeps it running.
        if (oldPlayer != null && oldPlayer != ttsPlayer && oldPlayer.isInitialized()) {
            oldPlayer.stop();
            oldPlayer.destroy();
        }
        this.ttsPlayer = ttsPlayer;
        // Runs right after the swap, so roleHelper must already be assigned by then (initTtsPlayer
        // does this).
        loadCurrentSpeaker();
    }

    /**
     * 播放
     */
    @Override
    public synchronized String play(String text, boolean bPreempt, ITtsPlayListener listener) {
        TLog.d(TAG, "play text: " + text + ", bPreempt:" + bPreempt + ", listener==null?" + (listener == null));

        // Empty or null text starts no task: the listener is cancelled at once and null is
        // returned instead of an id.
        if (TextUtils.isEmpty(text)) {
            TLog.e(TAG, "play text is empty ");
            if (listener != null) {
                listener.onPlayCancelled();
            }
            return null;
        }

        incrementTaskId();
        // Read inside this synchronized method, so two play() calls on this instance cannot get
        // the same id from the increment.
        final int _taskId = taskCounter.get();

        TLog.d(TAG, "play taskId=" + _taskId + ",text =" + text);

        // stop() runs before the new listener is queued, so the drain cancels only older listeners
        // and leaves this one waiting.
        if (bPreempt && isPlaying()) {
            TLog.i(TAG, "play bPreempt is true and isPlaying is true, call stop");
            this.stop();
        }

        if (listener != null) {
            listeners.offer(listener);
        }

        // Builds the handler thread and queues MSG_INIT ahead of the play message sent below.
        if (null == ttsPlayer || !ttsPlayer.isInitialized()) {
            TLog.i(TAG, "mTtsPlayer == null || !mTtsPlayer.isCreated(), call init");
            this.init("", TtsSpManager.getInstance().getVoiceId());
        }

        // 防御 handler 已被 destroy() 清空后再调用 play 导致 NPE
        if (handler == null) {
            TLog.w(TAG, "play skipped, handler is null (destroyed)");
            if (listener != null) {
                listeners.remove(listener);
                listener.onPlayCancelled();
            }
            return null;
        }

        // arg1 carries the preempt flag and arg2 whether a listener was queued; handlePlay reads
        // arg2 to decide between play with the next queued listener and prefetch.
        handler.obtainMessage(MSG_PLAY, bPreempt ? 1 : 0, listener == null ? 0 : 1, text).sendToTarget();
        // The id returned is the same value taken from taskCounter above, as a string.
        return String.valueOf(_taskId);
    }

    @Override
    public void setTtsInitListener(OnTtsInitListener listener) {
    }

    private static final int MSG_INIT = 1;
    private static final int MSG_PLAY = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_DESTROY = 4;
    private static final int MSG_SET_SPEAKER = 5;
    private static final int MSG_SET_DEFAULT_SPEAKER = 7;


    /**
     * 设置 tts 的发音人---内存存储设置值
     */
    @Override
    public void setSpeaker(TtsSpeakerInfo ttsSpeaker) {
        TLog.d(TAG, "setSpeaker ttsSpeaker= " + ttsSpeaker);
        if (handler == null) {
            TLog.w(TAG, "setSpeaker skipped, handler is null (destroyed)");
            return;
        }
        // The speaker object travels in msg.obj and is read by handleSetSpeaker on the handler
        // thread.
        Message msg = handler.obtainMessage(MSG_SET_SPEAKER);
        msg.obj = ttsSpeaker;
        msg.sendToTarget();
    }

    /**
     * 重置 tts 的发音人---内存存储设置值
     */
    @Override
    public void setDefaultSpeaker() {
        TLog.i(TAG, "setDefaultSpeaker");
        if (handler == null) {
            TLog.w(TAG, "setDefaultSpeaker skipped, handler is null (destroyed)");
            return;
        }
        handler.obtainMessage(MSG_SET_DEFAULT_SPEAKER).sendToTarget();
    }

    /**
     * Inner class, so it reads and writes the outer ttsPlayer, roleHelper and listeners from the
     * handler thread.
     */
    public class PlayerHandler extends Handler {
        /**
         * Speaker id used by the last initTtsPlayer; compared with the default id to decide
         * whether a speaker change needs a new player.
         */
        public String currentSpeakerId;

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        public void createTtsPlayer(int ttsPlayerType) {
            TLog.d(TAG, "createTtsPlayer,ttsPlayerType=" + ttsPlayerType);
            TtsPlayer ttsPlayer = buildTtsPlayer(ContextHolder.getContext(), ttsPlayerType);
            setTtsPlayer(ttsPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    handleInit();
                    break;
                case MSG_PLAY:
                    handlePlay(msg);
                    break;
                case MSG_STOP:
                    handleStop();
                    break;
                case MSG_DESTROY:
                    destroyPlayer();
                    break;
                case MSG_SET_SPEAKER:
                    handleSetSpeaker(msg);
                    break;
                case MSG_SET_DEFAULT_SPEAKER:
                    handleDefaultSpeaker();
                    break;
                default:
                    break;
            }
        }

        //region :       **************用于tts的管理的Handler******************
        public final void destroyPlayer() {
            TLog.d(TAG, "MSG_DESTROY");
            if (ttsPlayer != null && ttsPlayer.isInitialized()) {
                ttsPlayer.stop();
                ttsPlayer.destroy();
                // Also removes this handler's other queued messages, but only when an initialized
                // player was present.
                removeCallbacksAndMessages(null);
            }
        }

        /**
         * 播报
         */
        public final void handlePlay(Message msg) {
            TLog.d(TAG, "MSG_PLAY: " + msg.toString());
            // A player is built on demand from the saved voice id when none exists yet.
            if (null == ttsPlayer) {
                TLog.i(TAG, "tts player is not set! create it");
                // 重新根据保存的voiceId进行创建
                initTtsPlayer(TtsSpManager.getInstance().getVoiceId());
            }
            boolean isCreated = ttsPlayer.isInitialized();
            String text = (String) msg.obj;
            boolean hasListener = msg.arg2 == 1;
            if (isCreated) {
                // Text is sent through roleHelper before playback.
                String finalText = roleHelper.getRoleSpeakerId(text);
                TLog.d(TAG, "replaceRoleText originalText=" + text + ", finalText=" + finalText);
                TLog.i(TAG, "call play, finalText = " + finalText);

                // With no listener the text is only prefetched; with one, the next queued listener
                // goes with it, which pairs listeners with messages in FIFO order.
                if (!hasListener) {
                    ttsPlayer.prefetch(finalText);
                } else {
                    ttsPlayer.play(finalText, listeners.poll());
                }

                TLog.i(TAG, "call play tts end");
            } else {
                TLog.w(TAG, "isCreated == false hasListener=" + hasListener);
                if (hasListener) {
                    // An uninitialized player still takes its listener from the queue, so later
                    // play messages stay paired with the right listener.
                    listeners.poll();
                }
            }
        }


        /**
         * 停止播放
         */
        public final void handleStop() {
            TLog.d(TAG, "MSG_STOP");
            if (ttsPlayer != null && ttsPlayer.isInitialized()) {
                ttsPlayer.stop();
            }
        }

        /**
         * 重置为默认发音人
         */
        public final void handleDefaultSpeaker() {
            String speakerId = VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId;
            // A new player is built only when the current one was made for another speaker id;
            // e.g. on a byd21H device moving from a custom voice to the default gives type 3.
            if (!TextUtils.equals(currentSpeakerId, speakerId)) {
                initTtsPlayer(speakerId);
            }
            TLog.d(TAG, "MSG_SET_DEFAULT_SPEAKER");
            // reloadSpeaker runs only when the player reports that the default speaker was set.
            if (ttsPlayer != null && ttsPlayer.setDefaultSpeaker()) {
                reloadSpeaker();
            }
        }

        /**
         * 设置发音人
         */
        public final void handleSetSpeaker(Message msg) {
            TtsSpeakerInfo speaker = (TtsSpeakerInfo) msg.obj;
            String speakerId = speaker.ttsSpeakerId;
            // 当前为默认发音人时，按新的发音人重新创建播放器
            if (TextUtils.equals(currentSpeakerId, VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId)) {
                initTtsPlayer(speakerId);
            }
            TLog.d(TAG, " mTtsPlayer is null? " + (ttsPlayer == null));
            if (ttsPlayer != null) {
                boolean ret = ttsPlayer.setSpeaker(speaker);
                if (ret) {
                    reloadSpeaker();
                    // The choice is saved only after the player accepts it, so the stored voice
                    // matches what is playing.
                    TtsSpManager.getInstance().setVoice(speaker.ttsSpeakerId, speaker.isUserCreated);
                    TtsSpManager.getInstance().setVoiceName(speaker.speakerName);
                } else {
                    TLog.w(TAG, "setSpeaker failed, voice resource may be lost, fallback to default");
                    // A rejected speaker falls back to the default voice, which may rebuild the
                    // player.
                    handleDefaultSpeaker();
                }
            }
        }

        public final void initTtsPlayer(String speakerId) {
            boolean byd21H = DeviceManager.getInstance().getChannelInfo().isByd21H();
            TLog.i(TAG, "initTtsPlayer speakerId = " + speakerId + ",byd21H = " + byd21H);
            // The empty helper and type 3 player are used only on byd21H devices for an empty or
            // default speaker id; any other case gets the shared content helper and type 2.
            if (byd21H && (TextUtils.isEmpty(speakerId) || VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId.equals(speakerId))) {
                roleHelper = new EmptyBrivoLinProvider();
                // 3: BYD 播放器
                createTtsPlayer(3);
            } else {
                // roleHelper is set before createTtsPlayer because setTtsPlayer calls
                // loadCurrentSpeaker, which reads it.
                roleHelper = TtsContentListenerImpl.getInstance();
                createTtsPlayer(2);
            }
            // 初始化VoiceRoleProvider
            roleHelper.init(ContextHolder.getContext());
            this.currentSpeakerId = speakerId;
        }


        /**
         * 初始化
         */
        public final void handleInit() {
            TLog.d(TAG, "MSG_INIT start");
            // Skips a second build when a player already exists, for example one made on demand by
            // handlePlay.
            if (null != ttsPlayer) {
                TLog.i(TAG, "MSG_INIT already init");
                return;
            }
            initTtsPlayer(TtsSpManager.getInstance().getVoiceId());

            // 检查tts资源完整性+初始化
            checkTtsData();
            TLog.i(TAG, "MSG_INIT end");
        }
        //endregion


        /**
         * 创建播放器的工厂方法，类型 3 为 BYD 播放器，其余为默认播放器
         */
        public TtsPlayer buildTtsPlayer(Context context, int ttsPlayerType) {
            TtsPlayer ttsPlayer;

            // Runs for both player types before one is constructed.
            TtsPlayerEnum.getInstance().initSpecialSoundEffect(context);

            if (ttsPlayerType == 3) {
                ttsPlayer = new BydTtsPlayerImpl(context);
            } else {
                ttsPlayer = new TtsPlayerImpl(context);
                // Only the type 2 player gets an audio focus listener.
                ttsPlayer.setAudioFocusListener(new TtsAudioFocusManager(context));
            }
            TLog.d(TAG, "getTTSPlayer " + ttsPlayer);
            return ttsPlayer;

        }

        /**
         * desc: 检查tts资源完整性,主要保证tts的一定会被初始化
         */
        public final void checkTtsData() {
            String voiceId = TtsSpManager.getInstance().getVoiceId();
            boolean isUserCreated = TtsSpManager.getInstance().isUserCreatedVoice();
            // 通过以下检查 应当能检测出tts资源的完整性
            boolean isFileExists = false;
            File speakerFile = TtsResourceFiles.getSpeakerFile(voiceId, 1);
            // The saved voice counts as usable only when its speaker file is a readable regular
            // file with a length above zero.
            if (speakerFile.isFile() && speakerFile.exists() && speakerFile.length() > 0 && speakerFile.canRead()) {
                isFileExists = true;
            }
            TLog.d(TAG, "tryCheckTtsData speakerId=" + voiceId + ", isFileExists=" + isFileExists);
            //这两种都会进行默认音色资源播放
            if (VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId.equals(voiceId) || !isFileExists) {
                TLog.d(TAG, "tryCheckTtsData will set default");
                // 不可用的音色资源按默认处理并保存
                TtsSpManager.getInstance().setVoice(VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId, false);
                TtsSpManager.getInstance().setVoiceName(VoiceDataEnum.DEFAULT_VOICE.voiceName);
                TtsPlayerManager.getInstance().setDefaultSpeaker();
            } else {
                String voiceName = TtsSpManager.getInstance().getVoiceName();
                TLog.d(TAG, "tryCheckTtsData will set as speakerId=" + voiceId + ", speakerName=" + voiceName);
                // 下面这里其实做的是init之后的setSpeaker行为 复用逻辑
                TtsSpeakerInfo tmpSpeaker = new TtsSpeakerInfo(voiceId, voiceName, speakerFile.getAbsolutePath(), isUserCreated);
                TtsPlayerManager.getInstance().setSpeaker(tmpSpeaker);
            }
        }
    }

    @Override
    public void setVolumeGainValue(float value) {
        TLog.d(TAG, "setVolumeGainValue, value = " + value);
        if (handler != null) {
            // Posted so the gain change happens on the player thread in order with queued
            // messages; it is dropped when no handler exists.
            handler.post(() -> applyVolumeGain(value));
        }
    }

    @Override
    public void stop() {
        TLog.d(TAG, "stop");
        if (handler != null) {
            // Queued but not yet started plays are removed and the stop runs before anything else
            // still queued.
            handler.removeMessages(MSG_PLAY);
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_STOP));
        }
        ITtsPlayListener pending;
        // Each listener still waiting, including those whose play messages were just removed, is
        // cancelled on the caller's thread.
        while ((pending = listeners.poll()) != null) {
            pending.onPlayCancelled();
        }
        TLog.d(TAG, "stop. clear mTempTtsStatusListeners");
    }
}
