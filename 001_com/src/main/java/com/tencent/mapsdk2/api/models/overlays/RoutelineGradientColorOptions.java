/*
 * Configures a gradient multi-color line built on the color options, with type 0. It keeps two
 * arrays: sections that pair a segment ratio with a color index, and the list of colors. Both are
 * taken in as lists, copied into arrays, and returned as fixed-size list views. A null or empty
 * list is stored as null, and the getters then return null.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.Arrays;
import java.util.List;

/**
 * 渐变多色线条配置
 */
public class RoutelineGradientColorOptions extends RoutelineColorOptions{

    /**
     * 渐变多色线色段信息
     */
    public static class LineGradientColorSection {

        /**
         * Stored as given with no range check.
         */
        private float mSegRation;
        private int mColorIndex;

        /**
         * 初始化渐变段信息
         */
        public LineGradientColorSection(float segRatio, int colorIndex) {
            mSegRation = segRatio;
            mColorIndex = colorIndex;
        }

        public int getColorIndex() {
            return mColorIndex;
        }

        /**
         * 获取分段比例
         */
        public float getSegRation() {
            return mSegRation;
        }

        @Override
        public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("[TXLineSection]").append(mSegRation).append("-").append(mColorIndex);
            return strBuilder.toString();
        }
    }

    /**
     * 渐变多色线条配置
     */
    public RoutelineGradientColorOptions() {
        super();
        setType(0);
    }

    /**
     * 获取线条分段渐变色段信息集合
     */
    public List<LineGradientColorSection> getGradientColorSections() {
        LineGradientColorSection[] colorSections = mGradientColorSection;
        if (colorSections == null) {
            return null;
        }

        // The returned list is backed by the stored array, so setting an element through it
        // changes the options.
        return Arrays.asList(colorSections);
    }

    public List<Integer> getGradientColors() {
        Integer[] colors = mGradientColors;
        if (colors == null) {
            return null;
        }

        return Arrays.asList(colors);
    }
    /**
     * 设置线条分段信息
     */
    public RoutelineGradientColorOptions setGradientColorSections(List<LineGradientColorSection> sections) {
        if (null == sections || sections.isEmpty()) {
            mGradientColorSection = null;
            return this;
        }

        // Copies the elements into a new array, so later changes to the caller's list do not
        // affect the options.
        mGradientColorSection = sections.toArray(new LineGradientColorSection[sections.size()]);
        return this;

    }

    public RoutelineGradientColorOptions setGradientColors(List<Integer> colors) {
        if (null == colors || colors.isEmpty()) {
            mGradientColors = null;
            return this;
        }

        // A null or empty list clears the colors; otherwise the Integer values are copied in
        // order, and any null elements are kept.
        mGradientColors = colors.toArray(new Integer[colors.size()]);
        return this;
    }
}
