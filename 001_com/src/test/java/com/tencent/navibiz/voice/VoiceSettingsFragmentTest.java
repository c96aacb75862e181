package com.tencent.navibiz.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Voice settings: the page opened from the main screen saves the guidance speech mode the driver
 * taps, and follows a mode changed elsewhere (e.g. by voice command) while it is open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VoiceSettingsFragmentTest {

    /** Runs the main screen's queued tasks; those that need other apps' services fail here. */
    static void drain() {
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException absentService) {
                // next task
            }
        }
    }

    @Test
    public void tappedSpeechModeIsSavedAndShown() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // the screen and feature configs the config service delivers
        IConfigManager config = ServiceManager.getInstance().getAdapterService().getConfigManager();
        config.saveConfigInfo("view_config", new ViewConfigInfo());
        config.saveConfigInfo("app_feature_config", new AppFeatureConfigInfo());
        main.openFragment("VoiceSettingsFragment", null);
        drain();
        VoiceSettingsFragment page = (VoiceSettingsFragment) main.getCurrentFragment();
        VoiceSettingView voice = page.voiceSettingView;

        voice.findViewById(R.id.view_setting_navi_speak_simple).performClick();
        assertEquals(1, SettingManager.VoiceSettings.getNaviSpeakMode());
        assertTrue(voice.simpleOption.isSelected());
        assertFalse(voice.smartOption.isSelected());
        assertEquals("简洁播报", voice.summaryText.getText().toString());

        // changed by another part of the app: the open page follows
        SettingManager.VoiceSettings.setNaviSpeakModeAndNotify(0, true);
        drain();
        assertTrue(voice.detailOption.isSelected());
        assertFalse(voice.simpleOption.isSelected());
        assertEquals("详细播报", voice.summaryText.getText().toString());
    }
}
