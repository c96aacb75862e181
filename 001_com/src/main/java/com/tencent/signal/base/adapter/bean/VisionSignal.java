/*
 * Defines the read-only contract for one vision frame, plus the nested code tables and record
 * types its getters return. An implementation exposes timestamps, lane counts with quality values,
 * left and right line arrays, obstacles, semantic lanes, lane-change data and point-set lines, and
 * toDataFormat renders the frame as a protocol string. The nested records are plain public-field
 * holders. LocLine, ObstacleInfo, SematicLane and LaneChangeInfo each write their own
 * space-separated run of tokens, while LocLinePts has only toString. The constant classes hold the
 * int codes that the records' int fields store, as the field comments name them.
 */
package com.tencent.signal.base.adapter.bean;

import java.util.Arrays;

public interface VisionSignal {
    /**
     * Line style codes for LocLine.type and LocLinePts.type. Every nonzero value is a distinct
     * single bit, from 1 up to 131072, and 0 is OtherLine.
     */
    class LineType {
        public static final int OtherLine = 0;
        public static final int SingleSolid = 1;
        public static final int SingleDashed = 2;
        public static final int DoubleSolid = 4;
        public static final int DoubleDashed = 8;
        public static final int SolidDashed = 16;
        public static final int DashedSolid = 32;
        public static final int DiversionLine = 64;
        public static final int Guardrail = 128;
        public static final int CurbStone = 256;
        public static final int ArtificialVirtual = 512;
        public static final int OccludeVirtual = 1024;
        public static final int LonDeceleration  = 2048;
        public static final int ShortThickDashed = 4096;
        public static final int VariableGuideLane = 8192;
        public static final int VirtualMarking = 16384;
        public static final int RoadEdge = 32768;
        public static final int ConstructionEdge = 65536;
        public static final int PedestrianCross = 131072;
    }
    /**
     * Colour codes are sequential values from 0 to 6, not bits. OR-ing White and Yellow would give
     * 3, which is Orange, so the two-tone lines have their own codes, 5 and 6.
     */
    class LineColor {
        public static final int OtherColor    =  0 ;
        public static final int White   =  1 ;
        public static final int Yellow    =  2 ;
        public static final int Orange    =  3 ;
        public static final int Blue    =  4 ;
        public static final int WhiteYellow    =  5 ;  //白色+黄色  双线
        public static final int YellowWhite    =  6 ;  //黄色+白色  双线
    }
    /**
     * One detected line: its style and colour codes, four c values, a width and two quality
     * scores.
     */
    class LocLine {
        public int type; // LineType
        public int color; // LineColor
        /**
         * toDataFormat reads exactly four entries here, so an array shorter than four makes it
         * throw ArrayIndexOutOfBoundsException.
         */
        public float[] c = new float[4];
        public float width;  // 车道线宽
        public float geometryQuality; // FiltLineQuality
        public float typeQuality; // LctLineQuality

        /**
         * Emits nine tokens, each followed by a space: type, color, c[0] to c[3], width,
         * geometryQuality and typeQuality. For example, type 2 and color 1 with everything else
         * zero give "2 1 0.0 0.0 0.0 0.0 0.0 0.0 0.0 ".
         */
        public String toDataFormat(){
            StringBuilder sb = new StringBuilder();
            sb.append(type).append(" ")
                    .append(color).append(" ")
                    .append(c[0]).append(" ")
                    .append(c[1]).append(" ")
                    .append(c[2]).append(" ")
                    .append(c[3]).append(" ")
                    .append(width).append(" ")
                    .append(geometryQuality).append(" ")
                    .append(typeQuality).append(" ");
            return sb.toString();
        }
        @Override
        public String toString() {
            return "LocLine{" +
                    "type=" + type +
                    ", color=" + color +
                    ", c=" + Arrays.toString(c) +
                    ", width=" + width +
                    ", geometryQuality=" + geometryQuality +
                    ", typeQuality=" + typeQuality +
                    '}';
        }
    }

    /**
     * Point-set form of a line. It has no toDataFormat, so only toString renders it, and that
     * output leaves out id.
     */
    class LocLinePts {
        public int id;
        public int type; // LineType
        public int color; // LineColor
        /**
         * Null until assigned, in which case toString prints "null" for it. Nothing in this class
         * keeps ptsCnt in step with pts.length.
         */
        public float[] pts; // 点集
        public int ptsCnt; // 点数量
        public float width;  // 车道线宽
        public float geometryQuality; // FiltLineQuality
        public float typeQuality; // LctLineQuality

