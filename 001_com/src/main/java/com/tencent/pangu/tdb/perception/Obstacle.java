package com.tencent.pangu.tdb.perception;

/**
 * Describes one detected obstacle with a coarse and a fine type code, an id, an age, a confidence,
 * an integer pixel box and a world position.
 */
public class Obstacle {
    public int typeD1;
    public int typeD2;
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

    /**
     * TypeD1 and TypeD2 codes are plain ints held in typeD1 and typeD2.
     */
    public static class TypeD1 {
        public static final int None = 0;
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

    /**
     * Leaves both type fields at 0, which is None in both TypeD1 and TypeD2.
     */
    public Obstacle() {
    }

    public Obstacle(int typeD1, int typeD2, int id, int age, float conf, int px1, int py1, int pw, int ph,
                    float wx, float wy) {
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
