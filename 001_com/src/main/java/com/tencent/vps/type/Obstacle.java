/*
 * Describes one detected obstacle: a coarse and a fine class code, a tracking id and age, a
 * confidence, a pixel box given as top-left corner plus size, and a metric position. TypeD1 and
 * TypeD2 are separate code tables, both using 0 for None. The constructor only assigns fields.
 */
package com.tencent.vps.type;

public class Obstacle {
    public static class TypeD1 {
        public static final int None = 0; // 背景
        public static final int Vehicle = 1;
        public static final int Person = 2;
    }
    public static class TypeD2 {
        public static final int None = 0;
        public static final int Car = 1;
        public static final int Middle = 2;
        public static final int SUV = 3;
        public static final int Bus = 4;
        public static final int Truck = 5;
        public static final int Pedestrian = 6;
        public static final int Rider = 7;
    }

    public int typeD1; //障碍物大类，参照TypeD1
    public int typeD2; //细分类别，参照TypeD2
    public int id; //障碍物id
    public int age; //障碍物age
    public float conf; //障碍物框置信度（0-1）

    public int px1; //图像坐标系下，障碍物框左上角坐标x，单位像素
    public int py1; //图像坐标系下，障碍物框左上角坐标y，单位像素
    public int pw; //图像坐标系下，障碍物框宽度，单位像素
    public int ph; //图像坐标系下，障碍物框高度，单位像素

    public float wx; //车辆架设坐标系下，障碍物底部距离车辆足平面的横向距离，单位m，左侧为正，右侧为负
    public float wy; //车辆架设坐标系下，障碍物底部距离车辆足平面的纵向距离，单位m，车辆前方为正，后方为负

    /**
     * The box spans px1 to px1 + pw and py1 to py1 + ph, so px1 100 with pw 40 ends at x 140.
     * Width comes before height here, unlike Sign's constructor.
     */
    public Obstacle(int typeD1, int typeD2, int id, int age, float conf, int px1, int py1, int pw, int ph, float wx, float wy) {
        this.typeD1 = typeD1;
        this.typeD2 = typeD2;
        this.id = id;
        this.age = age;
        this.conf = conf;
        this.px1 = px1;
        this.py1 = py1;
        this.pw = pw;
        this.ph = ph;
        this.wx = wx;
        this.wy = wy;
    }
}
