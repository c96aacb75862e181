/*
 * Default values for map surface settings: true, false and zero defaults, scale level 16, and 10
 * frames per second.
 */
package app.mapsurface;

/**
 * Default values of the map surface configuration.
 */
public class MapSurfaceConfigConstants {
    public static final boolean DEFAULT_VALUE_BOOLEAN_TRUE = true;
    public static final boolean DEFAULT_VALUE_BOOLEAN_FALSE = false;
    public static final int DEFAULT_VALUE_INT_0 = 0;
    public static final int DEFAULT_MAP_SCALE_LEVEL_16 = 16;
    public static final int DEFAULT_MAP_FPS_10 = 10;
}
