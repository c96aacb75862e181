package com.tencent.pangu.mapbase.common.hd;

import java.util.ArrayList;

/**
 * High-definition guidance area: its lane group units and feature points.
 */
public class GuidanceArea {
    public int guideAreaId;
    public ArrayList<LaneGroupUnit> vLaneGroupUnits = new ArrayList<>();
    public ArrayList<FeaturePoint> vFeaturePoints = new ArrayList<>();
}
