package com.tencent.mapsdk2.api.controllers;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.CameraViewParam;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

/**
 * Camera state and movement: center, scale, rotation, skew, 3D posture and listeners. Setters that
 * take an AnimationParam either animate or apply directly, depending on that parameter.
 */
public interface CameraController {

    /**
     * 地图中心点由于遮盖物造成偏移。
     *
     * @param useFrustum true，将根据遮盖物给的属性，计算偏移；
     *                   false，将根据设定的中心点偏移，计算偏移。
     */
    void setCenterOffsetByFrustum(boolean useFrustum);

    /**
     * The offset is in screen coordinates; getScreenCenterOffset returns the value last applied.
     */
    void setScreenCenterOffset(PointF offset, AnimationParam animationParam);

    PointF getScreenCenterOffset();

    /**
     * The float and int overloads differ only in type; the int form cannot express fractional
     * levels between whole scale levels.
     */
    void setScaleLevel(final float scaleLevel, AnimationParam animationParam);

    void setScaleLevel(int scaleLevel, AnimationParam animationParam);

    void setScale(double scale, AnimationParam animationParam);

    /**
     * 相机移动到制定位置。
     *
     * @param paramIn		AddCameraParam3D.
     * @param duration		动画时长。
     * @param animationStyle   动画样式。
     * @param callback	{@link IAnimationListener}
     */
    void moveCameraTo3D(CameraViewParam paramIn, float duration, int animationStyle, IAnimationListener callback);

    /**
     * Truncated form of getScaleLevelF; use the float getter when fractional zoom matters.
     */
    int getScaleLevel();

    float getScaleLevelF();

    double getScale();

    /**
     * 获取设置的最大缩放级别。
     *
     * @return int
     */
    int getMaxScaleLevel();

    /**
     * 获取设置的最小缩放级别。
     *
     * @return int
     */
    int getMinScaleLevel();

    /**
     * 地图的视野范围。
     * <p>
     * @return 屏幕显示范围，【下，右】大于【上，左】
     */
    RectF getScreenBound();

    /**
     * Skew is the pitch angle; getZalneVan reads the same value back.
     */
    void setZalneVan(final float zalneVan, AnimationParam animationParam);

    /**
     * 地图面的旋转角度。指南针指向和正北方向的角度。
     */
    float getRotateAngle();

    void setRotateAngle(float rotateAngle, AnimationParam animationParam);

    /**
     * Together with setMinScaleLevel this bounds the zoom range; keep the max value no lower than
     * the min value.
     */
    void setMaxScaleLevel(final int maxScaleLevel);

    void setMinScaleLevel(final int minScaleLevel);

    /**
     * 设置地图中心点。
     *
     * @param mapCenter 地图中心点。
     * @param duration  移动方式。
     */
    void setCenter(GeoCoordinate mapCenter, AnimationParam duration);

    /**
     * Z-aware overload for 3D centers; getCenterZ returns the height component that getCenter
     * drops.
     */
    void setCenter(GeoCoordinateZ mapCenter, AnimationParam duration);

    GeoCoordinate getCenter();

    GeoCoordinateZ getCenterZ();

    /**
     * 设置相机位置和朝向。
     *
     * @param cameraPos    相机位置。
     * @param lookAtPos    相机看向点。
     * @param cameraUpVec  相机上方向的方向向量。
     */
    void setCameraPosture(GeoCoordinateZ cameraPos, GeoCoordinateZ lookAtPos, GeoCoordinateZ cameraUpVec);

    /**
     * 计算相机设置参数。
     *
     * @param points                 当前地图中心点
     * @param yaw                    地图的旋转角度。
     * @param pitch                  地图的俯仰角度。
     * @param margin                 地图边距。
     * @return CameraViewParam       AddCameraParam3D.
     */
    CameraViewParam calculateCameraViewParam3D(MercatorCoordinate[] points, float yaw, float pitch, RectF margin);

    /**
     * 获取相机的姿态。
     *
     * @return 相机的姿态参数。
     */
    GeoCoordinateZ[] getCameraPosture();

    /**
     * 获取相机视线距离。
     *
     * @return float 当前相机的视线距离
     */
    float getEyeCenterDistance();

    /**
     * 获取相机FOV角。
     *
     * @return float FOV角。
     */
    float getFovAngle();

    /**
     * 获取相机当前的视线长度。
     *
     * @return float 相机的视线长度。
     */
    float getSightLength();

    /**
     * 相机视点到屏幕底部上边与天空交线距离。
     *
     * @return int
     */
    int getScreenBottomToSkyBottomDistance();

    /**
     * Pairs with getScreenBottomToSkyBottomDistance; the value is in integer screen units.
     */
    void setScreenBottomToSkyBottomDistance(int distance);

    /**
     * 获取天空占比。
     *
     * @return float 天空占比。
     */
    float getSkyRatio();

    /**
     * 获取地图的俯仰角度。
     *
     * @return float 俯仰角度。
     */
    float getZalneVan();

    /**
     * 修改渲染参数。
     *
     * @param scale  渲染参数缩放比例。
     */
    void setRenderContextScale(float scale);

    /**
     * 设置拖动的限制区域。
     * <p>
     * @param type    限制类型。
     * @param rect    限制区域。
     */
    void setRestrictBounds(int type, RectF rect);

    /**
     * Given as an integer percent, while getSkyRatio returns a float ratio.
     */
    void setSkyPercent(int percent);

    /**
     * 获取屏幕底部到天空底部之间的最大瓦片数量。
     *
     * @return int 最大瓦片数量。
     */
    int getMaxTileCountInScreenBottomToSkyBottom();

    /**
     * Pairs with getMaxTileCountInScreenBottomToSkyBottom and caps tile loading in the ground band
     * below the sky.
     */
    void setMaxTileCountInScreenBottomToSkyBottom(int count);

    /**
     * 删除一个相机移动的监听。
     *
     * @param listener {@link ICameraChangeListener}。
     */
    void removeOnCameraChangeListener(ICameraChangeListener listener);

    /**
     * 注册一个相机移动的监听。
     *
     * @param listener {@link ICameraChangeListener}。
     */
    void addOnCameraChangeListener(ICameraChangeListener listener);

    /**
     * 获取屏幕上像素长度表示的的米数。
     */
    double getPerPixelDistance();

    /**
     * 获取当前相机位置参数。
     *
     * @return {@link CameraPosition}。
     */
    CameraPosition getCameraPosition();

    /**
     * 米数与屏幕点数的换算。
     *
     * @param pixels    长度。
     * @param longitude 经度。
     * @param latlng    经纬度。
     * @return 换算结果。
     */
    double getMetersToPoints(double pixels, double longitude, GeoCoordinate latlng);

    /**
     * 开启放大动画。
     *
     * @param duration 动画时间。
     */
    void zoomIn(float duration, float delay, AnimationParam param);

    /**
     * Overload without the explicit duration and delay; timing comes only from param.
     */
    void zoomIn(AnimationParam param);

    /**
     * 开启缩小动画。
     *
     * @param param 动画参数。
     */
    void zoomOut(AnimationParam param);

    void setModelConstantDisplayMode(boolean enable);

    boolean getModelConstantDisplayMode();

    /**
     * Restores the default field of view, animated according to param.
     */
    void ResetFovAngle(AnimationParam param);

    /**
     * Flight-style camera move to center; its path and timing come from FlyToParam.
     */
    void flyTo(GeoCoordinate center, FlyToParam params);
}
