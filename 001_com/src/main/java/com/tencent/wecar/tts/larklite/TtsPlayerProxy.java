/*
 * Every speech call goes to the current ITtsPlayer. initTts replaces that player whenever the
 * requested type differs from the last one. Before any initTts call, the first forwarded call
 * creates a TtsPlayer without initializing it. The four listener lists only grow through the add
 * methods, which skip null and duplicate listeners. They are public fields, so any holder of the
 * instance can also read or change them directly.
 */
package com.tencent.wecar.tts.larklite;

import android.content.Context;
import android.media.AudioAttributes;

import com.tencent.btts.api.Synthesizer;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.wecar.tts.larklite.interfaces.IPlayingListener;
import com.tencent.wecar.tts.larklite.interfaces.ISpeakerListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsPlayer;
import com.tencent.wecar.tts.larklite.interfaces.ITtsSpeakerListener;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内唯一的播报入口: 按 initTts 的 playerType 选择播报器, 并持有各播报器共用的监听列表。
 * playerType 为 PLAYER_TYPE_SYSTEM 时用系统 TextToSpeech, 其余用离线引擎。
 */
public class TtsPlayerProxy {
    private static final String TAG = "TtsPlayerProxy";

    public static final int PLAYER_TYPE_SYSTEM = 3;

    /**
     * Copy-on-write lists let listeners be added or removed while another thread iterates them,
     * without a ConcurrentModificationException.
     */
    public final List<ISpeakerListener> mSpeakerListenerList = new CopyOnWriteArrayList<>();
    public final List<ITtsSpeakerListener> mTtsSpeakerListenerList = new CopyOnWriteArrayList<>();
    public final List<IPlayingListener> mPlayingListenerList = new CopyOnWriteArrayList<>();
    public final List<ITtsInitListener> mTtsInitListenerList = new CopyOnWriteArrayList<>();

    /**
     * Volatile so the unlocked null check in player() sees a player that initTts or another thread
     * has published.
     */
    private volatile ITtsPlayer mPlayer;
    /**
     * Read and written only inside the synchronized initTts. -1 means no type has been chosen yet,
     * and a player created lazily by player() leaves it at -1.
     */
    private int mPlayerType = -1;

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, lazily and
     * thread-safely, with no explicit lock.
     */
    private static final class Holder {
        private static final TtsPlayerProxy INSTANCE = new TtsPlayerProxy();
    }

    public static TtsPlayerProxy getInstance() {
        return Holder.INSTANCE;
    }

    private TtsPlayerProxy() {
    }

    /**
     * Keeps the existing player when the type is unchanged, but calls its initTts again on every
     * call. Example: initTts(ctx, 3) followed by initTts(ctx, 0) swaps the system player for a new
     * TtsPlayer. A second initTts(ctx, 0) keeps that player and only initializes it again.
     */
    public synchronized void initTts(Context context, int playerType) {
        TtsLog.i(TAG, "initTts: playerType = " + playerType + ", current = " + mPlayerType);
        // A player created lazily by player() leaves mPlayerType at -1, so any later initTts with
        // a non-negative type replaces it with a new instance.
        if (mPlayer == null || mPlayerType != playerType) {
            mPlayer = playerType == PLAYER_TYPE_SYSTEM ? new AndroidTtsPlayer() : new TtsPlayer();
            mPlayerType = playerType;
        }
        mPlayer.initTts(context);
    }

    /**
     * Double-checked creation of a default TtsPlayer, taking the lock only while no player exists.
     * It never calls initTts on the player it creates.
     */
    private ITtsPlayer player() {
        if (mPlayer == null) {
            synchronized (this) {
                if (mPlayer == null) {
                    mPlayer = new TtsPlayer();
                }
            }
        }
        return mPlayer;
    }

    /**
     * Unlike the forwarding methods, this does not create a player, so it returns false until one
     * exists.
     */
    public boolean isInited() {
        return mPlayer != null && mPlayer.isInited();
    }

    /**
     * Reads the version straight from the Synthesizer singleton, whichever player type is
     * selected.
     */
    public String getVersion() {
        return Synthesizer.getInstance().getVersion();
    }

    public boolean setGain(float gain) {
        return player().setGain(gain);
    }

    public boolean isOfficialTtsSpeaker() {
        return player().isOfficialTtsSpeaker();
    }

    public int setAppendTtsSpeakerPath(String path) {
        return player().setAppendTtsSpeakerPath(path);
    }

    public void setTtsSpeaker(String speaker) {
        player().setTtsSpeaker(speaker);
    }

    public void setTtsSpeakerInfo(String speaker, String speakerName) {
        player().setTtsSpeakerInfo(speaker, speakerName);
    }

    public String getTtsSpeaker() {
        return player().getTtsSpeaker();
    }

    public String getTtsSpeakerName() {
        return player().getTtsSpeakerName();
    }

    public int getSpeaker() {
        return player().getSpeaker();
    }

    public void setSpeaker(int speaker) {
        player().setSpeaker(speaker);
    }

    public void setCustomSpeaker(String speaker) {
        player().setCustomSpeaker(speaker);
    }

    public String getCustomSpeaker() {
        return player().getCustomSpeaker();
    }

    public String[] getAvailableTtsSpeaker() {
        return player().getAvailableTtsSpeaker();
    }

    public void setOfficialSpeaker() {
        player().setOfficialSpeaker();
    }

    public String playTts(String text, int audioType, int speedLevel, ITtsListener listener, boolean usage) {
        return player().playTts(text, audioType, speedLevel, listener, usage);
    }

    public String playTts(String text, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes) {
        return player().playTts(text, speedLevel, listener, audioAttributes);
    }

    public String playTts(String text, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes, float gain) {
        return player().playTts(text, speedLevel, listener, audioAttributes, gain);
    }

    public void stopPlay(String msgId) {
        player().stopPlay(msgId);
    }

    /**
     * The contains check keeps each listener only once, and null is ignored. The remove methods
     * match by equals, so removing a listener that was never added does nothing.
     */
    public void addSpeakerListener(ISpeakerListener listener) {
        if (listener != null && !mSpeakerListenerList.contains(listener)) {
            mSpeakerListenerList.add(listener);
        }
    }

    public void addTtsSpeakerListener(ITtsSpeakerListener listener) {
        if (listener != null && !mTtsSpeakerListenerList.contains(listener)) {
            mTtsSpeakerListenerList.add(listener);
        }
    }

    public void removeTtsSpeakerListener(ITtsSpeakerListener listener) {
        mTtsSpeakerListenerList.remove(listener);
    }

    public void addPlayingListener(IPlayingListener listener) {
        if (listener != null && !mPlayingListenerList.contains(listener)) {
            mPlayingListenerList.add(listener);
        }
    }

    public void removePlayingListener(IPlayingListener listener) {
        mPlayingListenerList.remove(listener);
    }

    public void registerInitListener(ITtsInitListener listener) {
        if (listener != null && !mTtsInitListenerList.contains(listener)) {
            mTtsInitListenerList.add(listener);
        }
    }

    public void unRegisterInitListener(ITtsInitListener listener) {
        mTtsInitListenerList.remove(listener);
    }
}
