/*
 * Holds plain, mutable configuration objects for map layers, one nested class per layer kind, each
 * identified by a numeric main type and sub type. Most classes extend LayerBaseConfig, whose
 * defaults (enabled, visible, display level 10 to 30, priority 0 to 0) each subclass constructor
 * overwrites with its own type code, level range and priority band. The other config classes
 * extend ContainerBackedConfig, which keeps only the type pair and candidate-position settings.
 * Overriding equals methods check their own type, delegate to the superclass, then compare their
 * own fields. Each subclass hashCode folds the superclass hash in first. Several constructors
 * accept only two type codes and throw IllegalArgumentException for any other.
 */
package com.tencent.pangu.fendaren.api.layer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts only as a container for the nested static config classes and one shared constant. Its own
 * body defines no instance state and no methods.
 */
public class MapLayerConfig {
    /**
     * Used as the initializer of MarkerLayerConfig.showLightCountNaviOther. Every land type that
     * the MarkerLayerConfig switch lists overwrites that field through InitLayerConfig, with the
     * literal -1 or, for 1011, 400. Changing this constant therefore alters only markers built
     * with an unlisted land type.
     */
    public static final int ShowLightCountNaviOtherDefaultValue = -1; // tbt 导航时默认展示Marker倒计时的个数

    /**
     * Root of most layer configs. It holds the fields every layer shares, each with a default, and
     * subclass constructors adjust those defaults right after calling super. All fields except
     * debug_enable are public, so any holder of a reference can change a layer's settings after
     * construction.
     */
    public static class LayerBaseConfig implements IMapLayerConfig {
        /**
         * Compares the shared fields by value. It uses instanceof rather than an exact class
         * check, so subclasses can call it through super.equals after they have confirmed their
         * own type.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so a null argument returns false here without a
            // separate check.
            if (!(o instanceof LayerBaseConfig)) {
                return false;
            }
            LayerBaseConfig that = (LayerBaseConfig) o;
            // Every compared field is an int or a boolean, so plain == is exact here. Float and
            // array fields in subclasses need Float.compare or Arrays.equals instead.
            return mainType == that.mainType
                && subType == that.subType
                && enabled == that.enabled
                && visible == that.visible
                && needAvoidOthers == that.needAvoidOthers
                && needAvoidRoute == that.needAvoidRoute
                && avoidRouteType == that.avoidRouteType
                && isClickable == that.isClickable
                && minDisplayLevel == that.minDisplayLevel
                && maxDisplayLevel == that.maxDisplayLevel
                && minDisplayPriority == that.minDisplayPriority
                && maxDisplayPriority == that.maxDisplayPriority
                && minMarginWithOthers == that.minMarginWithOthers
                && enableChangeByMapMode == that.enableChangeByMapMode
                && debug_enable == that.debug_enable
                && visibleInOverviewMap == that.visibleInOverviewMap
                && minDisplayPriorityClickable == that.minDisplayPriorityClickable
                && maxDisplayPriorityClickable == that.maxDisplayPriorityClickable;
        }

        /**
         * Satisfies IMapLayerConfig by returning the public mainType field. A caller sees whatever
         * value was last assigned to that field, which need not be the one passed to the
         * constructor.
         */
        @Override
        public int getMainType() {
            return mainType;
        }

        /**
         * Objects.hash boxes each value and combines them in argument order. Each subclass passes
         * this result as its first argument, so the hash builds up level by level. The hashed
         * fields are public and mutable, so a config changed while it is a key in a HashMap or
         * HashSet hashes differently, and lookups for it then fail.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mainType, subType, enabled, visible, needAvoidOthers, needAvoidRoute,
                avoidRouteType, isClickable, minDisplayLevel, maxDisplayLevel, minDisplayPriority, maxDisplayPriority,
                minMarginWithOthers, enableChangeByMapMode, debug_enable, minDisplayPriorityClickable,
                maxDisplayPriorityClickable);
        }

        /**
         * 图层类型
         */
        public int mainType;

        /**
         * 子图层类型，由具体实现自定义
         */
        public int subType;

        /**
         * 启用图层
         */
        public boolean enabled = true;

        /**
         * 显示图层
         */
        public boolean visible = true;

        /**
         * 是否需要碰撞
         */
        public boolean needAvoidOthers = true;

        /**
         * 是否需要避让路线
         */
        public boolean needAvoidRoute = false;

        /**
         * 避让路线类型
         */
        public int avoidRouteType = 1;

        /**
         * 是否可点击
         */
        public boolean isClickable = false;

        /**
         * 显示的最小地图比例尺，等级越大，显示的范围越小
         */
        public int minDisplayLevel = 10;

        /**
         * 显示的最大地图比例尺，等级越小，显示的范围越大
         */
        public int maxDisplayLevel = 30;

        /**
         * 最小显示优先级，数值越大，显示优先级越高，避让算法中用于分组和决定显示与否
         */
        public int minDisplayPriority = 0;

        /**
         * 最大显示优先级，数值越大，显示优先级越高，避让算法中用于分组和决定显示与否
         */
        public int maxDisplayPriority = 0;

        /**
         * 与其他个体的最少间隔
         */
        public int minMarginWithOthers = 0;

        /**
         * 默认当地图的平面、3D模式改变时，同时改变图层的位置
         */
        public boolean enableChangeByMapMode = true;

        /**
         * 是否在小图显示
         */
        public boolean visibleInOverviewMap = true;

        /**
         * 可点击时的最小显示优先级，0就不使用这个字段
         */
        public int minDisplayPriorityClickable = 0;

        /**
         * 可点击时的最大显示优先级，0就不使用这个字段
         */
        public int maxDisplayPriorityClickable = 0;

        /**
         * 切换路线时是否允许气泡复活
         */
        public boolean isAvoidRouteRevive = true;

        /**
         * ui避让摘下来的气泡,手势抬起后是否继续允许复活
         */
        public boolean isAvoidUiRevive = true;

        /**
         * Private and starts false. Unlike the public fields it cannot be set from outside the
         * class, yet it still takes part in equals and hashCode.
         */
        private boolean debug_enable = false;

        /**
         * Sets only the type pair; every other field keeps its declared default. When a subclass
         * calls this through super, Java next runs the subclass field initializers and only then
         * the rest of the subclass constructor. That order is why assignments such as
         * minDisplayLevel = 0 in subclass bodies replace the defaults declared here.
         */
        public LayerBaseConfig(int mainType, int subType) {
            this.mainType = mainType;
            this.subType = subType;
        }
    }

    /**
     * Adds four paddings, each 0 by default, and static native accessors for two float settings.
     * Several bubble-style configs build on it, either directly or through
     * ContainerBubbleLayerConfig.
     */
    public static class BubbleLayerConfig extends LayerBaseConfig {
        /**
         * 左侧padding, 默认为0
         */
        public int leftPadding = 0;

        /**
         * 右侧padding, 默认为0
         */
        public int rightPadding = 0;

        /**
         * 上侧padding, 默认为0
         */
        public int topPadding = 0;

        /**
         * 底部padding, 默认为0
         */
        public int bottomPadding = 0;

        /**
         * Passes the type pair straight through. The padding fields are already 0 from their
         * initializers.
         */
        public BubbleLayerConfig(int mainType, int subType) {
            super(mainType, subType);
        }

        /**
         * Checks its own type first, so a plain LayerBaseConfig argument is rejected here.
         * super.equals then compares the shared fields, and the paddings are compared only when
         * those match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BubbleLayerConfig)) {
                return false;
            }
            // Delegating compares the shared base fields. Its own instanceof check passes, because
            // this type is already confirmed.
            if (!super.equals(o)) {
                return false;
            }
            BubbleLayerConfig that = (BubbleLayerConfig) o;
            return leftPadding == that.leftPadding
                && rightPadding == that.rightPadding
                && topPadding == that.topPadding
                && bottomPadding == that.bottomPadding;
        }

        /**
         * Folds in the base hash first and then the four paddings, so every field that equals
         * compares at this level also feeds the hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), leftPadding, rightPadding, topPadding, bottomPadding);
        }

        /**
         * These accessors are static and native, so they take no instance. The value lives on the
         * native side and cannot differ from one config object to another. Calling any of them
         * before the native library that implements them is loaded throws UnsatisfiedLinkError.
         */
        public native static float getShowHideAnimationDurationS();
        public native static void setShowHideAnimationDurationS(float val);
        public native static float getPollRangeAngle();
        public native static void setPollRangeAngle(float val);
    }

