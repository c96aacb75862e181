/*
 * Decides whether junction enlarge maps may appear during guidance. When they do, it shows or
 * hides them on the guide view, switches the map camera to the matching frame rate from the
 * current map property config, and reports the show or hide to NaviEventManager. The engine
 * reaches this class through the single JunctionMapEventCallback built in the constructor, whose
 * five methods forward here. canShowEnlargeMap gates both the online and the offline show path,
 * but only the online path pauses junction refresh on refusal.
 */
package navi.handler;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.navibiz.R;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.scene.data.EnlargeMapConfig;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.scenemap.listener.JunctionMapEventCallback;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

import app.debug2.MapPropertyConfigManager;

import app.device3.MarkerIconUtil;

import app.location2.LocationController;

import navi.biz.NaviEventManager;

public class JunctionMapHandler {
    public final NaviGuidePresenter host;

    public final JunctionMapEventCallback junctionMapCallback;

    public JunctionMapHandler(NaviGuidePresenter host) {
        this.host = host;
        this.junctionMapCallback = new JunctionMapEventCallback() {
            @Override
            public Rect getJunctionMapRect() {
                return provideJunctionMapRect();
            }

            @Override
            public Bitmap getOfflineEnlargeMapSkyBitmap() {
                return getOfflineSkyBitmap();
            }

            @Override
            public void onEnlargeMapHide() {
                handleEnlargeMapHide();
            }

            @Override
            public boolean onEnlargeMapShow(EnlargeMapContent content) {
                return handleEnlargeMapShow(content);
            }

            @Override
            public void onOfflineEnlargeMapShow(Bitmap bitmap, EnlargeMapContent enlargeMapContent) {
                handleOfflineEnlargeMapShow(bitmap, enlargeMapContent);
            }
        };
    }

    private void applyFrameRate(int frameRate) {
        // Runs after a delay, so it re-checks that navigation is still on and the screen is not in
        // operate mode before lowering the frame rate; otherwise the rate stays as it is.
        if (NaviSceneManager.getInstance().isNavigating() && !host.getMainPage().isOperateMode()) {
            host.getMapPresenter().setCameraMode(frameRate);
        }
    }

    public boolean canShowJunctionMap() {
        // A missing guide view, scene map or camera controller counts as not being in overview.
        boolean isInOverview = host.getGuideView() != null && host.getGuideView().getSceneMap() != null
                && host.getGuideView().getSceneMap().getCameraViewController() != null
                && host.getGuideView().getSceneMap().getCameraViewController().isInOverview();
        boolean isInRoadSearch = host.getGuideView() != null && host.getGuideView().isRoadSearchShowing();
        return !isInOverview && !isInRoadSearch;
    }

    public final boolean canShowEnlargeMap(boolean isHd) {
        // Checks run in order and the first failure refuses. The order is commute mode, then
        // non-HD content while the HD style is active, then indoor location or navigation-started
        // state, then overview or road search, and finally the guide view's own junction-map
        // switch.
        if (host.isCommute()) {
            return false;
        }
        if (!isHd && NaviSceneManager.getInstance().isHdNaviMapStyle()) {
            return false;
        }
        if (LocationController.getInstance().isIndoorStatus() || NaviSceneManager.getInstance().isNavigationStarted()) {
            return false;
        }
        if (!canShowJunctionMap()) {
            return false;
        }
        return host.getGuideView() != null && host.getGuideView().isJunctionMapEnabled();
    }

    public JunctionMapEventCallback getJunctionMapCallback() {
        return junctionMapCallback;
    }

    public EnlargeMapConfig createEnlargeMapConfig() {
        final EnlargeMapConfig enlargeMapConfig = new EnlargeMapConfig();
        enlargeMapConfig.arrowColorStyle = SettingManager.DebugConfigSettings.getEnlargeConfigArrowColor();
        TLog.i("JunctionMapHandler", "getEnlargeMapConfig arrowColorStyle: " + enlargeMapConfig.arrowColorStyle);
        return enlargeMapConfig;
    }

    public Rect provideJunctionMapRect() {
        return host.getGuideView().getJunctionMapRect();
    }

    public Bitmap getOfflineSkyBitmap() {
        // Builds the sky background from a drawable with night mode set, anew on each call.
        return MarkerIconUtil.Builder.fromResId(R.drawable.navi_enlarge_map_sky_bg).setNightMode(true).buildBitmap();
    }

    public void handleEnlargeMapHide() {
        host.getGuideView().hideEnlargedMap();
        // On hide, the camera returns to the operation or immersive frame rate according to the
        // main page's current mode, read from the config at this moment.
        if (host.getMainPage().isOperateMode()) {
            host.getMapPresenter().setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().naviOperationStateFrameRate);
        } else {
            host.getMapPresenter().setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().naviImmersiveStateFrameRate);
        }
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.JUNCTION_MAP_HIDE);
    }

    public boolean handleEnlargeMapShow(EnlargeMapContent enlargeMapContent) {
        boolean can = canShowEnlargeMap(enlargeMapContent.isHd);
        if (can) {
            host.getGuideView().showEnlargedContent(enlargeMapContent);
            host.getMapPresenter().setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().junctionMapFrameRate);
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.JUNCTION_MAP_SHOW);
        } else {
            // A refused online show pauses junction refresh and returns false to the engine.
            host.pauseJunctionRefresh();
        }
        return can;
    }

    public void handleOfflineEnlargeMapShow(Bitmap bitmap, EnlargeMapContent enlargeMapContent) {
        // Unlike the online path, a refusal here neither pauses refresh nor sends any event.
        final boolean can = canShowEnlargeMap(enlargeMapContent.isHd);
        if (can) {
            host.getGuideView().showEnlargedMap(bitmap, enlargeMapContent);
            int junctionFrameRate = MapPropertyConfigManager.getInstance().getCurrentConfigInfo().junctionMapFrameRate;
            int immersiveFrameRate = MapPropertyConfigManager.getInstance().getCurrentConfigInfo().naviImmersiveStateFrameRate;
            host.getMapPresenter().setCameraMode(junctionFrameRate);
            // The junction rate is applied at once and, when it is higher than the immersive rate,
            // dropped back 500 ms later. With junction 30 and immersive 20, the camera runs at 30
            // and then at 20 if still navigating outside operate mode. With junction 20 and
            // immersive 30, nothing is scheduled.
            if (junctionFrameRate > immersiveFrameRate) {
                ThreadPool.runLowTaskDelay(() -> applyFrameRate(immersiveFrameRate), 500L);
            }
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.JUNCTION_MAP_SHOW);
        }
    }
}
