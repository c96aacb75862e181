/*
 * Describes one vision perception result through getters: lane-change state, left and right lane
 * counts with quality values, lane lines as LocLine records or LocLinePts point lists, obstacles,
 * road-surface markings, semantic lanes and two time values. The nested constant classes give int
 * codes for lane changes, markings, reference points, obstacles, lanes, lines, colours, positions
 * and areas. LaneType and LineType codes are single bits; the rest are plain enumerated numbers.
 * The data classes are mutable holders with public fields and a toString for logging. They store
 * codes in plain int fields, so nothing limits those fields to the listed constants, and no class
 * here validates or copies its arrays.
 */
package com.tencent.map.fusionlocation;

import java.util.Arrays;

/**
 * Only getters are declared, so whether repeated calls return fresh or shared arrays, and how
 * counts relate to array lengths, is up to each implementation.
 */
public interface VisionSignal {
    /**
     * These are enumerated values, not flags. UNKNOWN (0) and SIGNAL_UNFILLED (255) are two
     * different codes, so a test against one does not catch the other.
     */
    class LaneChange {
        public static final int DRIVING_LANE_CHANGE_LEFT = 1;
        public static final int DRIVING_LANE_CHANGE_RIGHT = 2;
        public static final int NO_LANE_CHANGE = 3;
        public static final int SIGNAL_UNFILLED = 255;
        public static final int UNKNOWN = 0;
    }

    /**
     * Constants are listed by name, not by value. The arrow codes fill 0 to 24 and the non-arrow
     * markings fill 25 to 28. SurType_None is -1, below every real code. Each Invert variant has
     * its own number rather than a flag bit: SurType_Arrow_Left is 0 and SurType_Arrow_Left_Invert
     * is 8.
     */
    class SurfaceType {
        public static final int SurType_Arrow_Forward = 21;
        public static final int SurType_Arrow_ForwardUTurn = 24;
        public static final int SurType_Arrow_ForwardUTurn_Invert = 19;
        public static final int SurType_Arrow_Forward_Invert = 16;
        public static final int SurType_Arrow_Left = 0;
        public static final int SurType_Arrow_LeftConfluence = 4;
        public static final int SurType_Arrow_LeftConfluence_Invert = 12;
        public static final int SurType_Arrow_LeftForward = 3;
        public static final int SurType_Arrow_LeftForward_Invert = 11;
        public static final int SurType_Arrow_LeftRight = 1;
        public static final int SurType_Arrow_LeftRightForward = 2;
        public static final int SurType_Arrow_LeftRightForward_Invert = 10;
        public static final int SurType_Arrow_LeftRight_Invert = 9;
        public static final int SurType_Arrow_LeftUTurn = 23;
        public static final int SurType_Arrow_LeftUTurn_Invert = 18;
        public static final int SurType_Arrow_Left_Invert = 8;
        public static final int SurType_Arrow_Other = 6;
        public static final int SurType_Arrow_Right = 7;
        public static final int SurType_Arrow_RightConfluence = 5;
        public static final int SurType_Arrow_RightConfluence_Invert = 13;
        public static final int SurType_Arrow_RightForward = 20;
        public static final int SurType_Arrow_RightForward_Invert = 15;
        public static final int SurType_Arrow_Right_Invert = 14;
        public static final int SurType_Arrow_UTurn = 22;
        public static final int SurType_Arrow_UTurn_Invert = 17;
        public static final int SurType_Lead = 25;
        public static final int SurType_None = -1;
        public static final int SurType_Other = 28;
        public static final int SurType_PedestrianCross = 27;
        public static final int SurType_Stop = 26;
    }

    /**
     * Codes 0 to 7 step around the box: front left, front middle and front right, then side middle
     * right (3), rear right (4), rear middle (5), rear left (6) and side middle left (7). Center
     * is 8 and Invalid is 255, so a range check of 0..8 rejects Invalid.
     */
    class ReferencePointType {
        public static final int Center = 8;
        public static final int FrontLeft = 0;
        public static final int FrontMiddle = 1;
        public static final int FrontRight = 2;
        public static final int Invalid = 255;
        public static final int RearLeft = 6;
        public static final int RearMiddle = 5;
        public static final int RearRight = 4;
        public static final int SideMiddleLeft = 7;
        public static final int SideMiddleRight = 3;
    }

