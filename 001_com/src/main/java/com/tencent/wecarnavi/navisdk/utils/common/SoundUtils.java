/*
 * Maps the chosen stream kind to an AudioManager stream constant.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.media.AudioManager;

/**
 * 声音工具类
 */
public final class SoundUtils {
    public static enum StreamType {
        INVALID,            // 初始值，表示非法值

        MUSIC,         ///< 音乐
        NOTIFICATION,  ///< 通知
    }
    private static StreamType streamType = StreamType.INVALID;

    /**
     * 获取流类型
     */
    public static int getStreamType() {
        // Only NOTIFICATION selects the notification stream; INVALID and MUSIC both give
        // STREAM_MUSIC.
        return (streamType == StreamType.NOTIFICATION) ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC;
    }


}
