/*
 * Defines the shape of one vision-platform frame. It gives integer code tables for lane line
 * types, colors, lane orientation, lane area, obstacle status, lane change and road-surface
 * arrows, plus plain data holders for lines, point lines, obstacles, surfaces, semantic lanes and
 * lane change. Frame accessors return arrays, some with separate count getters, and toDataFormat
 * renders the whole frame as text. The holders' own toDataFormat methods write space-separated
 * values that each end in a space, so their outputs can be appended back to back. Classes declared
 * inside an interface are implicitly public and static, so a holder can be created without an
 * implementing instance.
 */
package com.tencent.navicommon.service.adapter.bean;

import java.util.Arrays;

/**
 * 视觉平台信号
 */
public interface VisionSignal {


    /* 车道线类型枚举 */
    public class LineType {
        /* 其他类型 */
        public static final int OTHER_LINE = 0;
        /* 单实线 */
        public static final int SINGLE_SOLID = 0x0001;
        /* 单虚线 */
        public static final int SINGLE_DASHED = 0x0002;
        /* 双实线 */
        public static final int DOUBLE_SOLID = 0x0004;
        /* 双虚线 */
        public static final int DOUBLE_DASHED = 0x0008;
        /* 左实右虚线 */
        public static final int SOLID_DASHED = 0x0010;
        /* 左虚右实线 */
        public static final int DASHED_SOLID = 0x0020;
        /* 导流线 */
        public static final int DIVERSION_LINE = 0x0040;
        /* 路沿 */
        public static final int ROAD_EDGE = 0x8000;
        /* 护栏 */
        public static final int GUARDRAIL = 0x0080;
        /* 路缘石 */
        public static final int CURB_STONE = 0x0100;
        /* 人工虚拟线 */
        public static final int ARTIFICIAL_VIRTUAL = 0x0200;
        /* 遮挡虚拟线 */
        public static final int OCCLUDE_VIRTUAL = 0x0400;
        /* 纵向减速线 */
        public static final int LON_DECELERATION = 0x0800;
        /* 短粗虚线 */
        public static final int SHORT_THICK_DASHED = 0x1000;
        /* 可变导向车道线 */
        public static final int VARIABLE_GUIDE_LANE = 0x2000;
        /* 施工沿 */
        public static final int CONSTRUCTION_EDGE = 0x10000;
        /* 虚拟标识标线 */
        public static final int VIRTUAL_MARKING = 0x4000;
        /* 行人横道线 */
        public static final int PEDESTRIAN_CROSS = 0x20000;
    }

    /**
     * Plain sequential codes from 0 to 6, unlike LineType, where each non-zero code is a distinct
     * power of two and the codes are not listed in numeric order (ROAD_EDGE is 0x8000). The mixed
     * colors have codes of their own and are not WHITE and YELLOW combined.
     */
    public class LineColor {

        /* 其他颜色 */
        public static final int OTHER_COLOR = 0x0;
        /* 白 */
        public static final int WHITE = 1;
        /* 黄 */
        public static final int YELLOW = 2;
        /* 橙 */
        public static final int ORANGE = 3;
        /* 蓝 */
        public static final int BLUE = 4;
        /* 白黄 */
        public static final int WHITE_YELLOW = 5;
        /* 黄白 */
        public static final int YELLOW_WHITE = 6;
    }

    /* 车道行驶方向 */
    public class DrivingLaneOrientation {

        /* 不测量，表示这条车道线还没有分类，或者不存在 */
        public static final int KDRIVINGLANEORIENTATION_UNKNOWN = 0;
        /* 对向/逆向 */
        public static final int KDRIVINGLANEORIENTATION_ONCOMING = 1;
        /* 同向跟随 */
        public static final int KDRIVINGLANEORIENTATION_PRECEDING = 2;
        /* 逆向和同向 */
        public static final int KDRIVINGLANEORIENTATION_ONCOMING_PRECEDING = 3;
        /* 默认值 */
        public static final int KDRIVINGLANEORIENTATION_INVALID = 255;
    }

    /**
     * Codes 1 to 5 run left to right across the lines around the current lane, and 6 to 10 repeat
     * that order for the lane ahead, so adding 5 maps a current-position code to its ahead
     * counterpart; 0 and 255 lie outside both runs.
     */
    public class SLDAreaRange {

