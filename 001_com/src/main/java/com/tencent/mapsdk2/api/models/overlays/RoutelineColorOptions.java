/*
 * Holds the configuration for a plain route line, drawn with a single color, a three-state RGBA
 * color set, or a texture. The fields themselves live in RoutelineOptions; this class adds typed
 * accessors and sets the options type to 0. Setting a texture clears the color set.
 * LineRGBAColorSet groups the inner, inner-border and outer-border ARGB arrays.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

/**
 * 普通线条配置，支持单色和3态色
 */
public class RoutelineColorOptions extends RoutelineOptions {

    /**
     * 单色线条配置，普通直线
     */
    public RoutelineColorOptions() {
        super();
        setType(0);
    }

    /**
     * 获取三态色组合
     */
    public RoutelineColorOptions.LineRGBAColorSet getRGBAColorSet() {
        return mColorSet;
    }

    /**
     * 获取线图片配置
     */
    public BitmapDescriptor getTextureImage() {
        return mTexture;
    }

    /**
     * 设置三态色组合
     *
     * @param colorSet 三态颜色属性
     * @return {@link RoutelineColorOptions}
     */
    public RoutelineColorOptions setRGBAColorSet(RoutelineColorOptions.LineRGBAColorSet colorSet) {
        // Does not clear the texture, so a texture set earlier stays alongside the new color set.
        mColorSet = colorSet;
        return this;
    }

    /**
     * 设置线纹理，同时清空三态色组合
     *
     * @param textureImage 线纹理图片
     * @return {@link RoutelineColorOptions}
     */
    public RoutelineColorOptions setTextureImage(BitmapDescriptor textureImage) {
        // No cache reference is taken here; Routeline.addCache does the counting for this options
        // type.
        mTexture = textureImage;
        mColorSet = null;
        return this;
    }

    /**
     * 线条三态颜色配置
     */
    public static class LineRGBAColorSet {
        /**
         * Arrays are stored by reference, so later writes to the caller's arrays show through the
         * getters.
         */
        private int[] mColors;
        private int[] mBorderColors;

        /**
         * Stays null unless the three-argument constructor or setOuterBorderColors supplies it.
         */
        private int[] mOuterBorderColors = null;

        /**
         * 创建线三态颜色配置
         *
         * @param colors       线内部颜色(ARGB)
         * @param borderColors 线内部描边颜色(ARGB)
         */
        public LineRGBAColorSet(int[] colors, int[] borderColors) {
            mColors = colors;
            mBorderColors = borderColors;
        }

        /**
         * 创建线三态颜色配置
         *
         * @param colors            线内部颜色(ARGB)
         * @param borderColors      线内部描边颜色(ARGB)
         * @param outerBorderColors 线外侧描边颜色(ARGB)
         */
        public LineRGBAColorSet(int[] colors, int[] borderColors, int[] outerBorderColors) {
            mColors = colors;
            mBorderColors = borderColors;
            mOuterBorderColors = outerBorderColors;
        }

        /**
         * 获取内部描边颜色
         *
         * @return 颜色值(ARGB)
         */
        public int[] getBorderColors() {
            return mBorderColors;
        }

        /**
         * 获取内部颜色
         *
         * @return 颜色值(ARGB)
         */
        public int[] getColors() {
            return mColors;
        }

        /**
         * 获取外侧描边颜色
         *
         * @return 外侧描边颜色
         */
        public int[] getOuterBorderColors() {
            return mOuterBorderColors;
        }

        /**
         * 设置外侧描边颜色
         */
        public void setOuterBorderColors(int[] borderColors) {
            mOuterBorderColors = borderColors;
        }
    }
}
