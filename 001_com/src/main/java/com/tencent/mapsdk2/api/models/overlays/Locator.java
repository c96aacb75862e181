/*
 * Wraps the map's self-position marker (the locator) on the Java side, while the rendering happens
 * behind a NativeLocator wrapper. Most setters follow one pattern: they return quietly when the
 * wrapper is null, record the value in a field or in the shared LocatorOptions, and then forward
 * it to the wrapper, so cached state changes only when a native call is made. LocatorOptions also
 * acts as shared memory between calls: the shorter icon and anchor overloads fill their missing
 * arguments from it, and the angle setters push the whole object back through setOptions. The map
 * engine is held weakly and is used only for alpha animations and one map-wide float property. The
 * nested types are plain parameter holders for breathing animations, the navigation accuracy
 * circle and the scan light.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.Point;
import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.AnimationGroup;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.MapEngineController;
import com.tencent.txmapsdk.NativeLocator;

import java.lang.ref.WeakReference;

public final class Locator {

    /**
     * These visibility flags hold the last value sent through their matching setters. Each setter
     * changes its flag only after the wrapper null check passes, so with no wrapper the getters
     * keep returning these defaults. The getters read these fields and never query the native
     * side.
     */
    private boolean mIndicatorVisible = true;
    private boolean mCompassVisible = true;
    private boolean mAccuracyColorVisible = true;
    private boolean mColorRingVisible = false;
    private boolean mBreathAnimVisible = false;
    private boolean mRedLineVisible = false;

    /**
     * The speed bubble text state lives here because setSpeedTextParam takes all seven values in
     * one call. Each of the two speed setters updates only its own subset and then resends the
     * full set, so the other values come from these cached fields.
     */
    private int mSpeedTextColor = 0xFFFFFFFF;
    private int mSpeedUnitColor = 0xFFFFFFFF;

    private int mSpeedTextOffset = 3;
    private int mSpeedUnitOffset = -6;

    private int mSpeedTextFontSize = 15;
    private int mSpeedUnitFontSize = 5;

    private String mSpeedUnitText = "km/h";

    /**
     *
     * 锚点坐标u、v
     */
    protected float mAnchorU = 0.5f;
    /**
     * Read only by the deprecated setAnchor and setIcon. The setIndicatorIcon family keeps its
     * anchor in LocatorOptions instead, so the two anchors can differ.
     */
    protected float mAnchorV = 0.5f;

    /**
     *
     * 定位图标
     */
    protected BitmapDescriptor mIcon = null;


    /**
     * When this is null, most methods become silent no-ops and the getters return fallback values
     * such as 0, -1 or false.
     */
    private NativeLocator mJniWrapper;
    private int mId;


    /**
     * Held weakly so this handle does not keep the engine alive. Every use has to handle get()
     * returning null.
     */
    private WeakReference<MapEngineController> mMapEngineRef;
    /**
     * Shared, mutable options object. Setters change it in place, and getOptions hands out this
     * same instance.
     */
    private LocatorOptions mOptions;

    /**
     * 构造函数
     *
     * @param id         标识
     * @param options    小车配置
     * @param jniWrapper jni
     * @param mapEngine  地图引擎
     */
    public Locator(int id, LocatorOptions options, NativeLocator jniWrapper,
                   MapEngineController mapEngine) {
        // Only stores the references; nothing is sent to the native side at construction.
        mId = id;
        mOptions = options;
        mJniWrapper = jniWrapper;
        mMapEngineRef = new WeakReference<>(mapEngine);
    }

    /**
     * 设置背景的扭曲弧度
     */
    public void SetBackGroundMaxSkew(float zalneVan) {
        // Both skew setters forward the value unchanged and keep no Java-side copy, so no getter
        // exists for either.
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setBackgroundMaxSkew(zalneVan);
    }

    /**
     * 设置箭头的扭曲弧度
     */
    public void SetIndicatorMaxSkew(float zalneVan) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setLocatorMaxSkew(zalneVan);
    }

    /**
     * 展示动画
     */
    public MaterialAnimation.MaterialUVAnimationParams[] createMaterialsAnnimationParams(Point offset,
                                                                                        int[] materials,
                                                                                        PointF offsetPerImage,
                                                                                        int loopCount, int lastLoopCount) {
        // Every frame offset is measured from (0,0). The loop and the final frame both start from
        // this origin.
        PointF startOffset = new PointF(0.0f, 0.0f);

        int pictureCount;
        // Returns null for a loopCount of zero or less, so callers must handle a null array.
        if (loopCount <= 0)
            return null;

        // 末尾总是多留一帧
        pictureCount = loopCount + 1;

        // The array has loopCount + 1 slots. The loop fills the first loopCount slots and the
        // branch below always fills the last one, so no slot is left null.
        MaterialAnimation.UVAnimationParam[] animOffsetArray = new MaterialAnimation.UVAnimationParam[pictureCount];
        for (int i = 0; i < loopCount; i++) {
            // Frame i is shifted by i steps of offsetPerImage and gets 1 as its third argument.
            // With offsetPerImage (0.1, 0) and loopCount 3, the offsets are (0,0), (0.1,0) and
            // (0.2,0).
            animOffsetArray[i] = new MaterialAnimation.UVAnimationParam(new PointF(startOffset.x + i * offsetPerImage.x, startOffset.y + i * offsetPerImage.y), offsetPerImage, 1);
        }

        // The final frame depends on lastLoopCount. With 2 and step (0.1, 0), the frame sits at
        // (0.2,0) with third argument 1. With 0, it sits at (0,0) with 0. With -1 or less, the
        // else branch also gives (0,0) with 0.
        if (lastLoopCount > -1) {
            animOffsetArray[pictureCount - 1] = new MaterialAnimation.UVAnimationParam(new PointF(startOffset.x + lastLoopCount * offsetPerImage.x, startOffset.y + lastLoopCount * offsetPerImage.y), offsetPerImage, lastLoopCount > 0 ? 1 : 0);
        } else {
            animOffsetArray[pictureCount - 1] = new MaterialAnimation.UVAnimationParam(new PointF(0.0f, 0.0f), offsetPerImage, 0);
        }

        // The result is always a one-element array that wraps this single params object, built
        // from the given materials and all loopCount + 1 frames.
        MaterialAnimation.MaterialUVAnimationParams materialUVAnimationParam = new MaterialAnimation.MaterialUVAnimationParams(materials, animOffsetArray);
        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = materialUVAnimationParam;
        return materialUVAnimationParams;
    }

    public void endBreatheAnim(LocatorComponent component, LocatorBreatheAnimEndType endType) {
        if (null != mJniWrapper)
            mJniWrapper.endBreatheAnim(component, endType);
    }

    /**
     * 获取当前锚点坐标u
     */
    public float getAnchorU() {
        return mAnchorU;
    }

    /**
     * 获取当前锚点坐标v
     */
    public float getAnchorV() {
        return mAnchorV;
    }

    /**
     * 获取Marker的唯一标识
     *
     * @return id
     */
    public int getId() {
        return mId;
    }

    /**
     * Reads the cached option, not the native side. It reflects the last value given to
     * setIndicatorAngle, setLocationHeading or either setLocationInfo method.
     */
    public float getIndicatorAngle() {
        return mOptions.getIndicatorAngle();
    }

    /**
     * 获取自车透明度
     */
    public float getLocatorTransparency() {
        // Returns 0 when there is no wrapper. A 0 result alone therefore does not show whether the
        // native side answered.
        if (mJniWrapper == null) {
            return 0.0f;
        }
        return mJniWrapper.getLocatorTransparency();
    }

    /**
     * 获取自车透明度2D
     */
    public float getLocatorTransparency2D() {
        if (mJniWrapper == null) {
            return 0.0f;
        }
        return mJniWrapper.getLocatorTransparency2D();
    }

    /**
     * 获取自车样式类型
     */
    public int getLocatorType() {
        return mJniWrapper.getLocatorType();
    }

    /**
     * 获取自车模型大小是否随地图比例尺显示从而实现真实比例
     *
     * @return true表示是
     */
    public boolean getModel3DSizeChangeWhenZoomMap() {
        if (mJniWrapper != null)
            return mJniWrapper.isModel3DSizeChangeWhenZoomMap();
        else
            return false;
    }

    /**
     * 获取定位点的描述信息
     */
    public LocatorOptions getOptions() {
        // Creates the options lazily, then passes the cached object to the wrapper's
        // refreshLocator before returning it. The returned object is the same one this class
        // mutates, so a caller's edits to it affect later setters.
        if (mOptions == null) {
            mOptions = new LocatorOptions();
        }

        if (mJniWrapper != null) {
            mJniWrapper.refreshLocator(mOptions);
        }

        return mOptions;
    }

    public float getRouteDirectionAngle() {
        return mOptions.getRouteDirectionAngle();
    }

    /**
     * 获取自车模型对应的地图缩放级别
     *
     * @return 缩放级别，无jni时为-1
     */
    public float getZoomMapLevel() {
        // -1 is the fallback for a missing wrapper, as the javadoc states. It is not a zoom level.
        if (mJniWrapper != null)
            return mJniWrapper.getZoomMapLevel();
        else
            return -1.0f;
    }

    /**
     * 获取是否显示精度环填充颜色
     *
     * @return 获取是否显示精度环填充颜色
     */
    public boolean isAccuracyColorVisible() {
        return mAccuracyColorVisible;
    }

    /**
     * 获取是否显示呼吸点动画
     *
     * @return 是否显示
     */
    public boolean isBreathAnimVisible() {
        return mBreathAnimVisible;
    }

    /**
     * 获取是否显示定位点彩环
     *
     * @return 是否显示
     */
    public boolean isColorRingVisible() {
        return mColorRingVisible;
    }

    /**
     * 获取是否显示罗盘
     *
     * @return 是否显示
     */
    public boolean isCompassVisible() {
        return mCompassVisible;
    }

    /**
     * 获取是否显示定位点箭头
     *
     * @return 是否箭头显示
     */
    public boolean isIndicatorVisible() {
        return mIndicatorVisible;
    }

    /**
     * 获取定位点红线是否显示
     *
     * @return 是否显示
     */
    public boolean isRedLineVisible() {
        return mRedLineVisible;
    }

    public void prewarmLocatorAssetsBundle(String assetBundleName) {
        if (null != mJniWrapper)
            mJniWrapper.prewarmAssetBundle(assetBundleName);
    }

    public void setAccuracyCircleColor(int color) {

        if (mJniWrapper == null) {
            return;
        }
        // Stores the color in the options first, so a later getOptions or setOptions carries it
        // along.
        mOptions.setAccuracyCircleColor(color);
        mJniWrapper.modifyAccuracyCircleColor(color);
    }

    /**
     * 设置定位精度环是否显示
     *
     * @param visible 显示标志
     */
    public void setAccuracyCircleVisible(boolean visible) {
        if (mJniWrapper == null) {
            return;
        }
        // The flag updated here is mAccuracyColorVisible, which isAccuracyColorVisible reads back.
        mAccuracyColorVisible = visible;
        mJniWrapper.setAccuracyCircleVisible(visible);
    }

    /**
     * 设置overlay动画
     *
     * @param alpha          overlay透明度
     * @param animationParam 动画参数
     */
    public void setAlpha(float alpha, AnimationParam animationParam) {

        // A null animationParam means nothing happens at all. This method never sets alpha
        // directly, only through an animation.
        if (animationParam != null) {

            AnimationGroup animationGroup = new AnimationGroup(animationParam);

            // The overlay id ties the animation group to this locator on the engine side.
            animationGroup.setOverlayID(getId());

            animationGroup.addMarkerAlphaAnimation(alpha);

            // If the engine has already been collected, the animation request is dropped without
            // notice.
            if (mMapEngineRef.get() != null) {
                mMapEngineRef.get().startAnimation(animationGroup);
            }
        }
    }

    /**
     * 设置锚点坐标
     *
     * @param u u取值 0~1
     * @param v v取值 0~1
     */
    @Deprecated
    public void setAnchor(float u, float v) {

        // Without a wrapper, even the anchor fields stay unchanged.
        if (mJniWrapper == null) {
            return;
        }

        mAnchorU = u;
        mAnchorV = v;


        BitmapDescriptor cover = mOptions.getCoverIcon();
        BitmapDescriptor backgroundIcon = mOptions.getBackgroundIcon();
        // The anchor is sent only after the deprecated setIcon has set mIcon. Until then the new
        // anchor is only stored. Icon keys are passed in the order background, indicator, cover,
        // with null for an absent background or cover.
        if (mIcon != null) {
            mJniWrapper.modifyIndicatorIcon(
                    backgroundIcon == null ? null : backgroundIcon.getKey(),
                    mIcon.getKey(),
                    cover == null ? null : cover.getKey(),
                    mAnchorU, mAnchorV);
        }
    }

    /**
     * 设置呼吸点动画
     *
     * @param breathAnimVisible 是否显示
     */
    public void setBreathAnimVisible(boolean breathAnimVisible) {
        if (mJniWrapper == null) {
            return;
        }
        mBreathAnimVisible = breathAnimVisible;
        mJniWrapper.setBreathAnimVisible(breathAnimVisible);
    }

    public void setBreathIcon(BitmapDescriptor breathIcon, float u, float v) {

        if (mJniWrapper == null) {
            return;
        }

        // The icon and anchor are written to the options even when breathIcon is null. In that
        // case no native call is made.
        mOptions.setCompassBreathIcon(breathIcon);
        mOptions.setCompassBreathAnchor(u, v);

        if (breathIcon != null) {
            mJniWrapper.modifyBreathIcon(breathIcon.getKey(), u, v);
        }
    }

    /**
     * 修改呼吸图标锚点
     *
     * @param u u取值 0~1
     * @param v v取值 0~1
     */
    public void setBreathIconAnchor(float u, float v) {

        if (mJniWrapper == null) {
            return;
        }

        // The new anchor is stored, then resent only together with a breath icon already held in
        // the options.
        mOptions.setCompassBreathAnchor(u, v);

        BitmapDescriptor iconDescription = mOptions.getCompassBreathIcon();

        if (iconDescription != null) {
            mJniWrapper.modifyBreathIcon(iconDescription.getKey(), u, v);
        }
    }

    /**
     * 设置定位点彩环
     *
     * @param colorRingVisible 是否显示
     */
    public void setColorRingVisible(boolean colorRingVisible) {
        if (mJniWrapper == null) {
            return;
        }
        mColorRingVisible = colorRingVisible;
        mJniWrapper.setColorRingVisible(colorRingVisible);
    }

    /**
     * 设置罗盘方向图片
     *
     * @param exceptIcon  罗盘图标
     * @param backIcon    罗盘方向图标
     * @param frontIcon   罗盘方向图标
     * @param leftIcon    罗盘方向图标
     * @param rightIcon   罗盘方向图标
     */
    public void setCompassDirectionIcon(BitmapDescriptor exceptIcon, BitmapDescriptor backIcon,
                                        BitmapDescriptor frontIcon, BitmapDescriptor leftIcon, BitmapDescriptor rightIcon) {

        if (mJniWrapper == null) {
            return;
        }

        // Both option fields are updated before the null check. A partial set of icons is
        // therefore remembered but never sent.
        mOptions.setCompassIcon(exceptIcon);
        mOptions.setCompassDirectionIcon(backIcon, frontIcon, leftIcon, rightIcon);

        // The native call needs all five keys, so the method stops if any icon is missing.
        if (exceptIcon == null || backIcon == null || frontIcon == null || leftIcon == null || rightIcon == null) {
            return;
        }

        // This anchor comes from the last setCompassIcon with anchor or setCompassIconAnchor call,
        // not from a parameter of this method.
        PointF staticAnchor = mOptions.getCompassAnchor();

        TXLogUtil.logWarn("setCompassDirectionIcon anchor:" + staticAnchor.x + "," + staticAnchor.y);

        mJniWrapper.modifyCompassDirectionIcon(exceptIcon.getKey(), backIcon.getKey(), frontIcon.getKey(),
                leftIcon.getKey(), rightIcon.getKey(), staticAnchor.x, staticAnchor.y);
    }

    public void setCompassGroupIconsMinDepthScale(float scale) {

        MapEngineController mapEngine = mMapEngineRef.get();
        // Needs both the wrapper and a live engine. The scale is written as a map-wide float
        // property through the engine settings, not through the wrapper.
        if (mJniWrapper != null && mapEngine != null) {
            mapEngine.getMapSettings().setFloatProperty(MapEnum.MapFloatProperty.CompassGroupIconsMinDepthScale, scale);
        }

    }

    /**
     * 设置罗盘图标及其锚点
     *
     * @param compassIcon   用于设置罗盘图标
     * @param anchorU       罗盘图标的U轴坐标
     * @param anchorV       罗盘图标的V轴坐标
     */
    public void setCompassIcon(BitmapDescriptor compassIcon, float anchorU, float anchorV) {

        if (mJniWrapper == null) {
            return;
        }

        // The icon and anchor are stored even for a null icon. Only a non-null icon reaches the
        // wrapper.
        mOptions.setCompassIcon(compassIcon);
        TXLogUtil.logWarn("setCompassIcon, anchor:" + anchorU + "," + anchorV);
        mOptions.setCompassAnchor(anchorU, anchorV);

        if (compassIcon != null) {
            mJniWrapper.modifyCompassIcon(compassIcon.getKey(), anchorU, anchorV);
        }
    }

    /**
     * 设置罗盘图标的锚点坐标
     *
     * @param u u取值 0~1
     * @param v v取值 0~1
     */
    public void setCompassIconAnchor(float u, float v) {

        if (mJniWrapper == null) {
            return;
        }

        TXLogUtil.logWarn("setCompassIconAnchor, anchor:" + u + "," + v);
        mOptions.setCompassAnchor(u, v);

        // Resends the stored compass icon with the new anchor. Without an icon, the anchor is kept
        // for later overloads.
        BitmapDescriptor draweableCicrle = mOptions.getCompassIcon();

        if (draweableCicrle != null) {
            mJniWrapper.modifyCompassIcon(draweableCicrle.getKey(), u, v);
        }
    }

    /**
     * 设置是否显示罗盘
     *
     * @param isCompassVisible 显示标志
     */
    public void setCompassVisible(boolean isCompassVisible) {
        if (mJniWrapper == null) {
            return;
        }

        mCompassVisible = isCompassVisible;
        mJniWrapper.setCompassVisible(isCompassVisible);
    }

    public void setCoverOnModelRatio(float lengthRatio, float widthRatio) {
        if (mJniWrapper != null) {
            mJniWrapper.setCoverOnModelRatio(lengthRatio, widthRatio);
        }
    }

    public void setDpPerMeter(float dpPerMeter_x, float dpPerMeter_y) {
        if (mJniWrapper != null) {
            // The two-argument form passes 0 for the z component.
            mJniWrapper.setDpPerMeter(dpPerMeter_x, dpPerMeter_y, 0.0f);
        }
    }

    /**
     * 设置定位图标
     *
     * @param icon 定位图标
     */
    @Deprecated
    public void setIcon(BitmapDescriptor icon) {

        if (mJniWrapper == null) {
            return;
        }

        // Updates both the options indicator icon and mIcon, but the native call below uses
        // mAnchorU and mAnchorV, not the options anchor.
        mOptions.setIndicatorIcon(icon);

        this.mIcon = icon;

        BitmapDescriptor cover = mOptions.getCoverIcon();
        BitmapDescriptor coverDrawable = mOptions.getBackgroundIcon();
        if (mIcon != null) {
            mJniWrapper.modifyIndicatorIcon(coverDrawable == null ? null : coverDrawable.getKey(), mIcon.getKey(), cover == null ? null : cover.getKey(), mAnchorU, mAnchorV);
        }
    }

    /**
     * 设置定位图标方向角
     */
    public Locator setIndicatorAngle(float angle) {
        // There is no wrapper check here: the angle is stored in the options even without a
        // wrapper, and setOptions then decides whether anything is sent. Returns this for
        // chaining.
        mOptions.setIndicatorAngle(angle);
        setOptions(mOptions);
        return this;
    }

    public void setIndicatorIcon(BitmapDescriptor gpsIcon) {

        // Reuses the stored background, cover and anchor. The five-argument overload writes them
        // back unchanged.
        PointF ancho = mOptions.getIndicatorAnchor();

        setIndicatorIcon(mOptions.getBackgroundIcon(), gpsIcon, mOptions.getCoverIcon(), ancho.x, ancho.y);
    }

    public void setIndicatorIconAnchor(float u, float v) {

        if (mJniWrapper == null) {
            return;
        }

        // The anchor is stored first. It reaches the native side only if an indicator icon is
        // already stored.
        mOptions.setIndicatorAnchor(u, v);

        BitmapDescriptor gpsIcon = mOptions.getIndicatorIcon();

        BitmapDescriptor enableIcon = mOptions.getCoverIcon();
        BitmapDescriptor coverIcon = mOptions.getBackgroundIcon();

        if (gpsIcon != null) {
            mJniWrapper.modifyIndicatorIcon(coverIcon == null ? null : coverIcon.getKey(), gpsIcon.getKey(), enableIcon == null ? null : enableIcon.getKey(), u, v);
        }

    }

    /**
     * 设置定位箭头是否显示
     *
     * @param visible true显示
     */
    public void setIndicatorVisible(boolean visible) {
        if (mJniWrapper == null) {
            return;
        }

        mIndicatorVisible = visible;
        mJniWrapper.setLocatorVisible(visible);
    }

    /**
     * 给自车设置车道索引
     *
     * @param laneGroupId
     * @param laneIndex
     */
    public void setLaneId(int laneGroupId, int laneIndex) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setLaneId(laneGroupId, laneIndex);
    }

    /**
     * 设置视角是否跟随自车
     *
     * @param startTracking     是否开启
     * @param keepMapDirectUp   是否保持地图方向朝上不旋转，true为保持，false为不保持
     */
    public void setLocationFollow(boolean startTracking, boolean keepMapDirectUp) {
        if (mJniWrapper == null) {
            return;
        }

        mJniWrapper.setLocationFollow(startTracking, keepMapDirectUp);
    }

    /**
     * 设置自车方向
     *
     * @param locatorHeading 自车方向
     */
    public void setLocationHeading(float locatorHeading) {
        if (mJniWrapper == null) {
            return;
        }
        // Keeps the options angle in step with the heading, so getIndicatorAngle reports it.
        mOptions.setIndicatorAngle(locatorHeading);
        mJniWrapper.setLocationHeading(locatorHeading);
    }

    /**
     * 设置自车位置
     *
     * @param position       自车位置点
     * @param altitude       海拔
     * @param indicatorAngle 自车角度
     * @param compassAngle   罗盘角度
     * @param isShow         是否显示
     */
    public void setLocationInfo(GeoCoordinate position, double altitude, float indicatorAngle, float compassAngle, boolean isShow) {

        if (mJniWrapper == null) {
            return;
        }
        // A null position skips the whole update, including the angle.
        if (position != null) {
            MarsLogger.getInstance().logTrace("Locator setLocationInfo:" + position.toString() + ",altitude=" + altitude);
            // The altitude is narrowed to float in the options but sent as a double to native. For
            // example, 12.345678901 is stored as about 12.345679.
            mOptions.setPosition(new GeoCoordinateZ(position.getLng(), position.getLat(), (float) altitude));
            mOptions.setIndicatorAngle(indicatorAngle);
            // Same native call as setLocationInfo3D. Here the pitch position gets 0, and
            // compassAngle goes into the position that setLocationInfo3D fills with rollAngle.
            mJniWrapper.setLocationInfo(position.getLng(), position.getLat(), altitude, indicatorAngle, 0.0f, compassAngle, isShow);
        }
    }

    /**
     * 设置自车位置及姿态
     *
     * @param position       自车位置点
     * @param altitude       海拔
     * @param indicatorAngle 自车头方向
     * @param pitch          俯仰角
     * @param rollAngle      横滚角
     * @param isShow         是否显示
     */
    public void setLocationInfo3D(GeoCoordinate position, double altitude, float indicatorAngle, float pitch, float rollAngle, boolean isShow) {

        if (mJniWrapper == null) {
            return;
        }
        if (position != null) {
            MarsLogger.getInstance().logTrace("Locator setLocationInfo:" + position.toString() + ",altitude=" + altitude);
            mOptions.setPosition(new GeoCoordinateZ(position.getLng(), position.getLat(), (float) altitude));
            mOptions.setIndicatorAngle(indicatorAngle);
            mJniWrapper.setLocationInfo(position.getLng(), position.getLat(), altitude, indicatorAngle, pitch, rollAngle, isShow);
        }
    }

    /**
     * 设置自车是否开启分层渲染
     */
    public void setLocatorLayeredRendering(boolean shouldEnable) {
        if (null != mJniWrapper) {
            mJniWrapper.setLocatorLayeredRendering(shouldEnable);
        }
    }

    public void setLocatorPenetratingTransparent(boolean transparent) {

        if (mJniWrapper == null) {
            return;
        }

        mJniWrapper.setLocatorPenetratingTransparent(transparent);
    }

    /**
     * 设置自车扫光效果，参数校验不通过时忽略
     */
    public void setLocatorScanLight(LocatorScanLightOptions scanLightOptions) {
        if (mJniWrapper != null) {
            // Options that fail Check are ignored without any native call.
            if (!scanLightOptions.Check()) {
                return;
            }
            // The direction is sent as its ordinal index through getIndex.
            mJniWrapper.setLocatorScanLight(scanLightOptions.getColor(), scanLightOptions.getWidth(), scanLightOptions.getIntensity(), scanLightOptions.getDirection().getIndex(), scanLightOptions.getDelay(), scanLightOptions.getDuration());
        }
    }

    /**
     * 设置自车速度数值
     */
    public void setLocatorSpeedNum(int speed) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setSpeedNum(speed);
    }

    /**
     * 设置自车速度气泡文字颜色参数
     */
    public void setLocatorSpeedTextColor(int speedTextColor, int unitTextColor) {
        if (mJniWrapper == null) {
            return;
        }
        mSpeedTextColor = speedTextColor;
        mSpeedUnitColor = unitTextColor;
        // Resends all seven values. The offsets, font sizes and unit text come from the last
        // setLocatorSpeedTextStyle call or from the defaults.
        mJniWrapper.setSpeedTextParam(mSpeedTextColor, mSpeedUnitColor, mSpeedTextOffset,
                mSpeedUnitOffset, mSpeedTextFontSize, mSpeedUnitFontSize, mSpeedUnitText);
    }

    /**
     * 设置自车速度气泡文字排版参数
     */
    public void setLocatorSpeedTextStyle(int speedTextOffset, int unitTextOffset, int speedTextFontSize,
                                         int unitTextFontSize, String unitText) {
        if (mJniWrapper == null) {
            return;
        }
        // The colors are kept from the last setLocatorSpeedTextColor call, so the two setters can
        // be called in either order.
        mSpeedTextOffset = speedTextOffset;
        mSpeedUnitOffset = unitTextOffset;

        mSpeedTextFontSize = speedTextFontSize;
        mSpeedUnitFontSize = unitTextFontSize;

        mSpeedUnitText = unitText;

        mJniWrapper.setSpeedTextParam(mSpeedTextColor, mSpeedUnitColor, mSpeedTextOffset,
                mSpeedUnitOffset, mSpeedTextFontSize, mSpeedUnitFontSize, mSpeedUnitText);
    }

    /**
     * 设置自车透明度
     *
     * @param locatorTransparency 自车透明度
     */
    public void setLocatorTransparency(float locatorTransparency) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setLocatorTransparency(locatorTransparency);
    }

    /**
     * 设置自车2d透明度
     *
     * @param locatorTransparency 自车透明度
     */
    public void setLocatorTransparency2D(float locatorTransparency) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setLocatorTransparency2D(locatorTransparency);
    }

    /**
     * 设置自车样式类型
     *
     * @param type 类型
     */
    public void setLocatorType(int type) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setLocatorType(type);
    }

    public void setMaterialsMixColor(int[] materialIds, int mixColor) {
        mJniWrapper.setMaterialsMixColor(materialIds, mixColor);
    }

    public void setMaterialsWithAnimation(Material[] materials, MaterialAnimation materialAnimation) {
        if (materials != null || materialAnimation != null) {
            mJniWrapper.setMaterialsWithAnimation(materials, materialAnimation);
        }
    }

    public void setModel3DContent(MaterialOptions content) {
        // Defaults isChangeSpeed to true. The anchor variant below does the same.
        setModel3DContent(content, true);
    }

    public void setModel3DContentWithAnchor(MaterialOptions content, float anchorU, float anchorV) {
        setModel3DContentWithAnchor(content, anchorU, anchorV, true);
    }

    /**
     * 设置自车模型大小是否随地图比例尺变化实现真实比例
     *
     * @param modelSizeChange true表示是
     */
    @Deprecated
    public void setModel3DSizeChangeWhenZoomMap(boolean modelSizeChange) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setModel3DSizeChangeWhenZoomMap(modelSizeChange);
    }

    /**
     * 设置导航精度圈是否隐藏
     */
    public void setNaviAccuracyCircleHidden(boolean hidden) {
        if(null != mJniWrapper){
            mJniWrapper.setNaviAccuracyCircleHidden(hidden);
        }
    }

    /**
     * 设置导航精度圈样式和透明度
     */
    public void setNaviAccuracyCircleOptions(LocatorNaviAccuracyCircleOptions naviAccuracyCircleOptions) {
        if(null != mJniWrapper){
            mJniWrapper.setNaviAccuracyCircleOptions(naviAccuracyCircleOptions);
        }
    }

    public void setOptions(LocatorOptions options) {
        if (mJniWrapper == null) {
            return;
        }
        // Replaces the stored reference with the caller's object, but only when a wrapper exists.
        // The caller's later edits to that object are then seen by this class.
        mOptions = options;
        if (options != null) {
            MarsLogger.getInstance().logTrace("LocatorOptions location:" + options.toString());
        }
        mJniWrapper.modifyLocator(options);
    }

    public void setRadarWaveColor(int radarWaveColor) {
        if (mJniWrapper != null)
            mJniWrapper.setRadarWaveColor(radarWaveColor);
    }

    public void setRadarWaveImage(String imageName, int duration) {
        if (mJniWrapper != null)
            mJniWrapper.setRadarWaveImage(imageName, duration);
    }

    /**
     * 设置定位点是否显示方向条
     *
     * @param redLineVisible 是否显示
     */
    public void setRedLineVisible(boolean redLineVisible) {
        if (mJniWrapper == null) {
            return;
        }
        mRedLineVisible = redLineVisible;
        mJniWrapper.setRedLineVisible(redLineVisible);
    }

    /**
     * 旋转自车的方向
     *
     * @param routeAngle 路线方向角度
     */
    public void setRouteDirection(float routeAngle) {
        if (mJniWrapper == null) {
            return;
        }

        // Keeps the options angle in step, so getRouteDirectionAngle reports it.
        mOptions.setRouteDirectionAngle(routeAngle);
        mJniWrapper.setRouteDirection(routeAngle);
    }

    /**
     * 设置路线方向角度并刷新配置
     */
    public Locator setRouteDirectionAngle(float angle) {
        // Works like setIndicatorAngle: the value is stored unconditionally and then pushed
        // through setOptions, which does the wrapper check.
        mOptions.setRouteDirectionAngle(angle);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置自车骨骼动画
     *
     * @param action 骨骼动画
     */
    public void setSkeletonAnimAction(String action) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setSkeletonAnimAction(action);
    }

    /**
     * 设置自车位置更新时间
     */
    public void setUpdateDuration(double duration) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setUpdateDuration(duration);
    }

    /**
     * 设置自车模型大小对应的地图缩放级别，偏移为0
     *
     * @param screenZoom       缩放大小
     */
    public void setZoomMapLevel(float screenZoom) {
        // The one-argument form sends an offset of 0.
        if (mJniWrapper != null)
            mJniWrapper.setZoomMapLevel(screenZoom, 0.0f);
    }

    public void shutDownLocatorScanLight() {
        if (mJniWrapper != null) {
            mJniWrapper.shutDownScanLight();
        }
    }

    public void startBreatheAnim(LocatorComponent component, LocatorBreatheOptions breatheOptions) {
        // Starting and ending a breathing animation both name a LocatorComponent, so each
        // component is controlled separately.
        if (null != mJniWrapper)
            mJniWrapper.startBreatheAnim(component, breatheOptions);
    }

    public void stopMaterialAnimations(int[] materials) {
        // A null or empty array is ignored.
        if (materials != null && materials.length > 0) {
            mJniWrapper.stopMaterialAnimations(materials);
        }
    }

    public void setModel3DContent(MaterialOptions content, boolean isChangeSpeed) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setModel3DBuffer(content, isChangeSpeed);
    }

    public void setModel3DContentWithAnchor(MaterialOptions content, float anchorU, float anchorV, boolean isChangeSpeed) {
        if (mJniWrapper == null) {
            return;
        }
        mJniWrapper.setModel3DBufferWithAnchor(content, anchorU, anchorV, isChangeSpeed);
    }

    public void setDpPerMeter(float dpPerMeter_x, float dpPerMeter_y, float dpPerMeter_z) {
        if (mJniWrapper != null) {
            mJniWrapper.setDpPerMeter(dpPerMeter_x, dpPerMeter_y, dpPerMeter_z);
        }
    }

    public void setZoomMapLevel(float screenZoom, float screenZoomOffset) {
        if (mJniWrapper != null)
            mJniWrapper.setZoomMapLevel(screenZoom, screenZoomOffset);
    }

    public void setBreathIcon(BitmapDescriptor breathIcon) {
        
        if (mJniWrapper == null) {
            return;
        }

        // The icon is stored even when null. A non-null icon is sent with the breath anchor
        // already stored in the options.
        mOptions.setCompassBreathIcon(breathIcon);

        if (breathIcon != null) {
            PointF breathAnchor = mOptions.getCompassBreathAnchor();
            mJniWrapper.modifyBreathIcon(breathIcon.getKey(), breathAnchor.x, breathAnchor.y);
        }
        
    }

    public void setIndicatorIcon(BitmapDescriptor coverDrawable, BitmapDescriptor gpsIcon) {

        PointF ancho = mOptions.getIndicatorAnchor();

        // The first argument fills the background position of the five-argument overload. The
        // cover icon and the anchor come from the options.
        setIndicatorIcon(coverDrawable, gpsIcon, mOptions.getCoverIcon(), ancho.x, ancho.y);
    }

    public void setCompassIcon(BitmapDescriptor icon) {
        if (mJniWrapper == null) {
            return;
        }

        mOptions.setCompassIcon(icon);

        if (icon != null) {
            // Uses the stored compass anchor, so a compass icon with no anchor argument keeps the
            // last anchor that was set.
            PointF staticAnchor = mOptions.getCompassAnchor();
            mJniWrapper.modifyCompassIcon(icon.getKey(), staticAnchor.x, staticAnchor.y);
        }
    }

    public void setIndicatorIcon(BitmapDescriptor gpsIcon, float u, float v) {
        // Keeps the stored background and cover icons and replaces only the indicator icon and its
        // anchor.
        setIndicatorIcon(mOptions.getBackgroundIcon(), gpsIcon, mOptions.getCoverIcon(), u, v);
    }

    public void setIndicatorIcon(BitmapDescriptor gpsIcon,
                                 BitmapDescriptor coverIcon, float u, float v) {
        setIndicatorIcon(mOptions.getBackgroundIcon(), gpsIcon, coverIcon, u, v);
    }

    /**
     * 设置定位箭头
     *
     * @param enableIcon 定位箭头背景
     * @param gpsIcon    定位箭头
     * @param coverIcon  定位箭头遮罩
     * @param u          锚点坐标
     * @param v          锚点坐标
     */
    public void setIndicatorIcon(BitmapDescriptor enableIcon,
                                 BitmapDescriptor gpsIcon, BitmapDescriptor coverIcon, float u, float v) {
        if (mJniWrapper == null) {
            return;
        }

        // All three icons and the anchor are stored even when some of them are null. A later
        // getOptions therefore reflects the call even if nothing was sent.
        mOptions.setBackgroundIcon(enableIcon);
        mOptions.setCoverIcon(coverIcon);
        mOptions.setIndicatorIcon(gpsIcon);

        mOptions.setIndicatorAnchor(u, v);

        // Nothing is sent without an indicator icon. A null background or cover is passed as a
        // null key.
        if (gpsIcon != null) {
            MarsLogger.getInstance().logTrace("Locator setIndicatorIcon:" + gpsIcon.toString());
            mJniWrapper.modifyIndicatorIcon(enableIcon == null ? null : enableIcon.getKey(), gpsIcon.getKey(),
                    coverIcon == null ? null : coverIcon.getKey(), u, v);
        }
    }

    /**
     * Chooses which part of the locator startBreatheAnim and endBreatheAnim act on.
     */
    public enum LocatorComponent {
        kIndicator,
        kCompass,
        kNaviAccuracyCircle
    }

    /**
     * Passed to endBreatheAnim to choose how the breathing animation stops.
     */
    public enum LocatorBreatheAnimEndType {
        kStopAtCurrent,
        kStopAtEnd,
        kStopAtBegin
    }

    /**
     * Fluent holder passed to startBreatheAnim. Each setter returns this, and no values are
     * validated here.
     */
    public static class LocatorBreatheOptions {
        private LocatorBreatheNode[] nodes;
        private int cycle;
        private double duration;

        public int getCycle() {
            return cycle;
        }

        public double getDuration() {
            return duration;
        }

        public LocatorBreatheNode[] getNodes() {
            return nodes;
        }

        public LocatorBreatheOptions setCycle(int cycle) {
            this.cycle = cycle;
            return this;
        }

        public LocatorBreatheOptions setDuration(double duration) {
            this.duration = duration;
            return this;
        }

        public LocatorBreatheOptions setNodes(LocatorBreatheNode[] nodes) {
            this.nodes = nodes;
            return this;
        }
    }

    /**
     * Fluent holder for one breathing keyframe. The fields are package-private and start at 0
     * until set.
     */
    public static class LocatorBreatheNode {
        float alpha;
        float ratio;
        float scale;

        public float getAlpha() {
            return alpha;
        }

        public float getRatio() {
            return ratio;
        }

        public float getScale() {
            return scale;
        }

        public LocatorBreatheNode setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public LocatorBreatheNode setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public LocatorBreatheNode setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }

    public enum LocatorScanLightDirection {
        LeftToRight,
        RightToLeft,
        TopToBottom,
        BottomToTop,
        FrontToBack,
        BackToFront;

        /**
         * The index is the ordinal, so reordering these six constants changes the values sent by
         * setLocatorScanLight.
         */
        public int getIndex() {
            return ordinal();
        }
    }

    /**
     * Fluent holder passed whole to setNaviAccuracyCircleOptions. No values are checked here.
     */
    public static class LocatorNaviAccuracyCircleOptions {
        private int color;
        private LocatorNaviAccuracyCircleGradientNode[] nodes;
        private float scale;

        public int getColor() {
            return color;
        }

        public LocatorNaviAccuracyCircleGradientNode[] getNodes() {
            return nodes;
        }

        public float getScale() {
            return scale;
        }

        public LocatorNaviAccuracyCircleOptions setColor(int color) {
            this.color = color;
            return this;
        }

        public LocatorNaviAccuracyCircleOptions setNodes(LocatorNaviAccuracyCircleGradientNode[] nodes) {
            this.nodes = nodes;
            return this;
        }

        public LocatorNaviAccuracyCircleOptions setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }

    /**
     * Fluent holder for one gradient stop of the navigation accuracy circle.
     */
    public static class LocatorNaviAccuracyCircleGradientNode {
        private float alpha;
        private float ratio;

        public float getAlpha() {
            return alpha;
        }

        public float getRatio() {
            return ratio;
        }

        public LocatorNaviAccuracyCircleGradientNode setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public LocatorNaviAccuracyCircleGradientNode setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }

    public static class LocatorScanLightOptions {

        /**
         * 颜色
         */
        private int color;

        /**
         * 宽度
         */
        private float width;
        /**
         * 亮度
         */
        private float intensity;

        /**
         * 延迟
         */
        private float delay;

        /**
         * 动画周期时长
         */
        private float duration;

        /**
         * 扫光方向
         */
        private LocatorScanLightDirection direction;

        /**
         * Leaves the direction null, so Check fails until setDirection is called.
         */
        public LocatorScanLightOptions(){

        }
        public LocatorScanLightOptions(int color, float width, float intensity, float delay, float duration, LocatorScanLightDirection direction) {
            this.color = color;
            this.width = width;
            this.intensity = intensity;
            this.delay = delay;
            this.duration = duration;
            this.direction = direction;
        }

        /**
         * Accepts only a width in [0, 1], a delay in [0, 0.5], a non-null direction and a duration
         * of at least 0. Color and intensity are not checked. For example, a width of 1.2 or a
         * delay of 0.6 returns false.
         */
        public boolean Check() {
            if (this.width < 0 || this.width > 1) {
                return false;
            }
            if (this.delay < 0 || this.delay > 0.5) {
                return false;
            }
            // For any non-null constant the index bounds hold, because the ordinals run from 0 to
            // 5. Only a null direction fails here.
            if (direction == null || direction.getIndex() < 0 || direction.getIndex() > 5) {
                return false;
            }
            if (duration < 0) {
                return false;
            }
            return true;
        }

        public int getColor() {
            return color;
        }

        public float getDelay() {
            return delay;
        }

        public LocatorScanLightDirection getDirection() {
            return direction;
        }

        public float getDuration() {
            return duration;
        }

        public float getIntensity() {
            return intensity;
        }

        public float getWidth() {
            return width;
        }

        /**
         * Unlike the other holders, these setters return nothing, so they cannot be chained.
         */
        public void setColor(int color) {
            this.color = color;
        }

        public void setDelay(float delay) {
            this.delay = delay;
        }

        public void setDirection(LocatorScanLightDirection direction) {
            this.direction = direction;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    };
}
