package com.tencent.pangu.tdb.perception;

/**
 * Describes one detected sign with a shape code, a classified code and name, an id, an age, a
 * confidence and an integer pixel box.
 */
public class Sign {

    public static class ShapeType {
        public static final int None = -1; // None
        public static final int Circle = 0; // 圆形
        public static final int Triangle = 1; // 三角形
        public static final int Rectangle = 2; // 矩形
    }

    public int shapeType;
    public int classifiedType;
    public String classifiedName;
    public int id;
    public int age;

    public float conf; // 0.0 ~ 1.0

    // 图像像素位置
    public int px1;
    public int py1;
    public int ph;
    public int pw;

    /**
     * Leaves shapeType at 0, which equals Circle rather than None (-1).
     */
    public Sign() {
    }

    /**
     * Takes ph before pw, the reverse of the Obstacle and Surface constructors.
     */
    public Sign(int shapeType, int classifiedType, String classifiedName, int id, int age, float conf, int px1,
                int py1, int ph, int pw) {
        this.shapeType = shapeType;
        this.classifiedType = classifiedType;
        this.classifiedName = classifiedName;
        this.id = id;
        this.age = age;
        this.conf = conf;
        this.px1 = px1;
        this.py1 = py1;
        this.ph = ph;
        this.pw = pw;
    }

}
