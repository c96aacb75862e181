/*
 * Plays audio from a URL. stopPlay takes a String play id, while tryStopCurrentPlay needs no
 * argument.
 */
package com.tencent.navicommon.service.adapter.base;

import com.tencent.navicommon.service.adapter.listener.IPlayListener;

public interface IAudioPreviewManager {
    String playByUrl(String url, IPlayListener listener);
    //终止正在进行的音频播放
    void tryStopCurrentPlay();
    void stopPlay(String playId);
}
