/*
 * Describes a composite line that adds dashed styling on top of the color options: dash patterns,
 * section records that map point index ranges to a color index and a pattern index, and extra
 * per-section patterns. Texture and color-set handling are inherited, and the type is set to 0 as
 * for plain color lines. LineDashSectionPattern bundles a color, border widths and a pattern
 * array. LineDashSectionsInfo holds the indices for one section. Routeline sends the whole options
 * object to the native side after setDashPattern or setDashedSections.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.Arrays;
import java.util.List;

/**
 * 混合线条配置，包含虚线和多色线
 */
public class RoutelineCompositeOptions extends RoutelineColorOptions {

    /**
     * The only field declared here; it is kept as an array, exposed as a list, and null when unset
     * or set from an empty list.
     */
    private LineDashSectionPattern[] mExternPattern;

    public static final class LineDashSectionPattern {

        /**
         * Filled from the constructor's color argument and read back through getPassColor; every
         * field stays 0 or null with the no-argument constructor.
         */
        private int mPassedColor;

        private float mBorderWidth;

        private int[] mPattern;

        private int mOuterBorderColor;

        private float mOuterBorderWidth;

        /**
         * 使用虚实样式
         *
         * @param color       区间颜色
         * @param borderWidth 描边宽度
         * @param pattern     实线虚线结合设置
         */
        public LineDashSectionPattern(int color, float borderWidth, int[] pattern) {
            mPassedColor = color;
            mBorderWidth = borderWidth;
            mPattern = pattern;
        }

        /**
         * 使用虚实样式
         */
        public LineDashSectionPattern() {
        }

        public float getBorderWidth() {
            return mBorderWidth;
        }

        public int getOuterBorderColor() {
            return mOuterBorderColor;
        }

        public float getOuterBorderWidth() {
            return mOuterBorderWidth;
        }

        public int getPassColor() {
            return mPassedColor;
        }

        public int[] getPattern() {
            // Returns the stored array itself, shared with the caller, or null.
            return mPattern == null ? null : mPattern;
        }

        public LineDashSectionPattern setBorderWidth(float borderWidth) {
            mBorderWidth = borderWidth;
            return this;
        }

        public LineDashSectionPattern setOuterBorderColor(int color) {
            mOuterBorderColor = color;
            return this;
        }

        public LineDashSectionPattern setOuterBorderWidth(float width) {
            mOuterBorderWidth = width;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setPassColor(int passColor) {
            mPassedColor = passColor;
        }

        public LineDashSectionPattern setPattern(int[] pattern) {
            // An empty array is stored as null, so getPattern never returns a zero-length array
            // from this setter.
            if (null == pattern || pattern.length == 0) {
                mPattern = null;
                return this;
            }

            mPattern = pattern;
            return this;
        }
    }

    /**
     * 虚线段端配置
     */
    public static class LineDashSectionsInfo {

        /**
         * Defaults to 0, as does mPatternIndex; the three-argument constructor leaves both at that
         * default.
         */
        private int mSectionType = 0;
        private int mStartSectionIndex;
        private int mEndSectionIndex;
        private int mColorIndex;

        private int mPatternIndex = 0;

        /**
         * 配置虚实色段信息
         *
         * @param sectionType       区域类型，虚线或多色线
         * @param startSectionIndex 选择点起始下标
         * @param endSectionIndex   结束下标
         * @param colorIndex        条带颜色下标
         * @param patternIndex      使用的实虚线索引下标
         */
        public LineDashSectionsInfo(int sectionType, int startSectionIndex, int endSectionIndex, int colorIndex, int patternIndex) {
            mSectionType = sectionType;
            mStartSectionIndex = startSectionIndex;
            mEndSectionIndex = endSectionIndex;
            mColorIndex = colorIndex;

            mPatternIndex = patternIndex;
        }

        /**
         * 配置彩线色段信息
         *
         * @param startSectionIndex 选择点起始下标
         * @param endSectionIndex   结束下标
         * @param colorIndex        条带颜色下标
         */
        public LineDashSectionsInfo(int startSectionIndex, int endSectionIndex, int colorIndex) {
            mStartSectionIndex = startSectionIndex;
            mEndSectionIndex = endSectionIndex;
            mColorIndex = colorIndex;
        }

        /**
         * 获取条带颜色下标
         */
        public int getColorIndex() {
            return mColorIndex;
        }

        /**
         * 获取选择点结束坐标下标
         */
        public int getEndSectionIndex() {
            return mEndSectionIndex;
        }

        /**
         * 获取虚线样式索引
         */
        public int getPatternIndex() {
            return mPatternIndex;
        }

        public int getSectionType() {
            return mSectionType;
        }

        /**
         * 获取选择点起始坐标下标
         */
        public int getStartSectionIndex() {
            return mStartSectionIndex;
        }

        @Override
        public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            // Pattern index is not printed; type 0, start 2, end 5, color 1 gives
            // "[TXLineDashSectionsInfo]0-2-5-1".
            strBuilder.append("[TXLineDashSectionsInfo]").append(mSectionType).append("-").append(mStartSectionIndex).append("-").append(mEndSectionIndex).append("-").append(mColorIndex);
            return strBuilder.toString();
        }
    }

    /**
     * 混合线条配置
     */
    public RoutelineCompositeOptions() {
        super();
        setType(0);
    }

    /**
     * 获取线条虚实间隔
     */
    public RoutelineDashOptions.LineDashPattern[] getDashPattern() {
        return mDashPattern;
    }

    /**
     * 获取虚线段样式
     */
    public List<RoutelineCompositeOptions.LineDashSectionPattern> getDashSectionPattern() {
        return mExternPattern == null ? null : Arrays.asList(mExternPattern);
    }

    /**
     * 获取虚线段索引值
     */
    public RoutelineCompositeOptions.LineDashSectionsInfo[] getDashedSections() {
        return mDashedSections;
    }

    /**
     * 设置线条虚实间隔
     */
    public RoutelineCompositeOptions setDashPattern(RoutelineDashOptions.LineDashPattern[] pattern) {
        // Stored by reference with no null or length check, unlike setDashSectionPattern.
        mDashPattern = pattern;
        return this;
    }

    /**
     * 设置虚线段样式
     */
    public RoutelineCompositeOptions setDashSectionPattern(List<RoutelineCompositeOptions.LineDashSectionPattern> list) {
        // A null or empty list clears the patterns rather than storing an empty array.
        if (null == list || list.isEmpty()) {
            mExternPattern = null;
            return this;
        }

        // toArray fills the newly allocated array, so later changes to the list do not affect it,
        // though the pattern objects are shared.
        mExternPattern = list.toArray(new RoutelineCompositeOptions.LineDashSectionPattern[list.size()]);
        return this;
    }

    /**
     * 设置虚线段索引信息
     */
    public RoutelineCompositeOptions setDashedSections(RoutelineCompositeOptions.LineDashSectionsInfo[] dashedSections) {
        mDashedSections = dashedSections;
        return this;
    }

}
