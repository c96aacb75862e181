/*
 * Plain holder of four boolean switches, seven float parameters and one color string, all public
 * and mutable, with no logic or validation.
 */
package com.tencent.mapsdk2.api.utils;

public class WallData {
    public boolean useLight;

    public boolean useMain;

    public boolean useGradient;

    public boolean useNormal;

    public float reflectAmount;

    public float smooth_wall;
    public float metallic_wall;

    public float gradientStart_wall;
    public float gradientEnd_wall;
    public String gradientcolor_wall;
    public float gradientIntensity_wall;

    public float normalScale;
}
