/*
 * Holds a mutable pair of int coordinates, x and y, set through the constructor or the setters.
 * The no-argument constructor leaves both at 0.
 */
package com.tencent.pangu.mapbase.common;

/**
 * Mercator position in metres.
 */
public class MercatorPos {
    private int x;
    private int y;

    public MercatorPos() {
    }

    public MercatorPos(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
