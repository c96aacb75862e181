/*
 * Integer type ids offset from one base value, so GZ, SM and COACH are 3453, 3454 and 3455.
 */
package com.tencent.wecarnavi.business.map;

/**
 * Spirit的类型配置
 */
public class SpiritTypeScout {

    public static final int BASE_TYPE = 3452;

    public static final int GZ = BASE_TYPE + 1;

    public static final int SM = BASE_TYPE + 2;

    /**
     * driving coach 精灵
     */
    public static final int COACH = BASE_TYPE + 3;
}
