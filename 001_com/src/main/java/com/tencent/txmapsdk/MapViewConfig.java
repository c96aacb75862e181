package com.tencent.txmapsdk;

/**
 * View constants of the map.
 */
public class MapViewConfig {
    /**
     * Smallest view height used when scaling gestures by the view size, in pixels.
     */
    public static final int MIN_VIEW_HEIGHT = 100;
}
