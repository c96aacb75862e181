/*
 * Implements OtherSettingsStore over the static SettingManager.DebugConfigSettings flags, plus
 * RedDotManager for the map red dot. It holds no settings state of its own, so every instance sees
 * the same values. Many methods use flags whose names differ from the method name. The comments
 * below pair each getter with the method that calls its same-named setter.
 */
package settings2;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.RedDotManager;

public class OtherSettingsModel implements OtherSettingsStore {

    public AppFeatureConfigInfo featureConfig = null;

    public OtherSettingsModel() {
    }

    public static OtherSettingsModel getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public boolean isUserFeedbackOpen() {
        // setDebugPanelVisible calls the matching setParkingSpotReportEnable.
        return SettingManager.DebugConfigSettings.isParkingSpotReportEnable();
    }

    @Override
    public boolean isFeedbackSwitchOn() {
        return SettingManager.DebugConfigSettings.isDestinationRecommendEnable2();
    }

    @Override
    public boolean isDebugRecognizeShown() {
        // setDebugRecognizeShown writes this flag through setUserFeedbackFloatShow.
        boolean res = SettingManager.DebugConfigSettings.isUserFeedbackFloatShow();
        TLog.d("SettingOtherModel", "[UserFB]isShowDebugUserFeedbackRecognize = " + res);
        return res;
    }

    @Override
    public void setUserFeedbackOpen(boolean open) {
        // isDebugMode reads this flag back through isUserFeedbackRedDotShow.
        SettingManager.DebugConfigSettings.setUserFeedbackRedDotShow(open);
    }

    @Override
    public boolean isDebugFloatOpen() {
        // setSystemBarVisible writes this flag through setShowSystemBar.
        return SettingManager.DebugConfigSettings.isShowSystemBar();
    }

    @Override
    public void setSystemBarVisible(boolean visible) {
        TLog.i("SettingOtherModel", "showSystemBar " + visible);
        SettingManager.DebugConfigSettings.setShowSystemBar(visible);
    }

    @Override
    public void setAutoUploadEnabled(boolean enabled) {
        // isSystemBarShown reads this flag back through isFrequentPoiRecommendEnable.
        SettingManager.DebugConfigSettings.setFrequentPoiRecommendEnable(enabled);
    }

    @Override
    public boolean isSystemBarShown() {
        return SettingManager.DebugConfigSettings.isFrequentPoiRecommendEnable();
    }

    @Override
    public void setDebugPanelVisible(boolean visible) {
        SettingManager.DebugConfigSettings.setParkingSpotReportEnable(visible);
    }

    @Override
    public void setRecognizeEnabled(boolean enabled) {
        SettingManager.DebugConfigSettings.setDestinationRecommendEnable(enabled);
    }

    @Override
    public boolean isUserModifiedSystemBar() {
        // setFeedbackBtnEnable writes this flag.
        return SettingManager.DebugConfigSettings.isFeedbackBtnEnable();
    }

    @Override
    public boolean isDebugMode() {
        return SettingManager.DebugConfigSettings.isUserFeedbackRedDotShow();
    }

    @Override
    public boolean isFeedbackRedDotShown() {
        // setUserModifiedSystemBar writes this flag. FeedbackSettingsPresenter uses it to choose
        // between the saved system-bar value and the screen default.
        return SettingManager.DebugConfigSettings.isUserModifySystemBar();
    }

    @Override
    public void setDebugRecognizeShown(boolean show) {
        TLog.e("SettingOtherModel", "saveShowDebugUserFeedbackRecognize " + show);
        SettingManager.DebugConfigSettings.setUserFeedbackFloatShow(show);
    }

    @Override
    public boolean isDebugFloatShown() {
        // setDebugFloatShown writes this flag through setUserFeedbackFloat.
        boolean res = SettingManager.DebugConfigSettings.isUserFeedbackFloat();
        TLog.d("SettingOtherModel", "[UserFB]isDebugUserFeedbackFloatOpen = " + res);
        return res;
    }


    @Override
    public boolean isMapRedDotShown() {
        // This is the only state read from RedDotManager rather than SettingManager, and no setter
        // for it exists here.
        return RedDotManager.getInstance().isMapRedDotShow();
    }


    @Override
    public void setDebugFloatShown(boolean show) {
        TLog.e("SettingOtherModel", "saveDebugUserFeedbackFloatShow " + show);
        SettingManager.DebugConfigSettings.setUserFeedbackFloat(show);
    }

    @Override
    public void setUserModifiedSystemBar(boolean modified) {
        TLog.i("SettingOtherModel", "setUserModifiedSystemBar " + modified);
        SettingManager.DebugConfigSettings.setUserModifySystemBar(modified);
    }

    @Override
    public void setFeedbackBtnEnable(boolean enable) {
        SettingManager.DebugConfigSettings.setFeedbackBtnEnable(enable);
    }


    /**
     * JVM class initialization creates INSTANCE once, thread-safely, on first use of the holder.
     * The public constructor still allows more instances, and they share the same static settings.
     */
    public static class InstanceHolder {
        public static final OtherSettingsModel INSTANCE = new OtherSettingsModel();

        public static OtherSettingsModel get() {
            return INSTANCE;
        }
    }

}
