package com.tencent.pangu.mapbase.common.hd;

import java.util.ArrayList;

/**
 * Stretch where the high-definition map covers the standard route.
 */
public class HDSDMapInterval {
    public ArrayList<HDSDPoint> points = new ArrayList<>();
    public double startRatio;
    public double endRatio;
    public HDRoutePoint endSdPoint;
}