    /**
     * Config for main type 0. It widens the display levels to 0 through 30 and pins the priority
     * band to a single value.
     */
    public static class LocatorLayerConfig extends LayerBaseConfig {
        /**
         * Takes no arguments: main type 0 and sub type -1 are fixed. Level 0 lowers the base lower
         * bound of 10, so this layer shows at every level from 0 through 30.
         */
        public LocatorLayerConfig() {
            super(0, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            // With both ends at 100000 the band collapses to one value, the largest any config in
            // MapLayerConfig sets. Under the base rule that a larger value means higher display
            // priority, it outranks, for example, RouteAccidentConfig's 87000 to 88000.
            minDisplayPriority = 100000;
            maxDisplayPriority = 100000;
        }

        /**
         * 全览模式 定位点跟随时，地图缩放到的级别
         */
        public int mapScaleLevelForOverviewFollow = 18;

        /**
         * 打开全览时是否开启地图动画
         */
        public boolean enableOverviewMapAnimation = true;

        /**
         * 定位点跟随时，是否是定位点上 方向跟随
         */
        public boolean headingUpForOverviewFollow = true;

        /**
         * 设置引擎最大俯仰角度
         */
        public float maxSkew = -1;

        /**
         * 暂停图层设置位置
         */
        public boolean pauseLocationUpdate = false;

        /**
         * 定位点在该跳变距离范围内更新时不使用动画
         */
        public int locatorUpdateWithoutAnimationDistance = 80;

        /**
         * After the type check and the shared-field check, compares the locator-specific fields.
         * maxSkew uses Float.compare, so NaN matches NaN and 0.0f differs from -0.0f. This agrees
         * with the boxed Float hash that hashCode uses.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocatorLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            LocatorLayerConfig that = (LocatorLayerConfig) o;
            return mapScaleLevelForOverviewFollow == that.mapScaleLevelForOverviewFollow
                && enableOverviewMapAnimation == that.enableOverviewMapAnimation
                && headingUpForOverviewFollow == that.headingUpForOverviewFollow
                && Float.compare(that.maxSkew, maxSkew) == 0 && pauseLocationUpdate == that.pauseLocationUpdate
                && locatorUpdateWithoutAnimationDistance == that.locatorUpdateWithoutAnimationDistance;
        }

        /**
         * Hashes the same locator fields that equals compares, after the base hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), mapScaleLevelForOverviewFollow, enableOverviewMapAnimation,
                headingUpForOverviewFollow, maxSkew, pauseLocationUpdate, locatorUpdateWithoutAnimationDistance);
        }
    }

    /**
     * Config for main type 1, covering levels 0 through 30 with priority band 34000 to 35000.
     * Unlike the base default, it starts clickable.
     */
    public static class RouteLayerConfig extends LayerBaseConfig {
        public RouteLayerConfig() {
            super(1, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
            isClickable = true; // 默认 路线 可点击
        }

        /**
         * 是否展示第二个TBT箭头
         */
        public boolean needShowSecondTurnArrow = false;

        /**
         * 动画绘制路线开关
         */
        public boolean drawRouteWithAnimationEnable = false;

        /**
         * 室外路线图层控制，默认显示
         */
        public boolean outdoorRouteVisible = true;

        /**
         * 绘制路线动画时长
         */
        public float drawRouteWithAnimationTime = 0.3f;

        /**
         * 地图切换楼层是否跟随室内定位
         */
        public boolean switchFloorWithLocation = false;

        /**
         * 图层控制，默认显示
         */
        public short showStatus = 1;

        /**
         * 室内封路图层控制，默认不显示
         */
        @Deprecated
        public boolean roadClosureRouteVisible = false;

        /**
         * 室内封路是否可以被点击
         */
        @Deprecated
        public boolean roadClosureRouteClickable = false;

        /**
         * 室内封路绕行路线是否有绕行箭头
         */
        @Deprecated
        public boolean roadClosureRouteArrowVisible = false;

        /**
         * 室内封路绕行路线绕行箭头在点击时才显示
         */
        @Deprecated
        public boolean roadClosureArrowFollowClick = false;

        /**
         * Also compares the four deprecated road-closure flags, so flipping one of them still
         * makes two route configs unequal. drawRouteWithAnimationTime uses Float.compare, with the
         * same NaN and signed-zero behaviour as the other float fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteLayerConfig that = (RouteLayerConfig) o;
            return needShowSecondTurnArrow == that.needShowSecondTurnArrow
                && drawRouteWithAnimationEnable == that.drawRouteWithAnimationEnable
                && outdoorRouteVisible == that.outdoorRouteVisible
                && Float.compare(that.drawRouteWithAnimationTime, drawRouteWithAnimationTime) == 0
                && switchFloorWithLocation == that.switchFloorWithLocation && showStatus == that.showStatus
                && roadClosureRouteVisible == that.roadClosureRouteVisible
                && roadClosureRouteClickable == that.roadClosureRouteClickable
                && roadClosureRouteArrowVisible == that.roadClosureRouteArrowVisible
                && roadClosureArrowFollowClick == that.roadClosureArrowFollowClick;
        }

        /**
         * Hashes every field that equals compares, the deprecated flags included.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needShowSecondTurnArrow, drawRouteWithAnimationEnable,
                outdoorRouteVisible, drawRouteWithAnimationTime, switchFloorWithLocation, showStatus,
                roadClosureRouteVisible, roadClosureRouteClickable, roadClosureRouteArrowVisible,
                roadClosureArrowFollowClick);
        }
    }

    /**
     * The entrance, exit and floor bubble configs differ only in type code and priority band: 21
     * with 47300 to 48300, 22 with 47200 to 48200, 23 with 47100 to 48100. Each band is 1000 wide
     * and shifted by 100 from its neighbour, so adjacent bands overlap by 900. For types 21 and 22
     * the overlap is 47300 to 48200.
     */
    public static class EntranceBubbleLayerConfig extends LayerBaseConfig {
        public EntranceBubbleLayerConfig() {
            super(21, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 47300;
            maxDisplayPriority = 48300;
        }
    }

    /**
     * Adds no fields and inherits equals and hashCode. It therefore differs from its sibling
     * bubble configs only through mainType 22 and its priority band.
     */
    public static class ExitBubbleLayerConfig extends LayerBaseConfig {
        public ExitBubbleLayerConfig() {
            super(22, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 47200;
            maxDisplayPriority = 48200;
        }
    }

    /**
     * Same shape as the entrance and exit configs, with mainType 23 and the lowest of the three
     * bands, 47100 to 48100.
     */
    public static class FloorBubbleLayerConfig extends LayerBaseConfig {
        public FloorBubbleLayerConfig() {
            super(23, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 47100;
            maxDisplayPriority = 48100;
        }
    }

    /**
     * Camera config that must be built with layer type 2 or 102. Both types get levels 9 through
     * 30 and priority 82000 to 83000, and only type 2 also avoids the route. It also carries a
     * nested LayerBaseConfig for the small camera style, plus many distance thresholds and colors.
     */
    public static class CameraLayerConfig extends ContainerBubbleLayerConfig {
        public CameraLayerConfig(int layerType) {
            super(layerType, -1);
            // Type 2 sets needAvoidOthers to true, which only restates the base default, and turns
            // needAvoidRoute on. Type 102 keeps needAvoidRoute at its default false.
            if (layerType == 2) {
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
                needAvoidOthers = true;
                needAvoidRoute = true;
            } else if (layerType == 102) {
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
            } else {
                // Any other type ends construction with IllegalArgumentException. super has
                // already run by this point, but no reference to the half-built object escapes.
                throw new IllegalArgumentException("layerType only is MapLayerDefine.LayerTypeConstants.SDCamera or " +
                    "MapLayerDefine.LayerTypeConstants.HDCamera:" + layerType);
            }
            // Shared by both accepted types. These assignments sit after the check, so they apply
            // only once the type is known to be valid.
            minDisplayPriority = 82000;
            maxDisplayPriority = 83000;
            // Created per instance with the same main type and sub type -1, so its mainType
            // follows the layerType argument. Its band of 61000 to 62000 sits below the main
            // camera band of 82000 to 83000 under the larger-is-higher rule. Its level range
            // matches the main config.
            smallCameraConfig = new LayerBaseConfig(layerType, -1);
            smallCameraConfig.minDisplayLevel = 9;
            smallCameraConfig.maxDisplayLevel = 30;
            smallCameraConfig.minDisplayPriority = 61000;
            smallCameraConfig.maxDisplayPriority = 62000;
            // Both values are nonzero here. By the base rule that 0 turns these fields off, the
            // clickable band of 86000 to 87000 is in effect and lies above the normal band of
            // 82000 to 83000.
            minDisplayPriorityClickable = 86000;
            maxDisplayPriorityClickable = 87000;
        }

        /**
         * 是否需要放大摄像头样式
         */
        public boolean needEnlargeCamera = true;

        /**
         * 是否需要放大摄像头动画
         */
        public boolean needEnlargeAnimation = true;

        /**
         * 大图摄像头是否显示剩余距离
         */
        public boolean showRemainDistanceForLarge = true;

        /**
         * 文字摄像头是否显示剩余距离
         */
        public boolean showRemainDistanceForWithText = false;

        /**
         * 纯图摄像头是否显示剩余距离
         */
        public boolean showRemainDistanceForWithoutText = false;

        /**
         * 测速摄像头是否显示剩余距离
         */
        public boolean showRemainDistanceForSpeedTest = false;

        /**
         * 多个摄像头均在大图范围内时，小图摄像头距离大图左侧的距离
         */
        public int smallCameraMargin = 0;

        /**
         * 小图摄像头相对于大图的大小比例
         */
        public float smallCameraScale = 0.65f;

        /**
         * 大图摄像头的最大点位数量
         */
        public int maxPositionCountForLargeCamera = 2;

        /**
         * 同一个点位的位置显示数量
         */
        public int maxCameraCountAtSamePosition = 2;

        /**
         * 最多显示的小图个数
         */
        public int maxNumForSmallCamera = 2;

        /**
         * 显示大图的距离
         */
        public int distanceForShowLargeCamera = 850;

        /**
         * 显示大图的缓冲距离
         */
        public int distanceForShowLargeCameraWithBuffer = 950;

        /**
         * 显示摄像头距离
         */
        public int distanceForShowCamera = 2000;

        /**
         * 在同一位置的距离
         */
        public int distanceForSamePositionCamera = 50;

        /**
         * HD下显示摄像头距离（米）
         */
        public int distanceForShowCameraHD = 2000;

        /**
         * HD下同一位置距离
         */
        public int distanceForSamePositionCameraHD = 5;

        /**
         * 小图摄像头避让转向箭头距离
         */
        public int distanceAvoidTurnArrowForSmallCamera = 60;

        /**
         * 普通摄像头字体颜色
         */
        public int fontColorForNormalType = 0xFF333333;

        /**
         * 普通摄像头背景颜色
         */
        public int backgroundColorForNormalType = 0xFFFFFFFF;

        /**
         * 测速摄像头标题颜色
         */
        public int titleColorForSpeedTestType = 0xFFFFFFFF;

        /**
         * 测速摄像头文字颜色
         */
        public int fontColorForSpeedTestTypeDay = 0xE6000000;

        /**
         * 测速摄像头文字颜色
         */
        public int fontColorForSpeedTestTypeNight = 0xFFFFFFFF;

        /**
         * 小图摄像头样式图层配置
         */
        public LayerBaseConfig smallCameraConfig;

        /**
         * Compares every camera field after the container and base checks. smallCameraConfig goes
         * through Objects.equals, which treats two nulls as equal and otherwise calls
         * LayerBaseConfig.equals, so the nested config is compared by value rather than by
         * reference.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CameraLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            CameraLayerConfig that = (CameraLayerConfig) o;
            return needEnlargeCamera == that.needEnlargeCamera
                && needEnlargeAnimation == that.needEnlargeAnimation
                && showRemainDistanceForLarge == that.showRemainDistanceForLarge
                && showRemainDistanceForWithText == that.showRemainDistanceForWithText
                && showRemainDistanceForWithoutText == that.showRemainDistanceForWithoutText
                && showRemainDistanceForSpeedTest == that.showRemainDistanceForSpeedTest
                && smallCameraMargin == that.smallCameraMargin
                && Float.compare(that.smallCameraScale, smallCameraScale) == 0
                && maxPositionCountForLargeCamera == that.maxPositionCountForLargeCamera
                && maxCameraCountAtSamePosition == that.maxCameraCountAtSamePosition
                && maxNumForSmallCamera == that.maxNumForSmallCamera
                && distanceForShowLargeCamera == that.distanceForShowLargeCamera
                && distanceForShowLargeCameraWithBuffer == that.distanceForShowLargeCameraWithBuffer
                && distanceForShowCamera == that.distanceForShowCamera
                && distanceForSamePositionCamera == that.distanceForSamePositionCamera
                && distanceForShowCameraHD == that.distanceForShowCameraHD
                && distanceForSamePositionCameraHD == that.distanceForSamePositionCameraHD
                && distanceAvoidTurnArrowForSmallCamera == that.distanceAvoidTurnArrowForSmallCamera
                && fontColorForNormalType == that.fontColorForNormalType
                && backgroundColorForNormalType == that.backgroundColorForNormalType
                && titleColorForSpeedTestType == that.titleColorForSpeedTestType
                && fontColorForSpeedTestTypeDay == that.fontColorForSpeedTestTypeDay
                && fontColorForSpeedTestTypeNight == that.fontColorForSpeedTestTypeNight
                && Objects.equals(smallCameraConfig, that.smallCameraConfig);
        }

        /**
         * Includes smallCameraConfig through its own hashCode, so changing the nested config also
         * changes this hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needEnlargeCamera, needEnlargeAnimation, showRemainDistanceForLarge,
                showRemainDistanceForWithText, showRemainDistanceForWithoutText, showRemainDistanceForSpeedTest,
                smallCameraMargin, smallCameraScale, maxPositionCountForLargeCamera, maxCameraCountAtSamePosition,
                maxNumForSmallCamera, distanceForShowLargeCamera, distanceForShowLargeCameraWithBuffer,
                distanceForShowCamera, distanceForSamePositionCamera, distanceForShowCameraHD,
                distanceForSamePositionCameraHD, distanceAvoidTurnArrowForSmallCamera, fontColorForNormalType,
                backgroundColorForNormalType, titleColorForSpeedTestType, fontColorForSpeedTestTypeDay,
                fontColorForSpeedTestTypeNight, smallCameraConfig);
        }
    }

    /**
     * Route label config with main type 9. It starts disabled, spans levels 0 to 30 and uses band
     * 46000 to 47000. Its day and night font colors default to constants from
     * MapLayerDefine.Style.
     */
    public static class RouteLabelLayerConfig extends ContainerBubbleLayerConfig {
        public RouteLabelLayerConfig() {
            super(9, -1);
            enabled = false;  // 默认禁用
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 46000;
            maxDisplayPriority = 47000;
        }

        /**
         * 路线标签文字颜色
         */
        public int fontColorDay = MapLayerDefine.Style.FONT_COLOR_Day_Better;

        /**
         * Night counterpart of fontColorDay. Both take part in equals and hashCode.
         */
        public int fontColorNight = MapLayerDefine.Style.FONT_COLOR_Night_Better;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteLabelLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteLabelLayerConfig that = (RouteLabelLayerConfig) o;
            return fontColorDay == that.fontColorDay && fontColorNight == that.fontColorNight;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorDay, fontColorNight);
        }
    }

    /**
     * Abstract base that adds candidate-position settings to a bubble config: a count, an optional
     * int array of direction vectors, and a flag for position callbacks. It appears below its
     * subclasses in the source; Java resolves nested types regardless of their order.
     */
    public abstract static class ContainerBubbleLayerConfig extends BubbleLayerConfig {

        /**
         * Only forwards the type pair. The candidate fields start at 0, null and false.
         */
        public ContainerBubbleLayerConfig(int mainType, int subType) {
            super(mainType, subType);
        }

        /**
         * 候选点个数
         */
        public int displayCandidatePositionCount = 0;

        /**
         * 候选方向向量数组
         */
        public int[] displayCandidateDirectionVector = null;

        /**
         * 是否需要回调候选点位置
         */
        public boolean needCallbackCandidatePositions = false;

        /**
         * Returns this typed as ContainerBubbleLayerConfig. A chain of setters on a subclass
         * therefore loses the subclass type and needs a cast to reach subclass members.
         */
        public ContainerBubbleLayerConfig setDisplayCandidatePositionCount(int displayCandidatePositionCount) {
            this.displayCandidatePositionCount = displayCandidatePositionCount;
            return this;
        }

        /**
         * Stores the array reference itself, so later writes to the caller's array change this
         * config's equality and hash. A non-null array resets the count to its length. For
         * example, an array of length 4 gives count 4; a later setDisplayCandidatePositionCount(2)
         * leaves count 2 while the array is still 4 long, so call order decides the final count.
         */
        public ContainerBubbleLayerConfig setDisplayCandidateDirectionVector(int[] displayCandidateDirectionVector) {
            this.displayCandidateDirectionVector = displayCandidateDirectionVector;
            // A null array clears the stored vector but keeps whatever count was set before.
            if (displayCandidateDirectionVector != null) {
                this.displayCandidatePositionCount = displayCandidateDirectionVector.length;
            }
            return this;
        }

        /**
         * Fluent like the other setters: it returns this.
         */
        public ContainerBubbleLayerConfig setNeedCallbackCandidatePositions(boolean needCallbackCandidatePositions) {
            this.needCallbackCandidatePositions = needCallbackCandidatePositions;
            return this;
        }

        /**
         * Arrays.equals compares the direction vectors element by element and treats two null
         * arrays as equal; == would compare only references.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContainerBubbleLayerConfig)) {
                return false;
            }
            // Here super is BubbleLayerConfig.equals, which covers the paddings and then the
            // shared base fields.
            if (!super.equals(o)) {
                return false;
            }
            ContainerBubbleLayerConfig that = (ContainerBubbleLayerConfig) o;
            return displayCandidatePositionCount == that.displayCandidatePositionCount
                && needCallbackCandidatePositions == that.needCallbackCandidatePositions
                && Arrays.equals(displayCandidateDirectionVector, that.displayCandidateDirectionVector);
        }

        /**
         * Arrays.hashCode makes the hash depend on the array contents, matching Arrays.equals.
         * Passing the array itself to Objects.hash would hash its identity, so content-equal
         * configs could hash differently and break the equals and hashCode contract.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), displayCandidatePositionCount, needCallbackCandidatePositions,
                Arrays.hashCode(displayCandidateDirectionVector));
        }
    }

    /**
     * Route traffic bubble config that accepts type 4 or 104. Both types use levels 9 to 30, band
     * 49000 to 50000, and route avoidance on with avoidRouteType 0 instead of the base default 1.
     * It carries day and night title colors plus two offset distances.
     */
    public static class RouteTrafficLayerConfig extends ContainerBubbleLayerConfig {
        public RouteTrafficLayerConfig() {
            // Delegates with 4, the first of the two accepted types, so the no-argument form never
            // throws.
            this(4);
        }

        /**
         * Both accepted branches assign identical level values. Only the type check separates them
         * from the throw.
         */
        public RouteTrafficLayerConfig(int layerType) {
            super(layerType, -1);
            if (layerType == 4) {
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
            } else if (layerType == 104) {
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
            } else {
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.RouteTraffic or " +
                    "MapLayerDefine.LayerTypeConstants.HDRouteTraffic::" + layerType);
            }
            // Applied after validation, to either accepted type.
            minDisplayPriority = 49000;
            maxDisplayPriority = 50000;
            needAvoidRoute = true;
            avoidRouteType = 0;
        }

        /**
         * 主标题、副标题的字体颜色与背景颜色，其颜色为16进制表示（AARRGGBB）
         */
        public int fontColorForMainTitleDay = -1; // FFFFFFFF,白色,不透明
        public int fontColorForSubTitleDay = 0xFFFF2A00;
        public int backgroundColorForMainTitleDay = 0xFFFF2A00;
        public int backgroundColorForSubTitleDay = 0xFFFFFFFF;

        /**
         * The night defaults differ from the day ones. equals compares all eight color fields
         * independently.
         */
        public int fontColorForMainTitleNight = 0xFFF67575;
        public int fontColorForSubTitleNight = 0xFF691E1E;
        public int backgroundColorForMainTitleNight = 0xFF691E1E;
        public int backgroundColorForSubTitleNight = 0xFFC4C4C4;

        /**
         * 前后碰撞标记单个点允许的偏移距离，默认值为50（米）
         */
        public int carMoveTolerance = 50;

        /**
         * 前后碰撞标记偏移时，每次偏移的距离
         */
        public int avoidedMoveStep = 10;

        /**
         * Compares the eight color fields and the two offset distances after the container and
         * base checks.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteTrafficLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteTrafficLayerConfig that = (RouteTrafficLayerConfig) o;
            return fontColorForMainTitleDay == that.fontColorForMainTitleDay
                && fontColorForSubTitleDay == that.fontColorForSubTitleDay
                && backgroundColorForMainTitleDay == that.backgroundColorForMainTitleDay
                && backgroundColorForSubTitleDay == that.backgroundColorForSubTitleDay
                && fontColorForMainTitleNight == that.fontColorForMainTitleNight
                && fontColorForSubTitleNight == that.fontColorForSubTitleNight
                && backgroundColorForMainTitleNight == that.backgroundColorForMainTitleNight
                && backgroundColorForSubTitleNight == that.backgroundColorForSubTitleNight
                && carMoveTolerance == that.carMoveTolerance
                && avoidedMoveStep == that.avoidedMoveStep;
        }

        /**
         * Hashes the same ten fields that equals compares, after the container hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorForMainTitleDay, fontColorForSubTitleDay,
                backgroundColorForMainTitleDay, backgroundColorForSubTitleDay, fontColorForMainTitleNight,
                fontColorForSubTitleNight, backgroundColorForMainTitleNight, backgroundColorForSubTitleNight,
                carMoveTolerance, avoidedMoveStep);
        }
    }

    /**
     * Cruise camera config that extends LayerBaseConfig directly rather than
     * ContainerBubbleLayerConfig or CameraLayerConfig. It therefore declares its own copies of the
     * candidate fields, their setters and most camera thresholds and colors. Code that tests for
     * either of those classes with instanceof does not match it, and it has no bubble paddings and
     * no smallCameraConfig.
     */
    public static class CruiseCameraLayerConfig extends LayerBaseConfig {
        public CruiseCameraLayerConfig() {
            // Passes the literal 905 rather than LAYER_TYPE. The two hold the same value; changing
            // one without the other would leave getMainType and the constant disagreeing.
            super(905, -1);
            minDisplayLevel = 12;
            maxDisplayLevel = 30;
            minDisplayPriority = 10000;
            maxDisplayPriority = 11000;
        }

        public static final int LAYER_TYPE = 905;

        /**
         * 候选点个数
         */
        public int displayCandidatePositionCount = 0;

        /**
         * 候选方向向量数组
         */
        public int[] displayCandidateDirectionVector = null;

        /**
         * 是否需要回调候选点位置
         */
        public boolean needCallbackCandidatePositions = false;

        /**
         * Returns this typed as CruiseCameraLayerConfig, so it chains with the other setters of
         * this class without casts.
         */
        public CruiseCameraLayerConfig setDisplayCandidatePositionCount(int displayCandidatePositionCount) {
            this.displayCandidatePositionCount = displayCandidatePositionCount;
            return this;
        }

        /**
         * Follows the same rule as the container version. A non-null array resets the count to its
         * length, null keeps the previous count, and the array is stored by reference.
         */
        public CruiseCameraLayerConfig setDisplayCandidateDirectionVector(int[] displayCandidateDirectionVector) {
            this.displayCandidateDirectionVector = displayCandidateDirectionVector;
            if (displayCandidateDirectionVector != null) {
                this.displayCandidatePositionCount = displayCandidateDirectionVector.length;
            }
            return this;
        }

        public CruiseCameraLayerConfig setNeedCallbackCandidatePositions(boolean needCallbackCandidatePositions) {
            this.needCallbackCandidatePositions = needCallbackCandidatePositions;
            return this;
        }

        /**
         * 多个摄像头均在大图范围内时，小图摄像头距离大图左侧的距离
         */
        public int smallCameraMargin = 0;

        /**
         * 小图摄像头相对于大图的大小比例
         */
        public float smallCameraScale = 0.65f;

        /**
         * 大图摄像头的最大点位数量
         */
        public int maxPositionCountForLargeCamera = 2;

        /**
         * 同一个点位的位置显示数量
         */
        public int maxCameraCountAtSamePosition = 2;

        /**
         * 最多显示的小图个数
         */
        public int maxNumForSmallCamera = 2;

        /**
         * 显示大图的距离
         */
        public int distanceForShowLargeCamera = 850;

        /**
         * 显示大图的缓冲距离
         */
        public int distanceForShowLargeCameraWithBuffer = 950;

        /**
         * 显示摄像头距离
         */
        public int distanceForShowCamera = 2000;

        /**
         * 在同一位置的距离
         */
        public int distanceForSamePositionCamera = 50;

        /**
         * HD下显示摄像头距离（米）
         */
        public int distanceForShowCameraHD = 2000;

        /**
         * HD下同一位置距离
         */
        public int distanceForSamePositionCameraHD = 5;

        /**
         * 小图摄像头避让转向箭头距离
         */
        public int distanceAvoidTurnArrowForSmallCamera = 60;

        /**
         * 普通摄像头字体颜色
         */
        public int fontColorForNormalType = 0xFF333333;

        /**
         * 普通摄像头背景颜色
         */
        public int backgroundColorForNormalType = 0xFFFFFFFF;

        /**
         * 测速摄像头标题颜色
         */
        public int titleColorForSpeedTestType = 0xFFFFFFFF;

        /**
         * 测速摄像头文字颜色
         */
        public int fontColorForSpeedTestTypeDay = 0xE6000000;

        /**
         * 测速摄像头文字颜色
         */
        public int fontColorForSpeedTestTypeNight = 0xFFFFFFFF;

        /**
         * Compares the candidate fields, using Arrays.equals for the vector, and then every camera
         * field. smallCameraScale uses Float.compare.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CruiseCameraLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            CruiseCameraLayerConfig that = (CruiseCameraLayerConfig) o;
            return displayCandidatePositionCount == that.displayCandidatePositionCount
                && needCallbackCandidatePositions == that.needCallbackCandidatePositions
                && Arrays.equals(displayCandidateDirectionVector, that.displayCandidateDirectionVector)
                && smallCameraMargin == that.smallCameraMargin
                && Float.compare(that.smallCameraScale, smallCameraScale) == 0
                && maxPositionCountForLargeCamera == that.maxPositionCountForLargeCamera
                && maxCameraCountAtSamePosition == that.maxCameraCountAtSamePosition
                && maxNumForSmallCamera == that.maxNumForSmallCamera
                && distanceForShowLargeCamera == that.distanceForShowLargeCamera
                && distanceForShowLargeCameraWithBuffer == that.distanceForShowLargeCameraWithBuffer
                && distanceForShowCamera == that.distanceForShowCamera
                && distanceForSamePositionCamera == that.distanceForSamePositionCamera
                && distanceForShowCameraHD == that.distanceForShowCameraHD
                && distanceForSamePositionCameraHD == that.distanceForSamePositionCameraHD
                && distanceAvoidTurnArrowForSmallCamera == that.distanceAvoidTurnArrowForSmallCamera
                && fontColorForNormalType == that.fontColorForNormalType
                && backgroundColorForNormalType == that.backgroundColorForNormalType
                && titleColorForSpeedTestType == that.titleColorForSpeedTestType
                && fontColorForSpeedTestTypeDay == that.fontColorForSpeedTestTypeDay
                && fontColorForSpeedTestTypeNight == that.fontColorForSpeedTestTypeNight;
        }

        /**
         * Hashes the vector through Arrays.hashCode, so content-equal arrays give equal hashes, as
         * equals requires.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), displayCandidatePositionCount, needCallbackCandidatePositions,
                Arrays.hashCode(displayCandidateDirectionVector), smallCameraMargin, smallCameraScale,
                maxPositionCountForLargeCamera, maxCameraCountAtSamePosition, maxNumForSmallCamera,
                distanceForShowLargeCamera, distanceForShowLargeCameraWithBuffer, distanceForShowCamera,
                distanceForSamePositionCamera, distanceForShowCameraHD, distanceForSamePositionCameraHD,
                distanceAvoidTurnArrowForSmallCamera, fontColorForNormalType, backgroundColorForNormalType,
                titleColorForSpeedTestType, fontColorForSpeedTestTypeDay, fontColorForSpeedTestTypeNight);
        }
    }

    /**
     * Cruise route traffic config built on ContainerBackedConfig. It has none of the level,
     * priority or visibility fields of LayerBaseConfig and holds only the type pair, the candidate
     * settings and eight title colors.
     */
    public static class HDCruiseRouteTrafficLayerConfig extends ContainerBackedConfig  {
        public static final int LAYER_TYPE = 904;

        /**
         * Uses LAYER_TYPE, so the constant and the stored main type start out identical.
         */
        public HDCruiseRouteTrafficLayerConfig() {
            super(LAYER_TYPE, -1);
        }

        /**
         * 主标题、副标题的字体颜色与背景颜色，其颜色为16进制表示（AARRGGBB）
         */
        public int fontColorForMainTitleDay = -1; // FFFFFFFF,白色,不透明
        public int fontColorForSubTitleDay = 0xFFFF2A00;
        public int backgroundColorForMainTitleDay = 0xFFFF2A00;
        /**
         * The day subtitle background defaults to 0xFF808080 here, unlike 0xFFFFFFFF in
         * RouteTrafficLayerConfig. The two classes share field names but not defaults.
         */
        public int backgroundColorForSubTitleDay = 0xFF808080;

        public int fontColorForMainTitleNight = 0xFFFFFFFF;
        public int fontColorForSubTitleNight = 0xFFFF2A00;
        public int backgroundColorForMainTitleNight = 0xFFFF2A00;
        public int backgroundColorForSubTitleNight = 0xFF808080;

        /**
         * Checks its type, then calls ContainerBackedConfig.equals for the type pair and candidate
         * fields, then compares the eight colors.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HDCruiseRouteTrafficLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HDCruiseRouteTrafficLayerConfig that = (HDCruiseRouteTrafficLayerConfig) o;
            return fontColorForMainTitleDay == that.fontColorForMainTitleDay
                && fontColorForSubTitleDay == that.fontColorForSubTitleDay
                && backgroundColorForMainTitleDay == that.backgroundColorForMainTitleDay
                && backgroundColorForSubTitleDay == that.backgroundColorForSubTitleDay
                && fontColorForMainTitleNight == that.fontColorForMainTitleNight
                && fontColorForSubTitleNight == that.fontColorForSubTitleNight
                && backgroundColorForMainTitleNight == that.backgroundColorForMainTitleNight
                && backgroundColorForSubTitleNight == that.backgroundColorForSubTitleNight;
        }

        /**
         * Hashes the eight colors after the ContainerBackedConfig hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorForMainTitleDay, fontColorForSubTitleDay,
                backgroundColorForMainTitleDay, backgroundColorForSubTitleDay, fontColorForMainTitleNight,
                fontColorForSubTitleNight, backgroundColorForMainTitleNight, backgroundColorForSubTitleNight);
        }
    }

    /**
     * Adds no fields, so equality and hash come from ContainerBackedConfig. Two instances match
     * when their type pair and candidate settings match. The distinct LAYER_TYPE values 903 and
     * 902 keep fresh instances of this class and of CruiseLightCountdownTimerLayerConfig unequal.
     */
    public static class HDCruiseLightCountdownTimerLayerConfig extends ContainerBackedConfig {
        public static final int LAYER_TYPE = 903;

        public HDCruiseLightCountdownTimerLayerConfig() {
            super(LAYER_TYPE, -1);
        }
    }

    /**
     * Same shape as the HD variant, with LAYER_TYPE 902.
     */
    public static class CruiseLightCountdownTimerLayerConfig extends ContainerBackedConfig {
        public static final int LAYER_TYPE = 902;

        public CruiseLightCountdownTimerLayerConfig() {
            super(LAYER_TYPE, -1);
        }
    }

    /**
     * Indoor entries bubble config with LAYER_TYPE 901 and a single extra font color, which
     * defaults to MapLayerDefine.Style.FONT_COLOR_DEFAULT.
     */
    public static class IndoorEntriesBubbleLayerConfig extends ContainerBackedConfig {
        public static final int LAYER_TYPE = 901;

        /**
         * 文字颜色
         */
        public int fontColor = MapLayerDefine.Style.FONT_COLOR_DEFAULT;

        public IndoorEntriesBubbleLayerConfig() {
            super(LAYER_TYPE, -1);
        }

        /**
         * Adds fontColor to the ContainerBackedConfig comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IndoorEntriesBubbleLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            IndoorEntriesBubbleLayerConfig that = (IndoorEntriesBubbleLayerConfig) o;
            return fontColor == that.fontColor;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColor);
        }

        /**
         * Returns this as IndoorEntriesBubbleLayerConfig. The inherited setters return
         * ContainerBackedConfig, so call this one first in a chain to avoid a cast.
         */
        public IndoorEntriesBubbleLayerConfig setFontColor(int fontColor) {
            this.fontColor = fontColor;
            return this;
        }
    }

    /**
     * Second root config type, separate from LayerBaseConfig. It implements IMapLayerConfig itself
     * and stores only the type pair and the three candidate-position fields. A
     * ContainerBackedConfig and a LayerBaseConfig never compare equal, because each equals
     * requires its own root type.
     */
    public abstract static class ContainerBackedConfig implements IMapLayerConfig {
        /**
         * 候选点个数
         */
        public int displayCandidatePositionCount = 0;

        /**
         * 候选方向向量数组
         */
        public int[] displayCandidateDirectionVector = null;

        /**
         * 是否需要回调候选点位置
         */
        public boolean needCallbackCandidatePositions = false;

        /**
         * Public and mutable like the LayerBaseConfig fields. getMainType returns the current
         * value of mainType.
         */
        public int mainType;
        public int subType;

        /**
         * Stores the type pair. The candidate fields keep their initial values of 0, null and
         * false.
         */
        public ContainerBackedConfig(int mainType, int subType) {
            this.mainType = mainType;
            this.subType = subType;
        }

        /**
         * Does not call super.equals, because Object.equals would reduce to reference identity. It
         * compares the type pair and candidate fields directly, and the vector by content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContainerBackedConfig)) {
                return false;
            }
            ContainerBackedConfig that = (ContainerBackedConfig) o;
            return mainType == that.mainType && subType == that.subType
                && displayCandidatePositionCount == that.displayCandidatePositionCount
                && needCallbackCandidatePositions == that.needCallbackCandidatePositions
                && Arrays.equals(displayCandidateDirectionVector, that.displayCandidateDirectionVector);
        }

        /**
         * Returns the mutable field, with the same contract as LayerBaseConfig.getMainType.
         */
        @Override
        public int getMainType() {
            return mainType;
        }

        /**
         * Arrays.hashCode keeps the hash consistent with the content-based Arrays.equals above.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mainType, subType, displayCandidatePositionCount, needCallbackCandidatePositions,
                Arrays.hashCode(displayCandidateDirectionVector));
        }

        /**
         * Follows the same count rule as the other candidate setters. A non-null array sets the
         * count to its length, null leaves the count unchanged, and the array is kept by
         * reference.
         */
        public ContainerBackedConfig setDisplayCandidateDirectionVector(int[] displayCandidateDirectionVector) {
            this.displayCandidateDirectionVector = displayCandidateDirectionVector;
            if (displayCandidateDirectionVector != null) {
                this.displayCandidatePositionCount = displayCandidateDirectionVector.length;
            }
            return this;
        }

        /**
         * Calling this after setDisplayCandidateDirectionVector replaces the count that was taken
         * from the array length.
         */
        public ContainerBackedConfig setDisplayCandidatePositionCount(int displayCandidatePositionCount) {
            this.displayCandidatePositionCount = displayCandidatePositionCount;
            return this;
        }

        public ContainerBackedConfig setNeedCallbackCandidatePositions(boolean needCallbackCandidatePositions) {
            this.needCallbackCandidatePositions = needCallbackCandidatePositions;
            return this;
        }
    }

    /**
     * Route accident bubble config with main type 128, levels 9 to 30, band 87000 to 88000, and a
     * show distance of 1000.
     */
    public static class RouteAccidentConfig extends BubbleLayerConfig {
        /**
         * 显示距离
         */
        public int showDistance = 1000;

        public RouteAccidentConfig() {
            super(128, -1);
            minDisplayLevel = 9;
            maxDisplayLevel = 30;
            minDisplayPriority = 87000;
            maxDisplayPriority = 88000;
            // These three assignments restate base defaults and leave the result unchanged.
            // isAvoidUiRevive = false below does differ from the base default of true.
            needAvoidOthers = true;
            needAvoidRoute = false;
            enabled = true;
            isAvoidUiRevive = false;
        }

        /**
         * Adds showDistance to the bubble comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteAccidentConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteAccidentConfig that = (RouteAccidentConfig) o;
            return showDistance == that.showDistance;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showDistance);
        }
    }

    /**
     * Yaw notice bubble config with main type 125, band 85000 to 86000 and a show distance of
     * 2000. Unlike RouteAccidentConfig, it leaves isAvoidUiRevive at the base value true.
     */
    public static class YawNoticeConfig extends BubbleLayerConfig {
        /**
         * 显示距离
         */
        public int showDistance = 2000;

        public YawNoticeConfig() {
            super(125, -1);
            minDisplayLevel = 9;
            maxDisplayLevel = 30;
            minDisplayPriority = 85000;
            maxDisplayPriority = 86000;
            needAvoidOthers = true;
            needAvoidRoute = false;
            enabled = true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof YawNoticeConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            YawNoticeConfig that = (YawNoticeConfig) o;
            return showDistance == that.showDistance;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showDistance);
        }
    }

    /**
     * HD obstacle config with main type 119, a blend ratio and a per-type color map. It turns off
     * both avoidance flags.
     */
    public static class HDObstacleLayerConfig extends LayerBaseConfig {
        public float mixRatio = 1.0f;

        /**
         * 障碍物类型到颜色的映射
         */
        public HashMap<Integer, Integer> obstacleColorMap;

        public HDObstacleLayerConfig() {
            super(119, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            needAvoidOthers = false;
            needAvoidRoute = false;
            // Each instance builds its own map, so editing one config's colors leaves other
            // instances unchanged. Keys 0 through 3 receive fixed int color values.
            obstacleColorMap = new HashMap<>();
            obstacleColorMap.put(0, -1);
            obstacleColorMap.put(1, 1520237567);
            obstacleColorMap.put(2, -8949761);
            obstacleColorMap.put(3, -4301441);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HDObstacleLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HDObstacleLayerConfig that = (HDObstacleLayerConfig) o;
            // mixRatio uses Float.compare. The map is compared through Objects.equals, so two null
            // maps match, a null map never matches a filled one, and filled maps are compared
            // entry by entry.
            return Float.compare(that.mixRatio, mixRatio) == 0
                && Objects.equals(obstacleColorMap, that.obstacleColorMap);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), obstacleColorMap, mixRatio);
        }
    }

    /**
     * HD turn arrow config with main type 117. It starts disabled, with levels 19 to 30, a single
     * fixed priority of 38100 and avoidance off. It carries colors, rotation limits, gradual and
     * flowing-light settings, scaling and second-arrow distances, all public and with defaults.
     */
    public static class HDTBTArrowLayerConfig extends LayerBaseConfig {
        public float showDistanceToIntersection = 2000.0f;
        public int roofFillColorDay = -1;
        public int roofFillColorNight = -1;
        public int roofBorderColorDay = 331743231;
        public int roofBorderColorNight = 331743231;
        public int wallColorDay = 377086207;
        public int wallColorNight = 377086207;
        public int innerBorderColorDay = 290833151;
        public int innerBorderColorNight = 290833151;
        public float maxRotateAngle = 60.0f;
        public float maxRotateSkew = 60.0f;
        public float minRotateSkew = 30.0f;
        public boolean gradualStatus = false;
        @Deprecated
        public float gradualDistanceToIntersection = 300.0f;
        public float gradualAnimationStartDistance = 80.0f;
        public float gradualAnimationEndDistance = 30.0f;
        /**
         * The gradual start values may be negative. The default starts are -0.1 and -1.0 and the
         * matching ends are 0.2 and 0.0, so each start lies below its end.
         */
        public float roofGradualStart = -0.1f;
        public float roofGradualEnd = 0.2f;
        public float otherGradualStart = -1.0f;
        public float otherGradualEnd = 0.0f;
        public float widthRatio = 1.0f;
        public float heightToWidthRatio = 0.25f;
        public float headBottomToWidthRatio = 1.88f;
        public boolean flowLightStatus = false;
        public float flowLightDistanceToIntersection = 300.0f;
        public float floatLightRate = 30.0f;
        public String floatLightTextureDay = "";
        public String floatLightTextureNight = "";
        public boolean hasCenterLineCallback = false;
        /**
         * The array initializer runs per instance, so each config owns its own four-element array.
         * equals and hashCode compare it by content, and toString prints it through
         * Arrays.toString, giving [50.0, 50.0, 100.0, 100.0] by default.
         */
        public float[] screenPadding = {50.0f, 50.0f, 100.0f, 100.0f};
        public boolean autoScalingEnabled = true;
        public float autoScalingMinRatio = 0.2f;
        public float secondArrowStartShowDistance = 250.0f;
        public float secondArrowEndShowDistance = 200.0f;

        /**
         * Sets the shared fields for this layer. Because enabled is false, the layer starts
         * switched off until a caller sets it to true.
         */
        public HDTBTArrowLayerConfig() {
            super(117, -1);
            minDisplayLevel = 19;
            maxDisplayLevel = 30;
            minDisplayPriority = 38100;
            maxDisplayPriority = 38100;
            needAvoidOthers = false;
            needAvoidRoute = false;
            enabled = false;
        }

        /**
         * Compares every float with Float.compare and the colors and flags with ==. The texture
         * strings are compared with String.equals and screenPadding by content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HDTBTArrowLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HDTBTArrowLayerConfig that = (HDTBTArrowLayerConfig) o;
            return Float.compare(that.showDistanceToIntersection, showDistanceToIntersection) == 0
                && that.roofBorderColorDay == roofBorderColorDay
                && that.roofBorderColorNight == roofBorderColorNight
                && that.roofFillColorDay == roofFillColorDay && that.roofFillColorNight == roofFillColorNight
                && that.wallColorDay == wallColorDay && that.wallColorNight == wallColorNight
                && that.innerBorderColorDay == innerBorderColorDay
                && that.innerBorderColorNight == innerBorderColorNight
                && Float.compare(that.maxRotateAngle, maxRotateAngle) == 0
                && Float.compare(that.maxRotateSkew, maxRotateSkew) == 0
                && Float.compare(that.minRotateSkew, minRotateSkew) == 0 && that.gradualStatus == gradualStatus
                && Float.compare(that.gradualAnimationStartDistance, gradualAnimationStartDistance) == 0
                && Float.compare(that.gradualAnimationEndDistance, gradualAnimationEndDistance) == 0
                && Float.compare(that.roofGradualStart, roofGradualStart) == 0
                && Float.compare(that.roofGradualEnd, roofGradualEnd) == 0
                && Float.compare(that.otherGradualStart, otherGradualStart) == 0
                && Float.compare(that.otherGradualEnd, otherGradualEnd) == 0
                && Float.compare(that.widthRatio, widthRatio) == 0
                && Float.compare(that.heightToWidthRatio, heightToWidthRatio) == 0
                && Float.compare(that.headBottomToWidthRatio, headBottomToWidthRatio) == 0
                && that.flowLightStatus == flowLightStatus
                && Float.compare(that.flowLightDistanceToIntersection, flowLightDistanceToIntersection) == 0
                && Float.compare(that.floatLightRate, floatLightRate) == 0
                && that.floatLightTextureDay.equals(floatLightTextureDay)
                && that.floatLightTextureNight.equals(floatLightTextureNight)
                && hasCenterLineCallback == that.hasCenterLineCallback
                && Arrays.equals(screenPadding, that.screenPadding)
                && autoScalingEnabled == that.autoScalingEnabled
                && Float.compare(autoScalingMinRatio, that.autoScalingMinRatio) == 0
                && Float.compare(secondArrowStartShowDistance, that.secondArrowStartShowDistance) == 0
                && Float.compare(secondArrowEndShowDistance, that.secondArrowEndShowDistance) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showDistanceToIntersection, roofBorderColorDay, roofBorderColorNight,
                roofFillColorDay, roofFillColorNight, wallColorDay, wallColorNight, innerBorderColorDay,
                innerBorderColorNight, maxRotateAngle, maxRotateSkew, minRotateSkew, gradualStatus,
                gradualAnimationStartDistance, gradualAnimationEndDistance, roofGradualStart, roofGradualEnd,
                otherGradualStart, otherGradualEnd, widthRatio, heightToWidthRatio, headBottomToWidthRatio,
                flowLightStatus, flowLightDistanceToIntersection, floatLightRate, floatLightTextureDay,
                floatLightTextureNight, hasCenterLineCallback, Arrays.hashCode(screenPadding), autoScalingEnabled,
                autoScalingMinRatio, secondArrowStartShowDistance, secondArrowEndShowDistance);
        }

        /**
         * Lists the arrow fields only, with none of the shared base fields, each as name=value
         * separated by commas.
         */
        @Override
        public String toString() {
            return "HDTBTArrowLayerConfig{,showDistanceToIntersection=" + showDistanceToIntersection +
                ",roofBorderColorDay=" + roofBorderColorDay +
                ",roofBorderColorNight=" + roofBorderColorNight +
                ",roofFillColorDay=" + roofFillColorDay +
                ",roofFillColorNight=" + roofFillColorNight +
                ",wallColorDay=" + wallColorDay +
                ",wallColorNight=" + wallColorNight +
                ",maxRoTateAngle=" + maxRotateAngle +
                ",maxRotateSkew=" + maxRotateSkew +
                ",minRotateSkew=" + minRotateSkew +
                ",gradualStatus=" + gradualStatus +
                ",gradualAnimationStartDistance=" + gradualAnimationStartDistance +
                ",gradualAnimationEndDistance=" + gradualAnimationEndDistance +
                ",roofGradualStart=" + roofGradualStart +
                ",roofGradualEnd=" + roofGradualEnd +
                ",otherGradualStart=" + otherGradualStart +
                ",otherGradualEnd=" + otherGradualEnd +
                ",widthRatio=" + widthRatio +
                ",heightToWidthRatio=" + heightToWidthRatio +
                ",headBottomToWidthRatio=" + headBottomToWidthRatio +
                ",flowLightStatus=" + flowLightStatus +
                ",flowLightDistanceToIntersection=" + flowLightDistanceToIntersection +
                ",floatLightRate=" + floatLightRate +
                ",floatLightTextureDay=" + floatLightTextureDay +
                ",floatLightTextureNight=" + floatLightTextureNight +
                ",hasCenterLineCallback=" + hasCenterLineCallback +
                ",screenPadding=" + Arrays.toString(screenPadding) +
                ",autoScalingEnabled=" + autoScalingEnabled +
                ",autoScalingMinRatio=" + autoScalingMinRatio +
                ",secondArrowStartShowDistance=" + secondArrowStartShowDistance +
                ",secondArrowEndShowDistance=" + secondArrowEndShowDistance +
                '}';
        }
    }

    /**
     * HD companion area config with main type 115. It starts with enabled false but visible true,
     * levels 10 to 30 and band 35100 to 35200. It adds widths, a length, eight texture strings and
     * two transparency distances.
     */
    public static class HDCompanionAreaLayerConfig extends LayerBaseConfig {
        public float expandWidth = 5.0f;
        public float strokeWidth = 0.0f;
        public float length = 400.0f;
        public String defaultTextureTrafficColorDay = "";
        public String defaultTextureTrafficColorNight = "";
        public String textureStrokeTrafficColorDay = "";
        public String textureStrokeTrafficColorNight = "";
        public String highlightDashedLineTextureTrafficColorDay = "";
        public String highlightDashedLineTextureTrafficColorNight = "";
        public String maskDashedLineTextureTrafficColorDay = "";
        public String maskDashedLineTextureTrafficColorNight = "";
        public float lineStartTransparentDistance = 5.0f;
        public float lineEndTransparentDistance = 50.0f;

        public HDCompanionAreaLayerConfig() {
            super(115, -1);
            visible = true;
            enabled = false;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 35100;
            maxDisplayPriority = 35200;
        }

        /**
         * String fields use Objects.equals, so a null texture on both sides counts as equal and a
         * null on one side as different, without throwing.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HDCompanionAreaLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HDCompanionAreaLayerConfig that = (HDCompanionAreaLayerConfig) o;
            return Float.compare(that.expandWidth, expandWidth) == 0 && Float.compare(that.length, length) == 0
                && Float.compare(that.strokeWidth, strokeWidth) == 0
                && Float.compare(that.lineStartTransparentDistance, lineStartTransparentDistance) == 0
                && Float.compare(that.lineEndTransparentDistance, lineEndTransparentDistance) == 0
                && Objects.equals(defaultTextureTrafficColorDay, that.defaultTextureTrafficColorDay)
                && Objects.equals(defaultTextureTrafficColorNight, that.defaultTextureTrafficColorNight)
                && Objects.equals(textureStrokeTrafficColorDay, that.textureStrokeTrafficColorDay)
                && Objects.equals(textureStrokeTrafficColorNight, that.textureStrokeTrafficColorNight)
                && Objects.equals(highlightDashedLineTextureTrafficColorDay,
                    that.highlightDashedLineTextureTrafficColorDay)
                && Objects.equals(highlightDashedLineTextureTrafficColorNight,
                    that.highlightDashedLineTextureTrafficColorNight)
                && Objects.equals(maskDashedLineTextureTrafficColorDay, that.maskDashedLineTextureTrafficColorDay)
                && Objects.equals(maskDashedLineTextureTrafficColorNight, that.maskDashedLineTextureTrafficColorNight);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), expandWidth, length, strokeWidth, defaultTextureTrafficColorDay,
                defaultTextureTrafficColorNight, textureStrokeTrafficColorDay, textureStrokeTrafficColorNight,
                highlightDashedLineTextureTrafficColorDay, highlightDashedLineTextureTrafficColorNight,
                maskDashedLineTextureTrafficColorDay, maskDashedLineTextureTrafficColorNight,
                lineStartTransparentDistance, lineEndTransparentDistance);
        }

        /**
         * Prints its own fields, with texture strings in single quotes, followed by the shared
         * base fields.
         */
        @Override
        public String toString() {
            return "HDCompanionAreaLayerConfig{" +
                "expandWidth=" + expandWidth +
                ", length=" + length +
                ", strokeWidth=" + strokeWidth +
                ", defaultTextureTrafficColorDay='" + defaultTextureTrafficColorDay + '\'' +
                ", defaultTextureTrafficColorNight='" + defaultTextureTrafficColorNight + '\'' +
                ", textureStrokeTrafficColorDay='" + textureStrokeTrafficColorDay + '\'' +
                ", textureStrokeTrafficColorNight='" + textureStrokeTrafficColorNight + '\'' +
                ", highlightDashedLineTextureTrafficColorDay='" + highlightDashedLineTextureTrafficColorDay + '\'' +
                ", highlightDashedLineTextureTrafficColorNight='" + highlightDashedLineTextureTrafficColorNight + '\'' +
                ", maskDashedLineTextureTrafficColorDay='" + maskDashedLineTextureTrafficColorDay + '\'' +
                ", maskDashedLineTextureTrafficColorNight='" + maskDashedLineTextureTrafficColorNight + '\'' +
                ", lineStartTransparentDistance=" + lineStartTransparentDistance +
                ", lineEndTransparentDistance=" + lineEndTransparentDistance +
                ", mainType=" + mainType +
                ", subType=" + subType +
                ", enabled=" + enabled +
                ", visible=" + visible +
                ", needAvoidOthers=" + needAvoidOthers +
                ", needAvoidRoute=" + needAvoidRoute +
                ", avoidRouteType=" + avoidRouteType +
                ", isClickable=" + isClickable +
                ", minDisplayLevel=" + minDisplayLevel +
                ", maxDisplayLevel=" + maxDisplayLevel +
                ", minDisplayPriority=" + minDisplayPriority +
                ", maxDisplayPriority=" + maxDisplayPriority +
                ", minMarginWithOthers=" + minMarginWithOthers +
                ", enableChangeByMapMode=" + enableChangeByMapMode +
                ", visibleInOverviewMap=" + visibleInOverviewMap +
                '}';
        }
    }

    /**
     * Locator free-line config with main type 15. It holds a width, a footprint spacing, and day
     * and night texture file names that both default to the same file.
     */
    public static class LocatorFreeLineConfig extends LayerBaseConfig {
        public float routeWidth = 20.0f;
        public float footPrintSpace = 10.0f;
        public String routeTexNameDay = "fendaren_underground_park_line_arrow.png";
        public String routeTexNameNight = "fendaren_underground_park_line_arrow.png";

        public LocatorFreeLineConfig() {
            super(15, -1);
            visible = true;
            enabled = true;
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocatorFreeLineConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            LocatorFreeLineConfig that = (LocatorFreeLineConfig) o;
            return Float.compare(routeWidth, that.routeWidth) == 0
                && Float.compare(footPrintSpace, that.footPrintSpace) == 0
                && Objects.equals(routeTexNameDay, that.routeTexNameDay)
                && Objects.equals(routeTexNameNight, that.routeTexNameNight);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), routeWidth, footPrintSpace, routeTexNameDay, routeTexNameNight);
        }

        /**
         * Prints only the four line fields, without the shared base fields.
         */
        @Override
        public String toString() {
            return "LocatorFreeLineConfig{" +
                "routeWidth=" + routeWidth +
                ", footPrintSpace=" + footPrintSpace +
                ", routeTexNameDay=" + routeTexNameDay +
                ", routeTexNameNight=" + routeTexNameNight +
                '}';
        }
    }

    /**
     * Start AOI polygon config with main type 16. It holds a border width, a dash pattern list,
     * and day and night border and fill colors that are assigned in the constructor.
     */
    public static class StartAoiPolygonConfig extends LayerBaseConfig {
        public float borderWidth = 10.0f;
        public ArrayList<Integer> dashPattern;
        /**
         * These four colors have no initializer; they get their values in the constructor body.
         */
        public int aoiBorderColorDay;
        public int aoiFillColorDay;
        public int aoiBorderColorNight;
        public int aoiFillColorNight;

        public StartAoiPolygonConfig() {
            super(16, -1);
            // The list must exist before the add calls at the end of the constructor. Creating it
            // here gives each instance its own list, which ends up as [6, 6].
            dashPattern = new ArrayList<>();
            aoiBorderColorDay = -12889996;
            aoiFillColorDay = 1304746228;
            aoiBorderColorNight = -12889996;
            aoiFillColorNight = 1304746228;
            visible = true;
            enabled = true;
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
            dashPattern.add(6);
            dashPattern.add(6);
        }

        /**
         * dashPattern is compared with Objects.equals, which uses ArrayList.equals, so both
         * element order and values count: [6, 6] differs from [6, 6, 6].
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartAoiPolygonConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            StartAoiPolygonConfig that = (StartAoiPolygonConfig) o;
            return Float.compare(borderWidth, that.borderWidth) == 0 && aoiBorderColorDay == that.aoiBorderColorDay
                && aoiFillColorDay == that.aoiFillColorDay && aoiBorderColorNight == that.aoiBorderColorNight
                && aoiFillColorNight == that.aoiFillColorNight && Objects.equals(dashPattern, that.dashPattern);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), aoiBorderColorDay, aoiFillColorDay, borderWidth, aoiBorderColorNight,
                aoiFillColorNight, dashPattern);
        }

        /**
         * TextUtils.join puts commas between the list elements, so the default pattern prints as
         * 6,6.
         */
        @Override
        public String toString() {
            String pattern = TextUtils.join(",", dashPattern);
            return "StartAoiPolygonConfig{" +
                ", borderWidth=" + borderWidth +
                ",aoiBorderColor=Day" + aoiBorderColorDay +
                ", aoiFillColorDay=" + aoiFillColorDay +
                ", aoiBorderColorNight=" + aoiBorderColorNight +
                ", aoiFillColorNight=" + aoiFillColorNight +
                ", pattern=" + pattern +
                '}';
        }
    }

    /**
     * Underground park bubble config with main type 14, levels 0 to 30 and band 80000 to 81000. It
     * adds no fields of its own.
     */
    public static class UndergroundParkBubbleConfig extends BubbleLayerConfig {
        public UndergroundParkBubbleConfig() {
            super(14, -1);
            visible = true;
            enabled = true;
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 80000;
            maxDisplayPriority = 81000;
        }
    }

    /**
     * HD route companion config with main type 116, levels 9 to 30 and a fixed priority of 81600.
     * needAvoidOthers is on and needAvoidRoute is off, and the isAvoidUiRevive assignment restates
     * the base default.
     */
    public static class HDRouteCompanionConfig extends ContainerBubbleLayerConfig {
        public HDRouteCompanionConfig() {
            super(116, -1);
            minDisplayLevel = 9;
            maxDisplayLevel = 30;
            minDisplayPriority = 81600;
            maxDisplayPriority = 81600;
            needAvoidOthers = true;
            needAvoidRoute = false;
            isAvoidUiRevive = true;
        }
    }

    /**
     * HD long solid config with a single extra font color. Unlike the two-type constructors
     * elsewhere, its int constructor stores any layerType without checking it.
     */
    public static class HDLongSolidLayerConfig extends ContainerBubbleLayerConfig {
        public HDLongSolidLayerConfig() {
            // Defaults the main type to 112.
            this(112);
        }

        public HDLongSolidLayerConfig(int layerType) {
            super(layerType, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 43000;
            maxDisplayPriority = 43000;
            needAvoidOthers = true;
            needAvoidRoute = true;
            isAvoidUiRevive = true;
        }

        /**
         * 文字颜色
         */
        public int fontColor = -1;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HDLongSolidLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HDLongSolidLayerConfig that = (HDLongSolidLayerConfig) o;
            return fontColor == that.fontColor;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColor);
        }
    }

    /**
     * Route companion config with main type 5, levels 10 to 30 and band 46000 to 47000, with route
     * avoidance on. It adds a scene type and four font colors, each defaulting to -1.
     */
    public static class RouteCompanionLayerConfig extends ContainerBubbleLayerConfig {
        public RouteCompanionLayerConfig() {
            super(5, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 46000;
            maxDisplayPriority = 47000;
            needAvoidRoute = true;
        }

        public int sceneType = 0;
        public int fontColorForNormalDay = -1;
        public int fontColorForBetterDay = -1;
        public int fontColorForNormalNight = -1;
        public int fontColorForBetterNight = -1;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteCompanionLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteCompanionLayerConfig that = (RouteCompanionLayerConfig) o;
            return sceneType == that.sceneType && fontColorForNormalDay == that.fontColorForNormalDay
                && fontColorForBetterDay == that.fontColorForBetterDay
                && fontColorForNormalNight == that.fontColorForNormalNight
                && fontColorForBetterNight == that.fontColorForBetterNight;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), sceneType, fontColorForNormalDay, fontColorForBetterDay,
                fontColorForNormalNight, fontColorForBetterNight);
        }

        /**
         * Prints sceneType and the shared base fields. The four font colors are not part of this
         * text.
         */
        @Override
        public String toString() {
            return "RouteCompanionLayerConfig{" +
                "sceneType=" + sceneType +
                ", mainType=" + mainType +
                ", subType=" + subType +
                ", enabled=" + enabled +
                ", visible=" + visible +
                ", needAvoidOthers=" + needAvoidOthers +
                ", needAvoidRoute=" + needAvoidRoute +
                ", avoidRouteType=" + avoidRouteType +
                ", isClickable=" + isClickable +
                ", minDisplayLevel=" + minDisplayLevel +
                ", maxDisplayLevel=" + maxDisplayLevel +
                ", minDisplayPriority=" + minDisplayPriority +
                ", maxDisplayPriority=" + maxDisplayPriority +
                ", minMarginWithOthers=" + minMarginWithOthers +
                ", enableChangeByMapMode=" + enableChangeByMapMode +
                ", visibleInOverviewMap=" + visibleInOverviewMap +
                '}';
        }
    }

    /**
     * Deprecated route name config that accepts type 3 or 103. Both types start disabled and
     * hidden, with band 52000 to 53000 and route avoidance using avoidRouteType 0.
     */
    @Deprecated
    public static class RouteNameLayerConfig extends LayerBaseConfig {
        public RouteNameLayerConfig() {
            this(3);
        }

        public RouteNameLayerConfig(int layerType) {
            super(layerType, -1);
            if (layerType == 3) {
                minDisplayLevel = 10;
                maxDisplayLevel = 30;
            } else if (layerType == 103) {
                minDisplayLevel = 10;
                maxDisplayLevel = 30;
            } else {
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.RouteName or" +
                    " MapLayerDefine.LayerTypeConstants.HDRouteName::" + layerType);
            }
            enabled = false;
            visible = false;
            minDisplayPriority = 52000;
            maxDisplayPriority = 53000;
            needAvoidRoute = true;
            avoidRouteType = 0;
        }
    }

    /**
     * Guide area config with main type 105, levels 10 to 30 and band 34000 to 35000. It adds
     * flowing-arrow, texture, stroke, erase, fade and animation settings.
     */
    public static class GuideAreaLayerConfig extends LayerBaseConfig {

        public GuideAreaLayerConfig() {
            super(105, -1);
            visible = true;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
        }

        /**
         * 动画填充状态
         */
        public float flowArrowAreaLength = 300; // 默认动画箭头尺寸
        public float flowArrowAnimationTime = 3; // 默认动画时间

        /**
         * 引导面箭头填充
         */
        public String textureArrowDay = ""; // 填充箭头白天模式
        public String textureArrowTransparencyDay = ""; // 填充箭头透明度白天模式
        public String textureArrowNight = ""; // 填充箭头夜间模式，以下同理
        public String textureArrowTransparencyNight = "";

        /**
         * 道路面交通色
         */
        public String defaultTextureTrafficColorDay = "";
        public String defaultTextureTrafficColorNight = "";

        /**
         * 道路边界
         */
        public float strokeWidth = 0.4F;

        /**
         * 单独设置非高亮区域纹理
         */
        public String nonHighlightAreaTextureDay = "";
        public String nonHighlightAreaTextureNight = ""; // 设置非高亮区域纹理夜间模式

        /**
         * 道路边界交通色
         */
        public String textureStrokeTrafficColorDay = "";
        public String textureStrokeTrafficColorNight = "";

        /**
         * 单独设置非高亮区域边界纹理
         */
        public String nonHighlightAreaStrokeTextureDay = "";
        public String nonHighlightAreaStrokeTextureNight = ""; // 设置非高亮区域道路边界纹理

        /**
         * 引导面擦除起始位置
         */
        public float areaEraseStart = 0;

        /**
         * 引导面擦除结束位置
         */
        public float areaEraseEnd = 5;

        /**
         * 引导面结束渐变距离
         */
        public float areaEndTransparentDistance = 5;

        /**
         * 引导面显示、隐藏动画时间, 单位秒
         */
        public float guideLineShowAnimationTime = 0.1f;
        /**
         * The hide duration defaults to 0.1, the same as the show duration above.
         */
        public float guideLineHideAnimationTime = 0.1f;

        /**
         * 引导面箭头显隐，默认显示
         */
        public boolean flowArrowVisible = true;

        /**
         * 距路口该距离时隐藏
         */
        public float hiddenDistanceToIntersection = 500f;

        /**
         * 引导面半透明填充
         */
        @Deprecated
        public boolean guideAreaSemitransparent = true;

        /**
         * After the base check, compares floats with Float.compare and strings with the null-safe
         * Objects.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GuideAreaLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            GuideAreaLayerConfig that = (GuideAreaLayerConfig) o;
            return Float.compare(that.flowArrowAreaLength, flowArrowAreaLength) == 0
                && Float.compare(that.flowArrowAnimationTime, flowArrowAnimationTime) == 0
                && Objects.equals(that.textureArrowDay, textureArrowDay)
                && Objects.equals(that.textureArrowTransparencyDay, textureArrowTransparencyDay)
                && Objects.equals(that.textureArrowNight, textureArrowNight)
                && Objects.equals(that.textureArrowTransparencyNight, textureArrowTransparencyNight)
                && Objects.equals(that.defaultTextureTrafficColorDay, defaultTextureTrafficColorDay)
                && Objects.equals(that.defaultTextureTrafficColorNight, defaultTextureTrafficColorNight)
                && Float.compare(that.areaEraseStart, areaEraseStart) == 0
                && Float.compare(that.areaEraseEnd, areaEraseEnd) == 0
                && Float.compare(that.guideLineShowAnimationTime, guideLineShowAnimationTime) == 0
                && Float.compare(that.guideLineHideAnimationTime, guideLineHideAnimationTime) == 0
                && Float.compare(that.areaEndTransparentDistance, areaEndTransparentDistance) == 0
                && Float.compare(that.strokeWidth, strokeWidth) == 0
                && Objects.equals(that.nonHighlightAreaTextureDay, nonHighlightAreaTextureDay)
                && Objects.equals(that.nonHighlightAreaTextureNight, nonHighlightAreaTextureNight)
                && that.flowArrowVisible == flowArrowVisible
                && Objects.equals(that.textureStrokeTrafficColorDay, textureStrokeTrafficColorDay)
                && Objects.equals(that.textureStrokeTrafficColorNight, textureStrokeTrafficColorNight)
                && Objects.equals(that.nonHighlightAreaStrokeTextureDay, nonHighlightAreaStrokeTextureDay)
                && Objects.equals(that.nonHighlightAreaStrokeTextureNight, nonHighlightAreaStrokeTextureNight)
                && Float.compare(that.hiddenDistanceToIntersection, hiddenDistanceToIntersection) == 0;
        }

        /**
         * Hashes after the base hash; every field that equals compares is among the arguments.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), flowArrowAreaLength, flowArrowAnimationTime, textureArrowDay,
                textureArrowTransparencyDay, textureArrowNight, textureArrowTransparencyNight,
                defaultTextureTrafficColorDay, defaultTextureTrafficColorNight, areaEraseStart, areaEraseEnd,
                areaEndTransparentDistance, nonHighlightAreaTextureDay, nonHighlightAreaTextureNight,
                guideLineShowAnimationTime, guideLineHideAnimationTime, flowArrowVisible, guideLineHideAnimationTime,
                    hiddenDistanceToIntersection, strokeWidth, nonHighlightAreaTextureDay,
                    nonHighlightAreaTextureNight, textureStrokeTrafficColorDay, textureStrokeTrafficColorNight,
                    nonHighlightAreaStrokeTextureDay, nonHighlightAreaStrokeTextureNight);
        }

        /**
         * Prints the guide area fields, then the deprecated semitransparent flag, then the shared
         * base fields.
         */
        @Override
        public String toString() {
            return "GuideAreaLayerConfig{" +
                "flowArrowAreaLength=" + flowArrowAreaLength +
                ", flowArrowAnimationTime=" + flowArrowAnimationTime +
                ", textureArrowDay='" + textureArrowDay + '\'' +
                ", textureArrowTransparencyDay='" + textureArrowTransparencyDay + '\'' +
                ", textureArrowNight='" + textureArrowNight + '\'' +
                ", textureArrowTransparencyNight='" + textureArrowTransparencyNight + '\'' +
                ", defaultTextureTrafficColorDay='" + defaultTextureTrafficColorDay + '\'' +
                ", defaultTextureTrafficColorNight='" + defaultTextureTrafficColorNight + '\'' +
                ", strokeWidth=" + strokeWidth +
                ", nonHighlightAreaTextureDay='" + nonHighlightAreaTextureDay + '\'' +
                ", nonHighlightAreaTextureNight='" + nonHighlightAreaTextureNight + '\'' +
                ", textureStrokeTrafficColorDay='" + textureStrokeTrafficColorDay + '\'' +
                ", textureStrokeTrafficColorNight='" + textureStrokeTrafficColorNight + '\'' +
                ", nonHighlightAreaStrokeTextureDay='" + nonHighlightAreaStrokeTextureDay + '\'' +
                ", nonHighlightAreaStrokeTextureNight='" + nonHighlightAreaStrokeTextureNight + '\'' +
                ", areaEraseStart=" + areaEraseStart +
                ", areaEraseEnd=" + areaEraseEnd +
                ", areaEndTransparentDistance=" + areaEndTransparentDistance +
                ", guideLineShowAnimationTime=" + guideLineShowAnimationTime +
                ", guideLineHideAnimationTime=" + guideLineHideAnimationTime +
                ", flowArrowVisible=" + flowArrowVisible +
                ", hiddenDistanceToIntersection=" + hiddenDistanceToIntersection +
                ", guideAreaSemitransparent=" + guideAreaSemitransparent +
                ", mainType=" + mainType +
                ", subType=" + subType +
                ", enabled=" + enabled +
                ", visible=" + visible +
                ", needAvoidOthers=" + needAvoidOthers +
                ", needAvoidRoute=" + needAvoidRoute +
                ", avoidRouteType=" + avoidRouteType +
                ", isClickable=" + isClickable +
                ", minDisplayLevel=" + minDisplayLevel +
                ", maxDisplayLevel=" + maxDisplayLevel +
                ", minDisplayPriority=" + minDisplayPriority +
                ", maxDisplayPriority=" + maxDisplayPriority +
                ", minMarginWithOthers=" + minMarginWithOthers +
                ", enableChangeByMapMode=" + enableChangeByMapMode +
                ", visibleInOverviewMap=" + visibleInOverviewMap +
                '}';
        }
    }

    /**
     * Equal-width guide area config with main type 118. It starts disabled and hidden, with levels
     * 10 to 30 and band 34000 to 35000. It mirrors the guide area fields and adds an expand width
     * and a show mode.
     */
    public static class EqualWidthGuideAreaLayerConfig extends LayerBaseConfig {
        public static final int SHOW_MODE_SHOW_ALWAYS = 0;             // 一直显示，默认值
        public static final int SHOW_MODE_HIDE_GUIDE_LINE_SHOW = 1;    // 引导线隐藏时显示

        public EqualWidthGuideAreaLayerConfig() {
            super(118, -1);
            enabled = false;
            visible = false;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
        }

        public float expandWidth = 2.5f;
        /**
         * Holds one of the two SHOW_MODE constants above. Nothing in this class checks the value,
         * so any int is stored as given.
         */
        public int showMode = SHOW_MODE_SHOW_ALWAYS;
        public float flowArrowAreaLength = 300;
        public float flowArrowAnimationTime = 3;
        public String textureArrowDay = "";
        public String textureArrowTransparencyDay = "";
        public String textureArrowNight = "";
        public String textureArrowTransparencyNight = "";
        public String textureTrafficColorDay = "";
        public String textureTrafficColorNight = "";
        public String nonHighlightAreaTextureDay = "";
        public String nonHighlightAreaTextureNight = "";
        public String textureStrokeTrafficColorDay = "";
        public String textureStrokeTrafficColorNight = "";
        public String nonHighlightAreaStrokeTextureDay = "";
        public String nonHighlightAreaStrokeTextureNight = "";
        public float areaEraseStart = 0;
        public float areaEraseEnd = 5;
        public float areaEndTransparentDistance = 5;
        public float strokeWidth = 0.4f;
        public float guideLineShowAnimationTime = 0.1f;
        public float guideLineHideAnimationTime = 0.1f;
        public boolean flowArrowVisible = true;
        public float hiddenDistanceToIntersection = 500f;

        /**
         * After the base check, compares every field declared above, floats with Float.compare and
         * strings with Objects.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EqualWidthGuideAreaLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            EqualWidthGuideAreaLayerConfig that = (EqualWidthGuideAreaLayerConfig) o;
            return Float.compare(expandWidth, that.expandWidth) == 0 && showMode == that.showMode
                && Float.compare(flowArrowAreaLength, that.flowArrowAreaLength) == 0
                && Float.compare(flowArrowAnimationTime, that.flowArrowAnimationTime) == 0
                && Float.compare(areaEraseStart, that.areaEraseStart) == 0
                && Float.compare(areaEraseEnd, that.areaEraseEnd) == 0
                && Float.compare(areaEndTransparentDistance, that.areaEndTransparentDistance) == 0
                && Float.compare(strokeWidth, that.strokeWidth) == 0
                && Float.compare(guideLineShowAnimationTime, that.guideLineShowAnimationTime) == 0
                && Float.compare(guideLineHideAnimationTime, that.guideLineHideAnimationTime) == 0
                && flowArrowVisible == that.flowArrowVisible
                && Float.compare(hiddenDistanceToIntersection, that.hiddenDistanceToIntersection) == 0
                && Objects.equals(textureArrowDay, that.textureArrowDay)
                && Objects.equals(textureArrowTransparencyDay, that.textureArrowTransparencyDay)
                && Objects.equals(textureArrowNight, that.textureArrowNight)
                && Objects.equals(textureArrowTransparencyNight, that.textureArrowTransparencyNight)
                && Objects.equals(textureTrafficColorDay, that.textureTrafficColorDay)
                && Objects.equals(textureTrafficColorNight, that.textureTrafficColorNight)
                && Objects.equals(nonHighlightAreaTextureDay, that.nonHighlightAreaTextureDay)
                && Objects.equals(nonHighlightAreaTextureNight, that.nonHighlightAreaTextureNight)
                && Objects.equals(textureStrokeTrafficColorDay, that.textureStrokeTrafficColorDay)
                && Objects.equals(textureStrokeTrafficColorNight, that.textureStrokeTrafficColorNight)
                && Objects.equals(nonHighlightAreaStrokeTextureDay, that.nonHighlightAreaStrokeTextureDay)
                && Objects.equals(nonHighlightAreaStrokeTextureNight, that.nonHighlightAreaStrokeTextureNight);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), expandWidth, showMode, flowArrowAreaLength, flowArrowAnimationTime,
                textureArrowDay, textureArrowTransparencyDay, textureArrowNight, textureArrowTransparencyNight,
                textureTrafficColorDay, textureTrafficColorNight, nonHighlightAreaTextureDay,
                nonHighlightAreaTextureNight, textureStrokeTrafficColorDay, textureStrokeTrafficColorNight,
                nonHighlightAreaStrokeTextureDay, nonHighlightAreaStrokeTextureNight, areaEraseStart, areaEraseEnd,
                areaEndTransparentDistance, strokeWidth, guideLineShowAnimationTime, guideLineHideAnimationTime,
                flowArrowVisible, hiddenDistanceToIntersection);
        }

        /**
         * Prints the equal-width fields, strings in single quotes, followed by the shared base
         * fields.
         */
        @Override
        public String toString() {
            return "EqualWidthGuideAreaLayerConfig{" +
                "expandWidth=" + expandWidth +
                ", showMode=" + showMode +
                ", flowArrowAreaLength=" + flowArrowAreaLength +
                ", flowArrowAnimationTime=" + flowArrowAnimationTime +
                ", textureArrowDay='" + textureArrowDay + '\'' +
                ", textureArrowTransparencyDay='" + textureArrowTransparencyDay + '\'' +
                ", textureArrowNight='" + textureArrowNight + '\'' +
                ", textureArrowTransparencyNight='" + textureArrowTransparencyNight + '\'' +
                ", textureTrafficColorDay='" + textureTrafficColorDay + '\'' +
                ", textureTrafficColorNight='" + textureTrafficColorNight + '\'' +
                ", nonHighlightAreaTextureDay='" + nonHighlightAreaTextureDay + '\'' +
                ", nonHighlightAreaTextureNight='" + nonHighlightAreaTextureNight + '\'' +
                ", textureStrokeTrafficColorDay='" + textureStrokeTrafficColorDay + '\'' +
                ", textureStrokeTrafficColorNight='" + textureStrokeTrafficColorNight + '\'' +
                ", nonHighlightAreaStrokeTextureDay='" + nonHighlightAreaStrokeTextureDay + '\'' +
                ", nonHighlightAreaStrokeTextureNight='" + nonHighlightAreaStrokeTextureNight + '\'' +
                ", areaEraseStart=" + areaEraseStart +
                ", areaEraseEnd=" + areaEraseEnd +
                ", areaEndTransparentDistance=" + areaEndTransparentDistance +
                ", strokeWidth=" + strokeWidth +
                ", guideLineShowAnimationTime=" + guideLineShowAnimationTime +
                ", guideLineHideAnimationTime=" + guideLineHideAnimationTime +
                ", flowArrowVisible=" + flowArrowVisible +
                ", hiddenDistanceToIntersection=" + hiddenDistanceToIntersection +
                ", mainType=" + mainType +
                ", subType=" + subType +
                ", enabled=" + enabled +
                ", visible=" + visible +
                ", needAvoidOthers=" + needAvoidOthers +
                ", needAvoidRoute=" + needAvoidRoute +
                ", avoidRouteType=" + avoidRouteType +
                ", isClickable=" + isClickable +
                ", minDisplayLevel=" + minDisplayLevel +
                ", maxDisplayLevel=" + maxDisplayLevel +
                ", minDisplayPriority=" + minDisplayPriority +
                ", maxDisplayPriority=" + maxDisplayPriority +
                ", minMarginWithOthers=" + minMarginWithOthers +
                ", enableChangeByMapMode=" + enableChangeByMapMode +
                ", visibleInOverviewMap=" + visibleInOverviewMap +
                '}';
        }
    }

    /**
     * Route line area config with main type 108. It starts disabled and hidden, with levels 10 to
     * 30 and band 34000 to 35000. It adds a width, a show mode, and arrow, traffic-color and erase
     * settings.
     */
    public static class RouteLineAreaLayerConfig extends LayerBaseConfig {
        public static final int SHOW_MODE_SHOW_ALWAYS = 0;             // 一直显示，默认值
        public static final int SHOW_MODE_HIDE_GUIDE_LINE_SHOW = 1;    // 引导线隐藏时显示，与引导线互斥显示

        public RouteLineAreaLayerConfig() {
            super(108, -1);
            enabled = false;
            visible = false;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
        }

        /**
         * 路线面宽度， 单位为米
         */
        public float routeWidth = 3.75f;

        /**
         * 引导线显隐方式
         */
        public int showMode = SHOW_MODE_SHOW_ALWAYS;

        /**
         * 路线面箭头动画填充
         */
        public float flowArrowAreaLength = 300; // 默认动画箭头尺寸
        public float flowArrowAnimationTime = 3; // 默认动画时间

        /**
         * 路线面箭头填充
         */
        public String textureArrowDay = ""; // 填充箭头白天模式
        public String textureArrowTransparencyDay = ""; // 填充箭头透明度白天模式
        public String textureArrowNight = ""; // 填充箭头夜间模式，以下同理
        public String textureArrowTransparencyNight = "";

        /**
         * 路线面交通色
         */
        public String defaultTextureTrafficColorDay = "";
        public String defaultTextureTrafficColorNight = "";

        /**
         * 道路面擦除起始位置
         */
        public float areaEraseStart = 0;

        /**
         * 道路面擦除结束位置
         */
        public float areaEraseEnd = 5;

        /**
         * 单独设置非高亮区域纹理
         */
        public String nonHighlightAreaTextureDay = "";
        public String nonHighlightAreaTextureNight = ""; // 设置非高亮区域纹理夜间模式

        /**
         * After the base comparison, compares float fields with Float.compare and strings with
         * Objects.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RouteLineAreaLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            RouteLineAreaLayerConfig that = (RouteLineAreaLayerConfig) o;
            return Float.compare(that.routeWidth, routeWidth) == 0 && showMode == that.showMode
                && Float.compare(that.flowArrowAreaLength, flowArrowAreaLength) == 0
                && Float.compare(that.flowArrowAnimationTime, flowArrowAnimationTime) == 0
                && Objects.equals(that.textureArrowDay, textureArrowDay)
                && Objects.equals(that.textureArrowTransparencyDay, textureArrowTransparencyDay)
                && Objects.equals(that.textureArrowNight, textureArrowNight)
                && Objects.equals(that.textureArrowTransparencyNight, textureArrowTransparencyNight)
                && Objects.equals(that.defaultTextureTrafficColorDay, defaultTextureTrafficColorDay)
                && Objects.equals(that.defaultTextureTrafficColorNight, defaultTextureTrafficColorNight)
                && Float.compare(that.areaEraseStart, areaEraseStart) == 0
                && Float.compare(that.areaEraseEnd, areaEraseEnd) == 0
                && Objects.equals(that.nonHighlightAreaTextureDay, nonHighlightAreaTextureDay)
                && Objects.equals(that.nonHighlightAreaTextureNight, nonHighlightAreaTextureNight);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), routeWidth, showMode, flowArrowAreaLength, flowArrowAnimationTime,
                textureArrowDay, textureArrowTransparencyDay, textureArrowNight, textureArrowTransparencyNight,
                defaultTextureTrafficColorDay, defaultTextureTrafficColorNight, areaEraseStart, areaEraseEnd,
                nonHighlightAreaTextureDay, nonHighlightAreaTextureNight);
        }

        /**
         * Prints the area fields without quotes, and without showMode or the shared base fields.
         */
        @Override
        public String toString() {
            return "RouteLineAreaLayerConfig{" +
                "routeWidth=" + routeWidth +
                ", flowArrowAreaLength=" + flowArrowAreaLength +
                ", flowArrowAnimationTime=" + flowArrowAnimationTime +
                ", textureArrowDay=" + textureArrowDay +
                ", textureArrowTransparencyDay=" + textureArrowTransparencyDay +
                ", textureArrowNight=" + textureArrowNight +
                ", textureArrowTransparencyNight=" + textureArrowTransparencyNight +
                ", defaultTextureTrafficColorDay=" + defaultTextureTrafficColorDay +
                ", defaultTextureTrafficColorNight=" + defaultTextureTrafficColorNight +
                ", areaEraseStart=" + areaEraseStart +
                ", areaEraseEnd=" + areaEraseEnd +
                ", nonHighlightAreaTextureDay=" + nonHighlightAreaTextureDay +
                ", nonHighlightAreaTextureNight=" + nonHighlightAreaTextureNight +
                '}';
        }
    }

    /**
     * Deprecated guide line config with main type 107, visible, with levels 10 to 30 and band
     * 35100 to 35200.
     */
    @Deprecated
    public static class GuideLineLayerConfig extends LayerBaseConfig {
        public GuideLineLayerConfig() {
            super(107, -1);
            visible = true;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 35100;
            maxDisplayPriority = 35200;
        }

        /**
         * 引导线宽
         */
        public float guideLineWidth = 1.95f;

        /**
         * 引导线动画状态
         */
        public float flowArrowAreaLength = 224; // 默认动画箭头尺寸
        public float flowArrowSpeedInChangeLaneArea = 112; // 变道区域箭头速度
        public float flowArrowSpeedInGoStraightArea = 75; // 直行区域箭头速度

        /**
         * 引导面箭头
         */
        public String textureArrowDay = ""; // 箭头纹理
        public String textureArrowNight = "";

        /**
         * 引导线交通色
         */
        public String defaultTextureTrafficColorDay = "";
        public String defaultTextureTrafficColorNight = "";

        /**
         * 引导线起始渐变距离
         */
        public float lineStartTransparentDistance = 5f;

        /**
         * 引导线结束渐变距离
         */
        public float lineEndTransparentDistance = 50f;

        /**
         * 引导面透明度设置
         */
        @Deprecated
        public String textureArrowTransparencyNight = "";

        @Deprecated
        public String textureArrowTransparencyDay = "";

        /**
         * 是否透出中心线
         */
        public boolean hasCenterLineCallback = false;

        /**
         * After the base check, compares the width, the arrow length and speeds, the textures, the
         * fade distances and the center-line flag.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GuideLineLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            GuideLineLayerConfig that = (GuideLineLayerConfig) o;
            return Float.compare(that.flowArrowAreaLength, flowArrowAreaLength) == 0
                && Float.compare(that.guideLineWidth, guideLineWidth) == 0
                && Float.compare(that.flowArrowSpeedInChangeLaneArea, flowArrowSpeedInChangeLaneArea) == 0
                && Float.compare(that.flowArrowSpeedInGoStraightArea, flowArrowSpeedInGoStraightArea) == 0
                && Objects.equals(that.textureArrowDay, textureArrowDay)
                && Objects.equals(that.textureArrowNight, textureArrowNight)
                && Objects.equals(that.defaultTextureTrafficColorDay, defaultTextureTrafficColorDay)
                && Objects.equals(that.defaultTextureTrafficColorNight, defaultTextureTrafficColorNight)
                && Float.compare(that.lineStartTransparentDistance, lineStartTransparentDistance) == 0
                && Float.compare(that.lineEndTransparentDistance, lineEndTransparentDistance) == 0
                && hasCenterLineCallback == that.hasCenterLineCallback;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), flowArrowAreaLength, guideLineWidth,
            flowArrowSpeedInChangeLaneArea, flowArrowSpeedInGoStraightArea, textureArrowDay,
            textureArrowNight, defaultTextureTrafficColorDay, defaultTextureTrafficColorNight,
            lineStartTransparentDistance, lineEndTransparentDistance, hasCenterLineCallback);
        }

        @Override
        public String toString() {
            return "GuideLineLayerConfig{" +
                    "flowArrowAreaLength=" + flowArrowAreaLength +
                    ", flowArrowSpeedInChangeLaneArea=" + flowArrowSpeedInChangeLaneArea +
                    ", flowArrowSpeedInGoStraightArea=" + flowArrowSpeedInGoStraightArea +
                    ", textureArrowDay=" + textureArrowDay +
                    ", textureArrowNight=" + textureArrowNight +
                    ", defaultTextureTrafficColorDay=" + defaultTextureTrafficColorDay +
                    ", defaultTextureTrafficColorNight=" + defaultTextureTrafficColorNight +
                    ", lineStartTransparentDistance=" + lineStartTransparentDistance +
                    ", lineEndTransparentDistance=" + lineEndTransparentDistance +
                    ", hasCenterLineCallback=" + hasCenterLineCallback +
                    '}';
        }
    }

    /**
     * Deprecated trajectory config with main type 101, enabled and visible with levels 10 to 30.
     * It builds the same four-entry obstacle color map as HDObstacleLayerConfig, one map per
     * instance.
     */
    @Deprecated
    public static class TrajectoryLayerConfig extends LayerBaseConfig {
        @Deprecated
        public int width = 40;

        @Deprecated
        public float locatorAnimationDuration = 0.1f;

        /**
         * 障碍物类型到颜色的映射
         */
        @Deprecated
        public HashMap<Integer, Integer> obstacleColorMap;

        public TrajectoryLayerConfig() {
            super(101, -1);
            enabled = true;
            visible = true;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            obstacleColorMap = new HashMap<>();
            obstacleColorMap.put(0, -1);
            obstacleColorMap.put(1, 1520237567);
            obstacleColorMap.put(2, -8949761);
            obstacleColorMap.put(3, -4301441);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TrajectoryLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            TrajectoryLayerConfig that = (TrajectoryLayerConfig) o;
            return width == that.width && Objects.equals(obstacleColorMap, that.obstacleColorMap);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), width, obstacleColorMap);
        }

        @Override
        public String toString() {
            return "TrajectoryLayerConfig{" +
                "width=" + width +
                ", obstacleColorMap=" + obstacleColorMap +
                ", mainType=" + mainType +
                ", subType=" + subType +
                ", enabled=" + enabled +
                ", visible=" + visible +
                ", needAvoidOthers=" + needAvoidOthers +
                ", needAvoidRoute=" + needAvoidRoute +
                ", avoidRouteType=" + avoidRouteType +
                ", isClickable=" + isClickable +
                ", minDisplayLevel=" + minDisplayLevel +
                ", maxDisplayLevel=" + maxDisplayLevel +
                ", minDisplayPriority=" + minDisplayPriority +
                ", maxDisplayPriority=" + maxDisplayPriority +
                ", minMarginWithOthers=" + minMarginWithOthers +
                ", enableChangeByMapMode=" + enableChangeByMapMode +
                ", visibleInOverviewMap=" + visibleInOverviewMap +
                '}';
        }
    }

