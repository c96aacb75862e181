/*
 * Assigns int codes 0 to 5 to kinds of model, with None as 0 for no model.
 */
package com.tencent.mapsdk2.api.models.enums;

public class UniversalModelType {
    public static final int None = 0;
    public static final int Tree = 1;
    public static final int ChangingStation = 2;
    public static final int SkyWheel = 3;
    public static final int BigScreen = 4;
    public static final int BillBoard = 5;
}
