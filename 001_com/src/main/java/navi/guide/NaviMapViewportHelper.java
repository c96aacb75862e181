/*
 * Turns changes in the visible map area of the guide screen into camera and gesture settings on
 * the owning NaviGuideFragment's map. onVisibleRectSizeChanged builds a visible rectangle and a
 * zoom rectangle from orientation, layout type, locator position mode and overview state. It hands
 * the zoom rectangle to onVisibleZoomRectChanged, which sets the gesture center. It then hands the
 * visible rectangle to onVisibleMapRectChanged, which updates the camera's screen-center offset,
 * passes the rectangle to the new-energy and NOA controllers, and sets zoom padding on the map.
 * getLocatorPositionMode reads the stored setting first and falls back to configuration.
 */
package navi.guide;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;

import app.mapview.MapController;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.cameraview.CameraViewController;

import app.display.DisplayUtil;
import app.device3.ScreenAdapter2;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.MapUtils;

public class NaviMapViewportHelper {
    private static final String TAG = "NaviMapViewportHelper";
    public final NaviGuideFragment fragment;

    public NaviMapViewportHelper(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    public int getLocatorPositionMode() {
        int localMode = SettingManager.NaviSettings.getLocatorPositionMode();
        TLog.d(TAG, "getLocatorPositionMode from sp:" + localMode);

        // The stored value is used unless it is -1. In that case the "configuration" entry is
        // read, and if that entry is also missing, -1 is returned, which fails every == 1 check in
        // this class.
        if (localMode != -1) return localMode;

        ConfigurationConfigInfo configInfo =
                (ConfigurationConfigInfo) ServiceManager.getInstance().getAdapterService()
                        .getConfigManager()
                        .getConfigInfo("configuration",
                                ConfigurationConfigInfo.class);
        if (configInfo != null) {
            localMode = configInfo.getLocatorPositionMode();
            TLog.d(TAG, "getLocatorPositionMode from config:" + localMode);
        }
        return localMode;
    }

    public void onVisibleMapRectChanged(Rect rect,
                                        boolean bUpdateVisionCenter,
                                        boolean bHasNormalAction) {
        TLog.d(TAG, " onVisibleMapRectChanged rect : " + rect + " , tag = " + fragment.getFragmentTag());
        fragment.updateVisibleMapRect(rect);

        // The new offset is computed and compared with the camera's current one. The camera is
        // updated only when there is no camera offset yet or the offset differs.
        PointF visionCaneraPoint = fragment.calculateScreenCenterOffset(rect, bUpdateVisionCenter);
        CameraViewController cameraView = fragment.getSceneMap() == null ? null :
                fragment.getSceneMap().getCameraViewController();

        PointF oldScreenCenter = cameraView != null ? cameraView.getScreenCenterOffset() : null;

        if (oldScreenCenter == null || !oldScreenCenter.equals(visionCaneraPoint)) {
            boolean show3dBtn = !fragment.getMainView().isOperateMode();

            boolean bUpdateImage;
            // In the commute scene the offset is also applied through the fragment, and this path
            // does not request an image update. Otherwise an update is requested only when the
            // main view is not in operate mode. bHasNormalAction forces the request in either
            // case.
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                fragment.applyCommuteScreenCenter(visionCaneraPoint);
                bUpdateImage = false;
            } else {
                bUpdateImage = show3dBtn;
            }

            bUpdateImage = bHasNormalAction || bUpdateImage;

            // Even when an image update is wanted, true is passed only on high-performance
            // devices.
            if (cameraView != null) {
                cameraView.setScreenCenterOffset(visionCaneraPoint,
                        bUpdateImage && AppUtils2.isHighPerformanceDevice());
            } else {
                TLog.w(TAG, "onVisibleMapRectChanged: cameraView is null");
            }
        }

        if (fragment.getSceneMap() != null && fragment.getSceneMap().getNewEnergyController() != null) {
            fragment.getSceneMap().getNewEnergyController().setVisibleMapRect(rect);
        }

        if (fragment.getSceneMap() != null && fragment.getSceneMap().getNoaController().getNoaInfo() != null) {
            fragment.getSceneMap().getNoaController().setVisibleRect(rect);
        }

        TLog.d(TAG, "onVisibleMapRectChanged rect " + rect + ", tag = " + fragment.getFragmentTag());

        // In landscape, left/right padding is rect.left when positive, otherwise 20% of map
        // height, and top/bottom is 20% of map height. Portrait overrides both. For example, a
        // 1000x2000 map with a 200 px top panel gets 100 px left/right and 200+200=400 px
        // top/bottom.
        int defaultPadding = (int) (fragment.getMapHeight() * 0.2f);
        int lrPadding = rect.left > 0 ? rect.left : defaultPadding;
        int tbPadding = defaultPadding;

        if (!fragment.isLandScape()) {
            lrPadding = (int) (fragment.getMapWidth() * 0.1f);
            tbPadding = (int) (fragment.getTopPanelHeight() + fragment.getMapHeight() * 0.1f);
        }

        fragment.mapView.setViewBounds(lrPadding, tbPadding, 0, 0);
        TLog.d(TAG, "setPaddingToZoomForNavigation rect.left=" + rect.left
                + " padding LeftAndRight=" + lrPadding
                + " TopAndBottom=" + tbPadding);
    }

