/*
 * Describes an animated bubble resource: a direction code, a background resource and a list of
 * per-image parameters. Each parameter gives the image, its rotation, its cell split, its offset
 * and its play time in milliseconds.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.ArrayList;

public class AnimationResource {
    public short direction; //AnimationDirection
    public MapResourceContentDescriptor background;
    public ArrayList<AnimationImageParam> params;

    public static class AnimationImageParam {
        public MapResourceContentDescriptor descriptor;
        public String animationImageName;  //动画名称
        public float angle;	          //图片顺时针旋转角度[0.0，360.0)
        /**
         * With splitNumX 4 and splitNumY 2 the image is divided into 4 × 2 = 8 cells.
         */
        public int splitNumX;         //动画x方向拆分个数，从左往右
        public int splitNumY;         //动画y方向拆分个数，从上往下
        public float offsetX;         //x方向偏移量
        public float offsetY;         //y方向偏移量
        public int animationTime;     //动画播放时间(ms)

        /**
         * Delegates to the full constructor with a null descriptor, an empty name and zero for
         * every number, so the name is not null after this constructor.
         */
        public AnimationImageParam() {
            this(null, "", 0.0f, 0, 0, 0, 0, 0);
        }

        public AnimationImageParam(MapResourceContentDescriptor descriptor, String animationImageName, float angle, int splitNumX, int splitNumY, float offsetX, float offsetY, int animationTime) {
            this.descriptor = descriptor;
            this.animationImageName = animationImageName;
            this.angle = angle;
            this.splitNumX = splitNumX;
            this.splitNumY = splitNumY;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.animationTime = animationTime;
        }
    }
}
