/*
 * Connects the theme settings view to the model singleton by passing each contract call to
 * ThemeSettingModelImpl. A few methods return false or log when the model is null.
 * updateDayNightMode writes the setting and then notifies the view. isLocatorChangeSupported3
 * reads the feature config directly instead of going through the model.
 */
package setting.theme;

import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import tts.TtsPathUtils;

/**
 * 设置-主题设置页的 Presenter 逻辑，用于将 View 与 Model 的功能连接在一起
 */
public class ThemeSettingPresenter implements ThemeSettingContract {
    public ThemeSettingView view;
    public ThemeSettingModel model;

    /**
     * The model is always the shared singleton, so every presenter instance works on the same
     * state; the constructor also logs the TTS download directory.
     */
    public ThemeSettingPresenter(ThemeSettingView view) {
        this.view = view;
        model = ThemeSettingModelImpl.getInstance();
        TLog.d("SettingThemePresenter", "getTtsDownloadFolder =" + TtsPathUtils.getDownloadDir());
    }



    @Override
    public int getFontType() {
        return model.getFontType();
    }

    @Override
    public void setFontType(int fontSize) {
        model.setFontType(fontSize);
    }

    @Override
    public boolean isDayNightFollowSys() {
        // model is a public field and can be replaced. Only this method, setDayNightFollowSys,
        // isDayModeFromSysUI and isFollowSysDayNightModeVisible guard against it being null; the
        // rest would throw.
        if (model == null) {
            return false;
        }
        return model.isDayNightFollowSys2();
    }

    @Override
    public boolean isDayNightSwitchable() {
        return model.isDayNightSwitchable();
    }

    @Override
    public void setDayNightFollowSys(boolean isChecked) {
        if (model == null) {
            TLog.e("SettingThemePresenter", "setDayNightFollowSys mModel is null, " + isChecked);
            return;
        }
        model.setDayNightFollowSys(isChecked);
    }

    @Override
    public void setDayNightModeOn(boolean isChecked) {
        model.setDayNightModeOn(isChecked);
    }

    @Override
    public boolean isDayModeFromSysUI() {
        if (model == null) {
            return false;
        }
        return model.isDayModeFromSysUI2();
    }

    @Override
    public boolean isFollowSysDayNightModeVisible() {
        if (model == null) {
            return false;
        }
        return model.isFollowSysDayNightModeVisible();
    }

    @Override
    public String getSkinName(boolean isDayMode) {
        return model.getSkinName(isDayMode);
    }

    @Override
    public boolean applySkinMode(int mode) {
        return model.setSkinMode(mode);
    }

    @Override
    public boolean isLocatorChangeSupported3() {
        return AppFeatureConfigManager.getInstance().getConfigInfo().isLocatorChangeSupported();
    }

    @Override
    public int getSkinMode() {
        return model.getSkinMode();
    }

    @Override
    public boolean isSkinEnabled() {
        return model.isSkinEnabled();
    }

    @Override
    public boolean isAutoSkin() {
        return model.isAutoSkin();
    }

    @Override
    public String getSkinModeName(int skinModeResId) {
        return model.getSkinModeName(skinModeResId);
    }

    @Override
    public void updateDayNightMode(boolean isChecked) {
        // The setting is stored before the view is notified, so the view can read the new value
        // back inside onDayNightChanged; the same flag is passed as isDayMode.
        model.setDayNightSwitch(isChecked);
        view.onDayNightChanged(isChecked);
    }
}
