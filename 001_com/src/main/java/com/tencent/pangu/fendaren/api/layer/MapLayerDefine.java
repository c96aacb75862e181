/*
 * Defines the integer codes that describe map overlays. They cover layer kinds, bubble kinds,
 * colors, road camera kinds, line, text, route-avoid and guide-texture kinds, marker kinds and
 * bubble directions, along with drawing priority bands, level bands and text styles. Most groups
 * pair a constants class with a source-retained @IntDef annotation. Lint can then check that an
 * int parameter or field carrying that annotation gets a value from the group, and the annotation
 * itself is dropped at compile time. LayerTypeInfo is the only type that holds per-instance state,
 * and MarkerTypeConstants.isValid is the only runtime check.
 */
package com.tencent.pangu.fendaren.api.layer;

import android.graphics.Color;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Classes nested in an interface are implicitly public and static, so each constants group is
 * reached as MapLayerDefine.Name.Constant without any instance of MapLayerDefine.
 */
public interface MapLayerDefine {
    /**
     * Layer kind ids. Plain layers use small numbers from -1 to 23, with 10, 11, 13 and 17 left
     * unused. HD layers sit at HD_START plus an offset, which puts them between 101 and 130.
     */
    class LayerTypeConstants {
        /**
         * -1 is listed in the LayerType annotation, so it passes lint wherever a layer kind is
         * expected.
         */
        public static final int None = -1;
        public static final int Locator = 0;
        public static final int Route = 1;
        public static final int SDCamera = 2;
        /**
         * Still listed in the LayerType annotation, so using it passes lint but raises a
         * deprecation warning at compile time.
         */
        @Deprecated
        public static final int RouteName = 3;
        public static final int RouteTraffic = 4;
        public static final int RouteCompanion = 5;
        public static final int Marker = 6;
        public static final int FishBone = 7;
        public static final int DestNameEta = 8;
        public static final int RouteLabel = 9;
        public static final int LightCountdownTimer = 12;
        public static final int UndergroundParkBubble = 14;
        public static final int LocatorFreeLine = 15;
        public static final int StartAoiPolygon = 16;

        @Deprecated
        public static final int CruiseCamera = 18;
        public static final int CruiseFishBone = 19;
        public static final int CruiseTrafficLight = 20;
        public static final int EntranceBubble = 21;
        public static final int ExitBubble = 22;
        public static final int FloorBubble = 23;

        /**
         * Written as a literal rather than from HD_START. 108 equals HD_START + 8, and no HD
         * constant uses offset 8, so the value stays distinct from every other layer id.
         */
        public static final int RouteLineArea = 108;

        // HD layer types are offset from this base
        private static final int HD_START = 100;
        /**
         * HD_START is private to this class, but each derived value is a compile-time constant.
         * Callers therefore compile against the final number, here 101, not against the base.
         */
        @Deprecated
        public static final int Trajectory = HD_START + 1;
        @Deprecated
        public static final int HDRouteName = HD_START + 3;
        public static final int HDRouteTraffic = HD_START + 4;
        public static final int GuideArea = HD_START + 5;
        public static final int HD_TurnArrow = HD_START + 6;
        public static final int GuideLine = HD_START + 7;

        public static final int HD_LaneText = HD_START + 9;
        public static final int HD_DestNameEta = HD_START + 10;
        public static final int HD_LaneHighlight = HD_START + 11;
        public static final int HD_LongSolid = HD_START + 12;
        public static final int HD_LightCountdownTimer = HD_START + 14;
        public static final int HD_CompanionAreaLayer = HD_START + 15;
        public static final int HD_RouteCompanion = HD_START + 16;
        public static final int HD_TBTArrow = HD_START + 17;
        public static final int EqualWidthGuideArea = HD_START + 18;
        public static final int HD_Obstacle = HD_START + 19;
        public static final int HDCruiseTrafficLight = HD_START + 20;
        public static final int HDYawNotice = HD_START + 25;
        public static final int HDRouteAccident = HD_START + 28;
        /**
         * Declared out of order, it takes offset 2 (value 102), which sits between Trajectory
         * (101) and HDRouteName (103).
         */
        public static final int HDCamera = HD_START + 2;
        /**
         * Offset 30 gives 130, the largest layer id in this class.
         */
        public static final int HDSafeWarning = HD_START + 30;
    }

