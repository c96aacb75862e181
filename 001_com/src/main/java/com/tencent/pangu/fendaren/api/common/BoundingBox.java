/*
 * Mutable holder for a latitude/longitude rectangle given by its left-bottom and right-top
 * corners, plus a validity flag. The accessors only read and write fields and check nothing.
 */
package com.tencent.pangu.fendaren.api.common;

public class BoundingBox {
    private double leftBottomLat;
    private double leftBottomLng;
    private double rightTopLat;
    private double rightTopLng;
    /**
     * Independent of the corners, because no setter touches it. A new box starts with this false
     * and all four corners at 0.0, so callers must set it themselves.
     */
    private boolean valid;

    public double getLeftBottomLat() {
        return leftBottomLat;
    }

    public double getLeftBottomLng() {
        return leftBottomLng;
    }

    public double getRightTopLat() {
        return rightTopLat;
    }

    public double getRightTopLng() {
        return rightTopLng;
    }

    public boolean isValid() {
        return valid;
    }

    public void setLeftBottomLat(double leftBottomLat) {
        this.leftBottomLat = leftBottomLat;
    }

    public void setLeftBottomLng(double leftBottomLng) {
        this.leftBottomLng = leftBottomLng;
    }

    public void setRightTopLat(double rightTopLat) {
        this.rightTopLat = rightTopLat;
    }

    public void setRightTopLng(double rightTopLng) {
        this.rightTopLng = rightTopLng;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
