/*
 * Declares the contract of the custom voice settings screen. Theme voices and the custom voice
 * config are loaded asynchronously and handed back through TResultCallBack. Other methods read and
 * save the current voice id, name and type, and toggle the list, switch and entry visibility. It
 * also tracks guidance voice state during navigation.
 */
package com.tencent.navibiz.setting.tts;

import com.tencent.navibiz.bean.setting.TResultCallBack;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;

import java.util.List;

import voice.TtsConfig2;

public interface UserCreatedTTSView {


    /**
     * The flag is passed through as given; what it means is up to the implementation.
     */
    void setLoading(boolean isScrollBottom);

    void loadThemeTtsList(TResultCallBack<List<ThemeTtsBean>> callback);

    /**
     * The loaded config is delivered through the callback, not returned.
     */
    void loadCustomVoiceConfig(TResultCallBack<VoiceUserCreatedConfigInfo> callback);

    TtsConfig2 getCurrentTtsConfig();

    VoiceUserCreatedConfigInfo getCustomVoiceConfig();

    List<ThemeTtsBean> getThemeTtsList();

    String getCurrentVoiceId();

    /**
     * Only the voice id is saved; saveVoiceIdAndName also saves the display name.
     */
    void saveVoiceId(String newVoiceId);

    void saveVoiceIdAndName(String newVoiceId, String newVoiceName);

    void refreshVoiceList();

    void setTtsConfig(TtsConfig2 newTtsConfig);

    boolean isVoiceListLoaded();

    void setVoiceSwitchChecked(boolean checked);

    void setCustomVoiceConfig(VoiceUserCreatedConfigInfo loadedConfig);

    void setVoiceListVisible(boolean voiceListVisible);

    void setShowCustomVoiceEntry(boolean show);

    int getCurrentVoiceType();

    boolean hasCustomVoice();

    boolean isUsingCustomVoice();

    String getVoiceTitle(boolean b);

    /**
     * 是否有下载中的语音包
     *
     * @return 是否有下载中的语音包
     */
    boolean isDownloadingAny();

    /**
     * Guidance voice state while a navigation runs: paused with the navigation, resumed when the
     * user continues it, and told when the route overview is shown.
     */
    boolean isPaused();

    void setPaused(boolean paused);

    void onContinueNavi();

    void setOverview(boolean overview);
}
