/*
 * Client-facing audio interface covering per-stream volume and mute, audio-attribute and
 * stream-type mapping, audio and mic focus, and stream-volume listeners. Focus requests come with
 * and without a tag. The abandon calls take only the OnAudioFocusChangeListener, so that listener
 * object is the only handle for releasing focus.
 */
package com.tencent.tai.pal.client;

import android.media.AudioAttributes;
import android.media.AudioManager;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALAudioManager extends IPCInterface {
    int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener l);

    int abandonMicFocus(AudioManager.OnAudioFocusChangeListener l);

    int adjustAllVolume(int stream, int direction, int flags);

    int adjustStreamVolume(int stream, int direction, int flags);

    int adjustVolume(int direction, int flags);

    AudioAttributes getAudioAttributes(int tx_stream, String tag);


    int getStreamMaxVolume(int stream);

    int getStreamType(int tx_stream);

    int getStreamVolume(int stream);

    boolean isStreamMute(int stream);

    void onAudioEvent(int event, int action);

    void registerStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener);

    /**
     * Same as the tagged overload below, minus the tag argument.
     */
    int requestAudioFocus(AudioManager.OnAudioFocusChangeListener l, int streamType, int focusDuration);

    int requestAudioFocus(AudioManager.OnAudioFocusChangeListener l, int streamType, int focusDuration, String tag);

    int requestMicFocus(AudioManager.OnAudioFocusChangeListener l, int tx_mic, int focusDuration);

    int requestMicFocus(AudioManager.OnAudioFocusChangeListener l, int tx_mic, int focusDuration, String tag);

    /**
     * Returns an int result, unlike the void two-argument setStreamVolume in IAudioApiAidl.
     */
    int setStreamVolume(int stream, int volume);

    int setStreamVolume(int stream, int volume, int flags);

    boolean shouldUseAudioAttributes();

    void unregisterStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener);

    interface StreamVolumeListener extends INoProguardInterface {
        void onStreamMuteStateChanged(int streamType, boolean state);

        void onStreamVolumeChanged(int streamType, int index);
    }

    /**
     * Declared after the nested interface but still a member of PALAudioManager.
     */
    int getCurrentActiveStream();
}
