/*
 * Default audio implementation built directly on the Android AudioManager. Volume and mute calls
 * pass straight through. Focus requests use AudioFocusRequest on Android O and later when the
 * PALAudioManager service asks for audio attributes, and each request is kept per listener so
 * abandoning can hand back the same object. Volume listeners are fanned out from one shared
 * broadcast receiver that is registered when the first listener is added and unregistered when the
 * last one is removed.
 */
package com.tencent.tai.pal.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.util.CompatUtils;
import com.tencent.tai.pal.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioDefaultImpl {

    /**
     * The receiver matches this action and reads the stream type and new index from the two
     * extras, defaulting each to -1 when absent.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    /**
     * Copy-on-write so the fan-out can iterate while others add; add and remove still lock it so
     * the receiver is registered or unregistered together with the first add and last remove.
     */
    private CopyOnWriteArrayList<PALAudioManager.StreamVolumeListener> mStreamVolumeListeners = new CopyOnWriteArrayList<>();
    private VolumeChangeBroadcastReceiver mVolumeChangeBroadcastReceiver;

    private AudioManager mAudioManager;
    /**
     * Maps each focus listener to the AudioFocusRequest last built for it; a plain HashMap, filled
     * and drained only on the Android O attribute path.
     */
    private Map<AudioManager.OnAudioFocusChangeListener, AudioFocusRequest> mAudioFocusRequests;
    private Context mContext;

    public AudioDefaultImpl(Context context) {
        mAudioFocusRequests = new HashMap<>();
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Forwards volume changes and derives mute state, holding its listener weakly; here that
     * listener is the outer fan-out field, which the outer instance keeps alive.
     */
    public static class VolumeChangeBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<PALAudioManager.StreamVolumeListener> mStreamVolumeListenerWeakReference;
        /**
         * Last mute state reported per stream type, so mute callbacks fire only on change.
         */
        private ConcurrentHashMap<Integer, Boolean> muteMap = new ConcurrentHashMap<>();

        public VolumeChangeBroadcastReceiver(PALAudioManager.StreamVolumeListener streamVolumeListener) {
            mStreamVolumeListenerWeakReference = new WeakReference<>(streamVolumeListener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (VOLUME_CHANGED_ACTION.equals(action)) {
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                int value = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, -1);
                PALAudioManager.StreamVolumeListener streamVolumeListener = mStreamVolumeListenerWeakReference.get();
                if (streamVolumeListener != null) {
                    streamVolumeListener.onStreamVolumeChanged(streamType, value);
                    // Index 0 counts as muted. Example: stream 3 at index 5 reports volume 5 and,
                    // being the first report for stream 3, mute false; a later index 0 reports
                    // mute true; another index 0 reports only the volume.
                    boolean isMuted = (value == 0);
                    if (muteMap.containsKey(streamType) && (muteMap.get(streamType) == isMuted)) {
                        // mute state unchanged
                    } else {
                        muteMap.put(streamType, isMuted);
                        streamVolumeListener.onStreamMuteStateChanged(streamType, isMuted);
                    }
                }
            }
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(VOLUME_CHANGED_ACTION);
        // The receiver delivers to mOnStreamVolumeChangeListener, which relays to every registered
        // listener.
        mVolumeChangeBroadcastReceiver = new AudioDefaultImpl.VolumeChangeBroadcastReceiver(mOnStreamVolumeChangeListener);
        CompatUtils.registerReceiver(mContext, mVolumeChangeBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (mVolumeChangeBroadcastReceiver != null) {
            // Nulled after unregistering so a second call does nothing.
            mContext.unregisterReceiver(mVolumeChangeBroadcastReceiver);
            mVolumeChangeBroadcastReceiver = null;
        }
    }

    private PALAudioManager.StreamVolumeListener mOnStreamVolumeChangeListener = new PALAudioManager.StreamVolumeListener() {
        @Override
        public void onStreamMuteStateChanged(int streamType, boolean state) {
            // Holds the list lock while calling out, so listener callbacks and register or
            // unregister calls wait for each other.
            synchronized (mStreamVolumeListeners) {
                for (PALAudioManager.StreamVolumeListener streamVolumeListener : mStreamVolumeListeners) {
                    if (streamVolumeListener != null) {
                        streamVolumeListener.onStreamMuteStateChanged(streamType, state);
                    }
                }
            }
        }

        @Override
        public void onStreamVolumeChanged(int streamType, int index) {
            synchronized (mStreamVolumeListeners) {
                for (PALAudioManager.StreamVolumeListener streamVolumeListener : mStreamVolumeListeners) {
                    if (streamVolumeListener != null) {
                        streamVolumeListener.onStreamVolumeChanged(streamType, index);
                    }
                }
            }
        }
    };

    public int adjustStreamVolume(int streamType, int direction, int flags) {
        Log.i("PAL_SDK", "audio_adjustStreamVolume_supported=false AudioDefaultSupported adjustStreamVolume ");
        mAudioManager.adjustStreamVolume(streamType, direction, flags);
        // AudioManager's adjust call returns nothing, so 1 is returned unconditionally;
        // adjustVolume and setStreamVolume do the same.
        return 1;
    }

    public int adjustVolume(int direction, int flags) {

        Log.i("PAL_SDK", "audio_adjustVolume_supported=false AudioDefaultSupported adjustVolume ");

        mAudioManager.adjustVolume(direction, flags);
        return 1;
    }

    public int abandonAudioFocusByAudioManager(AudioManager.OnAudioFocusChangeListener listener) {

        Log.i("PAL_SDK", "audio_requestAudioFocus_abandonAudioFocus_supported=false AudioDefaultSupported abandonAudioFocusByAudioManager ");
        int ret = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        PALAudioManager audioManager = PALServiceManager.getService(PALAudioManager.class);
        // Same condition as in requestAudioFocusByAudioManager; the stored request is removed
        // either way, and without one, for example when focus was taken through the stream-type
        // path, the listener-based abandon is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioManager != null
                && audioManager.shouldUseAudioAttributes()) {
            AudioFocusRequest audioFocusRequest = mAudioFocusRequests.remove(listener);
            if (audioFocusRequest != null) {
                ret = mAudioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                ret = mAudioManager.abandonAudioFocus(listener);
            }
        } else {
            ret = mAudioManager.abandonAudioFocus(listener);
        }
        return ret;
    }

    public int getStreamMaxVolume(int streamType) {
        Log.i("PAL_SDK", "audio_getStreamMaxVolume_supported=false AudioDefaultSupported getStreamMaxVolume ");
        return mAudioManager.getStreamMaxVolume(streamType);
    }

    public int getStreamVolume(int streamType) {
        Log.i("PAL_SDK", "audio_getStreamVolume_supported=false AudioDefaultSupported getStreamVolume ");
        return mAudioManager.getStreamVolume(streamType);
    }

    public void registerStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener) {
        // Unlocked check first to skip the lock for duplicates, repeated under the lock so two
        // racing adds cannot both register; a listener already present is ignored.
        if (!mStreamVolumeListeners.contains(streamVolumeListener)) {
            synchronized (mStreamVolumeListeners) {
                if (!mStreamVolumeListeners.contains(streamVolumeListener)) {
                    boolean isSuccess = mStreamVolumeListeners.add(streamVolumeListener);
                    // Size 1 after a successful add means this is the first listener, so the
                    // shared receiver starts now.
                    if (isSuccess && mStreamVolumeListeners.size() == 1) {
                        registerReceiver();
                    }
                }
            }
        }
    }

    public int requestAudioFocusByAudioManager(AudioManager.OnAudioFocusChangeListener listener, int streamType, int durationHint, String tag) {

        Log.i("PAL_SDK", "audio_requestAudioFocus_abandonAudioFocus_supported=false AudioDefaultSupported requestAudioFocusByAudioManager ");
        int ret = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        PALAudioManager audioManager = PALServiceManager.getService(PALAudioManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioManager != null
                && audioManager.shouldUseAudioAttributes()) {
            // Attributes come from the PALAudioManager service with streamType as the channel plus
            // the tag; delayed gain is accepted, so the result can also be
            // AUDIOFOCUS_REQUEST_DELAYED, with the grant arriving later through the listener.
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(durationHint)
                    .setAudioAttributes(audioManager.getAudioAttributes(streamType, tag))
                    .setOnAudioFocusChangeListener(listener)
                    .setAcceptsDelayedFocusGain(true)
                    .build();
            // Stored before requesting and replacing any earlier request for the same listener, so
            // abandonAudioFocusByAudioManager releases the latest one.
            mAudioFocusRequests.put(listener, audioFocusRequest);
            ret = mAudioManager.requestAudioFocus(audioFocusRequest);
        } else {
            ret = mAudioManager.requestAudioFocus(listener, streamType, durationHint);
        }
        return ret;
    }

    public int setStreamVolume(int stream, int index, int flags) {
        Log.i("PAL_SDK", "audio_setStreamVolume_supported=false AudioDefaultSupported setStreamVolume ");
        mAudioManager.setStreamVolume(stream, index, flags);
        return 1;
    }

    public void unregisterStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener) {
        if (mStreamVolumeListeners.contains(streamVolumeListener)) {
            synchronized (mStreamVolumeListeners) {
                boolean isSuccess = mStreamVolumeListeners.remove(streamVolumeListener);
                // Removing the last listener stops the shared receiver; an unknown listener
                // changes nothing.
                if (isSuccess && mStreamVolumeListeners.size() == 0) {
                    unregisterReceiver();
                }
            }
        }
    }

    public boolean isStreamMute(int streamType) {
        Log.i("PAL_SDK", "audio_isStreamMute_supported=false AudioDefaultSupported isStreamMute ");
        return mAudioManager.isStreamMute(streamType);
    }

}
