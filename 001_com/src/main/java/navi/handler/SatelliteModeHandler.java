/*
 * Keeps a single mode flag for a NaviGuidePresenter host. setIndoorMode stores its argument in
 * satelliteMode. Only when that value changes and the main page exists does it turn satellite
 * imagery off for true, or on for false when the satellite debug switch is on and the navi mode
 * feature equals 2. scheduleRefresh reloads the TTS voice list 3000 ms later on the UI handler.
 */
package navi.handler;

import android.os.Handler;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;

import app.location2.LocationController;
import app.navi.guide.NaviGuidePresenter;
import app.util.AppUtils2;

/**
 * 卫星地图模式辅助类
 * 封装卫星地图模式切换逻辑
 */
public class SatelliteModeHandler {
    public final NaviGuidePresenter host;
    public boolean satelliteMode = false;

    public SatelliteModeHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    private void refreshNaviView() {
        if (host.getTtsSettings() != null) {
            host.getTtsSettings().refreshVoiceList();
        }
    }

    public boolean isSatelliteMode() {
        return satelliteMode;
    }

    public void setIndoorMode(final boolean isIndoorMode) {
        // The compass visibility is set on every call, even when the mode is unchanged.
        if (host.getLaneMatchHelper() != null) {
            host.getLaneMatchHelper().setCompassForceInvisible(isIndoorMode, false);
        }
        // The flag is updated before the main-page null check, so a missing page still records the
        // new state without touching the map.
        if (satelliteMode != isIndoorMode) {
            satelliteMode = isIndoorMode;
            final MainNaviViewApi mainNaviViewImpl = host.getMainPage();
            if (mainNaviViewImpl == null) {
                return;
            }
            mainNaviViewImpl.checkShouldEnableCarModelAnim();
            if (isIndoorMode) {
                mainNaviViewImpl.setSatelliteMode(false, false);
            } else if (AppUtils2.isSatelliteDebugOn()
                    && (NaviSettings.getNaviModeFeature() == 2)) {
                mainNaviViewImpl.setSatelliteMode(true, false);
                if (LocationController.getInstance().isIndoorStatus()) {
                    mainNaviViewImpl.showToast("卫星地图导航中，无法支持室内导航");
                }
            }
        }
    }

    public void scheduleRefresh() {
        Handler handler = host.getUiHandler();
        // Without a UI handler, no refresh is scheduled.
        if (handler != null) {
            handler.postDelayed(() -> refreshNaviView(), 3000);
        }
    }
}
