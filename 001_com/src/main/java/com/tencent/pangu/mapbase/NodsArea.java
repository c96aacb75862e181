package com.tencent.pangu.mapbase;

import java.util.ArrayList;

/**
 * Stretches of a route where assisted driving is available.
 */
public class NodsArea {
    public String routeId;
    public ArrayList<ODDArea> oddAreas;
}
