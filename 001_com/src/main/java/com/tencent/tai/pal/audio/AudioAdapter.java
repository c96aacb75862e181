/*
 * Abstract audio adapter base: subclasses supply the volume, mute, stream and focus operations.
 * The shared parts decide whether focus requests carry AudioAttributes and wrap focus listeners
 * with a process id and tag.
 */
package com.tencent.tai.pal.audio;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.util.Log;

import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;

public abstract class AudioAdapter extends BaseAdapter implements IAudio {

    /**
     * Focus listener base that also records the requesting process id and a tag, both fixed at
     * construction and exposed through final getters.
     */
    public static abstract class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener, INoProguardClass {
        private int mProcessId;
        private String mTag;

        public OnAudioFocusChangeListener(int processId, String tag) {
            super();

            Log.i("PAL_SDK", "OnAudioFocusChangeListener processId=" + processId + " tag=" + tag);

            mProcessId = processId;
            mTag = tag;
        }

        public final int getProcessId() {
            return mProcessId;
        }

        public final String getTag() {
            return mTag;
        }

        @Override
        public String toString() {
            return super.toString() + "{" + "mProcessId=" + mProcessId + ", mTag=" + mTag + '}';
        }
    }

    public abstract int adjustStreamVolume(int streamType, int direction, int flags);

    public abstract int adjustVolume(int direction, int flags);

    public abstract int abandonAudioFocus(OnAudioFocusChangeListener l);

    public abstract int abandonMicFocus(OnAudioFocusChangeListener l);

    public abstract int getStreamMaxVolume(int streamType);

    public abstract int getStreamType(int stream);

    public abstract int getStreamVolume(int streamType);

    public abstract void registerOnStreamVolumeChangeListener(OnStreamVolumeChangeListener listener);

    public abstract int requestAudioFocus(OnAudioFocusChangeListener l, int stream, int durationHint);

    public abstract int requestMicFocus(OnAudioFocusChangeListener l, int stream, int durationHint);

    public abstract int setStreamVolume(int stream, int index, int flags);

    public abstract void unregisterOnStreamVolumeChangeListener(OnStreamVolumeChangeListener listener);

    public abstract int adjustAllVolume(int streamType, int direction, int flags);

    public abstract boolean isStreamMute(int streamType);

    public abstract int getCurrentActiveStream();

    /**
     * Kept only as a no-op; final, so subclasses cannot give it behaviour.
     */
    @Deprecated
    public final void onAudioEvent(int audioChannel, int stream) {

    }

    /**
     * Default true; a subclass returning false makes getAudioAttributes return null.
     */
    public boolean shouldUseAudioAttributes() {
        return true;
    }

    /**
     * Builds attributes from audioChannel through AudioUtils; tag is ignored in this default.
     */
    public AudioAttributes getAudioAttributes(int audioChannel, String tag) {
        if (shouldUseAudioAttributes()) {
            return AudioUtils.getAudioAttributes(audioChannel);
        }
        return null;
    }

    /**
     * Callback pair for volume index changes and mute state changes of a stream type.
     */
    public interface OnStreamVolumeChangeListener extends INoProguardInterface {
        void onStreamVolumeChange(int streamType, int index);

        void onStreamMuteStateChange(int streamType, boolean state);
    }
}