        /* 不测量，表示这条车道线还没有分类，或者不存在 */
        public static final int KSLDAREA_UNKNOWN = 0;
        /* 本车道左侧第二车道标线 */
        public static final int KSLDAREA_AREAORIGINNEXTNEXTLEFT = 1;
        /* 本车道左侧第一车道标线 */
        public static final int KSLDAREA_AREAORIGINNEXTLEFT = 2;
        /* 本车道-即本车所在车道的左右标线 */
        public static final int KSLDAREA_AREAORIGINHOST = 3;
        /* 本车道右侧第一车道标线 */
        public static final int KSLDAREA_AREAORIGINNEXTRIGHT = 4;
        /* 本车道右侧第二车道标线 */
        public static final int KSLDAREA_AREAORIGINNEXTNEXTRIGHT = 5;
        /* 前方本车道左侧第二车道标线 */
        public static final int KSLDAREA_AREAFORESIGHTNEXTNEXTLEFT = 6;
        /* 前方本车道左侧第一车道标线 */
        public static final int KSLDAREA_AREAFORESIGHTNEXTLEFT = 7;
        /* 前方本车道-即本车所在车道的左右车道标线 */
        public static final int KSLDAREA_AREAFORESIGHTHOST = 8;
        /* 前方本车道右侧第一车道标线 */
        public static final int KSLDAREA_AREAFORESIGHTNEXTRIGHT = 9;
        /* 前方本车道右侧第二车道标线 */
        public static final int KSLDAREA_AREAFORESIGHTNEXTNEXTRIGHT = 10;
        /* 默认值 */
        public static final int KSLDAREA_INVALID = 255;
    }

    /**
     * 障碍物状态
     */
    public class ObstacleStatus {
        /*正常状态*/
        public static final int OBS_STATUS_NORMAL = 0;
        /*最接近车辆的障碍物*/
        public static final int OBS_STATUS_CLOSEST = 1;
        /*危险状态*/
        public static final int OBS_STATUS_DANGEROUS = 2;
        /*警告*/
        public static final int OBS_STATUS_WARNING = 3;
    }

    /**
     * 换道
     */
    public class LaneChange {
        /**
         * Declared out of numeric order: 3 means no change while 1 and 2 mean left and right, and
         * 255 marks an unfilled signal, matching the laneChange field comment in LaneChangeInfo.
         */
        public static final int UNKNOWN = 0;
        public static final int NO_LANE_CHANGE = 3;
        public static final int DRIVING_LANE_CHANGE_LEFT = 1;
        public static final int DRIVING_LANE_CHANGE_RIGHT = 2;
        public static final int SIGNAL_UNFILLED = 255;
    }


    /* 箭头类型枚举 */
    public class SurfaceType {

        /*左转*/
        public static final int SUR_TYPE_ARROW_LEFT = 0;
        /*向左和右*/
        public static final int SUR_TYPE_ARROW_LEFT_RIGHT = 1;
        /*向左，向右和直行*/
        public static final int SUR_TYPE_ARROW_LEFT_RIGHT_FORWARD = 2;
        /*向左和直行*/
        public static final int SUR_TYPE_ARROW_LEFT_FORWARD = 3;
        /*左转弯箭头交汇口*/
        public static final int SUR_TYPE_ARROW_LEFT_CONFLUENCE = 4;
        /*右转弯箭头交汇口*/
        public static final int SUR_TYPE_ARROW_RIGHT_CONFLUENCE = 5;
        /*其他*/
        public static final int SUR_TYPE_ARROW_OTHER = 6;
        /*向右*/
        public static final int SUR_TYPE_ARROW_RIGHT = 7;
        /*左转（倒立）*/
        public static final int SUR_TYPE_ARROW_LEFT_INVERT = 8;
        /*向左和右（倒立）*/
        public static final int SUR_TYPE_ARROW_LEFT_RIGHT_INVERT = 9;
        /*向左，向右和直行(倒立)*/
        public static final int SUR_TYPE_ARROW_LEFT_RIGHT_FORWARD_INVERT = 10;
        /*向左和直行（倒立）*/
        public static final int SUR_TYPE_ARROW_LEFT_FORWARD_INVERT = 11;
        /*左转弯箭头交汇口（倒立）*/
        public static final int SUR_TYPE_ARROW_LEFT_CONFLUENCE_INVERT = 12;
        /*右转弯箭头交汇口（倒立）*/
        public static final int SUR_TYPE_ARROW_RIGHT_CONFLUENCE_INVERT = 13;
        /*右转（倒立）*/
        public static final int SUR_TYPE_ARROW_RIGHT_INVERT = 14;
        /*右转和直行（倒立）*/
        public static final int SUR_TYPE_ARROW_RIGHT_FORWARD_INVERT = 15;
        /*前进（倒立）*/
        public static final int SUR_TYPE_ARROW_FORWARD_INVERT = 16;
        /*调头（倒立）*/
        public static final int SUR_TYPE_ARROW_U_TURN_INVERT = 17;
        /*左调头（倒立）*/
        public static final int SUR_TYPE_ARROW_LEFT_U_TURN_INVERT = 18;
        /*直行和调头（倒立）*/
        public static final int SUR_TYPE_ARROW_FORWARD_U_TURN_INVERT = 19;
        /*右转和直行*/
        public static final int SUR_TYPE_ARROW_RIGHT_FORWARD = 20;
        /*前进*/
        public static final int SUR_TYPE_ARROW_FORWARD = 21;
        /*调头*/
        public static final int SUR_TYPE_ARROW_U_TURN = 22;
        /*左调头*/
        public static final int SUR_TYPE_ARROW_LEFT_U_TURN = 23;
        /*直行和调头*/
        public static final int SUR_TYPE_ARROW_FORWARD_U_TURN = 24;
        /*代步车道*/
        public static final int SUR_TYPE_LEAD = 25;
        /*停车窗道*/
        public static final int SUR_TYPE_STOP = 26;
        /*其他*/
        public static final int SUR_TYPE_OTHER = 27;
        /*无指示*/
        public static final int SUR_TYPE_NONE = -1;
    }

