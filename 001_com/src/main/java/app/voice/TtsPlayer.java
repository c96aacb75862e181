/*
 * Text-to-speech playback contract: init, speak with a play listener, stop, a playing-state query
 * and release.
 */
package app.voice;

import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;

/*
*
* TTS 播放提供方接口
*
* */
public interface TtsPlayer {

    // 初始化语音合成播放器
    void init();

    /**
     * TTS: 文本转合成播报
     */
    String speak(String text, ITtsPlayListener listener);
    /**
     * TTS: 停止语音播报
     */
    void stopSpeaking(String text);

    boolean isPlaying();

    void release();

}