    @IntDef({
            LayerTypeConstants.None,
            LayerTypeConstants.Locator,
            LayerTypeConstants.Route,
            LayerTypeConstants.SDCamera,
            LayerTypeConstants.RouteName,
            LayerTypeConstants.RouteTraffic,
            LayerTypeConstants.RouteCompanion,
            LayerTypeConstants.Marker,
            LayerTypeConstants.FishBone,
            LayerTypeConstants.RouteLabel,
            LayerTypeConstants.RouteLineArea,
            LayerTypeConstants.LightCountdownTimer,
            LayerTypeConstants.UndergroundParkBubble,

            LayerTypeConstants.CruiseCamera,
            LayerTypeConstants.CruiseFishBone,
            LayerTypeConstants.CruiseTrafficLight,
            LayerTypeConstants.EntranceBubble,
            LayerTypeConstants.ExitBubble,
            LayerTypeConstants.FloorBubble,

            LayerTypeConstants.HDCamera,
            LayerTypeConstants.Trajectory,
            LayerTypeConstants.HDRouteName,
            LayerTypeConstants.HDRouteTraffic,
            LayerTypeConstants.HD_TurnArrow,
            LayerTypeConstants.HD_LongSolid,
            LayerTypeConstants.HD_DestNameEta,
            LayerTypeConstants.EqualWidthGuideArea,
            LayerTypeConstants.HD_LightCountdownTimer,
            LayerTypeConstants.HDRouteAccident,
            LayerTypeConstants.GuideArea,
            LayerTypeConstants.GuideLine,
            LayerTypeConstants.HD_LaneHighlight,
            LayerTypeConstants.HD_LaneText,
            LayerTypeConstants.HDCruiseTrafficLight,
            LayerTypeConstants.HDYawNotice,
            LayerTypeConstants.HDSafeWarning,
            LayerTypeConstants.HD_Obstacle,
            LayerTypeConstants.HD_CompanionAreaLayer,
            LayerTypeConstants.HD_RouteCompanion,
            LayerTypeConstants.HD_TBTArrow,
            LayerTypeConstants.StartAoiPolygon,
            LayerTypeConstants.LocatorFreeLine,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LayerType {
    }

    /**
     * Pairs a layer kind with a subtype so the pair can serve as a value key. Two instances are
     * equal when both numbers match. Because equals and hashCode read the two non-final,
     * package-visible fields, an instance must not be changed while it is stored in a hash-based
     * collection, or lookups stop finding it.
     */
    class LayerTypeInfo {

        /**
         * Stores both numbers as given, with no range check, so any int is accepted for either
         * part.
         */
        public LayerTypeInfo(int layerType, int subType) {
            layerType_ = layerType;
            subType_ = subType;
        }

        /**
         * Fills the subtype with -1. For example, new LayerTypeInfo(1) equals new LayerTypeInfo(1,
         * -1) but not new LayerTypeInfo(1, 0).
         */
        public LayerTypeInfo(int layerType) {
            this(layerType, -1);
        }

        /**
         * The instanceof test returns false for null and for unrelated classes, and true for
         * subclasses, so a subclass instance with the same two numbers compares equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LayerTypeInfo)) return false;
            LayerTypeInfo info = (LayerTypeInfo)obj;
            return layerType_ == info.layerType_ && subType_ == info.subType_;
        }

        /**
         * Objects.hash folds the two boxed ints as 31 * (31 + layerType_) + subType_. For (1, -1)
         * that gives 31 * 32 - 1 = 991. Equal pairs therefore always produce equal hashes, which
         * keeps the contract with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(layerType_, subType_);
        }

        /**
         * Package-private, so code in this package can read and overwrite both parts directly,
         * bypassing the constructors.
         */
        int layerType_;
        int subType_;
    }

    /**
     * Five contiguous color codes from 0 to 4.
     */
    class ColorTypeConstants {
        public static final int ColorBlue = 0;
        public static final int ColorGreen = 1;
        public static final int ColorYellow = 2;
        public static final int ColorRed = 3;
        public static final int ColorDarkRed = 4;
    }

    @IntDef({
            ColorTypeConstants.ColorBlue,
            ColorTypeConstants.ColorGreen,
            ColorTypeConstants.ColorYellow,
            ColorTypeConstants.ColorRed,
            ColorTypeConstants.ColorDarkRed
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ColorType {
    }

    /**
     * Camera kind codes, which are not declared in ascending order. RedLight is 0 and Normal is 1,
     * and HOV (16), LaLian (17) and ForbiddenTurn (30) come last. Values 11 to 15, 18 to 20 and 25
     * to 29 are unused, and -1 marks Invalid.
     */
    class RoadSafetyCameraTypeConstants {
        public static final int Invalid = -1;
        public static final int Normal = 1;
        public static final int RedLight = 0;
        public static final int ElectronicMonitoring = 2;
        public static final int LimitSpeed = 3;
        public static final int MobileZalnoZa = 4;
        public static final int Bus = 5;
        public static final int OneWay = 6;
        public static final int Emergency = 7;
        public static final int NoMotor = 8;
        public static final int SpeedTestStart = 9;
        public static final int SpeedTestEnd = 10;
        public static final int TailNumber = 21;
        public static final int GoToBeijing = 22;
        public static final int IllegalBlow = 23;
        public static final int BusStation = 24;
        public static final int ForbiddenLine = 31;
        public static final int ForbiddenParking = 32;
        public static final int LowestSpeed = 33;
        public static final int AlterableSpeed = 34;
        public static final int LaneSpeed = 35;
        public static final int VechileTypeSpeed = 36;
        public static final int LaneOccupy = 37;
        public static final int Crossing = 38;
        public static final int ForbiddenSign = 39;
        public static final int ForbiddenLight = 40;
        public static final int LifeBelt = 41;
        public static final int ForbiddenCall = 42;
        public static final int LimitLine = 43;
        public static final int PedestrainFirst = 44;
        public static final int AnnualInspection = 45;
        public static final int VechileExhaust = 46;
        public static final int Traffic = 47;
        public static final int Entrance = 48;
        public static final int ForbiddenUTurn = 49;
        public static final int ETC = 50;
        public static final int NotFollowGuideLane = 51;
        public static final int TrafficFlowMonitor = 52;
        public static final int KeepSafeDistance = 53;
        public static final int IllegalChangeLane = 54;
        public static final int HOV = 16;
        public static final int LaLian = 17;
        public static final int ForbiddenTurn = 30;
    }

    @IntDef({
            RoadSafetyCameraTypeConstants.Invalid,
            RoadSafetyCameraTypeConstants.Normal,
            RoadSafetyCameraTypeConstants.RedLight,
            RoadSafetyCameraTypeConstants.ElectronicMonitoring,
            RoadSafetyCameraTypeConstants.LimitSpeed,
            RoadSafetyCameraTypeConstants.MobileZalnoZa,
            RoadSafetyCameraTypeConstants.Bus,
            RoadSafetyCameraTypeConstants.OneWay,
            RoadSafetyCameraTypeConstants.Emergency,
            RoadSafetyCameraTypeConstants.NoMotor,
            RoadSafetyCameraTypeConstants.SpeedTestStart,
            RoadSafetyCameraTypeConstants.SpeedTestEnd,
            RoadSafetyCameraTypeConstants.TailNumber,
            RoadSafetyCameraTypeConstants.GoToBeijing,
            RoadSafetyCameraTypeConstants.IllegalBlow,
            RoadSafetyCameraTypeConstants.BusStation,
            RoadSafetyCameraTypeConstants.ForbiddenLine,
            RoadSafetyCameraTypeConstants.ForbiddenParking,
            RoadSafetyCameraTypeConstants.LowestSpeed,
            RoadSafetyCameraTypeConstants.AlterableSpeed,
            RoadSafetyCameraTypeConstants.LaneSpeed,
            RoadSafetyCameraTypeConstants.VechileTypeSpeed,
            RoadSafetyCameraTypeConstants.LaneOccupy,
            RoadSafetyCameraTypeConstants.Crossing,
            RoadSafetyCameraTypeConstants.ForbiddenSign,
            RoadSafetyCameraTypeConstants.ForbiddenLight,
            RoadSafetyCameraTypeConstants.LifeBelt,
            RoadSafetyCameraTypeConstants.LifeBelt,
            RoadSafetyCameraTypeConstants.ForbiddenCall,
            RoadSafetyCameraTypeConstants.LimitLine,
            RoadSafetyCameraTypeConstants.PedestrainFirst,
            RoadSafetyCameraTypeConstants.AnnualInspection,
            RoadSafetyCameraTypeConstants.VechileExhaust,
            RoadSafetyCameraTypeConstants.Traffic,
            RoadSafetyCameraTypeConstants.Entrance,
            RoadSafetyCameraTypeConstants.ForbiddenUTurn,
            RoadSafetyCameraTypeConstants.ForbiddenUTurn,
            RoadSafetyCameraTypeConstants.ETC,
            RoadSafetyCameraTypeConstants.NotFollowGuideLane,
            RoadSafetyCameraTypeConstants.TrafficFlowMonitor,
            RoadSafetyCameraTypeConstants.KeepSafeDistance,
            RoadSafetyCameraTypeConstants.IllegalChangeLane,
            RoadSafetyCameraTypeConstants.HOV,
            RoadSafetyCameraTypeConstants.LaLian,
            RoadSafetyCameraTypeConstants.ForbiddenTurn
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface RoadSafetyCameraType {
    }

    /**
     * Bubble drawing kinds. Values 0 to 14 and 20 to 33 are used and 15 to 19 are skipped. The
     * later entries are declared out of order: HDRouteAccident (29) comes before ForceDot (27) and
     * ForcePoll (28), and no two names share a number.
     */
    class BubbleDrawConstants {
        public static final int None = -1;
        @Deprecated
        public static final int RouteName = 0;
        public static final int RouteTraffic = 1;
        public static final int RouteCompanion = 2;
        public static final int RouteCamera = 3;
        public static final int DyanmicIcon = 4;
        public static final int DefaultIcon = 5;
        public static final int DestNameEta = 6;
        public static final int RouteLabel = 7;
        public static final int ExplainBubble = 8;
        public static final int MarkerBubble = 9;
        public static final int TurnArrowBubble = 10;
        public static final int LightCountdownTimerBubble = 11;
        public static final int HD_LongSolidBubble = 12;
        public static final int IndoorEntriesBubble = 13;
        public static final int LightWaitBubble = 14;
        public static final int ViaCircle = 20;
        public static final int Marker = 21;
        @Deprecated
        public static final int HD_RouteCompanion = 22;
        public static final int ChargingPoint = 23;
        public static final int MultiLightCountdownTimerBubble = 24;
        public static final int UndergroundPark = 25;

        public static final int HDRouteTraffic = 26;
        public static final int HDBubbleDrawTypeYawNotice = 30;
        public static final int HDRouteAccident = 29;

        public static final int ForceDot = 27;
        public static final int ForcePoll = 28;
        public static final int GuideArea = 31;
        public static final int GuideLine = 32;
        public static final int SafeWarning = 33;
    }

    @IntDef({
            BubbleDrawConstants.None,
            BubbleDrawConstants.RouteName,
            BubbleDrawConstants.RouteTraffic,
            BubbleDrawConstants.RouteCompanion,
            BubbleDrawConstants.RouteCamera,
            BubbleDrawConstants.DyanmicIcon,
            BubbleDrawConstants.DefaultIcon,
            BubbleDrawConstants.DestNameEta,
            BubbleDrawConstants.RouteLabel,
            BubbleDrawConstants.ExplainBubble,
            BubbleDrawConstants.MarkerBubble,
            BubbleDrawConstants.TurnArrowBubble,
            BubbleDrawConstants.LightCountdownTimerBubble,
            BubbleDrawConstants.HD_LongSolidBubble,
            BubbleDrawConstants.IndoorEntriesBubble,
            BubbleDrawConstants.LightWaitBubble,
            BubbleDrawConstants.MultiLightCountdownTimerBubble,
            BubbleDrawConstants.UndergroundPark,
            BubbleDrawConstants.ViaCircle,
            BubbleDrawConstants.Marker,
            BubbleDrawConstants.HDRouteTraffic,
            BubbleDrawConstants.HDRouteAccident,
            BubbleDrawConstants.HDBubbleDrawTypeYawNotice,
            BubbleDrawConstants.ForceDot,
            BubbleDrawConstants.ForcePoll,
            BubbleDrawConstants.GuideArea,
            BubbleDrawConstants.GuideLine,
            BubbleDrawConstants.SafeWarning,
            BubbleDrawConstants.ChargingPoint
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface BubbleDrawType {
    }

    /**
     * Uses the same names and numbers as BubbleDrawConstants from None through HDRouteTraffic
     * (26), and stops there. HDRouteAccident is 27 here but 29 in BubbleDrawConstants, and 27 is
     * ForceDot in that class. Converting one code to the other by numeric value only holds up to
     * 26.
     */
    class BubbleLayerConstants {
        public static final int None = -1;
        @Deprecated
        public static final int RouteName = 0;
        public static final int RouteTraffic = 1;
        public static final int RouteCompanion = 2;
        public static final int RouteCamera = 3;
        public static final int DyanmicIcon = 4;
        public static final int DefaultIcon = 5;
        public static final int DestNameEta = 6;
        public static final int RouteLabel = 7;
        public static final int ExplainBubble = 8;
        public static final int MarkerBubble = 9;
        public static final int TurnArrowBubble = 10;
        public static final int LightCountdownTimerBubble = 11;
        public static final int HD_LongSolidBubble = 12;
        public static final int IndoorEntriesBubble = 13;
        public static final int LightWaitBubble = 14;
        public static final int ViaCircle = 20;
        public static final int Marker = 21;
        @Deprecated
        public static final int HD_RouteCompanion = 22;
        public static final int ChargingPoint = 23;
        public static final int MultiLightCountdownTimerBubble = 24;
        public static final int UndergroundPark = 25;

        public static final int HDRouteTraffic = 26;
        public static final int HDRouteAccident = 27;
    }

    @IntDef({
            BubbleLayerConstants.None,
            BubbleLayerConstants.RouteName,
            BubbleLayerConstants.RouteTraffic,
            BubbleLayerConstants.RouteCompanion,
            BubbleLayerConstants.RouteCamera,
            BubbleLayerConstants.DyanmicIcon,
            BubbleLayerConstants.DefaultIcon,
            BubbleLayerConstants.DestNameEta,
            BubbleLayerConstants.RouteLabel,
            BubbleLayerConstants.ExplainBubble,
            BubbleLayerConstants.MarkerBubble,
            BubbleLayerConstants.TurnArrowBubble,
            BubbleLayerConstants.LightCountdownTimerBubble,
            BubbleLayerConstants.HD_LongSolidBubble,
            BubbleLayerConstants.IndoorEntriesBubble,
            BubbleLayerConstants.LightWaitBubble,
            BubbleLayerConstants.MultiLightCountdownTimerBubble,
            BubbleLayerConstants.UndergroundPark,
            BubbleLayerConstants.ViaCircle,
            BubbleLayerConstants.Marker,
            BubbleLayerConstants.HDRouteTraffic,
            BubbleLayerConstants.HDRouteAccident,
            BubbleLayerConstants.ChargingPoint
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface BubbleLayerType {
    }

    /**
     * Two preference kinds for bubble layers, 0 and 1.
     */
    class BubbleLayerPreferenceTypeConstants {

        public static final int kBasic = 0;
        public static final int kForce = 1;
    }

    @IntDef({
            BubbleLayerPreferenceTypeConstants.kBasic,
            BubbleLayerPreferenceTypeConstants.kForce,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface BubbleLayerPreferenceType {
    }

    /**
     * 0 selects a plain colored line and 1 a textured line. Both appear in the LineType lint set.
     */
    class LineTypeConstants {
        public static final int ColorLine = 0;
        public static final int TextureLine = 1;
    }

    @IntDef({
            LineTypeConstants.ColorLine,
            LineTypeConstants.TextureLine
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LineType {
    }

    /**
     * Two text placement kinds, 0 and 1, both named in the TextType lint set below.
     */
    class TextTypeConstants {
        public static final int StaticOnLane = 0;
        public static final int DynamicAlongLane = 1;
    }

    @IntDef({
            TextTypeConstants.StaticOnLane,
            TextTypeConstants.DynamicAlongLane
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface TextType {
    }

    /**
     * Two route-avoid scopes, 0 for All and 1 for MainRoute.
     */
    class AvoidRouteTypeConstants {
        public static final int All = 0;
        public static final int MainRoute = 1;
    }

    @IntDef({
            AvoidRouteTypeConstants.All,
            AvoidRouteTypeConstants.MainRoute
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface AvoidRouteType {
    }

    /**
     * Guide texture kinds from 0 to 3, with -1 as Invalid. All five appear in the
     * GuideOptionalType lint set.
     */
    class GuideOptionalTypeConstants {
        public static final int Invalid = -1;
        public static final int TrafficTexture = 0;
        public static final int TrafficStrokeTexture = 1;
        public static final int ArrowTexture = 2;
        public static final int ArrowTransparencyTexture = 3;
    }

    @IntDef({
            GuideOptionalTypeConstants.Invalid,
            GuideOptionalTypeConstants.TrafficTexture,
            GuideOptionalTypeConstants.TrafficStrokeTexture,
            GuideOptionalTypeConstants.ArrowTexture,
            GuideOptionalTypeConstants.ArrowTransparencyTexture,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface GuideOptionalType {
    }

    /**
     * Priority bands, each given as an inclusive-looking MIN and MAX pair. The lowest band is
     * CRUISE_MARKER (10000 to 11000) and the highest value is LOCATOR at 100000. Several pairs
     * have MIN equal to MAX, so that band is a single number.
     */
    class Priority {

        /**
         * Start circles take 22000 to 23000 and end circles 28000 to 29000, while via circles take
         * the much higher 64000 to 65000 band.
         */
        public static final int START_CIRCLE_MIN = 22000;
        public static final int START_CIRCLE_MAX = 23000;

        public static final int VIA_CIRCLE_MIN = 64000;
        public static final int VIA_CIRCLE_MAX = 65000;

        public static final int END_CIRCLE_MIN = 28000;
        public static final int END_CIRCLE_MAX = 29000;

        /**
         * ROUTE, ROUTE_LINE_AREA, GUIDE_AREA and EQUAL_WIDTH_GUIDE_AREA all share the same 34000
         * to 35000 band, so these constants alone do not separate those layers.
         */
        public static final int ROUTE_MIN = 34000;
        public static final int ROUTE_MAX = 35000;

        public static final int ROUTE_LINE_AREA_MIN = 34000;
        public static final int ROUTE_LINE_AREA_MAX = 35000;

        /**
         * END_BUBBLE, DEST_NAME_ETA and UNDERGROUND_PARK all use 80000 to 81000, and START_BUBBLE
         * sits lower at 58000 to 59000.
         */
        public static final int END_BUBBLE_MIN = 80000;
        public static final int END_BUBBLE_MAX = 81000;

        public static final int START_BUBBLE_MIN = 58000;
        public static final int START_BUBBLE_MAX = 59000;

        /**
         * ROUTE_COMPANION and ROUTE_LABEL share 46000 to 47000.
         */
        public static final int ROUTE_COMPANION_MIN = 46000;
        public static final int ROUTE_COMPANION_MAX = 47000;

        public static final int ROUTE_LABEL_MIN = 46000;
        public static final int ROUTE_LABEL_MAX = 47000;

        public static final int ROUTE_TRAFFIC_MIN = 49000;
        public static final int ROUTE_TRAFFIC_MAX = 50000;

        /**
         * CAMERA (82000 to 83000) begins exactly where TRAFFIC_LIGHT (81000 to 82000) ends, so the
         * value 82000 lies in both bands.
         */
        public static final int CAMERA_MIN = 82000;
        public static final int CAMERA_MAX = 83000;

        public static final int SMALL_CAMERA_MIN = 61000;
        public static final int SMALL_CAMERA_MAX = 62000;

        public static final int TRAFFIC_LIGHT_MIN = 81000;
        public static final int TRAFFIC_LIGHT_MAX = 82000;

        public static final int ROUTE_NAME_MIN = 52000;
        public static final int ROUTE_NAME_MAX = 53000;

        /**
         * MIN and MAX are both 100000, a single value above every other band in this class.
         */
        public static final int LOCATOR_MIN = 100000;
        public static final int LOCATOR_MAX = 100000;

        public static final int WARNING_TIP_MIN = 40000;
        public static final int WARNING_TIP_MAX = 41000;

        public static final int DEST_NAME_ETA_MIN = 80000;
        public static final int DEST_NAME_ETA_MAX = 81000;

        /**
         * 81400 to 81500 lies inside the TRAFFIC_LIGHT band of 81000 to 82000.
         */
        public static final int LIGHT_COUNTDOWN_TIMER_MIN = 81400;
        public static final int LIGHT_COUNTDOWN_TIMER_MAX = 81500;

        public static final int LIGHT_WAIT_MIN = 84000;
        public static final int LIGHT_WAIT_MAX = 84000;

        /**
         * TRAFFIC_EVENT and ROUTE_EXPLAIN_MARKER both span 76000 to 78000, which is 2000 wide
         * where most bands are 1000 wide.
         */
        public static final int TRAFFIC_EVENT_MIN = 76000;
        public static final int TRAFFIC_EVENT_MAX = 78000;

        public static final int HD_TURN_ARROW_MIN = 85000;
        public static final int HD_TURN_ARROW_MAX = 86000;

        public static final int ROUTE_EXPLAIN_MARKER_MIN = 76000;
        public static final int ROUTE_EXPLAIN_MARKER_MAX = 78000;

        public static final int ROUTE_EXPLAIN_BUBBLE_MIN = 57000;
        public static final int ROUTE_EXPLAIN_BUBBLE_MAX = 58000;

        public static final int CRUISE_MARKER_MIN = 10000;
        public static final int CRUISE_MARKER_MAX = 11000;

        /**
         * GUIDE_LINE sits just above the shared 34000 to 35000 band, at 35100 to 35200.
         */
        public static final int GUIDE_LINE_MIN = 35100;
        public static final int GUIDE_LINE_MAX = 35200;

        public static final int GUIDE_AREA_MIN = 34000;
        public static final int GUIDE_AREA_MAX = 35000;

        public static final int HD_LANE_TEXT_MIN = 38000;
        public static final int HD_LANE_TEXT_MAX = 39000;

        /**
         * HD_LANE_HIGHLIGHT ends at 38000, where HD_LANE_TEXT begins, and HD_TBTARROW's single
         * value 38100 is just above that point.
         */
        public static final int HD_LANE_HIGHLIGHT_MIN = 37900;
        public static final int HD_LANE_HIGHLIGHT_MAX = 38000;

        public static final int EQUAL_WIDTH_GUIDE_AREA_MIN = 34000;
        public static final int EQUAL_WIDTH_GUIDE_AREA_MAX = 35000;


        /**
         * HD_LONG_SOLID, HD_ROUTE_COMPANION, HD_TBTARROW and HD_LIGHT_WAIT are each fixed at one
         * value because MIN equals MAX.
         */
        public static final int HD_LONG_SOLID_MIN = 43000;
        public static final int HD_LONG_SOLID_MAX = 43000;
        public static final int HD_ROUTE_ACCIDENT_MIN = 87000;
        public static final int HD_ROUTE_ACCIDENT_MAX = 88000;
        public static final int HD_ROUTE_COMPANION_MIN = 81600;
        public static final int HD_ROUTE_COMPANION_MAX = 81600;
        /**
         * HD_TRAFFIC_LIGHT stops at 81399, one below HD_LIGHT_COUNTDOWN_TIMER_MIN, so these two HD
         * bands do not overlap. The plain TRAFFIC_LIGHT and LIGHT_COUNTDOWN_TIMER bands do
         * overlap.
         */
        public static final int HD_TRAFFIC_LIGHT_MIN = 81000;
        public static final int HD_TRAFFIC_LIGHT_MAX = 81399;
        public static final int HD_LIGHT_COUNTDOWN_TIMER_MIN = 81400;
        public static final int HD_LIGHT_COUNTDOWN_TIMER_MAX = 81500;
        public static final int HD_LIGHT_WAIT_MIN = 84000;
        public static final int HD_LIGHT_WAIT_MAX = 84000;
        public static final int HD_TBTARROW_MIN = 38100;
        public static final int HD_TBTARROW_MAX = 38100;

        /**
         * The floor, exit and entrance bands are each 1000 wide and start 100 apart, at 47100,
         * 47200 and 47300, so they overlap one another for most of their width.
         */
        public static final int FLOOR_BUBBLE_MIN = 47100;
        public static final int FLOOR_BUBBLE_MAX = 48100;

        public static final int EXIT_BUBBLE_MIN = 47200;
        public static final int EXIT_BUBBLE_MAX = 48200;

        public static final int ENTRANCE_BUBBLE_MIN = 47300;
        public static final int ENTRANCE_BUBBLE_MAX = 48300;

        public static final int DOOR_MARKER_MIN = 24000;
        public static final int DOOR_MARKER_MAX = 25000;

        /**
         * HD_YAW_NOTICE uses the same 85000 to 86000 band as HD_TURN_ARROW. CLICKABLE_CAMERA
         * (86000 to 87000) and HD_ROUTE_ACCIDENT (87000 to 88000) follow directly above.
         */
        public static final int HD_YAW_NOTICE_PRI_MIN = 85000;
        public static final int HD_YAW_NOTICE_PRI_MAX = 86000;

        public static final int CLICKABLE_CAMERA_MIN = 86000;
        public static final int CLICKABLE_CAMERA_MAX = 87000;

        /**
         * Same band as END_BUBBLE and DEST_NAME_ETA.
         */
        public static final int UNDERGROUND_PARK_MIN = 80000;
        public static final int UNDERGROUND_PARK_MAX = 81000;
    }

    /**
     * Level bands. Every MAX here equals MAX_LEVEL (30), and the MIN values range from 0 to 19, so
     * each pair describes a span that runs up to the top level.
     */
    class Level {
        public static final int MAX_LEVEL = 30;
        public static final int TP_MIN = 10;
        public static final int TP_MAX = 30;

        /**
         * Only the MIN is deprecated. INDOOR_ENTRIES_MAX below still carries no deprecation mark.
         */
        @Deprecated
        public static final int INDOOR_ENTRIES_MIN = 0;
        public static final int INDOOR_ENTRIES_MAX = 30;

        public static final int LOCATOR_MIN = 0;
        public static final int LOCATOR_MAX = 30;

        public static final int START_BUBBLE_MIN = 0;
        public static final int START_BUBBLE_MAX = 30;

        public static final int END_BUBBLE_MIN = 0;
        public static final int END_BUBBLE_MAX = 30;

        public static final int START_CIRCLE_MIN = 0;
        public static final int START_CIRCLE_MAX = 30;

        public static final int VIA_CIRCLE_MIN = 0;
        public static final int VIA_CIRCLE_MAX = 30;

        public static final int END_CIRCLE_MIN = 0;
        public static final int END_CIRCLE_MAX = 30;

        public static final int UNDERGROUND_PARK_MIN = 0;
        public static final int UNDERGROUND_PARK_MAX = 30;

        public static final int FLOOR_BUBBLE_MIN = 0;
        public static final int FLOOR_BUBBLE_MAX = 30;

        public static final int EXIT_BUBBLE_MIN = 0;
        public static final int EXIT_BUBBLE_MAX = 30;

        public static final int ENTRANCE_BUBBLE_MIN = 0;
        public static final int ENTRANCE_BUBBLE_MAX = 30;

        public static final int ROUTE_MIN = 0;
        public static final int ROUTE_MAX = 30;

        public static final int ROUTE_LABEL_MIN = 0;
        public static final int ROUTE_LABEL_MAX = 30;

        public static final int DEST_NAME_ETA_MIN = 0;
        public static final int DEST_NAME_ETA_MAX = 30;

        /**
         * Bands for route extras start at 9 to 12 rather than 0, while the locator, start, end and
         * via items and the route itself start at 0.
         */
        public static final int ROUTE_COMPANION_MIN = 10;
        public static final int ROUTE_COMPANION_MAX = 30;

        public static final int ROUTE_LINE_AREA_MIN = 10;
        public static final int ROUTE_LINE_AREA_MAX = 30;

        public static final int CAMERA_MIN = 9;
        public static final int CAMERA_MAX = 30;

        public static final int WARNING_TIP_MIN = 12;
        public static final int WARNING_TIP_MAX = 30;

        public static final int TRAFFIC_LIGHT_MIN = 12;
        public static final int TRAFFIC_LIGHT_MAX = 30;

        public static final int ROUTE_TRAFFIC_MIN = 9;
        public static final int ROUTE_TRAFFIC_MAX = 30;

        public static final int ROUTE_NAME_MIN = 10;
        public static final int ROUTE_NAME_MAX = 30;

        /**
         * LIGHT_COUNTDOWN_TIMER and HD_LIGHT_COUNTDOWN_TIMER both start at 14, a higher minimum
         * than any other non-HD band.
         */
        public static final int LIGHT_COUNTDOWN_TIMER_MIN = 14;
        public static final int LIGHT_COUNTDOWN_TIMER_MAX = 30;

        public static final int LIGHT_WAIT_MIN = 9;
        public static final int LIGHT_WAIT_MAX = 30;

        public static final int TRAFFIC_EVENT_MIN = 10;
        public static final int TRAFFIC_EVENT_MAX = 30;

        public static final int CRUISE_MARKER_MIN = 12;
        public static final int CRUISE_MARKER_MAX = 30;
        public static final int EQUAL_WIDTH_GUIDE_AREA_MIN = 10;
        public static final int EQUAL_WIDTH_GUIDE_AREA_MAX = 30;
        public static final int GUIDE_LINE_MIN = 10;
        public static final int GUIDE_LINE_MAX = 30;
        public static final int GUIDE_AREA_MIN = 10;
        public static final int GUIDE_AREA_MAX = 30;
        public static final int DOOR_MARKER_MIN = 11;
        public static final int DOOR_MARKER_MAX = 30;

        /**
         * HD bands mirror the plain ones for bubbles, circles and cameras with the same MIN and
         * MAX. HD_LIGHT_WAIT_MIN is 10 where LIGHT_WAIT_MIN is 9.
         */
        public static final int HD_END_BUBBLE_MIN = 0;
        public static final int HD_END_BUBBLE_MAX = 30;
        public static final int HD_START_BUBBLE_MIN = 0;
        public static final int HD_START_BUBBLE_MAX = 30;
        public static final int HD_END_CIRCLE_MIN = 0;
        public static final int HD_END_CIRCLE_MAX = 30;
        public static final int HD_VIA_CIRCLE_MIN = 0;
        public static final int HD_VIA_CIRCLE_MAX = 30;
        public static final int HD_CAMERA_MIN = 9;
        public static final int HD_CAMERA_MAX = 30;

        public static final int HD_YAW_NOTICE_LEVEL_MIN = 9;
        public static final int HD_YAW_NOTICE_LEVEL_MAX = 30;
        public static final int HD_ROUTE_TRAFFIC_MIN = 9;
        public static final int HD_ROUTE_TRAFFIC_MAX = 30;
        public static final int HD_TURN_ARROW_MIN = 9;
        public static final int HD_TURN_ARROW_MAX = 30;
        public static final int HD_ROUTE_NAME_MIN = 10;
        public static final int HD_ROUTE_NAME_MAX = 30;
        public static final int HD_LANE_TEXT_MIN = 10;
        public static final int HD_LANE_TEXT_MAX = 30;
        public static final int HD_LANE_HIGHLIGHT_MIN = 10;
        public static final int HD_LANE_HIGHLIGHT_MAX = 30;
        public static final int HD_LONG_SOLID_MIN = 10;
        public static final int HD_LONG_SOLID_MAX = 30;
        public static final int HD_LIGHT_COUNTDOWN_TIMER_MIN = 14;
        public static final int HD_LIGHT_COUNTDOWN_TIMER_MAX = 30;
        public static final int HD_ROUTE_COMPANION_MIN = 9;
        public static final int HD_ROUTE_COMPANION_MAX = 30;
        public static final int HD_ROUTE_ACCIDENT_MIN = 9;
        public static final int HD_ROUTE_ACCIDENT_MAX = 30;
        public static final int HD_LIGHT_WAIT_MIN = 10;
        public static final int HD_LIGHT_WAIT_MAX = 30;
        public static final int HD_TRAFFIC_LIGHT_MIN = 12;
        public static final int HD_TRAFFIC_LIGHT_MAX = 30;
        public static final int HD_WARNING_TIP_MIN = 12;
        public static final int HD_WARNING_TIP_MAX = 30;
        /**
         * 19 is the highest minimum in this class, so HD_TBTARROW covers only 19 to 30.
         */
        public static final int HD_TBTARROW_MIN = 19;
        public static final int HD_TBTARROW_MAX = 30;
        public static final int HD_OBSTACLE_MIN = 10;
        public static final int HD_OBSTACLE_MAX = 30;
    }

    /**
     * Text style defaults. The font sizes are ints, and the default size equals the main-title
     * size of 28, while subtitles use 24.
     */
    class Style {

        public static final String FONT_NAME_DEFAULT = "";
        public static final int FONT_SIZE__DEFAULT = 28;
        public static final int FONT_SIZE_FOR_MAIN_TITLE = 28;
        public static final int FONT_SIZE_FOR_SUB_TITLE = 24;
        public static final int FONT_SIZE_FOR_COMPANION_MAIN_TITLE = 28;
        public static final int FONT_SIZE_FOR_COMPANION_SUB_TITLE = 24;
        /**
         * Color.rgb is a method call, not a compile-time constant, so these color fields are set
         * when Style is initialised rather than copied into callers. Each result is an opaque ARGB
         * int, for example 0xFF333333 for FONT_COLOR_NORMAl.
         */
        public static final int FONT_COLOR_DEFAULT = Color.rgb(0xff, 0xff, 0xff);
        public static final int FONT_COLOR_NORMAl = Color.rgb(0x33, 0x33, 0x33);

        /**
         * Day colors differ between the normal and better variants. Both night variants are white,
         * the same color as FONT_COLOR_DEFAULT.
         */
        public static final int FONT_COLOR_Day_Normal = Color.rgb(0x77, 0x77, 0x77);
        public static final int FONT_COLOR_Day_Better = Color.rgb(0x00, 0x90, 0xFF);
        public static final int FONT_COLOR_Night_Normal = Color.rgb(0xFF, 0xFF, 0xFF);
        public static final int FONT_COLOR_Night_Better = Color.rgb(0xFF, 0xFF, 0xFF);
    }

    /**
     * MapLayer.MapLayerElement.Marker MappedMarkerInfo marker的分类类型<br/>
     * 1. 起点和终点关联的圆圈 <br/>
     * 2.途经点关联的圆圈<br/>
     */
    @IntDef({
            // Values lint accepts for a @MarkerType parameter. None (-1) is not listed, so -1 is
            // flagged wherever this annotation applies.
            MapLayerDefine.MarkerTypeConstants.START_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.VIA_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.END_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.START_BUBBLE,
            MapLayerDefine.MarkerTypeConstants.END_BUBBLE,
            MapLayerDefine.MarkerTypeConstants.TRAFFIC_LIGHT,
            MapLayerDefine.MarkerTypeConstants.WARNING_TIP,
            MapLayerDefine.MarkerTypeConstants.TRAFFIC_EVENT,
            MapLayerDefine.MarkerTypeConstants.FLOOR_MARKER,
            MapLayerDefine.MarkerTypeConstants.ROUTE_EXPLAIN_MARKER,
            MapLayerDefine.MarkerTypeConstants.ROUTE_EXPLAIN_EVENT_MARKER,
            MapLayerDefine.MarkerTypeConstants.STRATEGY_VIA,
            MapLayerDefine.MarkerTypeConstants.DOOR_MARKER,
            MapLayerDefine.MarkerTypeConstants.HD_START_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.HD_VIA_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.HD_END_CIRCLE,
            MapLayerDefine.MarkerTypeConstants.HD_START_BUBBLE,
            MapLayerDefine.MarkerTypeConstants.HD_END_BUBBLE,
            MapLayerDefine.MarkerTypeConstants.HD_WARNING_TIP,
            MapLayerDefine.MarkerTypeConstants.HD_TRAFFIC_EVENT,
            MapLayerDefine.MarkerTypeConstants.HD_STRATEGY_VIA,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerType {

    }

    /**
     * Marker kind codes. Plain kinds use 0 to 7 and 10 to 14, and HD kinds use 1000 plus the
     * matching plain value, so HD_WARNING_TIP is 1006 against WARNING_TIP at 6. HD_TRAFFIC_LIGHT
     * (1011) does not follow that pattern: subtracting 1000 gives 11, which is FLOOR_MARKER, not
     * TRAFFIC_LIGHT (5).
     */
    class MarkerTypeConstants {

        /**
         * marker 类型未知
         */
        public static final int None = -1;
        /**
         * 起点的圆圈
         */
        public static final int START_CIRCLE = 0;

        /**
         * 途经点的圆圈
         */
        public static final int VIA_CIRCLE = 1;

        /**
         * 终点的圆圈
         */
        public static final int END_CIRCLE = 2;

        /**
         * 起点的气泡
         */
        public static final int START_BUBBLE = 3;

        /**
         * 终点的气泡
         */
        public static final int END_BUBBLE = 4;

        /**
         * 红绿灯
         */
        public static final int TRAFFIC_LIGHT = 5;

        /**
         * 警告提示 缓慢行驶
         */
        public static final int WARNING_TIP = 6;

        /**
         * 交通拥堵事件
         */
        public static final int TRAFFIC_EVENT = 7;

        /**
         * 地下停车场的marker
         */
        public static final int FLOOR_MARKER = 11;

        /**
         * ROUTE_EXPLAIN_MARKER and ROUTE_EXPLAIN_EVENT_MARKER (13) have no HD counterparts in this
         * class.
         */
        public static final int ROUTE_EXPLAIN_MARKER = 12;

        public static final int ROUTE_EXPLAIN_EVENT_MARKER = 13;

        /**
         * 途经点
         */
        public static final int STRATEGY_VIA = 10;

        /**
         * 门址点
         */
        public static final int DOOR_MARKER = 14;

        /**
         * HD路线的起点标签
         */
        public static final int HD_START_CIRCLE = 1000;

        /**
         * HD路线的途经点标签
         */
        public static final int HD_VIA_CIRCLE = 1001;

        /**
         * HD路线的终点标签
         */
        public static final int HD_END_CIRCLE = 1002;

        /**
         * 起点气泡
         */
        public static final int HD_START_BUBBLE = 1003;

        /**
         * 终点气泡
         */
        public static final int HD_END_BUBBLE = 1004;

        /**
         * 警告提示 缓慢行驶
         */
        public static final int HD_WARNING_TIP = 1006;

        /**
         * 交通拥堵事件
         */
        public static final int HD_TRAFFIC_EVENT = 1007;

        /**
         * HD 途经点
         */
        public static final int HD_STRATEGY_VIA = 1010;

        /**
         * HD 红绿灯倒计时
         */
        public static final int HD_TRAFFIC_LIGHT = 1011;

        /**
         * Returns true only when markerType equals one of 22 named constants, checked by a chain
         * of == tests. None (-1) returns false, as do unused values. For example, isValid(8) and
         * isValid(1005) are false, while isValid(1011) is true because HD_TRAFFIC_LIGHT is in the
         * chain.
         */
        public static boolean isValid(int markerType) {
            return markerType == START_CIRCLE
                    || markerType == VIA_CIRCLE
                    || markerType == END_CIRCLE
                    || markerType == START_BUBBLE
                    || markerType == END_BUBBLE
                    || markerType == TRAFFIC_LIGHT
                    || markerType == WARNING_TIP
                    || markerType == TRAFFIC_EVENT
                    || markerType == FLOOR_MARKER
                    || markerType == ROUTE_EXPLAIN_MARKER
                    || markerType == ROUTE_EXPLAIN_EVENT_MARKER
                    || markerType == STRATEGY_VIA
                    || markerType == DOOR_MARKER
                    || markerType == HD_START_CIRCLE
                    || markerType == HD_VIA_CIRCLE
                    || markerType == HD_END_CIRCLE
                    || markerType == HD_START_BUBBLE
                    || markerType == HD_END_BUBBLE
                    || markerType == HD_WARNING_TIP
                    || markerType == HD_TRAFFIC_EVENT
                    || markerType == HD_STRATEGY_VIA
                    || markerType == HD_TRAFFIC_LIGHT;
        }
    }

    @IntDef({
            MapLayerDefine.MapBubbleDisplayDirectionConstants.Top,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.Left,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.Right,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.Bottom,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.Center,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.LeftTop,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.RightTop,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.LeftBottom,
            MapLayerDefine.MapBubbleDisplayDirectionConstants.RightBottom,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapBubbleDisplayDirection{
    }

    /**
     * The four corners take 0 to 3, Center takes 4, and the four edges take 5 to 8 in the order
     * Left, Top, Right, Bottom.
     */
    class MapBubbleDisplayDirectionConstants {
        public static final int LeftTop = 0;
        public static final int RightTop = 1;
        public static final int LeftBottom = 2;
        public static final int RightBottom = 3;
        public static final int Center = 4;
        public static final int Left = 5;
        public static final int Top = 6;
        public static final int Right = 7;
        public static final int Bottom = 8;
    }
}
