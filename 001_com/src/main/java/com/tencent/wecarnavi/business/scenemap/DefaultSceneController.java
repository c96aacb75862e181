/*
 * Controls the camera in the default, non-cruise scene. For each heading mode it picks a zoom and
 * a zalneVan value, or uses values supplied through useScaleSkewExternalConfig when that is
 * enabled. initUserHeadingMode sets the starting mode and screen offset. setUserHeadingMode,
 * switchCarHeadMode and restoreFollowMode all return the camera to the car's position through
 * returnToSelfPosition.
 */
package com.tencent.wecarnavi.business.scenemap;

import android.graphics.PointF;

import com.tencent.navicommon.log.TLog;

public class DefaultSceneController extends SceneController {
    private static final String TAG = "DefaultSceneController";

    /**
     * Off by default; the two external values are read only while this is true.
     */
    private boolean mUseExternalConfig = false;
    private float mExternalScaleLevel;
    private float mExternalZalneVan;

    public DefaultSceneController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    /**
     * Mode 2 gives 17 and every other mode gives 15; an external config overrides every mode.
     */
    private float getDefaultScaleLevel(int userHeadingMode) {
        if (mUseExternalConfig) {
            return mExternalScaleLevel;
        }
        return userHeadingMode == 2 ? 17.0f : 15.0f;
    }

    private float getDefaultZalneVan(int userHeadingMode) {
        if (mUseExternalConfig) {
            return mExternalZalneVan;
        }
        // Mode 2 uses the skew for zoom 17, matching getDefaultScaleLevel; other modes get 0.
        return userHeadingMode == 2 ? mSceneMap.getScaleSkewController().getSkewByScale(17.0f) : 0.0f;
    }

    private void returnToSelfPosition(int lockMode) {
        // Mode 1 follows without heading; modes 2 and 3 follow with heading. The zoom, zalneVan
        // and locator updates follow.
        boolean isHeadingMode = (lockMode != 1);
        mSceneMap.getCameraViewController().setLocationFollowed(true, isHeadingMode, !isHeadingMode, 0, true);
        mSceneMap.getScaleSkewController().setMapScaleLevel(getDefaultScaleLevel(lockMode), true);
        mSceneMap.getScaleSkewController().setZalneVan(getDefaultZalneVan(lockMode));
        mSceneMap.getCameraViewController().updateLocatorPosition();
    }


    @Override
    public SceneMap.SceneMapType getSceneMapType() {
        return SceneMap.SceneMapType.DEFAULT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Mode 1 calls setNorthMode, mode 3 calls set2DHeadingUpMode and mode 2 calls
     * setHeadingUpMode. Other values skip this but still follow. Zoom, zalneVan and offset are
     * passed false, unlike returnToSelfPosition.
     */
    public void initUserHeadingMode(int lockMode, float offsetY) {
        if (lockMode == 1) {
            mSceneMap.getCameraViewController().setNorthMode(1);
        } else if (lockMode == 3) {
            mSceneMap.getCameraViewController().set2DHeadingUpMode(1);
        } else if (lockMode == 2) {
            mSceneMap.getCameraViewController().setHeadingUpMode(1);
        }

        boolean isHeadingMode = (lockMode != 1);
        mSceneMap.getCameraViewController().setLocationFollowed(true, isHeadingMode, !isHeadingMode, 0, true);

        mSceneMap.getScaleSkewController().setMapScaleLevel(getDefaultScaleLevel(lockMode), false);
        mSceneMap.getScaleSkewController().setZalneVan(getDefaultZalneVan(lockMode), false);

        mSceneMap.getCameraViewController().setScreenCenterOffset(new PointF(0, offsetY), false);
        mSceneMap.getCameraViewController().updateLocatorPosition();
    }

    @Override
    public void setUserHeadingMode(int lockMode) {
        mSceneMap.getCameraViewController().setUserHeadingMode(lockMode, 1);
        returnToSelfPosition(lockMode);
    }

    @Override
    public void switchCarHeadMode() {
        // The same 1→2→3→1 cycle as in cruise, but it reads the main locator's mode.
        int lockMode = mSceneMap.getCameraViewController().getMainLocatorMode();
        switch (lockMode) {
            case 1:
                setUserHeadingMode(2);
                break;
            case 2:
                setUserHeadingMode(3);
                break;
            case 3:
                setUserHeadingMode(1);
                break;
            default:
                break;
        }
    }

    /**
     * 设置默认比例尺和默认倾斜角
     *
     * @param isUseExternalConfig 是否使用外部传入的配置
     * @param scaleLevel          外部配置:比例尺
     * @param zalneVan           外部配置:倾斜角
     */
    public void useScaleSkewExternalConfig(boolean isUseExternalConfig, float scaleLevel, float zalneVan) {
        // Values are stored even when disabled and are read on the next returnToSelfPosition or
        // initUserHeadingMode.
        mUseExternalConfig = isUseExternalConfig;
        mExternalScaleLevel = scaleLevel;
        mExternalZalneVan = zalneVan;
    }

    /**
     * 场景中的恢复跟随定位模式
     */
    @Override
    public void restoreFollowMode() {
        TLog.d(TAG, "restoreFollowMode");
        // 退出Free模式
        mSceneMap.getCameraViewController().setAsNonFreeMode();

        // 跳转到自车位置
        int lockMode = mSceneMap.getCameraViewController().getMainLocatorMode();
        returnToSelfPosition(lockMode);
    }
}
