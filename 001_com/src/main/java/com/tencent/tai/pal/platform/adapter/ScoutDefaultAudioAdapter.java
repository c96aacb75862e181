/*
 * Implements audio operations on top of Android's AudioManager and relays volume and mute change
 * broadcasts to registered listeners. The constructor stores the context and registers a receiver
 * for two custom actions. Each matching broadcast is passed to every listener in a copy-on-write
 * list, so listeners can be added or removed while a notification is running. The volume methods
 * look up AudioManager on every call and pass their arguments straight through. getStreamType maps
 * every service type to STREAM_MUSIC, and that mapping also picks the stream for audio focus
 * requests. Mic focus never contacts the system and is granted to any non-null listener.
 */
package com.tencent.tai.pal.platform.adapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.audio.AudioUtils;
import com.tencent.tai.pal.platform.adapter.impl.DefaultAudioAdapter;
import com.tencent.tai.pal.util.CompatUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScoutDefaultAudioAdapter extends DefaultAudioAdapter {
    private static final String TAG = "DefaultAudioImpl";
    /**
     * These are custom action names, not the platform's own. A sender must use these exact strings
     * and extra keys for the receiver below to react.
     */
    public static final String VOLUME_CHANGED_ACTION = "VOLUME_CHANGED_ACTION";
    public static final String STREAM_MUTE_CHANGED_ACTION = "STREAM_MUTE_CHANGED_ACTION";
    /**
     * If this extra is missing, the receiver reports stream type -1.
     */
    public static final String EXTRA_VOLUME_STREAM_TYPE = "EXTRA_VOLUME_STREAM_TYPE"; // int
    public static final String EXTRA_VOLUME_STREAM_VALUE = "EXTRA_VOLUME_STREAM_VALUE"; // int
    public static final String EXTRA_STREAM_VOLUME_MUTED = "EXTRA_STREAM_VOLUME_MUTED"; // boolean

    private Context mContext;
    /**
     * A copy-on-write list lets the notify methods iterate over a snapshot, so a register or
     * unregister running at the same time cannot throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnStreamVolumeChangeListener> mStreamVolumeChangeListeners
            = new CopyOnWriteArrayList<>();

    public ScoutDefaultAudioAdapter(Context context) {
        super(context);
        mContext = context;
        // The receiver is live as soon as the adapter exists. A broadcast that arrives before any
        // listener registers is received but reaches nobody.
        registerVolumeReceiver();
    }

    @Override
    public int getStreamType(int audioServiceType) {
        Log.d(TAG, "getStreamType: tx stream = " + audioServiceType + ", return = AudioManager.STREAM_MUSIC = " + AudioManager.STREAM_MUSIC);
        // Every input collapses to STREAM_MUSIC. For example, getStreamType(0) and
        // getStreamType(7) both return AudioManager.STREAM_MUSIC.
        return AudioManager.STREAM_MUSIC;
    }

    private String getTagFromClientId(String clientId) {
        // Returns the text after the first hyphen: "abc-nav" gives "nav" and "abc-" gives "". A
        // null, empty or hyphen-free id gives null.
        if (TextUtils.isEmpty(clientId)) return null;
        final int pos = clientId.indexOf("-");
        if (pos >= 0 && pos < clientId.length()) {
            return clientId.substring(pos + 1);
        }
        return null;
    }

    @Override
    public boolean shouldUseAudioAttributes() {
        // Because this always returns true, getAudioAttributes below never takes its null branch.
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public AudioAttributes getAudioAttributes(int audioServiceType, String au) {
        // The attributes depend only on audioServiceType; the second argument is not used.
        if (shouldUseAudioAttributes()) {
            return AudioUtils.getAudioAttributes(audioServiceType);
        } else {
            return null;
        }
    }

    @Override
    public boolean isStreamMute(int streamType) {
        Log.d(TAG, "isStreamMute");
        // The service is fetched on each call rather than cached. mContext must be non-null, or
        // this call throws.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isStreamMute(streamType);
    }

    @Override
    public int getStreamMaxVolume(int streamType) {
        Log.d(TAG, "getStreamMaxVolume");
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(streamType);
    }

    @Override
    public int setStreamVolume(int streamType, int index, int flags) {
        Log.d(TAG, "setStreamVolume");
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(streamType, index, flags);
        // AudioManager.setStreamVolume returns void, so this method reports 1 no matter what
        // happened.
        return 1;
    }

    @Override
    public int adjustStreamVolume(int streamType, int direction, int flags) {
        Log.d(TAG, "adjustStreamVolume streamType=" + streamType + "  direction=" + direction
                + "  flags=" + flags);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(streamType, direction, flags);
        return 1;
    }

    @Override
    public int adjustVolume(int direction, int flags) {
        Log.d(TAG, "adjustStreamVolume direction=" + direction + "  flags=" + flags);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Unlike adjustStreamVolume, no stream is named here, so AudioManager picks which stream
        // to adjust.
        audioManager.adjustVolume(direction, flags);
        return 1;
    }

    @Override
    public int getStreamVolume(int streamType) {
        Log.d(TAG, "getStreamVolume");
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(streamType);
    }

    @Override
    public int requestAudioFocus(OnAudioFocusChangeListener audioFocusChangeListener, int audioServiceType, int durationHintType) {
        Log.i(TAG, "requestAudioFocus listener = " + audioFocusChangeListener + ", streamType = " + audioServiceType
                + ", durationHint = " + durationHintType);
        // A null listener is rejected before the system is called. The method then returns
        // AudioManager's own failure code, so callers handle both cases the same way.
        if (audioFocusChangeListener == null) {
            Log.e(TAG, "requestAudioFocus listener == null");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // audioServiceType is mapped through getStreamType, so focus is requested on STREAM_MUSIC.
        int focusRequestGranted = audioManager.requestAudioFocus(audioFocusChangeListener,
                getStreamType(audioServiceType), durationHintType);
        Log.i(TAG, "requestAudioFocus listener = " + audioFocusChangeListener + ", streamType = " + audioServiceType
                + ", return = " + focusRequestGranted);
        return focusRequestGranted;
    }

    @Override
    public int abandonAudioFocus(OnAudioFocusChangeListener audioFocusChangeListener) {
        Log.i(TAG, "abandonAudioFocus listener = " + audioFocusChangeListener);
        if (audioFocusChangeListener == null) {
            Log.e(TAG, "abandonAudioFocus listener == null");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // This uses the listener-based abandon call to match the listener-based request above, and
        // it returns the system's granted or failed code.
        int focusRequestGranted = audioManager.abandonAudioFocus(audioFocusChangeListener);
        Log.i(TAG, "abandonAudioFocus listener = " + audioFocusChangeListener + ", return = " + focusRequestGranted);
        return focusRequestGranted;
    }

    @Override
    public int requestMicFocus(OnAudioFocusChangeListener audioFocusChangeListener, int audioServiceType, int durationHintType) {
        Log.i(TAG, "requestMicFocus listener = " + audioFocusChangeListener + ", micType = " + audioServiceType);
        if (audioFocusChangeListener == null) {
            Log.e(TAG, "requestMicFocus listener == null");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // No microphone arbitration takes place. Any non-null listener is granted at once and is
        // never called back, and durationHintType is ignored.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public int abandonMicFocus(OnAudioFocusChangeListener audioFocusChangeListener) {
        Log.i(TAG, "abandonMicFocus listener = " + audioFocusChangeListener);
        if (audioFocusChangeListener == null) {
            Log.e(TAG, "abandonMicFocus listener == null");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // Always succeeds for a non-null listener, because requestMicFocus keeps no state to
        // release.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void registerOnStreamVolumeChangeListener(OnStreamVolumeChangeListener listener) {
        // Duplicates are kept. A listener registered twice is notified twice per broadcast, and
        // one unregister removes only its first copy. A null entry may be added; the notify loops
        // skip it.
        mStreamVolumeChangeListeners.add(listener);
        Log.d(TAG, "registerOnStreamVolumeChangeListener");
    }

    @Override
    public void unregisterOnStreamVolumeChangeListener(OnStreamVolumeChangeListener listener) {
        mStreamVolumeChangeListeners.remove(listener);
        Log.d(TAG, "unregisterOnStreamVolumeChangeListener");
    }

    /**
     * 注册音量变化监听器
     */
    private void registerVolumeReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // A broadcast without an action is ignored.
                if (action == null) return;
                // Read once for both actions. A broadcast without the stream extra is reported
                // with stream type -1.
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (action.equals(STREAM_MUTE_CHANGED_ACTION)) {
                    // A missing mute extra is treated as unmuted.
                    boolean muted = intent.getBooleanExtra(EXTRA_STREAM_VOLUME_MUTED, false);
                    notifyStreamMuteStateChange(streamType, muted);
                } else if (action.equals(VOLUME_CHANGED_ACTION)) {
                    // A missing volume extra is reported as volume 0.
                    int vol = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0);
                    notifyStreamVolumeChange(streamType, vol);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        // The filter matches only these two actions, so apart from a null action the else-if chain
        // in onReceive covers every intent that can arrive.
        filter.addAction(VOLUME_CHANGED_ACTION);
        filter.addAction(STREAM_MUTE_CHANGED_ACTION);
        CompatUtils.registerReceiver(mContext, receiver, filter);
    }

    private void notifyStreamVolumeChange(int streamType, int streamVal) {
        // Listeners run one after another, in registration order, on the thread that delivers
        // onReceive. If a listener throws, the listeners after it are not called for that
        // broadcast.
        for (OnStreamVolumeChangeListener listener : mStreamVolumeChangeListeners) {
            if (listener != null) {
                listener.onStreamVolumeChange(streamType, streamVal);
            }
        }
    }

    private void notifyStreamMuteStateChange(int streamType, boolean isMute) {
        // Same fan-out as notifyStreamVolumeChange, carrying the mute flag instead of a volume.
        for (OnStreamVolumeChangeListener listener : mStreamVolumeChangeListeners) {
            if (listener != null) {
                listener.onStreamMuteStateChange(streamType, isMute);
            }
        }
    }
}
