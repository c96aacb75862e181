/*
 * Subtype codes for 3D objects. 0 marks none, 1 to 17 name ordinary model kinds, and 21 names a
 * home-decor unit door.
 */
package com.tencent.mapsdk2.api.models.enums;

public class Object3DSubType {
    //0为初始化值不进行绿化和拆墙(避免进行绿化和拆墙比较之后再拆绿化)
    public static final int Object3DSubType_None = 0;
    //普通模型(低模)绿化拆墙
    public static final int GeneralModelType_Tree = 1; //树
    public static final int GeneralModelType_ChangingStation = 2; //变电站
    public static final int GeneralModelType_SkyWheel = 3; //摩天轮
    public static final int GeneralModelType_BigScreen = 4; //大屏
    public static final int GeneralModelType_BillBoard = 5; //广告牌
    public static final int GeneralModelType_ScareCrow = 6; //稻草人
    public static final int GeneralModelType_HayStack = 7; //草垛
    public static final int GeneralModelType_UnderStore = 8; //地下商店
    public static final int GeneralModelType_SubwayGate = 9; //地铁入口
    public static final int GeneralModelType_GasStation = 10; //加油站
    public static final int GeneralModelType_BuildingDoor = 11; //拱门
    public static final int GeneralModelType_ChargingPile = 12; //充电桩
    public static final int GeneralModelType_RepairStation = 13; //维修站
    public static final int GeneralModelType_ParkingSignpost = 14; //泊位
    public static final int GeneralModelType_BusStation = 15; //公交站
    public static final int GeneralModelType_StreetSubway = 16; //街道地铁入口
    /**
     * Codes 18 to 20 are unused, so the list jumps from 17 to 21.
     */
    public static final int GeneralModelType_TollStation = 17; //收费站
    //家装
    public static final  int GeneralModelType_UnitDoor = 21;    //防护门

    /**
     * Num is 22, one past the highest code of 21. It is not the number of defined subtypes, which
     * is 19.
     */
    public static final int Object3DSubType_Num = 22;
}
