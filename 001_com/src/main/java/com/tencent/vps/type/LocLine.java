/*
 * Describes one detected line: integer codes for its type, colour and edge kind, a cubic
 * coefficient array with its valid range, width and quality scores, and parallel per-point arrays
 * of pixel positions, confidences, colours and types. The nested classes hold the int code tables
 * that the type, color and edgeType fields refer to. The constructor only stores references;
 * arrays are not copied, so later changes by the caller show through here.
 */
package com.tencent.vps.type;

public class LocLine {
    /**
     * Each nonzero code is a distinct power of two, from 1 up to 131072, so no two share a bit and
     * a test such as (type & DoubleSolid) != 0 picks out exactly one kind. OtherLine is 0 and has
     * no bit, so it can only be matched with ==.
     */
    public static class LineType {
        public static final int OtherLine = 0;
        public static final int SingleSolid = 1; // 白色实线
        public static final int SingleDashed = 2; // 白色虚线
        public static final int DoubleSolid = 4; // 双实线
        public static final int DoubleDashed = 8; // 双虚线
        public static final int SolidDashed = 16; // 左实右虚
        public static final int DashedSolid = 32; // 左虚右实
        public static final int DiversionLine = 64; // 导流线
        public static final int Guardrail = 128; // 护栏
        public static final int CurbStone = 256; // 路沿石
        public static final int ArtificialVirtual = 512; // 人工虚拟车道
        public static final int OccludeVirtual = 1024; // 遮挡虚拟车道
        public static final int LonDeceleration = 2048; // 纵向减速标线
        public static final int ShortThickDashed = 4096; // 短粗虚线
        public static final int VariableGuideLane = 8192; // 可变导向车道线
        public static final int VirtualMarking = 16384; // 虚拟标识线
        public static final int RoadEdge = 32768; // 道路边缘
        public static final int ConstructionEdge = 65536; // 施工边缘
        public static final int PedestrianCross = 131072; // 人行横道
    }

    /**
     * Unlike LineType these are consecutive values 0 to 6, so they must be compared with == and
     * never masked: WhiteYellow is 5, which a bit test would misread as White (1) plus Blue (4).
     */
    public static class LineColor {
        public static final int OtherColor = 0; // 其它颜色
        public static final int White = 1; // 白色
        public static final int Yellow = 2; // 黄色
        public static final int Orange = 3; // 橙色
        public static final int Blue = 4; // 蓝色
        public static final int WhiteYellow = 5; // 左白右黄
        public static final int YellowWhite = 6; // 左黄右白
    }

    /**
     * Consecutive codes 0 to 12, compared with ==, never masked.
     */
    public static class EdgeType {
        public static final int UnknownEdgeType = 0;
        public static final int PhysicalStone = 1; // 道牙
        public static final int PhysicalGuardrail = 2; // 护栏
        public static final int PhysicalHighwayGuardrail = 3; // 高速公路护栏
        public static final int PhysicalProtectiveNet = 4; // 防护网
        public static final int PhysicalWall = 5; // 白墙
        public static final int PhysicalOther = 6; // 其他物理边缘
        public static final int LogicalBoundary = 7; // 逻辑边缘
        public static final int NaturalBoundary = 8; // 自然边界（绿化带等）
        public static final int MedianLaneBoundary = 9; // 路幅边缘
        public static final int TemperalContinuous = 10; //时序-连续
        public static final int TemperalDiscrete = 11; //时序-离散
        public static final int OtherBoundary = 12; //其它
    }

    public int type; // 线种类，参照 LineType
    public int color; // 线颜色，参照 LineColor
    public int edgeType; // 边线种类，参照 EdgeType

    public float[] c; // 纵向三次系数，LonTuples: x = a*y^3 + b*y^2 + c*y + d; y-横向，x-纵向，c0--0次项，c1--一次项，c2--二次想，c3--三次项
    public float width; // 车道线宽度
    public float cxMax; // 车道线方程横轴坐标最大值
    public float cxMin; // 车道线方程横轴坐标最小值

    public float geometryQuality; // 车道线几何属性置信度
    public float typeQuality; // 车道线种类置信度

    public int[] px; // 像素横坐标，像素坐标系原点位于图像左上角
    public int[] py; // 像素纵坐标，像素坐标系原点位于图像左上角

    public float[] pConf; // 车道线点位置信度
    public int[] pColor; // 车道线点线颜色
    public int[] pType; // 车道线点线种类实线虚线

    /**
     * The argument order is cxMin, cxMax, width, which differs from the field declaration order;
     * assignments go by name, so the fields still end up correct. Lengths of the per-point arrays
     * and nulls are not checked.
     */
    public LocLine(int type, int color, int edgeType, float[] c, float cxMin, float cxMax, float width, float geometryQuality, float typeQuality, int[] px, int[] py, float[] pConf, int[] pColor, int[] pType) {
        this.type = type;
        this.color = color;
        this.edgeType = edgeType;
        this.c = c;
        this.width = width;
        this.cxMax = cxMax;
        this.cxMin = cxMin;
        this.geometryQuality = geometryQuality;
        this.typeQuality = typeQuality;
        this.px = px;
        this.py = py;
        this.pConf = pConf;
        this.pColor = pColor;
        this.pType = pType;
    }
}
