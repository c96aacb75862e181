package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

/**
 * Sent when a divergence point is passed: the route driven on and the companion routes left
 * behind.
 */
public class PassDivergencePointInfo {
    public String currentRouteId;
    public ArrayList<String> companionRouteIds;
}
