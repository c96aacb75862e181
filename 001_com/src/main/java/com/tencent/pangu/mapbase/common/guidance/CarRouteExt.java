package com.tencent.pangu.mapbase.common.guidance;

/**
 * Route information that guidance adds to a car route: the long-route comparison.
 */
public class CarRouteExt {
    public LongRouteCmpInfo LongRouteCmpInfo;
}
