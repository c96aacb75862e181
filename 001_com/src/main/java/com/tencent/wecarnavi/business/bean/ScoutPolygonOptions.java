/*
 * Mutable style settings for drawing a polygon: fill and stroke colours, stroke width and a dash
 * pattern given as solid and blank lengths.
 */
package com.tencent.wecarnavi.business.bean;

public class ScoutPolygonOptions {

    /**
     * 填充颜色
     */
    private int fillColor;


    /**
     * 边框颜色
     */
    private int strokeColor;


    /**
     * 边框宽度
     */
    private float strokeWidth = 0.0f;

    /**
     * 实线长度
     */
    private int solidLineLength = 0;

    /**
     * 空白长度
     */
    private int blankLength = 0;


    /**
     * 设置填充颜色
     */
    public void setFillColor(int fillColor) {
        // Setters store values as given, with no range check, so negative widths or lengths pass
        // through unchanged.
        this.fillColor = fillColor;
    }

    /**
     * Without a call here the stroke colour stays at the int default 0, as the fill colour does.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * 设置边框宽度
     */
    public void setStrokeWidth(float lineWidth) {
        this.strokeWidth = lineWidth;
    }

    /**
     * 设置实线长度
     */
    public void setSolidLineLength(int solidLineLength) {
        this.solidLineLength = solidLineLength;
    }

    /**
     * 设置空白长度
     */
    public void setBlankLength(int blankLength) {
        this.blankLength = blankLength;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getSolidLineLength() {
        return solidLineLength;
    }

    public int getBlankLength() {
        return blankLength;
    }

}
