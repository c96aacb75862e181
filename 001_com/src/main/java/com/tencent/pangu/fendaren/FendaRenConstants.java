/*
 * Collects the integer codes shared by the map component: map and navigation modes, scale handler
 * kinds, debug catalogs, via-point, guide-line, turn-arrow, lane-confidence, indoor display and
 * bubble types, error codes, and two float defaults. Most groups pair an empty annotation with
 * SOURCE retention, which leaves no trace in the class file, with a nested class of public static
 * final int values. Because these are compile-time constants they are inlined into callers, so
 * changing a number here needs the callers recompiled. Several groups reserve -1 for None, which
 * keeps it apart from 0 where 0 is already a real entry.
 */
package com.tencent.pangu.fendaren;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FendaRenConstants {
    /**
     * MapMode
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapMode {
    }

    /**
     * MapMode constants.
     *
     * @see MapMode
     */
    public static class MapModeConstants {
        /**
         * Day and Night are the only two map modes defined, 0 and 1.
         */
        public static final int Day = 0;
        public static final int Night = 1;
    }

    /**
     * NavMode
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavMode {
    }

    /**
     * NavMode constants.
     *
     * @see NavMode
     */
    public static class NavModeConstants {
        /**
         * These values are the ones getNavMode in FendaRenConfigContext is expected to return.
         */
        public static final int Free = 0;
        public static final int Navigation = 1;
        public static final int Cruise = 2;
    }


    /**
     * MapScaleHandlerType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapScaleHandlerType {
    }

    /**
     * MapScaleHandlerType constants.
     *
     * @see MapScaleHandlerType
     */
    public static class MapScaleHandlerConstants {
        /**
         * None is -1 and the real handler kinds run from 1 to 9, so 0 belongs to no handler in
         * this group.
         */
        public static final int None = -1;
        public static final int TrafficJam = 1;
        public static final int CurveRoute = 2;
        public static final int Normal = 3;
        public static final int StartUp = 4;
        public static final int ApproachEnd = 5;
        public static final int CompanionFork = 6;
        public static final int HDScale = 7;
        public static final int VoiceSync = 8;
        public static final int LocatorFree = 9;
    }


    /**
     * DebugContent catalog
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugContentCatalog {
    }

    /**
     * DebugContent catalog constants
     *
     * @see DebugContentCatalog
     */
    public static class DebugContentCatalogs {
        /**
         * Unlike the sequential ids in the other groups, these two catalogs are distinct single
         * bits, 0x01 and 0x02, so both fit in one bit set as 0x03.
         */
        public static final int DebugContent_MapScale = 0x01;
        public static final int DebugContent_MapLayer = 0x02;
    }

    /**
     * ViaPointStatus
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViaPointStatus {
    }

    /**
     * ViaPointStatus constants.
     */
    public static class ViaPointStatusConstants {
        /**
         * None at -1 stays apart from Selected, which takes 0; the four real statuses run from 0
         * to 3.
         */
        public static final int None = -1;
        public static final int Selected = 0;
        public static final int Unselected = 1;
        public static final int Reached = 2;
        public static final int Unreached = 3;
    }

    /**
     * GuideLineMode
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideLineMode {
    }

    /**
     * GuideLineMode constants.
     */
    public static class GuideLineModeConstants {
        /**
         * None at -1 is distinct from StopBeforeCross at 0; the real modes are 0 to 2.
         */
        public static final int None = -1;
        public static final int StopBeforeCross = 0;
        public static final int GoThroughCross = 1;
        public static final int ContinuousExplore = 2;
    }


    /**
     * TurnArrowType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TurnArrowType {
    }

    /**
     * TurnArrowType constants.
     */
    public static class TurnArrowConstants {
        /**
         * -1 means no arrow and 0 a straight one, with the turn kinds following up to 4.
         */
        public static final int None = -1;
        public static final int Straight = 0;
        public static final int Left = 1;
        public static final int Right = 2;
        public static final int LeftTurn = 3;
        public static final int RightTurn = 4;
    }

    /**
     * 错误码信息整理
     */
    public static class ErrorCode {
        /**
         * Route-related codes sit in the 3000 range, starting at 3001.
         */
        public static final int MainRouteNoLocation = 3001;
        public static final int CompanionRouteNoLocation = 3002;
        public static final int GuidanceRouteNotFound = 3003;

        /**
         * Tile layer failures use the 2000 range, 2001 to 2003 for add, modify and remove. They
         * are declared after the 3000 group, so the order in this class is not numeric.
         */
        public static final int AddTileLayerFailed = 2001;
        public static final int ModifyTileLayerFailed = 2002;
        public static final int RemoveTileLayerFailed = 2003;
    }

    /**
     * 缺省配置: 图标放缩绘制密度
     */
    public static final float DEFAULT_DESIGN_ICON_DENSITY = 1.0f;

    /**
     * 缺省配置: 资源缺省放缩比例
     */
    public static final float DEFAULT_RESOURCE_SCALE = 2.0f;


    /**
     * 车道切换的精度分级
     * 0：没有路口
     * 1：路口数据置信度低
     * 2：路口数据置信度高
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationLaneConfidence {
    }

    /**
     * 车道切换的精度分级的常量
     * 0：没有路口
     * 1：路口数据置信度低
     * 2：路口数据置信度高
     */
    public static class LocationLaneConfidenceConstants {
        /**
         * The levels grow with confidence, None 0 < Low 1 < High 2, so a larger value means a
         * higher level.
         */
        public static final int None = 0;
        public static final int Low = 1;
        public static final int High = 2;
    }

    /**
     * 室内外显示状态
     * 0: 仅显示室外
     * 1: 显示室外和当前楼层
     * 2: 显示室外和室内
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowStatus {
    }

    /**
     * 室内外显示状态 常量
     * 0: 仅显示室外
     * 1: 显示室外和当前楼层
     * 2: 显示室外和室内
     */
    public static class ShowStatusConstants {
        /**
         * These names start with a lower-case letter, unlike every other constant in this file,
         * and must be referenced exactly as written.
         */
        public static final int outdoorsOnly = 0;
        public static final int outdoorsNCurrentFloor = 1;
        public static final int outdoorsNIndoors = 2;
    }

    /**
     * IndoorEntriesBubbleType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndoorEntriesBubbleType {
    }

    /**
     * IndoorEntriesBubbleType 常量
     */
    public static class IndoorEntriesBubbleTypeConstants {
        /**
         * None is -1 and the real types start at 1, so 0 is not a bubble type in this group.
         */
        public static final int None = -1;
        public static final int Entrance = 1;
        public static final int Exit = 2;
        public static final int Floor = 3;
        public static final int FloorIn = 4;
    }

    /**
     * 路线流动箭头显隐
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlowArrowVisible {
    }
}
