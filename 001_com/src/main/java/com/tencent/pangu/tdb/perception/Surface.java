/*
 * Describes one road surface marking with a type code, id, age, confidence, pixel box, world
 * position and an array of key points.
 */
package com.tencent.pangu.tdb.perception;

public class Surface {

    /**
     * Codes run from 0x0 to 0x1B but are not assigned in declaration order; for example
     * Arrow_Forward is 0x15 while Arrow_Forward_Invert is 0x10. Compare against the constants
     * rather than relying on their order; 0x19 to 0x1B are the non-arrow types.
     */
    public static class Type {
        public static final int None = -1;
        public static final int Arrow_Left = 0x0;
        public static final int Arrow_LeftRight = 0x1;
        public static final int Arrow_LeftRightForward = 0x2;
        public static final int Arrow_LeftForward = 0x3;
        public static final int Arrow_LeftConfluence = 0x4;
        public static final int Arrow_RightConfluence = 0x5;
        public static final int Arrow_Other = 0x6;
        public static final int Arrow_Right = 0x7;
        public static final int Arrow_Left_Invert = 0x8;
        public static final int Arrow_LeftRight_Invert = 0x9;
        public static final int Arrow_LeftRightForward_Invert = 0xa;
        public static final int Arrow_LeftForward_Invert = 0xb;
        public static final int Arrow_LeftConfluence_Invert = 0xc;
        public static final int Arrow_RightConfluence_Invert = 0xd;
        public static final int Arrow_Right_Invert = 0xe;
        public static final int Arrow_Forward = 0x15;
        public static final int Arrow_Forward_Invert = 0x10;
        public static final int Arrow_UTurn_Invert = 0x11;
        public static final int Arrow_ForwardUTurn_Invert = 0x13;
        public static final int Arrow_LeftUTurn_Invert = 0x12;
        public static final int Arrow_ForwardUTurn = 0x18;
        public static final int Arrow_LeftUTurn = 0x17;
        public static final int Arrow_UTurn = 0x16;
        public static final int Arrow_RightForward = 0x14;
        public static final int Arrow_RightForward_Invert = 0x0f;
        public static final int SurType_Lead = 0x19;
        public static final int SurType_Stop = 0x1A;
        public static final int SurType_Other = 0x1B;
    }

    public int type;
    public int id;
    public int age;

    public float conf; // 0.0 ~ 1.0

    // 图像像素位置
    public int px1;
    public int py1;
    public int pw;
    public int ph;

    // 世界坐标
    public float wx;
    public float wy;

    public KeyPoint kps[]; // Description Points

    /**
     * Leaves type at 0, which equals Arrow_Left rather than None (-1), and kps null.
     */
    public Surface() {
    }

    /**
     * The kps array is stored by reference, so later changes to it show through this object.
     */
    public Surface(int type, int id, int age, float conf, int px1, int py1, int pw, int ph, float wx, float wy,
                   KeyPoint[] kps) {
        this.type = type;
        this.id = id;
        this.age = age;
        this.conf = conf;
        this.px1 = px1;
        this.py1 = py1;
        this.pw = pw;
        this.ph = ph;
        this.wx = wx;
        this.wy = wy;
        this.kps = kps;
    }

}
