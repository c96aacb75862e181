/*
 * Represents a via point on a route as a PoiInfo, adding its position on the route, index, arrival
 * flag, validity flag and charging settings. The four pass point type constants combine two
 * choices: passive or positive, and charging or not charging. The predicate methods each test one
 * of these pairs. Two via points are equal when both poi id and name match, otherwise PoiInfo's
 * equality decides. clone makes a field-by-field copy.
 */
package com.tencent.navicommon.bean.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * 途经点公共class，继承Poi类
 */
public class ViaCommonPoi extends PoiInfo implements Cloneable{
    private static final String TAG = "ViaCommonPoi";
    /**
     * 被动不充电
     */
    public static final int PASSIVE_NOT_CHARGE = 0;

    /**
     * 被动充电
     */
    public static final int PASSIVE_CHARGE = 1;

    /**
     * 主动不充电
     */
    public static final int POSITIVE_NOT_CHARGE = 2;

    /**
     * 主动充电
     */
    public static final int POSITIVE_CHARGE = 3;

    /**
     * 途经点是否有效
     */
    private boolean isInvalid;

    /**
     * Null until setPosOnRoute is called; clone shares this object with the copy.
     */
    private RoutePos posOnRoute;
    /**
     * Starts at -1 from the constructor until setIndex assigns a value.
     */
    private int mIndex;
    private boolean isArrival;

    /**
     * 充电途经点类型
     */
    private int passPointType;
    /**
     * 充电具体位置
     */
    private int chargePositionType;

    /**
     * 是否是通过具体的关键词搜索到的
     */
    private boolean isSelectKeyword;

    /**
     * 一键续电
     */
    private boolean mIsOneStepCharging;

    /**
     * 是否显示充电时间
     */
    private boolean isShowChargingTime;

    public boolean isArrival() {
        return isArrival;
    }

    public void setArrival(boolean arrival) {
        isArrival = arrival;
    }

    /**
     * With the default type POSITIVE_NOT_CHARGE, a new via point answers true to
     * isPositivePassPoint and isNotChargeablePassPoint.
     */
    public ViaCommonPoi() {
        super();
        isInvalid = false;
        mIndex = -1;
        passPointType = POSITIVE_NOT_CHARGE;
        chargePositionType = 0;
        isSelectKeyword = false;
        mIsOneStepCharging = false;
        isShowChargingTime = false;
    }

    public ViaCommonPoi(boolean arrival) {
        // Runs the default constructor first, so the index, type and flag defaults still apply.
        this();
        this.isArrival = arrival;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ViaCommonPoi)){
            return false;
        }
        ViaCommonPoi poi = (ViaCommonPoi)obj;
        // TextUtils.equals treats two nulls as equal, so two via points that both have a null id
        // and a null name compare equal here.
        if(TextUtils.equals(poi.getPoiId(), poiId) && TextUtils.equals(poi.getPoiName(), poiName)){
            return true;
        }
        // Falls back to PoiInfo's own equality when the id or name differs.
        return super.equals(obj);
    }

    public int getChargePositionType() {
        return chargePositionType;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * 获取类型
     */
    public int getPassPointType() {
        return passPointType;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public RoutePos getPosOnRoute() {
        return posOnRoute;
    }

    /**
     * 是否是充电途经点
     */
    public boolean isChargePassPoint() {
        // Values 1 and 3 are charging and 0 and 2 are not. Each of the four constants passes
        // exactly one charge predicate and one passive or positive predicate. A value outside 0 to
        // 3, such as 5, passes none of them.
        return passPointType == PASSIVE_CHARGE || passPointType == POSITIVE_CHARGE;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    /**
     * 是否是非充电途经点
     */
    public boolean isNotChargeablePassPoint() {
        return passPointType == PASSIVE_NOT_CHARGE || passPointType == POSITIVE_NOT_CHARGE;
    }

    public boolean isOneStepCharging() {
        return mIsOneStepCharging;
    }

    /**
     * 是否是被动点
     */
    public boolean isPassivePassPoint() {
        return passPointType == PASSIVE_NOT_CHARGE || passPointType == PASSIVE_CHARGE;
    }

    /**
     * 是否是主动点
     */
    public boolean isPositivePassPoint() {
        return passPointType == POSITIVE_NOT_CHARGE || passPointType == POSITIVE_CHARGE;
    }

    /**
     * 是否是通过具体的关键词搜索到的
     */
    public boolean isSelectKeyword() {
        return isSelectKeyword;
    }

    /**
     * 是否显示充电时间
     */
    public boolean isShowChargingTime() {
        return isShowChargingTime;
    }

    public void setChargePositionType(int chargePositionType) {
        this.chargePositionType = chargePositionType;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public void setOneStepCharging(boolean isOneStepCharging) {
        this.mIsOneStepCharging = isOneStepCharging;
    }

    /**
     * 设置充电途经点类型
     */
    public void setPassPointType(int passPointType) {
        // No range check, so any int is stored as given.
        this.passPointType = passPointType;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPosOnRoute(RoutePos posOnRoute) {
        this.posOnRoute = posOnRoute;
    }

    public void setSelectKeyword(boolean selectKeyword) {
        isSelectKeyword = selectKeyword;
    }

    public void setShowChargingTime(boolean showChargingTime) {
        isShowChargingTime = showChargingTime;
    }

    @Override
    @NonNull
    public String toString() {
        // Only the poi id and arrival flag are printed.
        return "viaCommonPoi id : " + poiId
                + " , isArrival : " + isArrival;
    }

    public static final Parcelable.Creator<ViaCommonPoi> CREATOR = new Parcelable.Creator<ViaCommonPoi>() {
        @Override
        public ViaCommonPoi createFromParcel(Parcel in) {
            return null;
        }

        @Override
        public ViaCommonPoi[] newArray(int size) {
            return new ViaCommonPoi[0];
        }
    };

    @NonNull
    @Override
    public ViaCommonPoi clone() {
        ViaCommonPoi via = null;
        try {
            // Object.clone copies fields one by one, so referenced objects such as posOnRoute are
            // shared with the copy.
            via = (ViaCommonPoi) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the warning is logged and null is returned.
            TLog.w(TAG, "clone meet exception => " + e.getLocalizedMessage());
        }
        return via;
    }
}
