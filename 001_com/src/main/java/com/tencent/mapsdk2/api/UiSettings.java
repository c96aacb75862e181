/*
 * Reads and changes map gesture settings and the compass by forwarding to a MapEngineController:
 * gesture flags, modes and centers go to the gesture options of its POI manager, and compass state
 * goes to its layer manager. The class holds no state beyond the controller reference. Where a
 * method checks for a missing controller, getters fall back to null, false or 0 and setters do
 * nothing. Plain flag setters only change the object returned by getMapGestureOptions, while the
 * mode and center setters then pass the options back through setMapGestureOptions.
 */
package com.tencent.mapsdk2.api;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.enums.GestureModeType;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.MapEngineController;

public class UiSettings {

    /**
     * Supplied once by the constructor and never replaced; the null checks below allow it to be
     * absent.
     */
    private MapEngineController mMapEngine;

    public UiSettings(MapEngineController mapEngine) {
        mMapEngine = mapEngine;
    }

    public PointF getCompassPosition() {
        // Returns null rather than a default point when there is no controller.
        if (mMapEngine == null) {
            return null;
        }

        PointF pt = mMapEngine.getLayerManager().getCompassIconPosition();
        return pt;
    }

    public boolean getDoubleTap3DEnable() {
        return mMapEngine.getPoiManager().getMapGestureOptions().getDoubleTap3DEnable();
    }

