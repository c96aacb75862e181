package com.tencent.mapsdk2.api.controllers;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.models.data.AnimationGroup;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraOverlookParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * Camera animation controls: movement state, overlook (top-view) fitting, grouped animations and
 * animation quality. The quality constants are the only values setAnimationQuality documents.
 */
public interface AnimationController {

    /**
     * 低质量动画。
     */
    int QUALITY_TYPE_LOW = 0;

    /**
     * 高质量动画。
     */
    int QUALITY_TYPE_HIGH = 1;

    /**
     * 判断是否正在执行移动动画。
     *
     * @param animationType 动画类型。
     * @return 是否正在执行移动动画。
     */
    boolean hasAnimation(int animationType);

    /**
     * 停止所有动画。
     */
    void stopAllAnimation();

    /**
     * 动画结束时的顶视图参数-方式1。
     *
     * @param padding 边距。
     * @param rotate  地图的旋转角度。
     * @param tilt    地图的俯仰角度。
     * @return {@link CameraPosition}。
     */
    CameraPosition getOverlookParam(RectF padding, Rect outRect, float rotate, float tilt);

    /**
     * 获取指定地图边距下的顶视图参数-方式2。
     *
     * @param param {@link CameraOverlookParam}。
     * @return {@link CameraPosition}。
     */
    CameraPosition getOverlookParam(CameraOverlookParam param);

    /**
     * 直接显示动画结束时的顶视图效果-方式1。
     *
     * @param padding 边距。
     * @param rotate  地图的旋转角度。
     * @param tilt    地图的俯仰角度。
     * @param param   动画参数。
     */
    void overlook(RectF padding, Rect outRect, float rotate, float tilt, AnimationParam param);

    /**
     * 直接显示动画结束时的顶视图效果-方式2。
     *
     * @param param {@link CameraOverlookParam}。
     */
    void overlook(CameraOverlookParam param, AnimationParam duration);

    /**
     * 移动要素时的动画规则组，执行多个动画效果。
     *
     * @param group {@link AnimationGroup}。
     */
    boolean startGroupAnimation(AnimationGroup group);

    /**
     * 移动动画效果选择。
     *
     * @param type 动画类型，值参考 {@link #QUALITY_TYPE_HIGH}、{@link #QUALITY_TYPE_LOW}。
     */
    void setAnimationQuality(int type);

    /**
     * 设置路靠对齐方式。
     *
     * @param xScale x轴比例。
     * @param yScale y轴比例。
     */
    void setIndentScaleOfPaddedRegion(float xScale, float yScale);

    /**
     * The pack id and resource id are passed as a pair; both name the icon used for icon
     * animation.
     */
    void setIconAnimationClassCode(int packId, int resId);

    void setIconAnimationDirect(boolean enable);

    void setIconAnimationEnable(boolean enable);

    /**
     * Padding used by zoomForNavigation, given as left, top, right, bottom edges in that order.
     */
    void setPaddingToZoomForNavigation(final float left, final float top, final float right, final float bottom);

    /**
     * Zooms around a geographic position while keeping the given screen point (fingerX, fingerY)
     * as the anchor; set the padding first with setPaddingToZoomForNavigation.
     */
    void zoomForNavigation(final GeoCoordinate pos, final int fingerX, final int fingerY, AnimationParam param);
}