        @Override
        public String toString() {
            return "LocLinePts{" +
                    "type=" + type +
                    ", color=" + color +
                    ", pts=" + Arrays.toString(pts) +
                    ", ptsCnt=" + ptsCnt +
                    ", width=" + width +
                    ", geometryQuality=" + geometryQuality +
                    ", typeQuality=" + typeQuality +
                    '}';
        }
    }

    /**
     * Obstacle class codes for ObstacleInfo.type. Values run from 0 to 22, ObsType_NUM is 23, one
     * past the last, and ObsType_CustomizeOffset, at 5000, sits well apart from that range.
     */
    class ObstacleType {
        public static final int ObsType_None = 0;    // 未知障碍物
        public static final int bsType_Car = 1;      // 小汽车
        public static final int ObsType_Bus = 2;      // 大巴
        public static final int ObsType_Truck = 3;      // 卡车
        public static final int ObsType_SmallTruck = 4;      // 小货车
        public static final int ObsType_PoliceCar = 5;      // 警车
        public static final int ObsType_Ambulance = 6;      // 救护车
        public static final int ObsType_FireCar = 7;      // 消防车
        public static final int ObsType_Pedestrian = 8;      // 行人
        public static final int ObsType_Cyclist = 9;      // 骑手
        public static final int ObsType_ConeBarrel = 10;     // 三角锥
        public static final int ObsType_CrashBarrel = 11;     // 撞桶
        public static final int ObsType_GeLiDun = 12;     // 隔离墩
        public static final int ObsType_GeLiZhu = 13;     // 隔离柱
        public static final int ObsType_ShouFeiZhan = 14;     // 收费站
        public static final int ObsType_ShouFeiZhan_ding = 15;     // 收费站-顶棚
        public static final int ObsType_ShouFeiZhan_ting = 16;     // 收费站-停车
        public static final int ObsType_ShouFeiZhan_etc_green = 17;     // 收费站-ETC绿色
        public static final int ObsType_TurnWall = 18;     //山洞隧道掉头墙
        public static final int ObsType_Bicycle = 19;    // 自行车
        public static final int ObsType_Pedestrain = 20;
        public static final int ObsType_Unknown = 21;    // 未知障碍物
        public static final int ObsType_SUV = 22;
        public static final int ObsType_NUM = 23;
        public static final int ObsType_CustomizeOffset = 5000;// 自定义偏移5000
    }

    /**
     * Status codes 0 to 3 for ObstacleInfo.status.
     */
    class ObstacleStatus {
        public static final  int ObsStatus_Normal = 0;
        public static final  int ObsStatus_Closest = 1;
        public static final  int ObsStatus_Dangerous = 2;
        public static final  int ObsStatus_Warning = 3;
    }

    /**
     * One tracked obstacle, with three-element vectors for size, velocity and positions.
     */
    class ObstacleInfo {
        public int uid;
        public int type; // ObsTypeEnum 障碍物类型
        public int status; // ObsStatusEnum 障碍物状态

        /**
         * These arrays must keep at least three entries, because toDataFormat reads indexes 0 to 2
         * of dimensions, offsetVelocitys and offsetPositions directly.
         */
        public double[] dimensions = new double[3]; // ObsType对应的车长、车宽、车高
        public double[] offsetVelocitys = new double[3]; // 障碍物速度
        public double[] offsetPositions = new double[3]; // 障碍物位置
        /**
         * Printed by toString but never written by toDataFormat.
         */
        public double[] globalPositions=new double[3];// 绝对位置
        public float yaw; // 航向角
        public int confidence;//置信度
        public int referencePoint;//参考点

        /**
         * Emits fifteen tokens, each followed by a space, in this order: uid, type, status, yaw,
         * the three dimensions, the three offsetVelocitys, the three offsetPositions, confidence
         * and referencePoint. Yaw comes before the arrays even though it is declared after them,
         * so anything reading the record must follow this order, not the field order.
         */
        public String toDataFormat(){
            StringBuilder sb = new StringBuilder();
            sb.append(uid).append(" ")
                    .append(type).append(" ")
                    .append(status).append(" ")
                    .append(yaw).append(" ")
                    .append(dimensions[0]).append(" ")
                    .append(dimensions[1]).append(" ")
                    .append(dimensions[2]).append(" ")
                    .append(offsetVelocitys[0]).append(" ")
                    .append(offsetVelocitys[1]).append(" ")
                    .append(offsetVelocitys[2]).append(" ")
                    .append(offsetPositions[0]).append(" ")
                    .append(offsetPositions[1]).append(" ")
                    .append(offsetPositions[2]).append(" ")
                    .append(confidence).append(" ")
                    .append(referencePoint).append(" ");
            return sb.toString();
        }
        @Override
        public String toString() {
            return "ObstacleInfo{" +
                    "uid=" + uid +
                    ", type=" + type +
                    ", status=" + status +
                    ", yaw=" + yaw +
                    ", dimensions=" + Arrays.toString(dimensions) +
                    ", offsetVelocitys=" + Arrays.toString(offsetVelocitys) +
                    ", offsetPositions=" + Arrays.toString(offsetPositions) +
                    ", globalPositions=" + Arrays.toString(globalPositions) +
                    ", confidence=" + confidence +
                    ", referencePoint=" + referencePoint +
                    '}';
        }
    }

