/*
 * Implements SettingTtsContract by forwarding each call to the shared SettingTtsModel singleton,
 * and answers the three display questions from AppFeatureConfigManager's config. The view passed
 * to the constructor is stored but not called by any method here. getChosenTtsItem is the only
 * method with logic of its own: it loads the local voice list and picks the chosen entry,
 * preferring one whose voiceId matches the model's current id.
 */
package com.tencent.navibiz.setting.tts;

import android.text.TextUtils;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import java.util.List;

import voice.TtsConfig2;

public class SettingTtsPresenter implements SettingTtsContract {

    /**
     * Filled from the singleton in the constructor, so every presenter instance works on the same
     * model state.
     */
    public UserCreatedTTSView model;
    public SettingTtsView view;

    public SettingTtsPresenter(SettingTtsView infoView) {
        view = infoView;
        model = SettingTtsModel.getInstance();
    }

    /** 设置语音播报开关 */
    @Override
    public void setVoiceBroadcastEnabled(boolean enabled) {
        this.model.setVoiceListVisible(enabled);
    }

    /** 获取语音播报开关状态 */
    @Override
    public boolean isVoiceBroadcastEnabled() {
        return model.hasCustomVoice();
    }

    /** 获取当前语速 */
    @Override
    public int getSpeechRate() {
        return model.getCurrentVoiceType();
    }

    /** 获取语音切换状态 */
    @Override
    public boolean isAutoSwitchEnabled() {
        return model.isVoiceListLoaded();
    }

    /** 获取巡航播报状态 */
    @Override
    public boolean isCruiseSpeakEnabled() {
        return this.model.isDownloadingAny();
    }

    /** 获取耳机优先状态 */
    @Override
    public boolean isHeadsetPriorityEnabled() {
        return this.model.isUsingCustomVoice();
    }

    /** 获取语音选项文本 */
    @Override
    public String getVoiceOptionText(boolean isUserCreate) {
        return model.getVoiceTitle(isUserCreate);
    }

    /** 巡航播报开关 */
    @Override
    public void setCruiseSpeakEnabled(boolean enabled) {
        this.model.setVoiceSwitchChecked(enabled);
    }

    /** 刷新TTS引擎状态 */
    @Override
    public void refreshTtsState() {
        // If the model is absent, this returns silently without refreshing.
        if (model == null) {
            return;
        }
        model.refreshVoiceList();
    }

    /** 获取当前所有语音包数据 */
    public List<ThemeTtsBean> loadAllLocalVoiceData() {
        TLog.d("SettingTTSPresenter", "loadAllLocalVoiceData");
        return model.getThemeTtsList();
    }

    /** 获取当前语音配置信息 */
    @Override
    public TtsConfig2 getVoiceInfo() {
        if (model == null) {
            // Callers must handle a null config, which is returned when the model is absent.
            return null;
        }
        return model.getCurrentTtsConfig();
    }

    /**
     * 后台巡航播报开关
     */
    @Override
    public void setBgCruiseSpeakEnabled(boolean enabled) {
        model.setShowCustomVoiceEntry(enabled);
    }

    /**
     * 更新TTS引擎介绍链接
     * @param uri url链接
     */
    @Override
    public void updateTtsIntroduceUrl(String uri) {
        if (model == null) {
            TLog.e("SettingTTSPresenter", "updateTTSIntroduceUrl mModel is null");
            return;
        }
        // The string is passed to the model's saveVoiceId unchanged; this method does no check for
        // null or empty input.
        model.saveVoiceId(uri);
    }

    /** 获取已选中的语音包项 */
    @Override
    public ThemeTtsBean getChosenTtsItem() {
        if (model == null) {
            return null;
        }
        // Any exception from the manager lookup is logged and does not stop the voice item search
        // below.
        try {
            // 获取当前引擎类型（返回值未使用）
            ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
        } catch (Exception e) {
            TLog.e("SettingTTSPresenter", "getChosenTtsItem: sync engine type error", e);
        }

        List<ThemeTtsBean> allData = loadAllLocalVoiceData();
        // A null or empty list gives the same null result as finding no chosen item.
        if (allData == null || allData.isEmpty()) {
            return null;
        }
        // Prefer matching by voiceId (唯一标识)
        String voiceId = model.getCurrentVoiceId();
        // A bean matches only if its voiceId is non-empty, equals the model's current id and the
        // bean is also flagged chosen. If the current id is null or empty, nothing matches here
        // and the search falls through to the next loop.
        for (ThemeTtsBean bean : allData) {
            if (!TextUtils.isEmpty(bean.voiceId)
                    && TextUtils.equals(bean.voiceId, voiceId)
                    && bean.isChosen) {
                return bean;
            }
        }
        // Fallback: find first chosen voice item
        for (ThemeTtsBean bean : allData) {
            if (bean.isVoiceItem() && bean.isChosen) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 巡航播报开关是否展示
     */
    @Override
    public boolean isShowCruiseSpeakSetting2() {
        // Read from the global feature config on every call, with nothing cached here.
        return AppFeatureConfigManager.getInstance().getConfigInfo().isShowCruiseSpeakSetting();
    }

    /**
     * 后台巡航播报开关是否展示
     */
    @Override
    public boolean isShowBgCruiseSpeakSetting2() {
        return AppFeatureConfigManager.getInstance().getConfigInfo().isShowBgCruiseSpeakSetting();
    }

    /**
     * 语音包切换
     */
    @Override
    public void setVoicePackEnabled(boolean enabled) {
        model.setLoading(enabled);
    }

    /**
     * 语音包切换开关是否展示
     */
    @Override
    public boolean isVoicePackChangeSupported3() {
        return AppFeatureConfigManager.getInstance().getConfigInfo().isVoicePackChangeSupported();
    }

}
