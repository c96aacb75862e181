/*
 * Builds the built-in HD auto-zoom tuning as one container per scene, intersection, toll station,
 * roundabout, default and tunnel, each holding a list of handle configs. A handle covers a
 * road-class range from startClass to endClass and bounds the map skew and scale level for it.
 * Every handle starts from the base defaults and its init method overwrites most fields, leaving
 * the speed limits at 10.0 and 2.0. The master switch starts on and the tunnel scene off.
 */
package com.tencent.pangu.fendaren.api.scale;

import java.util.ArrayList;

public class HDAutoScaleConfigContainer {
    public HDAutoScaleConfigContainer() {
        enabled = true;
        // Java runs the field initializers before this body, so every container and its empty list
        // exist when the init methods add to them; each call fills a different container, so their
        // order does not matter.
        initTollStationScaleConfig();
        initIntersectionScaleConfig();
        initRoundaboutScaleConfig();
        initDefaultScaleConfig();
        InitTunnelScaleConfig();
    }
    /**
     * 构造HDBaseScaleHandleConfig模型
     */
    public static class HDBaseScaleHandleConfig {
        /**
         * Defaults are classes 0 to 8, skew 30 to 65, scale level 19 to 22, no freeze distance,
         * and maximum change speeds of 10.0 for skew and 2.0 for scale level; subclass
         * constructors run after this and may override.
         */
        public HDBaseScaleHandleConfig() {
            startClass = 0;
            endClass = 8;
            minSkew = 30;
            maxSkew = 65;
            minScaleLevel = 19.0f;
            maxScaleLevel = 22.0f;
            freezeDistance = 0;
            skewMaxSpeed = 10.0;
            scaleLevelMaxSpeed = 2.0;
        }
        /**
         * 开始道路等级
         */
        public int startClass;

        /**
         *  结束道路等级
         */
        public int endClass;

        /**
         * 最小角度
         */
        public float minSkew;

        /**
         *  最大角度
         */
        public float maxSkew;

        /**
         *  最小比例尺级别
         */
        public float minScaleLevel;

        /**
         *  最大比例尺级别
         */
        public float maxScaleLevel;

        /**
         *   冻结距离
         */
        public float freezeDistance;

        /**
         *   倾斜角最大变化速度
         */
        public double skewMaxSpeed;

        /**
         *   比例尺最大变化速度
         */
        public double scaleLevelMaxSpeed;
    }
    /**
     * These subclasses add nothing but give each scene's list its own element type.
     */
    public static class HDDefaultScaleHandleConfig extends HDBaseScaleHandleConfig { }
    public static class HDIntersectionScaleHandleConfig extends HDBaseScaleHandleConfig { }
    public static class HDTollStationScaleHandleConfig extends HDBaseScaleHandleConfig { }

    public static class HDRoundaboutScaleHandleConfig extends HDBaseScaleHandleConfig {
        /**
         * Runs after the base constructor, so freezeDistance is 0 either way and enterDistance
         * becomes 250.
         */
        public HDRoundaboutScaleHandleConfig() {
            freezeDistance = 0.0f;
            enterDistance = 250.0f;
        }

        /**
         *  进环挽留的距离
         */
        public float enterDistance;
    }

    public static class HDTunnelScaleHandleConfig extends HDBaseScaleHandleConfig { }

    /**
     * 路口放大配置容器
     */
    public static class HDIntersectionScaleConfig {
        public ArrayList<HDIntersectionScaleHandleConfig> handles;
        public HDIntersectionScaleConfig() {
            handles = new ArrayList<>();
        }
    }
    /**
     * 收费站放大配置容器
     */
    public static class HDTollStationScaleConfig {
        public HDTollStationScaleConfig() {
            handles = new ArrayList<>();
        }
        public ArrayList<HDTollStationScaleHandleConfig> handles;
    }
    /**
     * 环岛放大配置容器
     */
    public static class HDRoundaboutScaleConfig {
        public HDRoundaboutScaleConfig() {
            // Roundabout zoom starts enabled, unlike the tunnel container below.
            enabled = true;
            handles = new ArrayList<>();
        }
        public boolean enabled;

        public ArrayList<HDRoundaboutScaleHandleConfig> handles;
    }
    /**
     * 默认放大配置容器
     */
    public static class HDDefaultScaleConfig {
        public HDDefaultScaleConfig() {
            handles = new ArrayList<>();
        }

        public ArrayList<HDDefaultScaleHandleConfig> handles;
    }
    /**
     * 隧道放大配置容器
     */
    public static class HDTunnelScaleConfig {
        public HDTunnelScaleConfig() {
            // Tunnel zoom starts disabled, and InitTunnelScaleConfig sets it false again while
            // still adding a handle, so the list is filled even when off.
            enabled = false;
            handles = new ArrayList<>();
        }

        /**
         * 是否启动隧道自动放大
         */
        public boolean enabled;
        public ArrayList<HDTunnelScaleHandleConfig> handles;
    }

    public HDIntersectionScaleConfig intersectionConfig = new HDIntersectionScaleConfig();
    public HDTollStationScaleConfig tollStationConfig = new HDTollStationScaleConfig();
    public HDRoundaboutScaleConfig roundaboutConfig = new HDRoundaboutScaleConfig();
    public HDDefaultScaleConfig defaultScaleConfig = new HDDefaultScaleConfig();
    public HDTunnelScaleConfig tunnelConfig = new HDTunnelScaleConfig();

    /**
     * Set true by the constructor; it sits alongside the per-scene switches, which only the
     * roundabout and tunnel containers have.
     */
    public boolean enabled;