    /**
     * One semantic lane. Per the field comments, type, orientation and range take their codes from
     * LaneType, DrivingLaneOrientation and SLDAreaRange.
     */
    class SematicLane {
        public float probability; // LctLineQuality
        public int type; // LaneType
        public int orientation;  // DrivingLaneOrientation
        public int range;  // SLDAreaRange

        /**
         * Emits four tokens, each followed by a space: probability, type, orientation and range.
         * For example, probability 0.9 with type 1, orientation 2 and range 3 gives "0.9 1 2 3 ".
         */
        public String toDataFormat(){
            StringBuilder sb = new StringBuilder();
            sb.append(probability).append(" ")
                    .append(type).append(" ")
                    .append(orientation).append(" ")
                    .append(range).append(" ");
            return sb.toString();
        }
        @Override
        public String toString() {
            return "SematicLane{" +
                    "probability=" + probability +
                    ", type=" + type +
                    ", oritation=" + orientation +
                    ", range=" + range +
                    '}';
        }
    }

    /*********************************LaneChange**************************************/
    class LaneChange {
        /**
         * Codes for LaneChangeInfo.laneChange. SIGNAL_UNFILLED is 0xFF, that is 255, and is
         * distinct from UNKNOWN, which is 0.
         */
        public static final int UNKNOWN = 0;
        public static final int DRIVING_LANE_CHANGE_LEFT = 1;  // autosar:向左换道
        public static final int DRIVING_LANE_CHANGE_RIGHT = 2; // autosar:向右换道
        public static final int NO_LANE_CHANGE = 3;            // autosar:不换道
        public static final int SIGNAL_UNFILLED = 0xFF;
    }

    /**
     * Pairs a LaneChange code with its probability.
     */
    class LaneChangeInfo {
        public int laneChange; // LaneChange
        public float probability; // Prob

        /**
         * Emits laneChange and then probability, each followed by a space, for example "1 0.8 ".
         */
        public String toDataFormat(){
            StringBuilder sb = new StringBuilder();
            sb.append(laneChange).append(" ")
                    .append(probability).append(" ");
            return sb.toString();
        }
        @Override
        public String toString() {
            return "LaneChangeInfo{" +
                    "laneChange=" + laneChange +
                    ", probability=" + probability +
                    '}';
        }
    }


    /*****************************************DrivingLaneOrientation**************************************/
    class DrivingLaneOrientation {
        /**
         * Codes for SematicLane.orientation. The value 255 is reserved as invalid and sits outside
         * the 0 to 3 range in use.
         */
        public static final int KDRIVINGLANEORIENTATION_UNKNOWN = 0;
        public static final int KDRIVINGLANEORIENTATION_ONCOMING = 1;  // 迎面车道
        public static final int KDRIVINGLANEORIENTATION_PRECEDING = 2; // 与主车同向
        public static final int KDRIVINGLANEORIENTATION_ONCOMING_PRECEDING = 3; // 车道有两个方向 既属于对向车道 又属于前向车道
        public static final int KDRIVINGLANEORIENTATION_INVALID = 255; // 保留位（无效值）
    }

