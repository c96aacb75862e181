package com.tencent.pangu.mapbase;

/**
 * Cloud configuration of the automatic map scale, for landscape and portrait screens.
 */
public class AutoScaleConfig {
    private String hdHorizonAutoScale;
    private String hdVerticalAutoScale;

    public String getHdHorizonAutoScale() {
        return hdHorizonAutoScale;
    }

    public String getHdVerticalAutoScale() {
        return hdVerticalAutoScale;
    }
}
