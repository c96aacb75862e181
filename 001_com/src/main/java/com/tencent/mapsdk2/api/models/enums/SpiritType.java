package com.tencent.mapsdk2.api.models.enums;

/**
 * Codes run contiguously from 0 to 23, and Num (24) is the count, so a new type takes 24 and Num
 * moves to 25.
 */
public class SpiritType {
    public static final int MainCar     = 0; //主车
    public static final int Car         = 1; //轿车
    public static final int Bus         = 2; //公交
    public static final int Truck       = 3; //卡车
    public static final int PickupTruck = 4; //皮卡
    public static final  int PoliceCar  = 5; //警车
    public static final int Ambulance = 6; //救护车
    public static final int FireCar = 7; //消防车
    /**
     * Human (8) and Pedestrain (20) are separate codes; the comment marks 20 as the 3D one.
     */
    public static final int Human = 8; //行人
    public static final int Cyclist = 9; //骑手
    public static final int Conebarrel = 10; //锥形筒
    public static final int FangZhuangTong = 11; //防撞筒
    public static final int GeLiDun = 12; //隔离墩
    public static final int GeLiZhu = 13; //隔离柱
    public static final int TollStationCharge = 14; //收费站
    public static final int TollStationCover = 15; //收费站罩子
    public static final int TollStationETC = 16; //收费站ETC
    public static final int TollStationPass = 17; //收费站过车
    public static final int TurnWall = 18; //转向墙
    public static final int Bicycle = 19; //自行车
    public static final int Pedestrain = 20; //行人 3d
    public static final int Unknown = 21; //未知
    public static final int Suv = 22; //Suv
    public static final int EndPointAnimation = 23; //终点假车
    public static final int Num = 24;
}
