/*
 * Wraps the platform AudioManager to serve the audio API: volume reads and changes, and audio
 * focus requests and releases, all go straight to the system service obtained from the stored
 * Context. The constructor registers a broadcast receiver that turns two custom actions into
 * callbacks on every listener in a shared copy-on-write list, which the register and unregister
 * methods maintain. Microphone focus is not tracked here: both mic calls report success for any
 * non-null listener. A few calls throw ApiNotSupportedException instead of returning a result.
 */
package com.tencent.tai.pal.ipc.impl.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.api.audio.IAudioApi;
import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.audio.AudioUtils;
import com.tencent.tai.pal.util.CompatUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 默认：AudioImpl实现
 *
 */
public class DefaultAudioImpl implements IAudioApi {

    private static final String TAG = "DefaultAudioImpl";

    /**
     * Extra keys read by the receiver, with defaults when absent: stream type -1, volume value 0,
     * muted flag false.
     */
    public static final String EXTRA_VOLUME_STREAM_TYPE = "EXTRA_VOLUME_STREAM_TYPE";
    public static final String EXTRA_VOLUME_STREAM_VALUE = "EXTRA_VOLUME_STREAM_VALUE";
    public static final String EXTRA_STREAM_VOLUME_MUTED = "EXTRA_STREAM_VOLUME_MUTED";

    /**
     * Plain action strings matched literally by the receiver; an intent carrying any other action
     * is ignored.
     */
    public static final String VOLUME_CHANGED_ACTION = "VOLUME_CHANGED_ACTION";
    public static final String STREAM_MUTE_CHANGED_ACTION = "STREAM_MUTE_CHANGED_ACTION";

    /**
     * Used for every AudioManager lookup and for the receiver registration, and held for the life
     * of this object.
     */
    private Context mContext;

    // 音量变更监听
    private CopyOnWriteArrayList<OnStreamVolumeChangeListener> mStreamVolumeChangeListeners = new CopyOnWriteArrayList<OnStreamVolumeChangeListener>();

    /**
     * The receiver is registered during construction, so listeners added afterwards receive only
     * broadcasts that arrive after they are added.
     */
    public DefaultAudioImpl(Context context) {
        mContext = context;
        registerVolumeReceiver();
    }

    private void registerVolumeReceiver() {
        // Held only in a local variable, so the registration is the only thing keeping this
        // receiver reachable.
        BroadcastReceiver mStreamMuteChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Intents without an action are dropped before any extra is read.
                if (action == null) {
                    return;
                }

                // Read once for both actions; a sender that omits it yields stream -1.
                int stream = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);

