/*
 * Gives the stream type used for playback, the music stream, and a network check that defers to
 * NetworkUtils.
 */
package com.tencent.wecarbase.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 播报音频流类型与网络状态
 */
public class AudioUtils {
    public static int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
