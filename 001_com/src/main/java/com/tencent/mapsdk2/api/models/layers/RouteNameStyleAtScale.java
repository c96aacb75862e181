/*
 * Holds the look of road-name labels for one zoom range and packs it into bytes. Callers build it,
 * may change fields with setters, then call toBytes. toBytes writes the seven fields as 4-byte
 * values in a fixed order: start and end scale as floats, then text color, background color, font
 * size, route-name margin and text margin as ints.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.txmapsdk.ByteUtils;

/**
 * 定义指定缩放级别范围内路线上路段名称的样式
 */
public class RouteNameStyleAtScale {
    /**
     * Set from the pixelStart parameter and setStartScale; nothing keeps it at or below mEndScale.
     */
    private float mStartScale;
    private float mEndScale;
    private int mColor;
    private int mBgColor;
    private int mFontSize;
    private int mRouteNameMargin;
    private int mTextMargin;

    /**
     * 构造路线上路段名称样式
     * @param color 字体颜色
     * @param bgColor 背景色
     * @param fontSize 字体大小
     * @param pixelStart 起始缩放级别
     * @param pixelEnd 结束缩放级别
     * @param routeNameMargin 路段名称间距
     * @param textMargin 文字间距
     */
    public RouteNameStyleAtScale(int color, int bgColor, int fontSize, float pixelStart, float pixelEnd, int routeNameMargin, int textMargin) {
        mColor = color;
        mBgColor = bgColor;
        mFontSize = fontSize;
        mStartScale = pixelStart;
        mEndScale = pixelEnd;
        mRouteNameMargin = routeNameMargin;
        mTextMargin = textMargin;
    }

    public float getStartScale() {
        return mStartScale;
    }

    public float getEndScale() {
        return mEndScale;
    }

    public int getColor() {
        return mColor;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public int getRouteNameMargin() {
        return mRouteNameMargin;
    }

    public int getTextMargin() {
        return mTextMargin;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setStartScale(float pixelStart) {
        mStartScale = pixelStart;
    }

    public void setEndScale(float pixelEnd) {
        mEndScale = pixelEnd;
    }

    public void setFontSize(int fontSize) {
        mFontSize = fontSize;
    }

    public void setRouteNameMargin(int routeNameMargin) {
        mRouteNameMargin = routeNameMargin;
    }

    public void setTextMargin(int textMargin) {
        mTextMargin = textMargin;
    }


    public byte[] toBytes() {
        // Seven fields of 4 bytes each give 28 bytes. The write order differs from the
        // constructor's parameter order, with the two scales first, so a reader must follow this
        // order.
        byte[] result = new byte[7 * 4];
        int pointer = 0;
        // The scales go through floatToBytes instead of being cast to int, so a fractional scale
        // such as 12.5 keeps its fraction.
        System.arraycopy(ByteUtils.floatToBytes(mStartScale), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.floatToBytes(mEndScale), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.intToBytes(mColor), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.intToBytes(mBgColor), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.intToBytes(mFontSize), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.intToBytes(mRouteNameMargin), 0, result, pointer, 4);
        pointer += 4;
        System.arraycopy(ByteUtils.intToBytes(mTextMargin), 0, result, pointer, 4);
        return result;
    }
}
