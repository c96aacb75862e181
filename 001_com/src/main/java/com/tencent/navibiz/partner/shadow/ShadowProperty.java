package com.tencent.navibiz.partner.shadow;

/**
 * How a shadow looks: colour, blur radius, offset, and which sides it is drawn on (one hex digit
 * per side: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom).
 */
public class ShadowProperty {
    private int shadowColor;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowSide;

    public int getShadowColor() {
        return shadowColor;
    }

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    /**
     * Room a shadowed side needs: the blur radius plus the larger offset.
     */
    public int getShadowOffset() {
        return shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy));
    }
}