    class ObstacleStatus {
        public static final int ObsStatus_Closest = 1;
        public static final int ObsStatus_Dangerous = 2;
        public static final int ObsStatus_Normal = 0;
        public static final int ObsStatus_Warning = 3;
    }

    /**
     * Regular codes run from 0 to 55 with 24 and 25 unused. ObsType_Count (56) is one past the
     * highest. Two spellings, Pedestrain (20) and Pedestrian (8), are separate codes and must not
     * be merged.
     */
    class ObstacleType {
        public static final int ObsType_Ambulance = 6;
        public static final int ObsType_Animal = 28;
        public static final int ObsType_Barrier = 35;
        public static final int ObsType_Bicycle = 19;
        public static final int ObsType_BoomBarrier = 39;
        public static final int ObsType_Bus = 2;
        public static final int ObsType_ConeBarrel = 10;
        public static final int ObsType_ConstructionSign = 40;
        public static final int ObsType_Count = 56;
        public static final int ObsType_CrashBarrel = 11;
        /**
         * CustomizeOffset (5000) and DropOffPoint (5001) lie far above ObsType_Count, so an array
         * indexed by obstacle code and sized by ObsType_Count cannot hold them.
         */
        public static final int ObsType_CustomizeOffset = 5000;
        public static final int ObsType_Cyclist = 9;
        public static final int ObsType_Cylinder = 32;
        public static final int ObsType_DropOffPoint = 5001;
        public static final int ObsType_ExtraLargeBus = 48;
        public static final int ObsType_ExtraLargeTruck = 49;
        public static final int ObsType_FireCar = 7;
        public static final int ObsType_GeLiDun = 12;
        public static final int ObsType_GeLiZhu = 13;
        public static final int ObsType_GroundLock = 43;
        public static final int ObsType_Guardrail = 34;
        public static final int ObsType_LargeAnimal = 50;
        public static final int ObsType_MediumBus = 55;
        public static final int ObsType_MiniCar = 45;
        public static final int ObsType_MotorCyclePolice = 53;
        public static final int ObsType_Motorcycle = 26;
        /**
         * Its value 23 falls inside the regular code range, and no other constant here uses 23.
         */
        public static final int ObsType_NUM = 23;
        public static final int ObsType_NoParkingSign = 44;
        public static final int ObsType_None = 0;
        public static final int ObsType_OtherSign = 36;
        public static final int ObsType_ParkingStopper = 42;
        public static final int ObsType_Pedestrain = 20;
        public static final int ObsType_Pedestrian = 8;
        public static final int ObsType_Police = 52;
        public static final int ObsType_PoliceCar = 5;
        public static final int ObsType_SUV = 22;
        public static final int ObsType_SUVPolice = 51;
        public static final int ObsType_Scooter = 38;
        public static final int ObsType_ShoppingCart = 37;
        public static final int ObsType_ShouFeiZhan = 14;
        public static final int ObsType_ShouFeiZhan_ding = 15;
        public static final int ObsType_ShouFeiZhan_etc_green = 17;
        public static final int ObsType_ShouFeiZhan_ting = 16;
        public static final int ObsType_SmallTruck = 4;
        public static final int ObsType_SpeedBump = 30;
        public static final int ObsType_SquarePillar = 31;
        public static final int ObsType_StonePillar = 47;
        public static final int ObsType_Tricycle = 27;
        public static final int ObsType_Truck = 3;
        public static final int ObsType_TurnWall = 18;
        public static final int ObsType_Unknown = 21;
        public static final int ObsType_Van = 46;
        public static final int ObsType_VanPolice = 54;
        public static final int ObsType_Wall = 33;
        public static final int ObsType_WarningTriangle = 41;
        public static final int ObsType_WaterHorse = 29;
        public static final int bsType_Car = 1;
    }

