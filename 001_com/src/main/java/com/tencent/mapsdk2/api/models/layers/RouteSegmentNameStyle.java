/*
 * Holds a fixed set of settings for road-name labels on a route: text color, background color,
 * font size and a rank. All are set by the constructor and only read through getters.
 */
package com.tencent.mapsdk2.api.models.layers;

/**
 * 定义路线上路段名称的样式
 */
public final class RouteSegmentNameStyle {
    private int mColor;
    private int mBgColor;
    private int mFontSize;
    private int mRank;

    /**
     * 构造路线上路段名称样式
     * @param color 字体颜色
     * @param bgColor 背景色
     * @param fontSize 字体大小
     * @param rank 路段名称样式等级
     */
    public RouteSegmentNameStyle(int color, int bgColor, int fontSize, int rank) {
        mColor = color;
        mBgColor = bgColor;
        mFontSize = fontSize;
        mRank = rank;
    }

    public int getColor() {
        return mColor;
    }

    public int getBackgroundColor() {
        return mBgColor;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public int getRank() {
        return mRank;
    }
}
