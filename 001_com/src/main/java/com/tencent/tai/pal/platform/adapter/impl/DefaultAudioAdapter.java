/*
 * Gives the audio adapter contract a fallback body in which volume, focus, mute and
 * stream-listener calls all throw IllegalStateException instead of reaching the platform.
 * getStreamType alone answers: it maps any stream to a fixed type and logs the request. The
 * instance holds only the Context passed to its constructor and its methods share no other state,
 * so they may be called in any order with the same outcome.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;
import android.util.Log;

import com.tencent.tai.pal.audio.AudioAdapter;

/**
 * 说明：音频管理服务 默认实现
 */
public class DefaultAudioAdapter extends AudioAdapter {

    private Context mContext;

    public DefaultAudioAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int setStreamVolume(int streamType, int index, int flags) {
        // No argument check happens before the throw, so out-of-range stream types or indexes fail
        // the same way as valid ones.
        throw new IllegalStateException();
    }

    @Override
    public int adjustVolume(int direction, int flags) {
        throw new IllegalStateException();
    }

    @Override
    public int adjustAllVolume(int direction, int flags, int moduleId) {
        throw new IllegalStateException();
    }

    @Override
    public int adjustStreamVolume(int streamType, int direction, int flags) {
        throw new IllegalStateException();
    }

    @Override
    public int requestAudioFocus(AudioAdapter.OnAudioFocusChangeListener focusChangeListener, int streamType, int durationHint) {
        // Focus is never granted here and the listener is not kept, so no focus-change callback
        // can follow this call.
        throw new IllegalStateException();
    }

    @Override
    public int abandonAudioFocus(AudioAdapter.OnAudioFocusChangeListener focusChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public int requestMicFocus(AudioAdapter.OnAudioFocusChangeListener focusChangeListener, int streamType, int durationHint) {
        throw new IllegalStateException();
    }

    @Override
    public int abandonMicFocus(AudioAdapter.OnAudioFocusChangeListener focusChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getStreamVolume(int streamType) {
        throw new IllegalStateException();
    }

    @Override
    public int getStreamMaxVolume(int streamType) {
        throw new IllegalStateException();
    }

    @Override
    public int getStreamType(int stream) {
        // The stream argument is ignored: for example, stream 0 and stream 7 both log and return
        // 3, which is the value of android.media.AudioManager.STREAM_MUSIC.
        Log.i("PAL_SDK_scout_default", "getStreamType stream:" + stream
            + " return AudioManager.STREAM_MUSIC");
        //默认先返回music
        return 3;
    }

    @Override
    public void registerOnStreamVolumeChangeListener(AudioAdapter.OnStreamVolumeChangeListener onStreamVolumeChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnStreamVolumeChangeListener(AudioAdapter.OnStreamVolumeChangeListener onStreamVolumeChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getCurrentActiveStream() {
        throw new IllegalStateException();
    }

    @Override
    public boolean isStreamMute(int streamType) {
        throw new IllegalStateException();
    }
}