    /**
     * Every code except NotInvestigated (0) is a distinct power of two, from bit 0 (RegularLane)
     * to bit 24 (ExtendedLane), plus bit 31. Several types can therefore be OR'ed into one int and
     * tested with a bitwise AND. For example, BusLane | HOVLane gives 144, and 144 & BusLane is
     * nonzero.
     */
    class LaneType {
        public static final int AccelerationLane = 2;
        public static final int AvoidDangerLane = 524288;
        public static final int BicycleLane = 256;
        public static final int BusLane = 128;
        public static final int CompoundLane = 8;
        public static final int DecelerationLane = 4;
        public static final int DirectionalLane = 1048576;
        public static final int ETCLane = 262144;
        public static final int EmergencyLane = 1024;
        public static final int EmergencyParkingStrip = 2048;
        public static final int Entrance = 4096;
        public static final int Export = 8192;
        public static final int ExtendedLane = 16777216;
        public static final int HOVLane = 16;
        public static final int NotInvestigated = 0;
        /**
         * This is Integer.MIN_VALUE, bit 31 alone. A mask test (value & OtherLane) != 0 detects
         * it, but a sign-based check such as value > 0 would treat a value holding it as empty.
         */
        public static final int OtherLane = -2147483648;
        public static final int ParkingLane = 16384;
        public static final int RegularLane = 1;
        public static final int ReverseLane = 8388608;
        public static final int ReversibleLane = 64;
        public static final int ShoulderLane = 512;
        public static final int Sidewalk = 32768;
        public static final int SlowLane = 32;
        public static final int TollLane = 131072;
        public static final int TurnWaitingArea = 65536;
        public static final int TwoWayLane = 2097152;
        public static final int VariableLane = 4194304;
    }

    /**
     * As with LaneType, each code except OtherLine (0) is one bit, from SingleSolid (1) to
     * ConstructionEdge (65536, bit 16). For example, SingleSolid | CurbStone is 257.
     */
    class LineType {
        public static final int ArtificialVirtual = 512;
        public static final int ConstructionEdge = 65536;
        public static final int CurbStone = 256;
        public static final int DashedSolid = 32;
        public static final int DiversionLine = 64;
        public static final int DoubleDashed = 8;
        public static final int DoubleSolid = 4;
        public static final int Guardrail = 128;
        public static final int LonDeceleration = 2048;
        public static final int OccludeVirtual = 1024;
        public static final int OtherLine = 0;
        public static final int RoadEdge = 32768;
        public static final int ShortThickDashed = 4096;
        public static final int SingleDashed = 2;
        public static final int SingleSolid = 1;
        public static final int SolidDashed = 16;
        public static final int VariableGuideLane = 8192;
        public static final int VirtualMarking = 16384;
    }

    /**
     * These are sequential values 0 to 7, not flags, so they cannot be combined. WhiteYellow (5),
     * YellowWhite (6) and WhiteYellowExtra (7) are distinct codes.
     */
    class LineColor {
        public static final int Blue = 4;
        public static final int Orange = 3;
        public static final int OtherColor = 0;
        public static final int White = 1;
        public static final int WhiteYellow = 5;
        public static final int WhiteYellowExtra = 7;
        public static final int Yellow = 2;
        public static final int YellowWhite = 6;
    }

    /**
     * Numeric order is not left-to-right order. Middle is 1, LeftOneThird is 2 and RightOneThird
     * is 3, while the two off-road codes are 4 and 5. Compare against the named constants rather
     * than ranges.
     */
    class ObsPosInLane {
        public static final int LeftOffRoad = 4;
        public static final int LeftOneThird = 2;
        public static final int Middle = 1;
        public static final int RightOffRoad = 5;
        public static final int RightOneThird = 3;
        public static final int UnKnown = 0;
    }

    /**
     * ONCOMING_PRECEDING (3) equals ONCOMING (1) | PRECEDING (2), so a bit test for either
     * direction also matches it. INVALID (255) has every low bit set, so exclude it before any
     * such test.
     */
    class DrivingLaneOrientation {
        public static final int KDRIVINGLANEORIENTATION_INVALID = 255;
        public static final int KDRIVINGLANEORIENTATION_ONCOMING = 1;
        public static final int KDRIVINGLANEORIENTATION_ONCOMING_PRECEDING = 3;
        public static final int KDRIVINGLANEORIENTATION_PRECEDING = 2;
        public static final int KDRIVINGLANEORIENTATION_UNKNOWN = 0;
    }