    /**
     * Adds one tunnel handle for classes 0 to 14; equal minimum and maximum fix skew at 75 and
     * scale level at 22.
     */
    private void InitTunnelScaleConfig() {
        HDTunnelScaleHandleConfig firstScaleLevelConfig;

        firstScaleLevelConfig = new HDTunnelScaleHandleConfig();
        firstScaleLevelConfig.startClass = 0;
        firstScaleLevelConfig.endClass = 14;
        firstScaleLevelConfig.minSkew = 75;
        firstScaleLevelConfig.maxSkew = 75;
        firstScaleLevelConfig.freezeDistance = 0;
        firstScaleLevelConfig.minScaleLevel = 22f;
        firstScaleLevelConfig.maxScaleLevel = 22f;
        tunnelConfig.enabled = false;
        tunnelConfig.handles.add(firstScaleLevelConfig);
    }

    /**
     * Adds two default handles split between classes 1 and 2: classes 0 to 1 get fixed skew 65 and
     * level 20.1, classes 2 to 14 fixed skew 64 and level 20.4.
     */
    private void initDefaultScaleConfig() {
        HDDefaultScaleHandleConfig firstScaleLevelConfig;

        firstScaleLevelConfig = new HDDefaultScaleHandleConfig();
        firstScaleLevelConfig.startClass = 0;
        firstScaleLevelConfig.endClass = 1;
        firstScaleLevelConfig.minSkew = 65;
        firstScaleLevelConfig.maxSkew = 65;
        firstScaleLevelConfig.freezeDistance = 0;
        firstScaleLevelConfig.minScaleLevel = 20.1f;
        firstScaleLevelConfig.maxScaleLevel = 20.1f;
        defaultScaleConfig.handles.add(firstScaleLevelConfig);

        HDDefaultScaleHandleConfig secondScaleLevelConfig;
        secondScaleLevelConfig = new HDDefaultScaleHandleConfig();
        secondScaleLevelConfig.startClass = 2;
        secondScaleLevelConfig.endClass = 14;
        secondScaleLevelConfig.minSkew = 64;
        secondScaleLevelConfig.maxSkew = 64;
        secondScaleLevelConfig.freezeDistance = 0;
        secondScaleLevelConfig.minScaleLevel = 20.4f;
        secondScaleLevelConfig.maxScaleLevel = 20.4f;
        defaultScaleConfig.handles.add(secondScaleLevelConfig);
    }

    /**
     * Adds two intersection handles with ranges instead of fixed values: classes 0 to 1 allow skew
     * 60 to 65 and level 19.6 to 20.2, classes 2 to 14 skew 45 to 60 and level 19.3 to 20.0.
     */
    private void initIntersectionScaleConfig() {
        HDIntersectionScaleHandleConfig firstScaleLevelConfig;

        firstScaleLevelConfig = new HDIntersectionScaleHandleConfig();
        firstScaleLevelConfig.startClass = 0;
        firstScaleLevelConfig.endClass = 1;
        firstScaleLevelConfig.minSkew = 60;
        firstScaleLevelConfig.maxSkew = 65;
        firstScaleLevelConfig.freezeDistance = 0;
        firstScaleLevelConfig.minScaleLevel = 19.6f;
        firstScaleLevelConfig.maxScaleLevel = 20.2f;
        intersectionConfig.handles.add(firstScaleLevelConfig);

        HDIntersectionScaleHandleConfig secondScaleLevelConfig;
        secondScaleLevelConfig = new HDIntersectionScaleHandleConfig();
        secondScaleLevelConfig.startClass = 2;
        secondScaleLevelConfig.endClass = 14;
        secondScaleLevelConfig.minSkew = 45;
        secondScaleLevelConfig.maxSkew = 60;
        secondScaleLevelConfig.freezeDistance = 0;
        secondScaleLevelConfig.minScaleLevel = 19.3f;
        secondScaleLevelConfig.maxScaleLevel = 20.0f;
        intersectionConfig.handles.add(secondScaleLevelConfig);
    }

    /**
     * Adds one roundabout handle for classes 0 to 14, skew 45 to 55 and level 19.0 to 19.5;
     * enterDistance keeps its 250 default from the handle constructor.
     */
    private void initRoundaboutScaleConfig() {
        HDRoundaboutScaleHandleConfig firstScaleLevelConfig;

        firstScaleLevelConfig = new HDRoundaboutScaleHandleConfig();
        firstScaleLevelConfig.startClass = 0;
        firstScaleLevelConfig.endClass = 14;
        firstScaleLevelConfig.minSkew = 45;
        firstScaleLevelConfig.maxSkew = 55;
        firstScaleLevelConfig.freezeDistance = 0;
        firstScaleLevelConfig.minScaleLevel = 19.0f;
        firstScaleLevelConfig.maxScaleLevel = 19.5f;
        roundaboutConfig.handles.add(firstScaleLevelConfig);
    }

    /**
     * Adds one toll-station handle for classes 0 to 14 with fixed skew 65 and level 19.2; it is
     * the only handle given a nonzero freeze distance, 10.
     */
    private void initTollStationScaleConfig() {
        HDTollStationScaleHandleConfig firstScaleLevelConfig;

        firstScaleLevelConfig = new HDTollStationScaleHandleConfig();
        firstScaleLevelConfig.startClass = 0;
        firstScaleLevelConfig.endClass = 14;
        firstScaleLevelConfig.minSkew = 65;
        firstScaleLevelConfig.maxSkew = 65;
        firstScaleLevelConfig.freezeDistance = 10;
        firstScaleLevelConfig.minScaleLevel = 19.2f;
        firstScaleLevelConfig.maxScaleLevel = 19.2f;
        tollStationConfig.handles.add(firstScaleLevelConfig);
    }
}
