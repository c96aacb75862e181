package com.tencent.navicommon.service.adapter.listener;

import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;

// 播报接入APIs（需外部自己接入）
public interface ITtsPlayEngine {
    /**
     * 语音初始化回调监听
     */
    void setTtsInitListener(OnTtsInitListener listener);

    /**
     * TTS Engine 初始化
     * @param appid
     */
    void init(String appid, String camp);

    /**
     * 设置发声人
     * @param speaker
     */
    void setSpeaker(TtsSpeakerInfo speaker);

    /**
     * 设置播报音量增益
     * @param gainValue
     */
    void setVolumeGainValue(float gainValue);

    /**
     * 获取默认发声人
     * @return
     */
    String getDefaultVoiceId();

    /**
     * 获取默认发声人名字
     * @return
     */
    String getDefaultVoiceName();

    /**
     * 设置默认发声人
     */
    void setDefaultSpeaker();

    /**
     * @param text
     * @param isPriority 抢占播报。true：进行抢占播报，false：正常加入播报队列
     * @param callback 用于回调三个状态
     * @return uniqueId
     */
    String play(String text, boolean isPriority, ITtsPlayListener callback);

    /**
     * These three control calls take no id, so they act on the engine as a whole rather than on
     * one play.
     */
    boolean isPlaying();

    void stop();

    /**
     * After destroy, init would be needed again before further play.
     */
    void destroy();
}
