package com.tencent.wecarnavi.business.scenemap.layerpresenter.cameraview;

/**
 * Map camera constants, locator mode constants, and default values
 */
public class CameraViewConstants {
    
    /**
     * Skew used when the map is in the 2D north mode, so the camera looks straight down.
     */
    public static final float SKEW_ANGLE_IN_NORTH_MODE = 0.0f;
    
    // 地图锁车锁车模式
    public static final int MODE_2D_NORTH = 1; // 2D正北
    /**
     * Mode values are shared by the three scenes and are dispatched on in setUserHeadingMode.
     */
    public static final int MODE_3D_HEADING_UP = 2;  // 3D车头朝上
    public static final int MODE_2D_HEADING_UP = 3; // 2D车头朝上
    
    // 当前页的锁车模式
    public static final int LOCATOR_MODE_MAIN = 1;
    /**
     * Scene keys select which of the three stored locator modes a setter writes.
     */
    public static final int LOCATOR_MODE_CRUISE = 2;
    public static final int LOCATOR_MODE_NAVI = 3;
    
    /**
     * Default scale levels; 3D uses a closer level than 2D.
     */
    public static final int DEFAULT_MAP_SCALE_LEVEL_2D = 15;
    public static final int DEFAULT_MAP_SCALE_LEVEL_3D = 17;
}
