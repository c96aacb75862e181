/*
 * Declares what the TTS settings screen needs from its presenter: reading and toggling broadcast,
 * cruise, background cruise and voice-pack state, refreshing engine data, and finding the chosen
 * voice pack item. The isShow and Supported queries report whether a switch should be displayed,
 * which is separate from its on or off state.
 */
package com.tencent.navibiz.setting.tts;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;

import voice.TtsConfig2;

public interface SettingTtsContract {

    /** 设置语音播报开关 */
    void setVoiceBroadcastEnabled(boolean enabled);

    /** 获取语音播报开关状态 */
    boolean isVoiceBroadcastEnabled();

    /** 获取当前语速 */
    int getSpeechRate();

    /** 获取语音切换状态 */
    boolean isAutoSwitchEnabled();

    /** 获取巡航播报状态 */
    boolean isCruiseSpeakEnabled();

    /** 获取耳机优先状态 */
    boolean isHeadsetPriorityEnabled();

    /** 获取语音选项文本 */
    String getVoiceOptionText(boolean isUserCreate);

    /** 巡航播报开关 */
    void setCruiseSpeakEnabled(boolean enabled);

    /** 刷新TTS引擎状态 */
    void refreshTtsState();

    /** 获取当前语音配置信息 */
    TtsConfig2 getVoiceInfo();

    /** 后台巡航播报开关 */
    void setBgCruiseSpeakEnabled(boolean enabled);

    /** 更新TTS引擎介绍链接 */
    void updateTtsIntroduceUrl(String url);

    /** 获取已选中的语音包项 */
    ThemeTtsBean getChosenTtsItem();

    /** 巡航播报开关是否展示 */
    boolean isShowCruiseSpeakSetting2();

    /** 后台巡航播报开关是否展示 */
    boolean isShowBgCruiseSpeakSetting2();

    /** 语音包切换 */
    void setVoicePackEnabled(boolean enabled);

    /** 语音包切换开关是否展示 */
    boolean isVoicePackChangeSupported3();
}
