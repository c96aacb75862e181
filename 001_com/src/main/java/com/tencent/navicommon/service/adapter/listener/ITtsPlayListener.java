/*
 * Reports the three stages of one playback started through ITtsPlayEngine.play: begin, completion
 * and cancellation.
 */
package com.tencent.navicommon.service.adapter.listener;

// 播报回调接口
public interface ITtsPlayListener {
    void onPlayBegin();
    void onPlayCompleted();
    void onPlayCancelled();
}