    /**
     * One lane change reading: a LaneChange code plus its probability.
     */
    public class LaneChangeInfo {
        public int laneChange;//换道类型{0：未知，1：向左换道，2：向右换道，3：不换道， 255:无信号}
        public float probability;//换道概率

        @Override
        public String toString() {
            return "LaneChangeInfo{" +
                    "laneChange=" + laneChange +
                    ", probability=" + probability +
                    '}';
        }

        public String toDataFormat() {
            // Writes the code and then the probability, each followed by a space; e.g. laneChange
            // 1 and probability 0.8f give "1 0.8 ".
            return laneChange + " " + probability + " ";
        }
    }

    /**
     * One lane line, given as curve coefficients plus type, color, width and two quality scores.
     */
    public class LocLine {
        public float c[];//车道线曲线系数
        public int type;//见LineType枚举
        public int color;//见LineColor枚举
        public float width;
        public float geometryQuality;
        public float typeQuality;

        public LocLine() {
            // Four slots are allocated because toDataFormat reads c[0] to c[3]; a shorter
            // replacement array makes that method throw ArrayIndexOutOfBoundsException.
            c = new float[4];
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

        /**
         * Writes type, color, c[0] to c[3], width, geometryQuality and typeQuality in that order,
         * each followed by a space; e.g. type 1, color 2, c {0, 0.5, 0, 0}, width 0.15 and
         * qualities 0.9 and 0.8 give "1 2 0.0 0.5 0.0 0.0 0.15 0.9 0.8 ".
         */
        public String toDataFormat() {
            StringBuilder str = new StringBuilder();
            str.append(type);
            str.append(" ");
            str.append(color);
            str.append(" ");
            str.append(c[0]);
            str.append(" ");
            str.append(c[1]);
            str.append(" ");
            str.append(c[2]);
            str.append(" ");
            str.append(c[3]);
            str.append(" ");
            str.append(width);
            str.append(" ");
            str.append(geometryQuality);
            str.append(" ");
            str.append(typeQuality);
            str.append(" ");

            return str.toString();

        }

    }

    /**
     * A lane line given as a point array; unlike LocLine, it has no text formatter.
     */
    public class LocLinePts {
        public int type;//见LineType枚举
        public int color;//见LineColor枚举
        public float[] pts;//点集
        /**
         * Stored separately from pts.length, and nothing in this class keeps the two in step.
         */
        public int ptsCnt;//点集的个数
        public float width;
        public float geometryQuality;
        public float typeQuality;
        /**
         * Not included in toString.
         */
        public int id;

        /**
         * pts stays null here, and Arrays.toString then prints it as "null".
         */
        public LocLinePts() {
        }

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
     * One detected obstacle: ID, type, an ObstacleStatus code, heading, confidence, reference
     * point and four three-element vectors.
     */
    public class ObstacleInfo {

