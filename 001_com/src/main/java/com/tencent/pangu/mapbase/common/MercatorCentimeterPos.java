/*
 * Holds a mutable pair of int coordinates, x and y. The no-argument constructor leaves both at 0,
 * and clone copies them.
 */
package com.tencent.pangu.mapbase.common;

/**
 * Mercator position in centimetres.
 */
public class MercatorCentimeterPos implements Cloneable {
    private int x;
    private int y;

    public MercatorCentimeterPos() {
    }

    public MercatorCentimeterPos(int x, int y) {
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

    @Override
    public MercatorCentimeterPos clone() {
        try {
            // A field-by-field copy is complete because both fields are primitives.
            return (MercatorCentimeterPos) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
