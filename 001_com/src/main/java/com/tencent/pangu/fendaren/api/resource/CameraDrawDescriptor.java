/*
 * Camera bubble descriptor: adds the list of cameras with their type and speed limit, a snap text,
 * the remaining distance and four colours for normal and speed-test states, and fixes the bubble
 * type to 3.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.ArrayList;

public class CameraDrawDescriptor extends BubbleDrawDescriptor {

    ///////////////////////////////  这些字段可在地图端赋值  ///////////////////////////
    //摄像头信息 （距离最近的为最上层）
    public ArrayList<Camera> cameras = new ArrayList<>();
    //摄像头播报文字
    public String snap_text = "";
    //摄像头距下个路径点距离
    public int remain_distance = 0;

    public int background_color_for_normal_type;          //背景色:非测速状态
    public int font_color_for_normal_type;                //字体色:非测速状态
    public int title_color_for_speed_test_type;           //标题色:测速状态
    public int font_color_for_speed_test_type;            //字体色:测速状态

    public static class Camera {
        public int type = -1;       //CameraType
        public int limit_speed = 0; //限速

        @Override
        public String toString() {
            return "Camera{" +
                "type=" + type +
                ", limit_speed=" + limit_speed +
                '}';
        }
    }

    public CameraDrawDescriptor() {
        // Runs after the base reset, replacing its -1 type with 3.
        setBubbleType((short) 3);
    }

    @Override
    public boolean isValid() {
        // Valid only with a non-null, non-empty camera list and the type still 3. text_content
        // from the base class is not checked, and changing the type through setBubbleType makes
        // this false.
        return (cameras != null && !cameras.isEmpty()) && ((this).getBubbleType() == 3);
    }

    @Override
    public String toString() {
        return "CameraDrawDescriptor{" +
                "cameras=" + (cameras == null ? "null" : cameras.toString()) +
                ", remain_distance=" + remain_distance +
                ", snap_text=" + snap_text +
                ", " + super.toString() +
                '}';
    }
}
