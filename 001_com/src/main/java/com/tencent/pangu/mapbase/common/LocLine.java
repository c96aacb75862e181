/*
 * Mutable record of one lane line seen by the locator: its type, colour, width, curve coefficients
 * and two quality scores.
 */
package com.tencent.pangu.mapbase.common;

/**
 * A lane line seen by the locator; c holds the coefficients of its curve.
 */
public class LocLine {
    private int type;
    private int color;
    private float width;
    private float[] c;
    private float geometryQuality;
    private float typeQuality;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float[] getC() {
        return c;
    }

    /**
     * setC keeps the caller's array and getC hands that same array back, so later writes to it
     * change this line. LocLane.clone shares LocLine objects, so both lanes see those writes.
     */
    public void setC(float[] c) {
        this.c = c;
    }

    public float getGeometryQuality() {
        return geometryQuality;
    }

    public void setGeometryQuality(float geometryQuality) {
        this.geometryQuality = geometryQuality;
    }

    public float getTypeQuality() {
        return typeQuality;
    }

    public void setTypeQuality(float typeQuality) {
        this.typeQuality = typeQuality;
    }
}