    /***********************************SLDAreaRange**********************************************/
    class SLDAreaRange {
        /**
         * Codes for SematicLane.range. Values 1 to 5 cover the origin area and 6 to 10 the
         * foresight area, each running from the second lane on the left, through the host lane, to
         * the second lane on the right; 255 marks invalid.
         */
        public final static int KSLDAREA_UNKNOWN = 0;
        public final static int KSLDAREA_AREAORIGINNEXTNEXTLEFT = 1; // 起始区域左侧第二车道
        public final static int KSLDAREA_AREAORIGINNEXTLEFT = 2;  // 起始区域左车道
        public final static int KSLDAREA_AREAORIGINHOST = 3; // 起始区域主车道（上游车道）
        public final static int KSLDAREA_AREAORIGINNEXTRIGHT = 4; // 起始区域右车道（上游车道）
        public final static int KSLDAREA_AREAORIGINNEXTNEXTRIGHT = 5; // 起始区域右侧第二车道
        public final static int KSLDAREA_AREAFORESIGHTNEXTNEXTLEFT = 6; // 目的区域左侧第二车道
        public final static int KSLDAREA_AREAFORESIGHTNEXTLEFT = 7; // 目的区域左车道
        public final static int KSLDAREA_AREAFORESIGHTHOST = 8;  // 目的区域主车道（下游车道）
        public final static int KSLDAREA_AREAFORESIGHTNEXTRIGHT = 9; // 目的区域右车道（下游车道）
        public final static int KSLDAREA_AREAFORESIGHTNEXTNEXTRIGHT = 10;  // 目的区域右侧第二车道
        public final static int KSLDAREA_INVALID = 255; // 无效值（保留位）

    }

    /******************************* LaneType ****************************************/
    class LaneType {
        /**
         * Lane type codes, in which each nonzero value is a single bit. OtherLane, 0x80000000, is
         * the sign bit, so as an int it is negative (-2147483648), and a check such as type > 0
         * misses it; test it as a bit instead.
         */
        public static final  int NotInvestigated =  0  ;
        public static final  int RegularLane =  1  ; // 常规车道
        public static final  int AccelerationLane =  2  ; // 加速车道
        public static final  int DecelerationLane =  4  ; // 减速车道
        public static final  int CompoundLane =  8  ; // 变道车道
        public static final  int HOVLane = 16  ; // 多乘员车道
        public static final  int SlowLane = 32   ; // 慢车道
        public static final  int ReversibleLane = 64   ; // 可逆车道
        public static final  int BusLane = 128   ; // 公交车道
        public static final  int EmergencyLane = 1024   ; // 紧急车道
        public static final  int EmergencyParkingStrip = 2048  ; // 紧急停车带
        public static final  int Entrance = 4096  ; // 入口
        public static final  int Export = 8192  ; // 出口
        public static final  int ParkingLane = 16384  ; // 停车道
        public static final  int Sidewalk = 32768   ; // 人行道
        public static final  int TollLane = 131072   ; // 收费车道
        public static final  int TurnWaitingArea = 65536   ; // 交叉路口等待区
        public static final  int AvoidDangerLane = 524288   ; // 避险车道
        public static final  int DirectionalLane = 1048576  ; // 转向车道
        public static final  int TwoWayLane = 2097152  ; // 双向车道
        public static final  int VariableLane = 4194304  ; // 可变车道
        public static final  int ExtendedLane = 16777216  ; // 延长车道
        public static final  int ReverseLane = 8388608  ; // 反向车道
        public static final  int OtherLane = 0x80000000  ; // 其他车道

        /**
         * These two are listed last, but their bits, 262144 and 512, fall between the values
         * declared above.
         */
        public static final  int ETCLane = 262144  ; // ETC车道
        public static final  int ShoulderLane = 512   ; // 路肩
    }

    /*********************************************************************************************************/
    // 返回时间戳
    long getTimeStamp();

    // GPS返回时间戳
    long getUtc();

    // 主车道线数计数（与高精地图匹配）
    int getLeftLaneNum();

    /**
     * Right-side counterpart of getLeftLaneNum, paired with getRightLaneNumQuality.
     */
    int getRightLaneNum();

    /**
     * Quality value that goes with getLeftLaneNum.
     */
    float getLeftLaneNumQuality();

    float getRightLaneNumQuality();

    // 传统车道线数
    int getLeftLineCnt();

    /**
     * Right-side counterpart of getLeftLineCnt. Nothing here ties this count to the length of
     * getRightLines().
     */
    int getRightLineCnt();

    LocLine[] getLeftLines();

    LocLine[] getRightLines();

    /**
     * Obstacles in the VisionSignal.ObstacleInfo form, which has status and dimensions.
     */
    ObstacleInfo[] getObstacleInfos();

    // 语义车道
    int getSematicLaneCnt();

    /**
     * getSematicLaneCnt reports its count separately from this array's length.
     */
    SematicLane[] getSematicLanes();

    // 换道信息
    LaneChangeInfo getLaneChangeInfo();

    /**
     * Point-set lines, which have no serialized form of their own.
     */
    LocLinePts[] getLocLinePts();

    /**
     * @return 以协议形式返回视觉信号
     */
    String toDataFormat();
}