    /**
     * Turn arrow config with main type 106, levels 9 to 30 and band 85000 to 86000. It is visible,
     * has needAvoidOthers off, and adds no fields beyond the container candidate settings.
     */
    public static class TurnArrowLayerConfig extends ContainerBubbleLayerConfig{
        public TurnArrowLayerConfig() {
            super(106, -1);
            visible = true;
            minDisplayLevel = 9;
            maxDisplayLevel = 30;
            minDisplayPriority = 85000;
            maxDisplayPriority = 86000;
            needAvoidOthers = false;
        }
    }

    /**
     * Marker config with main type 6 and the land type as its sub type. The constructor picks
     * display and name settings per land type through InitLayerConfig. Paired codes such as 1 and
     * 1001 get the same settings but keep different sub types, so their configs still compare
     * unequal.
     */
    public static class MarkerLayerConfig extends LayerBaseConfig {
        public MarkerLayerConfig(int landType) {
            super(6, landType);
            // Every listed case passes visible true, enableChangeByMapMode true, needAvoidRoute
            // false, needShowNameWithAnnotation true and margin 0. The cases differ in levels,
            // band, needAvoidOthers, needShowName and markerShowStatus. For example, land type 2
            // gives levels 0 to 30, band 28000 to 29000, no avoidance, no name and status 1.
            switch (landType) {
                case 0:
                    InitLayerConfig(0, 30, 22000, 23000, false, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                case 1:
                case 1001:
                    InitLayerConfig(0, 30, 64000, 65000, false, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                case 2:
                case 1002:
                    InitLayerConfig(0, 30, 28000, 29000, false, 0, true,
                            false, false, true, true, (short) 1);
                    break;
                case 3:
                case 1003:
                    InitLayerConfig(0, 30, 58000, 59000, false, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                // Land types 4 and 1004, together with 14, are the only cases that show names.
                // Type 4 also uses status 1 and band 80000 to 81000.
                case 4:
                case 1004:
                    InitLayerConfig(0, 30, 80000, 81000, false, 0, true,
                            true, false, true, true, (short) 1);
                    break;
                // Land type 5 has no 1005 counterpart and starts at level 12.
                case 5:
                    InitLayerConfig(12, 30, 81000, 82000, false, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                case 6:
                case 1006:
                    InitLayerConfig(12, 30, 40000, 41000, true, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                case 7:
                case 1007:
                    InitLayerConfig(10, 30, 76000, 78000, true, 0, true,
                            false, false, true, true, (short) 0);
                    break;
                // Land type 14 has no 1014 counterpart. It starts at level 11 and turns on both
                // avoidance and names.
                case 14:
                    InitLayerConfig(11, 30, 24000, 25000, true, 0, true, true,
                            false, true, true, (short) 0);
                    break;
                // 1011 has no plain counterpart, and its band is 81000 to 81399. The assignment
                // after the call must stay after InitLayerConfig, which sets the field to -1.
                case 1011:
                    InitLayerConfig(12, 30, 81000, 81399, false, 0, true,
                            false, false, true, true, (short) 0);
                    // 该类型的倒计时展示个数上限放宽到400
                    showLightCountNaviOther = 400;
                    break;
                // Unlisted land types skip InitLayerConfig and keep the base and field defaults:
                // levels 10 to 30, priority 0 to 0, avoidance on, names shown, follow limit 3 and
                // other limit ShowLightCountNaviOtherDefaultValue.
                default:
                    break;
            }
        }

        /**
         * Copies all fourteen arguments onto the fields in one place. It runs from the constructor
         * body, after every field initializer of this class, so its values replace the defaults
         * declared below.
         */
        private void InitLayerConfig(int minDisplayLevel, int maxDisplayLevel, int minDisplayPriority, int maxDisplayPriority,
                                     boolean needAvoidOthers, int minMarginWithOthers, boolean enableChangeByMapMode, boolean needShowName,
                                     boolean needAvoidRoute, boolean needShowNameWithAnnotation, boolean visible,
                                     int showLightCountNaviFollow, int showLightCountNaviOther, short markerShowStatus) {
            this.minDisplayLevel = minDisplayLevel;
            this.maxDisplayLevel = maxDisplayLevel;
            this.minDisplayPriority = minDisplayPriority;
            this.maxDisplayPriority = maxDisplayPriority;
            this.needAvoidOthers = needAvoidOthers;
            this.minMarginWithOthers = minMarginWithOthers;
            this.enableChangeByMapMode = enableChangeByMapMode;
            this.needShowName = needShowName;
            this.needAvoidRoute = needAvoidRoute;
            this.needShowNameWithAnnotation = needShowNameWithAnnotation;
            this.visible = visible;
            this.showLightCountNaviFollow = showLightCountNaviFollow;
            this.showLightCountNaviOther = showLightCountNaviOther;
            this.markerShowStatus = markerShowStatus;
        }

        /**
         * Shorter overload used by every listed case. It fills in follow limit 3 and other limit
         * -1, the same values as the field defaults, then delegates to the full form.
         */
        private void InitLayerConfig(int minDisplayLevel, int maxDisplayLevel, int minDisplayPriority, int maxDisplayPriority,
                                     boolean needAvoidOthers, int minMarginWithOthers, boolean enableChangeByMapMode, boolean needShowName,
                                     boolean needAvoidRoute, boolean needShowNameWithAnnotation, boolean visible, short markerShowStatus) {
            this.InitLayerConfig(minDisplayLevel, maxDisplayLevel, minDisplayPriority, maxDisplayPriority, needAvoidOthers,
                    minMarginWithOthers, enableChangeByMapMode, needShowName, needAvoidRoute,
                    needShowNameWithAnnotation, visible, 3, -1, markerShowStatus);
        }

        /**
         * 显示文字
         */
        public boolean needShowName = true;
        public boolean needShowNameWithAnnotation = true;

        /**
         * Marker倒计时展示个数上限
         * 默认值：3
         */
        public int showLightCountNaviFollow = 3;

        /**
         * 其他状态下Marker倒计时展示个数上限，默认值为-1
         */
        public int showLightCountNaviOther = ShowLightCountNaviOtherDefaultValue;

        /**
         * markerShowStatus: 此配置项用来控制Marker几种类型的数据显示组合
         */
        public short markerShowStatus = 0;

        /**
         * Prints the shared base fields followed by the marker fields.
         */
        @Override
        public String toString() {
            return "MarkerLayerConfig{" +
                    "mainType=" + mainType +
                    ", subType=" + subType +
                    ", enabled=" + enabled +
                    ", visible=" + visible +
                    ", needAvoidOthers=" + needAvoidOthers +
                    ", needAvoidRoute=" + needAvoidRoute +
                    ", avoidRouteType=" + avoidRouteType +
                    ", isClickable=" + isClickable +
                    ", minDisplayLevel=" + minDisplayLevel +
                    ", maxDisplayLevel=" + maxDisplayLevel +
                    ", minDisplayPriority=" + minDisplayPriority +
                    ", maxDisplayPriority=" + maxDisplayPriority +
                    ", minMarginWithOthers=" + minMarginWithOthers +
                    ", enableChangeByMapMode=" + enableChangeByMapMode +
                    ", needShowName=" + needShowName +
                    ", needShowNameWithAnnotation=" + needShowNameWithAnnotation +
                    ", showLightCountNaviFollow=" + showLightCountNaviFollow +
                    ", showLightCountNaviOther=" + showLightCountNaviOther +
                    ",markerShowStatus=" + markerShowStatus +
                    '}';
        }

        /**
         * After the base check, compares the two name flags, both count limits and
         * markerShowStatus. The base check already covers subType, and with it the land type.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MarkerLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            MarkerLayerConfig that = (MarkerLayerConfig) o;
            return needShowName == that.needShowName
                && needShowNameWithAnnotation == that.needShowNameWithAnnotation
                && showLightCountNaviFollow == that.showLightCountNaviFollow
                && showLightCountNaviOther == that.showLightCountNaviOther
                && markerShowStatus == that.markerShowStatus;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needShowName, needShowNameWithAnnotation, showLightCountNaviFollow,
                showLightCountNaviOther, markerShowStatus);
        }
    }

    /**
     * Countdown timer config that accepts type 12 or 114. Both branches give levels 14 to 30 and
     * band 81400 to 81500. visible is set before the type check, but an invalid type still throws
     * before the object is returned.
     */
    public static class LightCountdownTimerLayerConfig extends ContainerBubbleLayerConfig {
        public LightCountdownTimerLayerConfig() {
            // Delegates with 12, so the no-argument form never throws.
            this(12);
        }

        public LightCountdownTimerLayerConfig(int layerType) {
            super(layerType, -1);
            visible = true;
            if (layerType == 12) {
                minDisplayLevel = 14;
                maxDisplayLevel = 30;
                minDisplayPriority = 81400;
                maxDisplayPriority = 81500;
            } else if (layerType == 114) {
                minDisplayLevel = 14;
                maxDisplayLevel = 30;
                minDisplayPriority = 81400;
                maxDisplayPriority = 81500;
            } else {
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.LightCountdownTimer or " +
                    "MapLayerDefine.LayerTypeConstants.HD_LightCountdownTimer::" + layerType);
            }
        }
    }

    /**
     * Cruise traffic light config that accepts 20 or 120, with the same visibility, levels and
     * band as LightCountdownTimerLayerConfig.
     */
    public static class CruiseTrafficLightLayerConfig extends ContainerBubbleLayerConfig {
        public CruiseTrafficLightLayerConfig() {
            // Delegates with 20, which always passes the type check.
            this(20);
        }
        public CruiseTrafficLightLayerConfig(int layerType) {

            super(layerType, -1);
            visible = true;
            if (layerType == 20) {
                minDisplayLevel = 14;
                maxDisplayLevel = 30;
                minDisplayPriority = 81400;
                maxDisplayPriority = 81500;
            } else if(layerType == 120) {
                minDisplayLevel = 14;
                maxDisplayLevel = 30;
                minDisplayPriority = 81400;
                maxDisplayPriority = 81500;
            } else {
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.LightCountdownTimer or " +
                        "MapLayerDefine.LayerTypeConstants.HD_LightCountdownTimer::" + layerType);
            }
        }
    }

    /**
     * Special highlight lane config with main type 111, levels 10 to 30 and band 37900 to 38000.
     * It adds a highlight texture name and erase and fade distances.
     */
    public static class SpecialHighlightLaneLayerConfig extends LayerBaseConfig {

        public SpecialHighlightLaneLayerConfig() {
            super(111, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 37900;
            maxDisplayPriority = 38000;
        }

        /**
         * 高亮面填充
         */
        public String textureHighlight = "special_lane_highlight_texture.png";

        /**
         * 道路面擦除起始位置
         */
        public float laneEraseStart = 0;

        /**
         * 道路面擦除结束位置
         */
        public float laneEraseEnd = 5;

        /**
         * 高亮面结束渐变距离
         */
        public float laneEndGradientDistance = 5;

        /**
         * Has no identity shortcut, so comparing an instance with itself still runs every check.
         * The cast happens only after instanceof passes, and super.equals runs before the lane
         * fields are compared.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SpecialHighlightLaneLayerConfig)) return false;
            SpecialHighlightLaneLayerConfig that = (SpecialHighlightLaneLayerConfig) o;
            return super.equals(o)
                    && Objects.equals(that.textureHighlight, textureHighlight)
                    && Float.compare(that.laneEraseStart, laneEraseStart) ==  0
                    && Float.compare(that.laneEraseEnd, laneEraseEnd) ==  0
                    && Float.compare(that.laneEndGradientDistance, laneEndGradientDistance) ==  0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), textureHighlight, laneEraseStart, laneEraseEnd, laneEndGradientDistance);
        }

        /**
         * Prints the shared base fields followed by the lane fields.
         */
        @Override
        public String toString() {
            return "SpecialHighlightLaneLayerConfig{" +
                    "mainType=" + mainType +
                    ", subType=" + subType +
                    ", enabled=" + enabled +
                    ", visible=" + visible +
                    ", needAvoidOthers=" + needAvoidOthers +
                    ", needAvoidRoute=" + needAvoidRoute +
                    ", avoidRouteType=" + avoidRouteType +
                    ", isClickable=" + isClickable +
                    ", minDisplayLevel=" + minDisplayLevel +
                    ", maxDisplayLevel=" + maxDisplayLevel +
                    ", minDisplayPriority=" + minDisplayPriority +
                    ", maxDisplayPriority=" + maxDisplayPriority +
                    ", minMarginWithOthers=" + minMarginWithOthers +
                    ", enableChangeByMapMode=" + enableChangeByMapMode +
                    ", visibleInOverviewMap=" + visibleInOverviewMap +
                    ", textureHighlight=" + textureHighlight +
                    ", laneEraseStart=" + laneEraseStart +
                    ", laneEraseEnd=" + laneEraseEnd +
                    ", laneEndGradientDistance=" + laneEndGradientDistance +
                    '}';
        }
    }

    /**
     * Lane text config with main type 109 and the lane type as its sub type. For known lane types,
     * the constructor fills the text groups, their font sizes and their bold flags.
     */
    public static class LaneTextLayerConfig extends LayerBaseConfig {

        public LaneTextLayerConfig(int laneType) {
            // After this super call, Java runs this class's field initializers, which create
            // textContent, textGroupFontSize and bold. That happens before the body's add calls,
            // so the body can append to the lists.
            super(109, laneType);
            visible = true;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 38000;
            maxDisplayPriority = 39000;
            needAvoidOthers = false;
            textType = 0;
            // Every lane type starts with one font size of 0.98. An unknown lane type ends with an
            // empty textContent but a one-entry size list. Lane types 1, 2, 3 and 4 add one text
            // each and leave bold empty.
            textGroupFontSize.add(0.98f);
            if (laneType == 1) {
                textContent.add("公 交 车 道");
            }  else if (laneType == 3) {
                textContent.add("潮 汐 车 道");
            } else if (laneType == 4) {
                textContent.add("可 变 车 道");
            } else if (laneType == 5) {
                // Type 5 builds two groups. Inserting 0.45 at index 0 shifts 0.98 to index 1,
                // giving sizes [0.45, 0.98] in line with the two texts, and bold becomes [true,
                // false].
                textContent.add("HOV");
                textContent.add("车 道");
                textGroupFontSize.add(0, 0.45F);
                bold.add(true);
                bold.add(false);
            } else if (laneType == 2) {
                textContent.add("应 急 车 道");
            }
        }

        /**
         * 文字类型，0默认值
         */
        public int textType;

        /**
         * 文字内容， 会拼接每一个分组的文字集合
         */
        public ArrayList<String> textContent = new ArrayList<>();

        /**
         * 车道文字高度
         */
        public float textHeight = 3.6f;

        /**
         * 文字间距,单位为米
         */
        public float textDistance = 4.5f;

        /**
         * 文字分组间距,单位为米
         */
        public float textGroupDistance = 4.5f;

        /**
         * 同一车道内重复标记的距离,单位为米
         */
        public float repeatDistance = 25.0f;

        /**
         * 旋转角度，单位为角度
         */
        public float rotateAngle;

        /**
         * 起始留白
         */
        public float startPadding = 10f;

        /**
         * 结束留白
         */
        public float endPadding = 10f;

        /**
         * 字体名字
         */
        public String fontName = "";

        /**
         * 分组字体大小，与textContent一一对应，默认使用0.98大小
         */
        public ArrayList<Float> textGroupFontSize = new ArrayList<>();

        /**
         * 分组字体是否粗体显示，与textContent一一对应
         */
        public ArrayList<Boolean> bold = new ArrayList<>();

        /**
         * 车道文字是否沿着中心线
         */
        public boolean alongCenterLine = true;

        /**
         * 车道文字颜色
         */
        public int textColor = 0xFFFF8A00;

        /**
         * Compares float fields with ==, so the values must match exactly. The three lists are
         * compared with List.equals, where element order matters.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LaneTextLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            LaneTextLayerConfig that = (LaneTextLayerConfig) o;
            return that.textType == textType && Objects.equals(that.textContent, textContent)
                && that.textHeight == textHeight && that.textDistance == textDistance
                && that.textGroupDistance == textGroupDistance
                && that.repeatDistance == repeatDistance && that.rotateAngle == rotateAngle
                && that.startPadding == startPadding && that.endPadding == endPadding
                && Objects.equals(that.fontName, fontName) && Objects.equals(that.textGroupFontSize, textGroupFontSize)
                && Objects.equals(that.bold, bold) && that.alongCenterLine == alongCenterLine
                && that.textColor == textColor;
        }

        /**
         * Hashes the lists through their own hashCode, which depends on contents and order,
         * consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), textType, textContent.hashCode(), textHeight, textDistance,
                textGroupDistance, repeatDistance, rotateAngle, startPadding, endPadding, fontName, alongCenterLine,
                textColor, textGroupFontSize.hashCode(), bold.hashCode());
        }

        /**
         * String.join puts a vertical bar between the text groups, so groups a and b print as a|b.
         * The sub type is printed under the label type.
         */
        @Override
        public String toString() {
            String testText = String.join("|", textContent);
            return "LaneTextLayerConfig{" +
                    "type=" + subType +
                    ", textEffect=" + textType +
                    ", textHeight=" + textHeight +
                    ", text=" + testText +
                    ", textDistance" + textDistance +
                    ", textGroupInterval=" + textGroupDistance +
                    ", textRepeatDistance=" + repeatDistance +
                    ", rotateAngle=" + rotateAngle +
                    ", padding=[" + startPadding + "," + endPadding +
                    "], alongCenterLine=" + alongCenterLine +
                    ", textColor=" + textColor +
                    '}';
        }
    }

    /**
     * Destination name and ETA config that accepts 8 or 110. Both branches give levels 0 to 30;
     * the config then starts disabled, with band 80000 to 81000 and avoidance of others off.
     */
    public static class DestNameEtaLayerConfig extends ContainerBubbleLayerConfig {
        public DestNameEtaLayerConfig() {
            // Delegates with 8, which always passes the type check.
            this(8);
        }
        public DestNameEtaLayerConfig(int layerType) {
            super(layerType, -1);
            if (layerType == 8) {
                minDisplayLevel = 0;
                maxDisplayLevel = 30;
            } else if (layerType == 110) {
                minDisplayLevel = 0;
                maxDisplayLevel = 30;
            } else {
                throw new IllegalArgumentException("layerType only MapLayerDefine.LayerTypeConstants.DestNameEta or " +
                        "MapLayerDefine.LayerTypeConstants.HD_DestNameEta,cur is :" + layerType);
            }
            enabled = false;
            minDisplayPriority = 80000;
            maxDisplayPriority = 81000;
            needAvoidOthers = false;
        }

        /**
         * 是否显示到达时间，默认为显示
         */
        public boolean showArriveTime = true;

        /**
         * 目的地名称字体颜色
         */
        public int destNameTextColorDay = 0xFF1C1C1C;
        public int destNameTextColorNight = 0xFFFFFFFF;

        /**
         * 目的地名称文字描边颜色
         */
        public int destNameStrokeColorDay = 0xFFFFFFFF;
        public int destNameStrokeColorNight = 0xFF1A1A1A;

        /**
         * 到达时间字体颜色
         */
        public int arriveTextColorDay = 0xFFFFFFFF;
        public int arriveTextColorNight = 0xFFFFFFFF;

        /**
         * 显示到达时间设置时的背景颜色
         */
        public int arriveBackgroundColorDay = 0xB3000000;
        public int arriveBackgroundColorNight = 0xB33E4A5E;

        /**
         * After the container and base checks, compares showArriveTime and the eight text, stroke
         * and background colors.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DestNameEtaLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            DestNameEtaLayerConfig that = (DestNameEtaLayerConfig) o;
            return showArriveTime == that.showArriveTime && destNameTextColorDay == that.destNameTextColorDay
                && destNameTextColorNight == that.destNameTextColorNight
                && destNameStrokeColorDay == that.destNameStrokeColorDay
                && destNameStrokeColorNight == that.destNameStrokeColorNight
                && arriveTextColorDay == that.arriveTextColorDay
                && arriveTextColorNight == that.arriveTextColorNight
                && arriveBackgroundColorDay == that.arriveBackgroundColorDay
                && arriveBackgroundColorNight == that.arriveBackgroundColorNight;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showArriveTime, destNameTextColorDay, destNameTextColorNight,
                destNameStrokeColorDay, destNameStrokeColorNight, arriveTextColorDay, arriveTextColorNight,
                arriveBackgroundColorDay, arriveBackgroundColorNight);
        }
    }

    /**
     * Cruise config whose main type defaults to 7. The int constructor stores any layerType
     * unchecked and sets levels 12 to 30 and band 10000 to 11000, the same values
     * CruiseCameraLayerConfig sets.
     */
    public static class CruiseLayerConfig extends LayerBaseConfig {
        public CruiseLayerConfig() {
            this(7);
        }

        public CruiseLayerConfig(int layerType) {
            super(layerType, -1);
            minDisplayLevel = 12;
            maxDisplayLevel = 30;
            minDisplayPriority = 10000;
            maxDisplayPriority = 11000;
        }

        /**
         * 是否绘制鱼骨面
         */
        public boolean showFishBoneMarkers = true;

        /**
         * Adds the fish-bone flag to the base comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CruiseLayerConfig)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            CruiseLayerConfig that = (CruiseLayerConfig) o;
            return showFishBoneMarkers == that.showFishBoneMarkers;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showFishBoneMarkers);
        }
    }

    /**
     * Common interface for both config roots, LayerBaseConfig and ContainerBackedConfig, so code
     * holding either kind can read the main type through one method.
     */
    public interface IMapLayerConfig {
        int getMainType();
    }
}
