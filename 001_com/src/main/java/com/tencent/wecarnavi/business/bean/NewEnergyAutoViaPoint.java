/*
 * Adds five public int fields, all starting at 0, to a common via point, and builds itself from an
 * existing ViaCommonPoi.
 */
package com.tencent.wecarnavi.business.bean;

import androidx.annotation.NonNull;

import com.tencent.navicommon.bean.route.ViaCommonPoi;

/**
 * @brief 新能源汽车自动补能中转站信息（途经点）
 */
public class NewEnergyAutoViaPoint extends ViaCommonPoi {
    public int time = 0;
    public int in = 0;
    public int out = 0;
    public int currentIndex;
    public int stationCount;

    /**
     * Copies each listed property from the source through its setter, and indoorInfo by direct
     * field access; properties not named here keep what the implicit superclass constructor gives.
     * A null source throws NullPointerException at the first getter call.
     */
    public NewEnergyAutoViaPoint(@NonNull ViaCommonPoi commonPass) {
        setArrival(commonPass.isArrival());
        setPoiId(commonPass.getPoiId());
        setPoiName(commonPass.getPoiName());
        setPoiShowName(commonPass.getPoiShowName());
        setAddress(commonPass.getAddress());
        setCoordinate(commonPass.getCoordinate());
        setRouteDistance(commonPass.getRouteDistance());
        setRichInfo(commonPass.getRichInfo());
        setArriveTime(commonPass.getArriveTime());
        setRoutePoiType(commonPass.getRoutePoiType());
        setClasses(commonPass.getClasses());

        indoorInfo = commonPass.indoorInfo;
        setAliasName(commonPass.getAliasName());
        setFormerName(commonPass.getFormerName());
        setOneStepCharging(commonPass.isOneStepCharging());
        setShowChargingTime(commonPass.isShowChargingTime());
        setPassPointType(commonPass.getPassPointType());
    }
}
