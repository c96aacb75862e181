/*
 * A LocationInfo extended with indoor building id and floor plus a sync source, used for synced
 * location messages.
 */
package com.tencent.pangu.push;

/**
 * 车机地图同步，位置信息
 */
public class ZenmeVioLocationInfo extends LocationInfo {
    public String indoorBuildingId = ""; // 室内建筑物ID
    public String indoorBuildingFloor = ""; // 室内建筑物楼层
    /**
     * Unlike the other fields, the source defaults to a fixed non-empty text instead of an empty
     * string.
     */
    public String source = "\u817e\u8baf\u5730\u56fe"; // 同步来源
}
