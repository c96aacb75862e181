/*
 * Models a route via point on top of the base POI record, adding flags for invalidity, arrival and
 * keyword selection, a list index, a pass-point type, a charge position type and a position on the
 * route. The pass-point type encodes two properties at once, passive or positive and chargeable or
 * not, and four predicates decode it. Parcel support writes the base record first and then six
 * ints; CREATOR mirrors this by calling readFromParcel before reading the same six values back. A
 * static helper turns a list of common POI records into via points.
 */
package com.tencent.navibiz.bean.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import common.ViaPoiConverter;

/**
 * 导航途经点数据类
 */
public class ViaCommonPoi extends PoiInfo implements Cloneable {

    private static final String TAG = "ViaCommonPoi";
    private boolean isInvalid = false;
    /**
     * -1 means no index has been assigned. setIndex stores any value without checking it.
     */
    private int mIndex = -1;
    public static final Parcelable.Creator<ViaCommonPoi> CREATOR =
            new Parcelable.Creator<ViaCommonPoi>() {
        @Override
        public ViaCommonPoi createFromParcel(Parcel source) {
            // The base fields must be read first because writeToParcel calls super.writeToParcel
            // before writing the subclass fields. The six reads below then follow the writer's
            // order exactly.
            ViaCommonPoi viaCommonPoi = new ViaCommonPoi();
            viaCommonPoi.readFromParcel(source);
            viaCommonPoi.isInvalid = source.readInt() != 0;
            viaCommonPoi.mIndex = source.readInt();
            viaCommonPoi.passPointType = source.readInt();
            viaCommonPoi.isArrival = source.readInt() != 0;
            viaCommonPoi.chargePositionType = source.readInt();
            viaCommonPoi.isSelectKeyword = source.readInt() != 0;
            return viaCommonPoi;
        }

        @Override
        public ViaCommonPoi[] newArray(int size) {
            return new ViaCommonPoi[size];
        }
    };

    /**
     * 被动不可充电途经点
     */
    public static final int PASSIVE_NOT_CHARGE = 0;

    /**
     * 被动可充电途经点
     */
    public static final int PASSIVE_CHARGE = 1;

    /**
     * 主动不可充电途经点
     */
    public static final int POSITIVE_NOT_CHARGE = 2;

    /**
     * 主动可充电途经点
     */
    public static final int POSITIVE_CHARGE = 3;

    /**
     * New via points default to positive and not chargeable. The constants form a grid: 0 and 1
     * are passive, 2 and 3 are positive, and the odd values are chargeable. For example, type 3
     * makes isPositivePassPoint and isChargePassPoint true. A value outside 0 to 3 makes all four
     * predicates false.
     */
    private int passPointType = POSITIVE_NOT_CHARGE;

    /**
     * This field is not written to the parcel, so a via point rebuilt through CREATOR has it as
     * null.
     */
    private RoutePos posOnRoute;

    private boolean isArrival;
    /**
     * 充电位置类型
     */
    private int chargePositionType = 0;

    /**
     * 是否选中关键字
     */
    private boolean isSelectKeyword = false;

    public ViaCommonPoi(boolean isArrival) {
        super();
        this.isArrival = isArrival;
    }

    public ViaCommonPoi() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are written as 1 or 0, and CREATOR reads any nonzero value back as true.
        dest.writeInt(isInvalid ? 1 : 0);
        dest.writeInt(mIndex);
        dest.writeInt(passPointType);
        dest.writeInt(isArrival ? 1 : 0);
        dest.writeInt(chargePositionType);
        dest.writeInt(isSelectKeyword ? 1 : 0);
    }

    /**
     * Returns a new list with one converted entry per input element, in input order. A null input
     * yields an empty list rather than null.
     */
    public static ArrayList<ViaCommonPoi> convertCommonPoiToViaPoi(List<CommonPoiInfo> list) {
        ArrayList<ViaCommonPoi> viaPoiList = new ArrayList<>();
        if (list == null) {
            return viaPoiList;
        }
        for (CommonPoiInfo info : list) {
            viaPoiList.add(ViaPoiConverter.fromCommonPoiInfo(info));
        }
        return viaPoiList;
    }

    @Override
    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String getPoiId() {
        return poiId;
    }

    public boolean isArrival() {
        return isArrival;
    }

    public void setArrival(boolean arrival) {
        this.isArrival = arrival;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setPassPointType(int type) {
        passPointType = type;
    }

    public int getPassPointType() {
        return passPointType;
    }

    public RoutePos getPosOnRoute() {
        return posOnRoute;
    }

    public void setPosOnRoute(RoutePos posOnRoute) {
        this.posOnRoute = posOnRoute;
    }

    /**
     * 是否为被动途经点
     */
    public boolean isPassivePassPoint() {
        return passPointType == PASSIVE_NOT_CHARGE || passPointType == PASSIVE_CHARGE;
    }

    /**
     * 是否为主动途经点
     */
    public boolean isPositivePassPoint() {
        return passPointType == POSITIVE_NOT_CHARGE || passPointType == POSITIVE_CHARGE;
    }

    /**
     * 是否为可充电途经点
     */
    public boolean isChargePassPoint() {
        return passPointType == PASSIVE_CHARGE || passPointType == POSITIVE_CHARGE;
    }

    /**
     * 是否为不可充电途经点
     */
    public boolean isNotChargeablePassPoint() {
        return passPointType == PASSIVE_NOT_CHARGE || passPointType == POSITIVE_NOT_CHARGE;
    }

    /**
     * 获取充电位置类型
     */
    public int getChargePositionType() {
        return chargePositionType;
    }

    /**
     * 设置充电位置类型
     */
    public void setChargePositionType(int chargePositionType) {
        this.chargePositionType = chargePositionType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ViaCommonPoi)) {
            return false;
        }

        // Any object that is not a ViaCommonPoi, including null, is unequal. TextUtils.equals
        // treats two nulls as equal, so two via points with null id and null name also match here.
        // When the id or the name differs, the result comes from the base class equality.
        ViaCommonPoi oriPoi = (ViaCommonPoi) obj;
        // 如果id和名称相同，则一定相同
        if (TextUtils.equals(oriPoi.getPoiId(), this.poiId)
                && TextUtils.equals(oriPoi.getPoiName(), this.poiName)) {
            return true;
        }
        return super.equals(obj);
    }

    @NonNull
    @Override
    public String toString() {
        return "viaCommonPoi id : " + poiId + " , isArrival : " + isArrival;
    }

    @NonNull
    @Override
    public ViaCommonPoi clone() {
        // Returns the result of super.clone() cast back to this type. If that call throws
        // CloneNotSupportedException, the warning is logged and null is returned.
        ViaCommonPoi viaCommonPoi = null;
        try {
            viaCommonPoi = (ViaCommonPoi) super.clone();
        } catch (CloneNotSupportedException e) {
            TLog.w(TAG, "clone meet exception => " + e.getLocalizedMessage());
        }
        return viaCommonPoi;
    }

    /**
     * 是否选中关键字
     * @return true 是; false 否
     */
    public boolean isSelectKeyword() {
        return isSelectKeyword;
    }

    /**
     * 设置是否选中关键字
     * @param selectKeyword true 是; false 否
     */
    public void setSelectKeyword(boolean selectKeyword) {
        isSelectKeyword = selectKeyword;
    }
}