    @GestureModeType.GestureModeValue
    public int getGestureMode() {
        // Reads the pinch mode, so it always matches getGesturePinchMode; 0 when there is no
        // controller.
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().getPinchMode() : 0);
    }

    @GestureModeType.GestureModeValue
    public int getGesturePinchMode() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().getPinchMode() : 0);
    }

    /**
     * 得到当前的旋转模式
     *
     * @return 旋转模式 GestureModeValue
     */
    public int getGestureRotateMode() {
        // Falls back to 0 when there is no controller, the same fallback the pinch-mode getters
        // use.
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().getRotateMode() : 0);
    }

    /** 获取地图双指缩放中心点的更新标记 */
    public int getPinchMode() {
        // Same value as getGesturePinchMode and therefore as getGestureMode.
        return getGesturePinchMode();
    }

    public boolean getTap3DEnable() {
        return mMapEngine.getPoiManager().getMapGestureOptions().getTap3DEnable();
    }

    /**
     * 是否允许二维旋转手势（单指旋转地图）
     *
     * @return true：允许；false：不允许；
     */
    public boolean is2DRotateEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().is2DRotateEnabled() : false);
    }

    public boolean isCompassEnabled() {
        if (mMapEngine == null) {
            return false;
        }

        // Reports the layer manager's icon visibility, the same flag setCompassEnabled writes.
        return mMapEngine.getLayerManager().isCompassIconVisible();
    }

    /** 是否允许双击双指长按 */
    public boolean isDoubleLongPressModeEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isDoubleLongPressModeEnabled() : false);
    }

    public boolean isDoubleTapGesturesEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isDoubleTapEnabled() : false);
    }

    /** 是否允许双击移动手势 */
    public boolean isDoubleTapMoveGesturesEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isDoubleTapMoveEnabled() : false);
    }

    /**
     * 是否允许惯性滑动
     *
     * @return true：允许；false：不允许；
     */
    public boolean isInertialEnable() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isInertialEnabled() :false);
    }

    public boolean isRotateGesturesEnabled() {
        // Each of these flag getters returns false, not a default of true, when there is no
        // controller.
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isRotateEnabled() : false);
    }

    public boolean isScrollGesturesEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isScrollEnabled() : false);
    }

    public boolean isSingleTapGesturesEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isSingleTapEnabled() : false);
    }

    public boolean isTiltGesturesEnabled() {
        // Tilt is stored as the engine's skew flag; setTiltGesturesEnabled writes the same flag.
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isSkewEnabled() : false);
    }

    public boolean isTripleTapEnable() {
        // Paired with setTripleEnable, which writes this flag.
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isTripleTapEnable(): false);
    }

    public boolean isTwoFingerScaleGesturesEnabled() {
        return (mMapEngine != null ? mMapEngine.getPoiManager().getMapGestureOptions().isTwoFingerScaleEnabled() : false);
    }

    /**
     * 设置是否允许二维旋转手势（一根手指旋转地图）
     *
     * @param enable true：允许；false：不允许；
     */
    public void set2DRotateEnabled(boolean enable) {
        if (mMapEngine != null) {
            // Logs through MarsLogger, while the center and mode setters log through TXLogUtil.
            MarsLogger.getInstance().logDebug("set2DRotateEnabled: " + enable);
            mMapEngine.getPoiManager().getMapGestureOptions().set2DRotateEnabled(enable);
        }
    }

    public void setAllGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            // One call on the options carries the choice for all gestures; the per-gesture setters
            // below can then change single flags.
            mMapEngine.getPoiManager().getMapGestureOptions().setAllGestureEnabled(enable);
        }
    }

    public void setCompassEnabled(boolean flag) {
        if (mMapEngine != null) {
            // Controls visibility only; image and position are set separately through
            // setCompassImage and setCompassPosition.
            mMapEngine.getLayerManager().setCompassIconVisible(flag);
        }
    }

    /**
     * 设置指南针图标
     *
     * @param bitmap 指南针资源
     */
    public void setCompassImage(BitmapDescriptor bitmap) {

        if (mMapEngine != null) {
            mMapEngine.getLayerManager().setCompassIconImage(bitmap);
        }
    }

    public void setCompassPosition(float x, float y){

        if (mMapEngine != null) {
            // Float.valueOf(x).intValue() truncates toward zero, so (12.9, -3.7) becomes (12, -3);
            // NaN becomes 0 and values past the int range clamp to its limits.
            mMapEngine.getLayerManager().setCompassIconPosition(Float.valueOf(x).intValue(), Float.valueOf(y).intValue());
        }
    }


    /*
     * 设置自定义捏合手势的中心点
     * @param centerX Point X
     * @param centerY Point Y
     */
    public void setCustomPinchCenter(float centerX, float centerY) {
        if (null != mMapEngine) {
            TXLogUtil.logWarn("UiSettings setCustomPinchCenter centerX="+centerX
                    + ";centerY=" + centerY);
            // Sets the pinch center on the options, then fetches the options again and hands them
            // to setMapGestureOptions, a step the plain flag setters leave out.
            mMapEngine.getPoiManager().getMapGestureOptions().setPinchCenter(centerX,centerY);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /*
     * 设置自定义旋转手势的中心点
     * @param centerX Point X
     * @param centerY Point Y
     */
    public void setCustomRotateCenter(float centerX, float centerY) {
        if (null != mMapEngine) {
            TXLogUtil.logWarn("UiSettings setCustomRotateCenter centerX="+centerX+";centerY="+centerY);
            // Same two steps as setCustomPinchCenter, but for the rotate center.
            mMapEngine.getPoiManager().getMapGestureOptions().setRotateCenter(centerX,centerY);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /*
     * 设置地图双指缩放的中心点
     * @param centerX Point X
     * @param centerY Point Y
     */
    public void setCustomerGestureCenter(float centerX, float centerY){
        if (null != mMapEngine) {
            TXLogUtil.logWarn("UiSettings setCustomerGestureCenter centerX="+centerX + ";centerY="+centerY);
            // Writes the pinch center exactly as setCustomPinchCenter does, so either method gives
            // the same result.
            mMapEngine.getPoiManager().getMapGestureOptions().setPinchCenter(centerX,centerY);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /*
     * 设置是否允许双击双指长按
     */
    public void setDoubleLongPressModeEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setDoubleLongPressModeEnabled(enable);
        }
    }

    /**
     * 设置是否允许双击的3D效果
     *
     * @param enable true 允许；false 不允许
     */
    public void setDoubleTap3DEnable(boolean enable) {
        MarsLogger.getInstance().logDebug("setDoubleTap3DEnable: " + enable);
        mMapEngine.getPoiManager().getMapGestureOptions().setDoubleTap3DEnable(enable);
    }

    public void setDoubleTapGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setDoubleTapEnabled(enable);
        }
    }

    /**
     * 设置是否允许双击移动手势
     *
     * @param enable true 允许；false 不允许；
     */
    public void setDoubleTapMoveGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setDoubleTapMoveEnabled(enable);
        }
    }


    /**
     * 设置地图双指缩放更新中心
     * @param gestureMode 地图双指缩放更新中心
     */
    public void setGestureMode(@GestureModeType.GestureModeValue int gestureMode, @GestureModeType.GestureModeValue int rotateMode) {
        if (null != mMapEngine) {
            TXLogUtil.logWarn("UiSettings setGestureMode gestureMode="+gestureMode);
            // Both modes are set before the single setMapGestureOptions call; only the pinch mode
            // appears in the log.
            mMapEngine.getPoiManager().getMapGestureOptions().setPinchMode(gestureMode);
            mMapEngine.getPoiManager().getMapGestureOptions().setRotatehMode(rotateMode);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /* 设置地图双指缩放的中心点
     * @param gestureMode 地图双指缩放中心点更新
     */
    public void setGestureMode(@GestureModeType.GestureModeValue int gestureMode) {
        if (null != mMapEngine) {
            TXLogUtil.logWarn("UiSettings setGestureMode gestureMode="+gestureMode);
            // Changes only the pinch mode; the rotate mode stays whatever the options already
            // hold.
            mMapEngine.getPoiManager().getMapGestureOptions().setPinchMode(gestureMode);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /**
     * 设置地图双指缩放更新中心
     * @param gestureMode 地图双指缩放更新中心
     */
    public void setGesturePinchMode(int gestureMode) {
        // Reads the current rotate mode and passes it back unchanged, so only the pinch mode
        // moves: with rotate mode R, setGesturePinchMode(m) ends with pinch m and rotate R.
        setGestureMode(gestureMode, mMapEngine.getPoiManager().getMapGestureOptions().getRotateMode());
    }

    /**
     * 设置地图旋转中心点更新
     * @param gestureMode 地图旋转中心点更新
     */
    public void setGestureRotateMode(int gestureMode) {
        if (null != mMapEngine) {
            // Logged under the setGestureMode label; only the rotate mode is written before the
            // options are passed back.
            TXLogUtil.logWarn("UiSettings setGestureMode gestureMode="+gestureMode);
            mMapEngine.getPoiManager().getMapGestureOptions().setRotatehMode(gestureMode);
            mMapEngine.getPoiManager().setMapGestureOptions(mMapEngine.getPoiManager().getMapGestureOptions());
        }
    }

    /**
     * 是否开启惯性滑动
     * @param enable 是否开启惯性滑动
     */
    public void setInertialEnable(boolean enable) {
        if (mMapEngine != null) {
            // Like the other flag setters, this changes only the options object and does not call
            // setMapGestureOptions.
            mMapEngine.getPoiManager().getMapGestureOptions().setInertialEnabled(enable);
        }
    }

    /**
     * 设置地图双指缩放中心点的更新标记
     * @param gestureMode 地图双指缩放中心点更新
     */
    public void setPinchMode(int gestureMode) {
        // Same steps and result as setGesturePinchMode.
        setGestureMode(gestureMode, mMapEngine.getPoiManager().getMapGestureOptions().getRotateMode());
    }

    /**
     * 设置旋转手势
     *
     * @param enable true 允许；false 不允许
     */
    public void setRotateGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setRotateEnabled(enable);
        }
    }

    /**
     * 设置拖动手势
     * @param enable true 允许;false 不允许
     */
    public void setScrollGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setScrollEnabled(enable);
        }
    }

    /**
     * 设置单击手势
     * @param enable true 允许;false 不允许
     */
    public void setSingleTapGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            mMapEngine.getPoiManager().getMapGestureOptions().setSingleTapEnabled(enable);
        }
    }

    /**
     * 是否允许单击的3D效果
     *
     * @param enable true 允许；false 不允许
     */
    public void setTap3DEnable(boolean enable) {
        MarsLogger.getInstance().logDebug("setTap3DEnable: " + enable);
        mMapEngine.getPoiManager().getMapGestureOptions().setTap3DEnable(enable);
    }

    /** 设置俯仰手势
     * @param enable true 允许;false 不允许
     * */
    public void setTiltGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            // Tilt is written to the skew flag, the one isTiltGesturesEnabled reads.
            mMapEngine.getPoiManager().getMapGestureOptions().setSkewEnabled(enable);
        }
    }

    /** 是否允许三击手势 */
    public void setTripleEnable(boolean enable) {
        if (mMapEngine != null) {
            // Read back through isTripleTapEnable.
            mMapEngine.getPoiManager().getMapGestureOptions().setTripleTapEnable(enable);
        }
    }

    /**
     * 设置双指缩放手势
     * @param enable true 允许;false 不允许
     */
    public void setTwoFingerScaleGesturesEnabled(boolean enable) {
        if (mMapEngine != null) {
            // Read back through isTwoFingerScaleGesturesEnabled.
            mMapEngine.getPoiManager().getMapGestureOptions().setTwoFingerScaleEnabled(enable);
        }
    }
}