    public void onVisibleRectSizeChanged(Rect rect) {
        // Returns early when the view is not ready, plan detail data is shown, or another fragment
        // is on top, so no rectangle is recomputed in those cases.
        if (!fragment.isViewReady()) return;

        if (fragment.isShowPlanDetailData()) {
            TLog.i(TAG, "isShowPlanDetailData true");
            return;
        }

        if (!(fragment.getMainView().getCurrentFragment() instanceof NaviGuideFragment)) {
            TLog.d(TAG, "onVisibleRectSizeChanged: not in NaviFragment");
            return;
        }

        int paddingLeft = 0;
        int protectPaddingLeft = 0;
        boolean isLandScape = fragment.isLandScape();

        // Left padding is set only in landscape. Layout type 2 always reserves card width plus
        // dp_30, while other layouts reserve it only for locator mode 1. The zoom rectangle's left
        // edge copies this, except in overview, where it becomes card width plus dp_48. In layout
        // type 2 the zoom left edge stays 0.
        if (isLandScape) {
            Resources res = fragment.getResources();
            if (ScreenAdapter2.getLayoutModeType() == 2) {
                paddingLeft = res.getDimensionPixelOffset(R.dimen.guide_card_width)
                        + res.getDimensionPixelOffset(R.dimen.dp_30);
            } else {
                if (getLocatorPositionMode() == 1) {
                    paddingLeft = res.getDimensionPixelOffset(R.dimen.guide_card_width)
                            + res.getDimensionPixelOffset(R.dimen.dp_30);
                }
                protectPaddingLeft = paddingLeft;

                CameraViewController cameraView = fragment.getSceneMap() != null ?
                        fragment.getSceneMap().getCameraViewController() : null;

                if (cameraView != null && cameraView.isInOverview()) {
                    protectPaddingLeft = res.getDimensionPixelOffset(R.dimen.guide_card_width)
                            + res.getDimensionPixelOffset(R.dimen.dp_48);
                }
            }
        }

        // The bottom edge is the map height, less twice the container bottom margin when a margin
        // config exists. For example, a height of 800 with a margin of 20 gives 760.
        int bottomPadding = fragment.getMapHeight();
        ViewConfigInfo viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        if (viewConfigInfo != null) {
            bottomPadding = fragment.getMapHeight() - viewConfigInfo.containerMarginBottom * 2;
        }

        int topPadding = 0;
        // In landscape with locator mode 1, dp_130 is taken off the right edge of both rectangles.
        if (getLocatorPositionMode() == 1
                && fragment.isLandScape()) {
            topPadding = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_130);
        }

        Rect newRect = new Rect(paddingLeft, 0, fragment.getMapWidth() - topPadding, bottomPadding);
        Rect zoomPadding = new Rect(protectPaddingLeft, 0, fragment.getMapWidth() - topPadding, bottomPadding);

        TLog.d(TAG, "onVisibleRectSizeChanged rect1: " + newRect + ", rect2: " + zoomPadding);

        CameraViewController cameraView = fragment.getSceneMap() != null ?
                fragment.getSceneMap().getCameraViewController() : null;

        // The north-heading shift is applied to the zoom center only outside overview. The zoom
        // rectangle is applied before the visible rectangle.
        boolean mIsInOverview = cameraView != null && cameraView.isInOverview();
        onVisibleZoomRectChanged(zoomPadding, !mIsInOverview);
        TLog.d(TAG, "onVisibleRectSizeChanged mIsInOverview: " + mIsInOverview);
        // This call asks for the vision center to be updated and passes no normal action, so an
        // image update depends only on the scene and operate-mode checks.
        onVisibleMapRectChanged(newRect, true, false);

        if (NaviSceneManager.getInstance().isCommuteScene()) {
            fragment.refreshCommuteLayout();
        }
    }

    public void onVisibleZoomRectChanged(Rect rect, boolean applyVisualCenterOffset) {
        // The gesture center is the midpoint of rect, so (0,0,1000,800) gives (500,400). With
        // applyVisualCenterOffset, heading mode 2 and not cruise mode, centerY grows by screen
        // height times MapUtils.getVisionRatio(false).
        int screenHeight = DisplayUtil.getScreenHeight(fragment.getContext());
        int centerX = (rect.left + rect.right) / 2;
        int centerY = (rect.top + rect.bottom) / 2;

        boolean isNorthHeading = false;
        if (applyVisualCenterOffset) {
            isNorthHeading = 2 == fragment.getMainView().getNaviHeadingMode();
            if (isNorthHeading && !fragment.isCruiseMode()) {
                centerY += (int) (screenHeight * MapUtils.getVisionRatio(false));
            }
        }

        MapController txMapView = fragment.mapView;
        // Returns before touching the map if it is absent, so neither the gesture center nor the
        // zoom-center view is updated.
        if (txMapView == null) {
            TLog.w(TAG, "onVisibleZoomRectChanged: txMapViewHost is null");
            return;
        }
        txMapView.getUiSettings().setCustomerGestureCenter(centerX, centerY);
        fragment.getMainView().updateMapZoomCenterViewPos(centerX, centerY);
    }
}