        public int uid;//障碍物ID
        public int type;//障碍物类型
        public int status;//目标状态，见ObstacleStatus
        public float yaw;//障碍物朝向
        public double[] dimensions;//障碍物尺寸：长、宽、高
        public double[] offsetVelocitys;//障碍物偏移速度
        public double[] offsetPositions;//障碍物偏移位置
        public double[] globalPositions;//障碍物global位置
        public int confidence;//置信度
        public int referencePoint;//参考点

        public ObstacleInfo() {
            // Each vector gets three slots because toDataFormat reads indexes 0 to 2 of
            // dimensions, offsetVelocitys and offsetPositions.
            dimensions = new double[3];
            offsetVelocitys = new double[3];
            offsetPositions = new double[3];
            globalPositions = new double[3];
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


        /**
         * Writes uid, type, status and yaw, then the three dimensions, the three offset velocities
         * and the three offset positions, then confidence and referencePoint, each followed by a
         * space; that makes 15 values per obstacle. globalPositions appears in toString but not
         * here.
         */
        public String toDataFormat() {
            StringBuilder str = new StringBuilder();
            str.append(uid);
            str.append(" ");
            str.append(type);
            str.append(" ");
            str.append(status);
            str.append(" ");
            str.append(yaw);
            str.append(" ");
            str.append(dimensions[0]);
            str.append(" ");
            str.append(dimensions[1]);
            str.append(" ");
            str.append(dimensions[2]);
            str.append(" ");
            str.append(offsetVelocitys[0]);
            str.append(" ");
            str.append(offsetVelocitys[1]);
            str.append(" ");
            str.append(offsetVelocitys[2]);
            str.append(" ");
            str.append(offsetPositions[0]);
            str.append(" ");
            str.append(offsetPositions[1]);
            str.append(" ");
            str.append(offsetPositions[2]);
            str.append(" ");

            str.append(confidence);
            str.append(" ");
            str.append(referencePoint);
            str.append(" ");

            return str.toString();
        }

    }

    /**
     * A road-surface detection with a SurfaceType code, a 2D detection box and contour points;
     * both arrays start null, and the class defines no formatter.
     */
    public class SurfaceInfo {
        public int uid;//Suface的ID
        public int type;//Suface类型，见SurfaceType枚举值
        public double[][] detectRect;//2D检测框
        public double[][] countourPoint;//Suface轮廓点
        public float confidence;//置信度

        @Override
        public String toString() {
            // Arrays.deepToString prints the nested rows and yields "null" for an array that was
            // never set.
            return "Surface{" +
                    "uid=" + uid +
                    ", type=" + type +
                    ", detectRect=" + Arrays.deepToString(detectRect) +
                    ", countourPoint=" + Arrays.deepToString(countourPoint) +
                    ", confidence=" + confidence +
                    '}';
        }
    }

    /**
     * One semantic lane reading: type, a DrivingLaneOrientation code, an SLDAreaRange code and a
     * confidence.
     */
    public class SematicLane {

        public int type;
        public int orientation;//见DrivingLaneOrientation枚举
        public int range;//见SLDAreaRange枚举
        public float probability;//置信度

        @Override
        public String toString() {
            return "SematicLane{" +
                    "probability=" + probability +
                    ", type=" + type +
                    ", oritation=" + orientation +
                    ", range=" + range +
                    '}';
        }

        public String toDataFormat() {
            // Puts probability first, then type, orientation and range, each followed by a space;
            // e.g. 0.9, 1, 2 and 3 give "0.9 1 2 3 ".
            String str = probability + " "
                    + type + " "
                    + orientation + " "
                    + range + " ";
            return str;
        }
    }


    public long getTimeStamp();


    public long getUtc();

    /**
     * The left and right line arrays have their own count getters, and the interface does not
     * state that a count equals its array's length.
     */
    public LocLine[] getLeftLines();

    public LocLine[] getRightLines();

    public int getLeftLineCnt();

    public int getRightLineCnt();

    public int getLeftLaneNum();

    public float getLeftLaneNumQuality();

    public int getRightLaneNum();

    public float getRightLaneNumQuality();

    public LocLinePts[] getLocLinePts();

    public ObstacleInfo[] getObstacleInfos();

    public SurfaceInfo[] getSurfaceInfos();

    /**
     * Pairs with getSurfaceInfos in the same way getSematicLaneCnt pairs with getSematicLanes;
     * getLocLinePts and getObstacleInfos have no count getter.
     */
    public int getSurfaceSignCnt();

    public LaneChangeInfo getLaneChangeInfo();

    public SematicLane[] getSematicLanes();

    public int getSematicLaneCnt();

    /**
     * 信号数据的文本格式
     */
    public String toDataFormat();
}