    /**
     * Origin areas are 1 to 5 and foresight areas are 6 to 10, each ordered next-next-left,
     * next-left, host, next-right, next-next-right. A foresight code is therefore its origin code
     * plus 5; host, for example, is 3 and 8.
     */
    class SLDAreaRange {
        public static final int KSLDAREA_AREAFORESIGHTHOST = 8;
        public static final int KSLDAREA_AREAFORESIGHTNEXTLEFT = 7;
        public static final int KSLDAREA_AREAFORESIGHTNEXTNEXTLEFT = 6;
        public static final int KSLDAREA_AREAFORESIGHTNEXTNEXTRIGHT = 10;
        public static final int KSLDAREA_AREAFORESIGHTNEXTRIGHT = 9;
        public static final int KSLDAREA_AREAORIGINHOST = 3;
        public static final int KSLDAREA_AREAORIGINNEXTLEFT = 2;
        public static final int KSLDAREA_AREAORIGINNEXTNEXTLEFT = 1;
        public static final int KSLDAREA_AREAORIGINNEXTNEXTRIGHT = 5;
        public static final int KSLDAREA_AREAORIGINNEXTRIGHT = 4;
        public static final int KSLDAREA_INVALID = 255;
        public static final int KSLDAREA_UNKNOWN = 0;
    }

    /**
     * An unset instance reads laneChange 0 and probability 0.0. That 0 equals LaneChange.UNKNOWN,
     * so a default object cannot be told apart from an explicit unknown.
     */
    class LaneChangeInfo {
        public int laneChange;
        public float probability;

        public String toString() {
            return "LaneChangeInfo{laneChange=" + this.laneChange + ", probability=" + this.probability + '}';
        }
    }

    /**
     * A holder with no defaults or checks; each field starts at 0 until set. The toString output
     * lists the fields in a different order from their declarations.
     */
    class SematicLane {
        public int oritation;
        public float probability;
        public int range;
        public int type;

        public String toString() {
            return "SematicLane{probability=" + this.probability + ", type=" + this.type + ", oritation=" + this.oritation + ", range=" + this.range + '}';
        }
    }

    /**
     * Arrays.toString prints "null" for an unset c, so logging a partly filled instance does not
     * throw.
     */
    class LocLine {
        public float[] c;
        public int color;
        public float geometryQuality;
        public int type;
        public float typeQuality;
        public float width;

        public String toString() {
            return "LocLine{type=" + this.type + ", color=" + this.color + ", c=" + Arrays.toString(this.c) + ", width=" + this.width + ", geometryQuality=" + this.geometryQuality + ", typeQuality=" + this.typeQuality + '}';
        }
    }

    /**
     * Lane line described by points rather than by the c array used in LocLine.
     */
    class LocLinePts {
        public int color;
        public float geometryQuality;
        public int id;
        public float[] pts;
        /**
         * This count is stored apart from pts, and nothing here checks it against pts.length. Code
         * that walks the points must decide which bound to trust.
         */
        public int ptsCnt;
        public int type;
        public float typeQuality;
        public float width;

        /**
         * The id field is left out of this string, so log lines from two LocLinePts with equal
         * data cannot be told apart.
         */
        public String toString() {
            return "LocLinePts{type=" + this.type + ", color=" + this.color + ", pts=" + Arrays.toString(this.pts) + ", ptsCnt=" + this.ptsCnt + ", width=" + this.width + ", geometryQuality=" + this.geometryQuality + ", typeQuality=" + this.typeQuality + '}';
        }
    }

    /**
     * Several fields have non-zero or explicit defaults. Flags start false, counts start at 0,
     * posInLane starts at 0 (the same number as ObsPosInLane.UnKnown), and c0_left and c0_right
     * start at -1.0 and 1.0. An instance never passed to setExtraInfo still reports these values.
     */
    class ObstacleInfo {
        public int confidence;
        public double[] dimensions;
        public double[] globalPositions;
        public boolean inCross = false;
        public boolean coverLine = false;
        public double c0_left = -1.0d;
        public double c0_right = 1.0d;
        public int leftLaneCnt = 0;
        public int leftLaneCntBelief = 0;
        public int leftLineCnt = 0;
        public boolean offRoad = false;
        public double[] offsetPositions;
        public double[] offsetVelocitys;
        public long objxBsdStatus;
        public long objxDetection;
        public long objxLightStatus;
        public long objxSoundId;
        public int posInLane = 0;
        public boolean reverseWay = false;
        public int referencePoint;
        public int rightLaneCnt = 0;
        public int rightLaneCntBelief = 0;
        public int rightLineCnt = 0;
        public int status;
        public int type;
        public int uid;
        public float yaw;