                if (action.equals(VOLUME_CHANGED_ACTION)) {
                    // A volume broadcast with no value extra reports volume 0 to the listeners.
                    int streamValue = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0);
                    notifyStreamVolumeChange(stream, streamValue);
                } else if (action.equals(STREAM_MUTE_CHANGED_ACTION)) {
                    boolean streamMuted = intent.getBooleanExtra(EXTRA_STREAM_VOLUME_MUTED, false);
                    notifyStreamMuteStateChange(stream, streamMuted);
                }

            }
        };

        {
            // One filter holds both actions, so a single receiver handles volume and mute changes.
            IntentFilter filter = new IntentFilter();
            filter.addAction(VOLUME_CHANGED_ACTION);
            filter.addAction(STREAM_MUTE_CHANGED_ACTION);
            CompatUtils.registerReceiver(mContext, mStreamMuteChangedReceiver, filter);
        }
    }

    /**
     * Returns the text after the first dash, or null when the id is null, empty or has no dash;
     * for example "42-TAG_app" gives "TAG_app", "a-b-c" gives "b-c", and "abc-" gives an empty
     * string.
     */
    private String getTagFromClientId(String clientId) {
        String tag = null;
        if (!TextUtils.isEmpty(clientId)) {
            int index = clientId.indexOf("-");
            if (index >= 0 && index < clientId.length()) {
                tag = clientId.substring(index + 1);
            }
        }
        return tag;
    }

    @Override
    public int abandonAudioFocus(OnFocusChangeListener l, String clientId) {
        Log.i(TAG, "abandonAudioFocus listener = " + l +", id = " + clientId);
        // Starting from the failure code lets a null listener return AUDIOFOCUS_REQUEST_FAILED
        // without touching AudioManager.
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (l == null) {
            Log.e(TAG, "abandonAudioFocus listener == null");
            return result;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The listener object itself is the focus key, so it must be the same instance passed to
        // requestAudioFocus for the release to match.
        result = audioManager.abandonAudioFocus(l);
        Log.i(TAG, "abandonAudioFocus listener = " + l +", id = " + clientId + ", return = " + result);
        return result;
    }

    @Override
    public int abandonMicFocus(OnFocusChangeListener l, String clientId) {
        Log.i(TAG, "abandonMicFocus listener = " + l +", id = " + clientId);
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // Only a null listener fails; otherwise 1, the value of AUDIOFOCUS_REQUEST_GRANTED, is
        // returned without any platform call.
        if (l == null) {
            Log.e(TAG, "abandonMicFocus listener == null");
            return result;
        }

        // 麦克风焦点不在此处管理，直接返回成功
        return 1;
    }

    @Override
    public int adjustAllVolume(int streamType, int direction, int flags) {
        // Callers must catch the exception; no error code is returned.
        throw new ApiNotSupportedException("adjustAllVolume");
    }

    @Override
    public int adjustStreamVolume(int streamType, int direction, int flags) {
        Log.d(TAG, "adjustStreamVolume" + " streamType=" + streamType + "  direction=" + direction + "  flags=" + flags);
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The platform call returns nothing, so this method reports 1 whatever the outcome.
        audio.adjustStreamVolume(streamType, direction, flags);
        return 1;
    }

    @Override
    public int adjustVolume(int direction, int flags) {
        Log.d(TAG, "adjustStreamVolume" + " direction=" + direction + "  flags=" + flags);
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The platform picks which stream to adjust; the result is 1 regardless.
        audio.adjustVolume(direction, flags);
        return 1;
    }

    @SuppressLint("NewApi")
    @Override
    public AudioAttributes getAudioAttributes(int stream, String clientId) {
        // shouldUseAudioAttributes returns true in this class, so the null branch is reached only
        // if a subclass overrides it.
        if (shouldUseAudioAttributes()) {
            return AudioUtils.getAudioAttributes(stream);
        } else {
            return null;
        }
    }

    @Override
    public int getCurrentActiveStream() {
        throw new ApiNotSupportedException("getCurrentActiveStream");
    }

    @Override
    public int getStreamMaxVolume(int streamType) {
        Log.d(TAG, "getStreamMaxVolume");
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Reports the platform maximum for the given stream, for scaling the values from
        // getStreamVolume.
        return audio.getStreamMaxVolume(streamType);
    }

    /**
     * 将tx TencentApi stream转换成android AudioManager.STREAM。
     *
     * @param txStream: tx TencentApi stream
     * @return: 固定返回 AudioManager.STREAM_MUSIC
     */
    @Override
    public int getStreamType(int txStream) {
        Log.d(TAG, "getStreamType: tx stream = " + txStream + ", return = "
                + "AudioManager.STREAM_MUSIC = " + AudioManager.STREAM_MUSIC);
        return AudioManager.STREAM_MUSIC;
    }

    @Override
    public int getStreamVolume(int streamType) {
        Log.d(TAG, "getStreamVolume");
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(streamType);
    }

    @Override
    public String getVersion() {
        // Fixed version string with no platform lookup.
        return "0.0.0";
    }

    @Override
    public boolean isStreamMute(int streamType) {
        Log.d(TAG, "isStreamMute");
        boolean isMute = false;
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        isMute = audio.isStreamMute(streamType);
        return isMute;
    }

    @Override
    public boolean isSupported() {
        // Reports support even though some calls here throw ApiNotSupportedException.
        return true;
    }

    /**
     * Audio events are accepted and ignored.
     */
    @Override
    public void onAudioEvent(int id, int msg) {

    }

    /**
     * 注册listener
     */
    @Override
    public void registerOnStreamVolumeChangeListener(OnStreamVolumeChangeListener l) {
        // No duplicate check: a listener added twice is called twice per broadcast, and one
        // unregister removes one copy. A null can be stored; the notify loops skip it.
        mStreamVolumeChangeListeners.add(l);
        Log.d(TAG, "registerOnStreamVolumeChangeListener");
    }

    @Override
    public int requestAudioFocus(OnFocusChangeListener l, int streamType, int focusGain, int appId, String clientId) {
        Log.i(TAG, "requestAudioFocus listener = " + l + ", streamType = " + streamType + ", processId = " + appId + " id = "+ clientId);
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (l == null) {
            Log.e(TAG, "requestAudioFocus listener == null");
            return result;
        }

        String tag = getTagFromClientId(clientId);
        if (!"TAG_com_tencent_wecarspeech".equals(tag)) {
            "TAG_com_tencent_wechat".equals(tag);
        }

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Uses the three-argument focus request with the stream as given; appId and clientId are
        // only logged.
        result = audioManager.requestAudioFocus(l, streamType, focusGain);
        Log.i(TAG, "requestAudioFocus listener = " + l + ", streamType = " + streamType + ", return = " + result);
        return result;
    }

    @Override
    public int requestMicFocus(OnFocusChangeListener l, int micType, int focusGain, int processId, String clientId) {
        Log.i(TAG, "requestMicFocus listener = " + l +", micType = " + micType + ", processId = " + processId + ", id = " + clientId);
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (l == null) {
            Log.e(TAG, "requestMicFocus listener == null");
            return result;
        }

        // 麦克风焦点不在此处管理，直接返回成功
        return 1;
    }

    @Override
    public int setStreamVolume(int streamType, int index, int flags) {
        Log.d(TAG, "setStreamVolume");
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(streamType, index, flags);
        // setStreamVolume returns nothing, so 1 is reported whatever the outcome.
        return 1;
    }

    /**
     * 通知系统音量改变
     *
     * @param stream 指定stream
     * @param volume 音量
     */
    private void notifyStreamVolumeChange(int stream, int volume) {
        // Iterates a snapshot of the list, so a listener that registers or unregisters during its
        // callback causes no exception; the change applies from the next broadcast.
        for (OnStreamVolumeChangeListener l : mStreamVolumeChangeListeners) {
            if (l != null) {
                l.onStreamVolumeChange(stream, volume);
            }
        }
    }

    /**
     * 通知系统音量静音状态改变
     *
     * @param stream 指定stream
     * @param isMute 是否静音
     */
    private void notifyStreamMuteStateChange(int stream, boolean isMute) {
        // Same snapshot iteration as the volume notification, and nulls are skipped the same way.
        for (OnStreamVolumeChangeListener l : mStreamVolumeChangeListeners) {
            if (l != null) {
                l.onStreamMuteStateChange(stream, isMute);
            }
        }
    }

    @Override
    public boolean shouldUseAudioAttributes() {
        // Returning true makes getAudioAttributes delegate to AudioUtils instead of returning
        // null.
        return true;
    }

    /**
     * 取消注册listener
     */
    @Override
    public void unregisterOnStreamVolumeChangeListener(OnStreamVolumeChangeListener l) {
        // Removes one occurrence by equals; removing a listener that was never added does nothing.
        mStreamVolumeChangeListeners.remove(l);
        Log.d(TAG, "unregisterOnStreamVolumeChangeListener");
    }

}
