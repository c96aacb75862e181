/*
 * Carries the settings for fitting routes into an overview camera. These cover screen rectangles
 * chosen by route shape, the width/height ratio thresholds that decide that shape, and extra
 * geographic bounds and markers to keep visible. They also cover route ids and the timing and
 * centre offset of the entry animation. The nested MarkerSize and MarkerDescriptor describe extra
 * on-screen markers, and all three classes define value equality, so parameter sets built
 * separately can be compared by content. Every field is public and mutable; the rectangles,
 * locatorSize and all lists start as null.
 */
package com.tencent.pangu.fendaren.api.layer;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.common.GeoRect;

import java.util.ArrayList;
import java.util.Objects;

/**
 * With the default thresholds 5 and 0.2, which are reciprocals of each other, a ratio of 6 passes
 * the horizontal test (above 5), 0.1 passes the vertical test (below 0.2), and 1 passes neither.
 * animationTime 0.4 s is 400 ms. On the unit screen described for screenCenterOffsetValue, the
 * default y offset 0.235 amounts to 470 px on a 2000 px tall screen.
 */
public class OverLookParam {

    /**
     * 屏幕中心偏移基准点-目的地marker点
     */
    public static final int ScreenCenterOffsetType_Target = 0;

    /**
     * 屏幕中心偏移基准点-当前位置点
     */
    public static final int ScreenCenterOffsetType_Current = 1;

    /**
     * 屏幕中心偏移基准点-用户自定义屏幕点
     */
    public static final int ScreenCenterOffsetType_User = 2;

    /**
     * 横向路线的框选显示区域
     */
    public RectF screenRectForHorizontalRoute;

    /**
     * 纵向路线的框选显示区域
     */
    public RectF screenRectForVerticalRoute;

    /**
     * 其他路线的框选显示区域
     */
    public RectF screenRectForOther;

    /**
     * 判断是否为水平路线的阈值
     *
     * 当距离当前位置最远路径点的 (纬度差/经度差) 大于该阈值时, 就认为它是水平路线
     */
    public float widthHeightRatioThresholdForHorizontalRoute = 5.f;

    /**
     * 判断是否为竖直路线的阈值
     *
     * 当距离目的地最远路径点的 (纬度差/经度差) 小于该阈值时, 就认为它是竖直路线
     */
    public float widthHeightRatioThresholdForVerticalRoute = 0.2f;

    /**
     * 自车定位点图元的大小
     * 如果为空, 就不在以定位点为中心的时候考虑它的大小了
     */
    public MarkerSize locatorSize;

    /**
     * 边界以外的所有点(用于确定最终能够看到的区域, 页面底部可能有个tab)
     */
    public ArrayList<GeoRect> additionalGeoBounds;

    /**
     * 指定进入全览的路线id
     */
    public ArrayList<String> routeIds;

    /**
     * 进入全览的拉起动画时长(秒)
     */
    public float animationTime = 0.4f;

    /**
     * 全览的时候, 预览路线的中心点所处的屏幕点偏移值基于哪个点
     */
    public int screenCenterOffsetType = ScreenCenterOffsetType_Target;

    /**
     * 全览的时候, 预览路线的中心点所处的屏幕点偏移值
     * 屏幕左上角为(0,0), 右下角为(1,1)
     */
    public PointF screenCenterOffsetValue = new PointF(0.f, 0.235f);

    /**
     * 进入动画中, 地图中心点移动的延时比例
     */
    public float centerDelayRatio = 0.5f;

    /**
     * 是否全览整条路线
     */
    public boolean wholeRoute;

    /**
     * 除路线之外的额外的需要展示的图元
     */
    public ArrayList<MarkerDescriptor> additionalMarkers;

    /**
     *  图元大小
     */
    public static class MarkerSize {
        public int width;
        public int height;

        /**
         * Equality and hash both use width and height, so two sizes left at their default 0x0
         * compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MarkerSize that = (MarkerSize) o;
            return width == that.width &&
                    height == that.height;
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height);
        }
    }

    /**
     * 图元描述类
     */
    public static class MarkerDescriptor {
        /**
         * 图元展示位置
         */
        public GeoCoordinate coordinate;

        /**
         * 图元大小
         */
        public MarkerSize markerSize;

        /**
         * 图元锚点位置
         */
        public PointF anchor = new PointF(0.5f, 0.5f);

        /**
         * 图元在锚点的基础之上的屏幕位移x
         */
        public float screenOffsetX;

        /**
         * 图元在锚点的基础之上的屏幕位移y
         */
        public float screenOffsetY;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MarkerDescriptor that = (MarkerDescriptor) o;
            // Offsets are compared with ==. coordinate, markerSize and anchor go through
            // Objects.equals, so a null on both sides counts as a match, and non-null values use
            // their own equals.
            return screenOffsetX == that.screenOffsetX &&
                    screenOffsetY == that.screenOffsetY &&
                    Objects.equals(coordinate, that.coordinate) &&
                    Objects.equals(markerSize, that.markerSize) &&
                    Objects.equals(anchor, that.anchor);
        }

        @Override
        public int hashCode() {
            return Objects.hash(coordinate, markerSize, anchor, screenOffsetX, screenOffsetY);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OverLookParam that = (OverLookParam) o;
        // The ArrayList fields are compared element by element in order, so the same route ids
        // listed in a different order make two parameter sets unequal. Nested markers and bounds
        // are compared through their own equals.
        return wholeRoute == that.wholeRoute &&
                widthHeightRatioThresholdForHorizontalRoute == that.widthHeightRatioThresholdForHorizontalRoute &&
                widthHeightRatioThresholdForVerticalRoute == that.widthHeightRatioThresholdForVerticalRoute &&
                Objects.equals(screenRectForHorizontalRoute, that.screenRectForHorizontalRoute) &&
                Objects.equals(screenRectForVerticalRoute, that.screenRectForVerticalRoute) &&
                Objects.equals(screenRectForOther, that.screenRectForOther) &&
                Objects.equals(locatorSize, that.locatorSize) &&
                Objects.equals(additionalGeoBounds, that.additionalGeoBounds) &&
                Objects.equals(routeIds, that.routeIds) &&
                Objects.equals(screenCenterOffsetType, that.screenCenterOffsetType) &&
                Objects.equals(screenCenterOffsetValue, that.screenCenterOffsetValue) &&
                Objects.equals(centerDelayRatio, that.centerDelayRatio) &&
                Objects.equals(additionalMarkers, that.additionalMarkers);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares.
        return Objects.hash(screenRectForHorizontalRoute, screenRectForVerticalRoute, screenRectForOther, widthHeightRatioThresholdForHorizontalRoute, widthHeightRatioThresholdForVerticalRoute, locatorSize, additionalGeoBounds, routeIds, screenCenterOffsetType, screenCenterOffsetValue, centerDelayRatio, wholeRoute, additionalMarkers);
    }
}