        /**
         * Overwrites ten lane-context fields in one call. leftLineCnt, rightLineCnt, posInLane and
         * every detection field stay as they were. Arguments are positional and grouped as four
         * ints, four booleans and two doubles, so swapping two of the same type compiles and
         * silently stores wrong values.
         */
        public void setExtraInfo(int leftLaneCnt, int leftLaneCntBelief, int rightLaneCnt, int rightLaneCntBelief, boolean coverLine, boolean offRoad, boolean inCross, boolean reverseWay, double c0_left, double c0_right) {
            this.leftLaneCnt = leftLaneCnt;
            this.leftLaneCntBelief = leftLaneCntBelief;
            this.rightLaneCnt = rightLaneCnt;
            this.rightLaneCntBelief = rightLaneCntBelief;
            this.coverLine = coverLine;
            this.offRoad = offRoad;
            this.inCross = inCross;
            this.reverseWay = reverseWay;
            this.c0_left = c0_left;
            this.c0_right = c0_right;
        }

        /**
         * Keys are abbreviated to keep log lines short: d is dimensions, v is offsetVelocitys, p
         * is offsetPositions, g is globalPositions, r is referencePoint, and od, ob, os and ol are
         * the four objx fields. Null arrays print as "null".
         */
        public String toString() {
            return "ObstacleInfo{uid=" + this.uid + ",type=" + this.type + ",status=" + this.status + ",yaw=" + this.yaw + ",d=" + Arrays.toString(this.dimensions) + ",v=" + Arrays.toString(this.offsetVelocitys) + ",p=" + Arrays.toString(this.offsetPositions) + ",g=" + Arrays.toString(this.globalPositions) + ",conf=" + this.confidence + ",r=" + this.referencePoint + ",od=" + this.objxDetection + ",ob=" + this.objxBsdStatus + ",os=" + this.objxSoundId + ",ol=" + this.objxLightStatus + ",llc=" + this.leftLineCnt + ",rlc=" + this.rightLineCnt + ",pl=" + this.posInLane + ",lec=" + this.leftLaneCnt + ",lb=" + this.leftLaneCntBelief + ",rec=" + this.rightLaneCnt + ",rb=" + this.rightLaneCntBelief + ",cl=" + this.coverLine + ",or=" + this.offRoad + ",ic=" + this.inCross + ",rw=" + this.reverseWay + ",cl=" + this.c0_left + ",cr=" + this.c0_right + '}';
        }
    }

    /**
     * detectRect and countourPoint are two-dimensional arrays, so the toString uses
     * Arrays.deepToString to print inner rows rather than array identities. The output starts with
     * "Surface{", not the class name.
     */
    class SurfaceInfo {
        public double[][] countourPoint;
        public float confidence;
        public double[][] detectRect;
        public int type;
        public int uid;

        public String toString() {
            return "Surface{uid=" + this.uid + ", type=" + this.type + ", detectRect=" + Arrays.deepToString(this.detectRect) + ", countourPoint=" + Arrays.deepToString(this.countourPoint) + ", confidence=" + this.confidence + '}';
        }
    }

    /**
     * Getters for the lane-change estimate and the left-side lane count, its quality and its line
     * count. Each count is returned separately from getLeftLines, and the interface does not tie
     * the two together.
     */
    LaneChangeInfo getLaneChangeInfo();

    int getLeftLaneNum();

    float getLeftLaneNumQuality();

    int getLeftLineCnt();

    LocLine[] getLeftLines();

    /**
     * A count apart from the line arrays; the interface does not say which arrays it describes or
     * whether it matches their lengths.
     */
    int getLineCnt();

    int getLineParaType();

    /**
     * Point-list form of the lane lines, alongside the LocLine arrays from getLeftLines and
     * getRightLines.
     */
    LocLinePts[] getLocLinePts();

    ObstacleInfo[] getObstacleInfos();

    /**
     * Right-side counterparts of the left getters above; the same note on counts versus arrays
     * applies.
     */
    int getRightLaneNum();

    float getRightLaneNumQuality();

    int getRightLineCnt();

    LocLine[] getRightLines();

    /**
     * getSematicLaneCnt and getSurfaceSignCnt are reported apart from the matching arrays, so
     * callers iterating them must choose which bound to use.
     */
    int getSematicLaneCnt();

    SematicLane[] getSematicLanes();

    SurfaceInfo[] getSurfaceInfos();

    int getSurfaceSignCnt();

    /**
     * Two separate long time values are exposed. Nothing here states their units or how they
     * relate, so do not assume they are interchangeable.
     */
    long getTimeStamp();

    long getUtc();
}
