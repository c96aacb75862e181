/*
 * Describes one detected line by type, color and edge codes from the nested constant classes, with
 * float geometry and quality values and per-point pixel arrays. The int fields hold these codes as
 * plain ints, so nothing checks that a value is one of the listed constants.
 */
package com.tencent.pangu.tdb.perception;

public class LocLine {

    /**
     * Every nonzero code is a distinct single bit, 0x1 through 0x20000, eighteen in all, so a code
     * can be tested with a bitwise AND; OtherLine is 0.
     */
    public static class LineType {
        public static final int OtherLine = 0x0;
        public static final int SingleSolid = 0x1;
        public static final int SingleDashed = 0x2;
        public static final int DoubleSolid = 0x4;
        public static final int DoubleDashed = 0x8;
        public static final int SolidDashed = 0x10;
        public static final int DashedSolid = 0x20;
        public static final int DiversionLine = 0x40;
        public static final int Guardrail = 0x80;
        public static final int CurbStone = 0x100;
        public static final int ArtificialVirtual = 0x200;
        public static final int OccludeVirtual = 0x400;
        public static final int LonDeceleration = 0x800;
        public static final int ShortThickDashed = 0x1000;
        public static final int VariableGuideLane = 0x2000;
        public static final int VirtualMarking = 0x4000;
        public static final int RoadEdge = 0x8000;
        public static final int ConstructionEdge = 0x10000;
        public static final int PedestrianCross = 0x20000;
    }

    public static class LineColor {
        public static final int OtherColor = 0;
        public static final int White = 1;
        public static final int Yellow = 2;
        public static final int Orange = 3;
        public static final int Blue = 4;
        public static final int WhiteYellow = 5;
        public static final int YellowWhite = 6;
    }

    public static class EdgeType {
        public static final int UnknownEdgeType = 0;
        public static final int PhysicalStone = 1;
        public static final int PhysicalGuardrail = 2;
        public static final int PhysicalHighwayGuardrail = 3;
        public static final int PhysicalProtectiveNet = 4;
        public static final int PhysicalWall = 5;
        public static final int PhysicalOther = 6;
        public static final int LogicalBoundary = 7;
        public static final int NaturalBoundary = 8;
        public static final int MedianLaneBoundary = 9;
        public static final int TemperalContinuous = 10;
        public static final int TemperalDiscrete = 11;
        public static final int OtherBoundary = 12;
    }

    public int type;
    public int color;
    public int edgeType;
    public float[] c;
    public float width;
    public float cxMax;
    public float cxMin;
    public float geometryQuality;
    public float typeQuality;

    public int[] px;
    public int[] py;
    public float[] pConf;
    public int[] pColor;
    public int[] pType;

    /**
     * Leaves all codes at 0, which is OtherLine, OtherColor and UnknownEdgeType, and all arrays
     * null.
     */
    public LocLine() {
    }

    /**
     * Parameters run cxMin, cxMax, width, while the fields are declared width, cxMax, cxMin, so
     * positional calls must follow this order. Arrays are stored by reference without length
     * checks, so keeping px, py, pConf, pColor and pType the same length is up to the caller.
     */
    public LocLine(int type, int color, int edgeType, float[] c, float cxMin, float cxMax, float width, float geometryQuality, float typeQuality,
                   int[] px, int[] py, float[] pConf, int[] pColor, int[] pType) {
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
