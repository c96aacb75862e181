/*
 * Describes one detected road-surface element: a type code, a tracking id and age, a confidence, a
 * pixel box given as top-left plus size, a metric position, and an array of KeyPoint entries. Type
 * holds the code table for the type field. The constructor only assigns fields and keeps the
 * caller's array reference.
 */
package com.tencent.vps.type;

public class Surface {
    /**
     * None is -1, outside the 0 to 27 range used by all real codes. The inverted arrow variants
     * fill 8 to 19, while the plain arrows are split over 0 to 7 and 20 to 24, so a single range
     * test cannot tell plain from inverted; codes 25 to 27 are not arrows.
     */
    public static class Type {
        public static final int None = -1;
        public static final int Arrow_Left = 0; // 左转箭头
        public static final int Arrow_LeftRight = 1; //左右转
        public static final int Arrow_LeftRightForward = 2; //左右直
        public static final int Arrow_LeftForward = 3; // 左直转
        public static final int Arrow_LeftConfluence = 4; // 左汇流
        public static final int Arrow_RightConfluence = 5; // 右汇流
        public static final int Arrow_Other = 6; // 其它
        public static final int Arrow_Right = 7; // 右转箭头
        public static final int Arrow_Left_Invert = 8; // 反向左转箭头
        public static final int Arrow_LeftRight_Invert = 9; // 反向左右转箭头
        public static final int Arrow_LeftRightForward_Invert = 10; // 反向左右直箭头
        public static final int Arrow_LeftForward_Invert = 11; // 反向左直转箭头
        public static final int Arrow_LeftConfluence_Invert = 12; // 反向左汇流箭头
        public static final int Arrow_RightConfluence_Invert = 13; // 反向右汇流箭头
        public static final int Arrow_Right_Invert = 14; // 反向右转箭头
        public static final int Arrow_RightForward_Invert = 15; // 反向右直箭头
        public static final int Arrow_Forward_Invert = 16; // 反向直箭头
        public static final int Arrow_UTurn_Invert = 17; // 反向掉头
        public static final int Arrow_LeftUTurn_Invert = 18; // 反向左转掉头
        public static final int Arrow_ForwardUTurn_Invert = 19; // 反向直行掉头
        public static final int Arrow_RightForward = 20; // 右直箭头
        public static final int Arrow_Forward = 21; // 直行箭头
        public static final int Arrow_UTurn = 22; // 掉头
        public static final int Arrow_LeftUTurn = 23; // 左转掉头
        public static final int Arrow_ForwardUTurn = 24; // 直行掉头
        public static final int SurType_Lead = 25; // 导流区（可行驶区域的一种）
        public static final int SurType_Stop = 26; // 停止区
        public static final int SurType_Other = 27; // 其它地面元素
    }

    public int type; //地面元素种类，参照Type
    public int id; //地面元素id
    public int age; //地面元素age
    public float conf; //检测置信度，[0,1]浮点数

    public int px1; //图像坐标系下，地面元素框左上角坐标x，单位像素
    public int py1; //图像坐标系下，地面元素框左上角坐标y，单位像素
    public int pw; //图像坐标系下，地面元素框宽度，单位像素
    public int ph; //图像坐标系下，地面元素框高度，单位像素

    public float wx; //车辆架设坐标系下，地面元素底部距离车辆足平面的横向距离，单位m，左侧为正，右侧为负
    public float wy; //车辆架设坐标系下，地面元素底部距离车辆足平面的纵向距离，单位m，车辆前方为正，后方为负

    /**
     * Stored as passed: it may be null or empty, and its length is not tied to any other field.
     */
    public KeyPoint[] kps; //关键点数组

    /**
     * Width comes before height, and the box ends at px1 + pw and py1 + ph; for example, py1 200
     * with ph 30 gives a bottom edge at y 230.
     */
    public Surface(int type, int id, int age, float conf, int px1, int py1, int pw, int ph, float wx, float wy, KeyPoint[] kps) {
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
