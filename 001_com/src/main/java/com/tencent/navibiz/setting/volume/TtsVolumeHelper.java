package com.tencent.navibiz.setting.volume;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.service.ServiceManager;

/**
 * Sets the navigation voice volume and keeps it in the settings.
 */
public class TtsVolumeHelper {

    /**
     * @param percent 0 to 1
     */
    public static void setVolume(float percent) {
        ServiceManager.getInstance().getAdapterService().getTtsManager().setVolumePercent(percent);
        SettingManager.VoiceSettings.setNaviTtsVolumePercent(percent);
    }
}
