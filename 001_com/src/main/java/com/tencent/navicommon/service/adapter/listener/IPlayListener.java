/*
 * Receives how a playback ends: normal completion, an explicit stop, or a failure with its cause.
 */
package com.tencent.navicommon.service.adapter.listener;

public interface IPlayListener {

    /**
     * 播放结束的时候通知
     */
    void onComplete();

    /**
     * 播放停止的时候通知
     */
    void onStop();

    /**
     * 播放错误的时候通知
     * @param throwable
     */
    void onError(Throwable throwable);
}
