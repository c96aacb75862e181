package com.tencent.mapsdk2.api.models.enums;

/**
 * 光照style类型
 */
public final class LightStyleType {

    /**
     * Dawn
     */
    public final static int LIGHT_STYLE_DAWN = 1;
    /**
     * Morning
     */
    public final static int LIGHT_STYLE_MORNING = 2;
    /**
     * Day
     */
    public final static int LIGHT_STYLE_DAY = 3;
    /**
     * Sunset
     */
    public final static int LIGHT_STYLE_SUNSET = 4;
    /**
     * Evening
     */
    public final static int LIGHT_STYLE_EVENING = 5;
    /**
     * Night
     */
    public final static int LIGHT_STYLE_NIGHT = 6;
    /**
     * LIGHT_STYLE_NUM
     */
    public final static int LIGHT_STYLE_NUM = 6;
}
