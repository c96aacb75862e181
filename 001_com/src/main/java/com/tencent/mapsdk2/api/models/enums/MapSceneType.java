/*
 * Integer codes for the map scene, normal 0 or perception 1.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapSceneType {
    public static final int NormalMap = 0;
    public static final int PerceptMap = 1; //盲视
}
