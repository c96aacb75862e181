/*
 * Describes one detected traffic sign: a shape code, a class id and name, a tracking id and age, a
 * confidence and a pixel box. The constructor only assigns fields and does not copy or check the
 * name string.
 */
package com.tencent.vps.type;

public class Sign {
    public static class ShapeType {
        public static final int Circle = 0;
        public static final int Triangle = 1;
        public static final int Rectangle = 2;
        public static final int None = -1;
    }

    public int shapeType; //交通标志出现的形状，参照ShapeType
    public int classifiedType; //交通标志出现的分类id
    public String classifiedName; //交通标志出现的类别名称

    public int id; //交通标志出现的id
    public int age; //交通标志出现的age
    public float conf; //交通标志的置信度，0-1之间的浮点数

    public int px1; //交通标志包围框左上角像素位置，以图像左上角为原点，像素单位
    public int py1;
    public int pw; //交通标志包围框宽度，像素单位
    public int ph; //交通标志包围框高度，像素单位

    /**
     * Height comes before width here, the reverse of the field order and of the Obstacle and
     * Surface constructors, so callers passing pw, ph by habit swap the box size.
     */
    public Sign(int shapeType, int classifiedType, String classifiedName, int id, int age, float conf, int px1, int py1, int ph, int pw) {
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
