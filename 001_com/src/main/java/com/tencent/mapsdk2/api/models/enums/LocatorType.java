/*
 * Integer codes 0 to 4 for how the locator is drawn, from Locator_Normal through the Model3D
 * variants.
 */
package com.tencent.mapsdk2.api.models.enums;

public class LocatorType {
    public static int Locator_Normal = 0;
    public static int Locator_Speed = 1;
    public static int Locator_Model3D = 2;
    public static int Locator_Model3D_Switch2D = 3;
    public static int Locator_Model3D_GuideArea = 4; /*3D车标引导区域*/
}
