/*
 * Audio capability contract covering audio and microphone focus, stream volume and mute queries,
 * volume adjustment, per-stream audio attributes, and listeners for volume and mute changes. Focus
 * requests and abandons carry a client id next to the listener, and a listener registered for
 * volume changes is removed through the matching unregister call.
 */
package com.tencent.tai.pal.api.audio;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

import android.media.AudioAttributes;
import android.media.AudioManager;

public interface IAudioApi extends IPCInterface {

    int abandonAudioFocus(OnFocusChangeListener l, String clientId);

    int abandonMicFocus(OnFocusChangeListener l, String clientId);

    int adjustAllVolume(int streamType, int direction, int flags);

    int adjustStreamVolume(int streamType, int direction, int flags);

    int adjustVolume(int direction, int flags);

    AudioAttributes getAudioAttributes(int stream, String clientId);

    int getCurrentActiveStream();

    int getStreamMaxVolume(int streamType);

    int getStreamType(int txStream);

    int getStreamVolume(int streamType);

    boolean isStreamMute(int streamType);

    void onAudioEvent(int id, int msg);

    void registerOnStreamVolumeChangeListener(OnStreamVolumeChangeListener l);

    int requestAudioFocus(OnFocusChangeListener l, int streamType, int focusGain, int appId, String clientId);

    int requestMicFocus(OnFocusChangeListener l, int micType, int focusGain, int processId, String clientId);

    int setStreamVolume(int streamType, int index, int flags);

    boolean shouldUseAudioAttributes();

    void unregisterOnStreamVolumeChangeListener(OnStreamVolumeChangeListener l);

    /**
     * Extends AudioManager's focus-change callback, so focus changes arrive through
     * onAudioFocusChange with the platform's int focus codes.
     */
    interface OnFocusChangeListener extends AudioManager.OnAudioFocusChangeListener, INoProguardInterface {
    }

    /**
     * Reports, per stream type, a new volume level or a new mute state, each through its own
     * callback.
     */
    interface OnStreamVolumeChangeListener extends INoProguardInterface {
        void onStreamVolumeChange(int streamType, int volume);

        void onStreamMuteStateChange(int streamType, boolean mute);
    }
}
