/*
 * Holds route data for a charging stop: index, route distance, charger count, a recommend flag,
 * charge time and two remaining-power percentages. It can be passed through an Android Parcel.
 * Three constructors fill different subsets of the fields and give the rest fixed defaults. The
 * Parcel constructor and writeToParcel must read and write the seven fields in the same order and
 * the same widths, with the boolean sent as one byte.
 */
package com.tencent.wecarnavi.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewEnergyProp implements Parcelable {
    private int chargeIndex;
    private int routeDistance;
    private int totalChargers;
    private boolean isRecommend;
    private int chargeTime;
    private int remainPowerPercentIn;
    private int remainPowerPercentOut;

    /**
     * Charge time and both power percentages start at 0 here.
     */
    public NewEnergyProp(int chargeIndex, int routeDistance, int totalChargers, boolean isRecommend) {
        this.chargeIndex = chargeIndex;
        this.routeDistance = routeDistance;
        this.totalChargers = totalChargers;
        this.isRecommend = isRecommend;
        this.chargeTime=0;
        this.remainPowerPercentIn=0;
        this.remainPowerPercentOut=0;
    }

    /**
     * power1 becomes remainPowerPercentIn and power2 becomes remainPowerPercentOut.
     */
    public NewEnergyProp(int chargeIndex, int routeDistance, int totalChargers, boolean isRecommend,int chargeTime ,int power1,int power2) {
        this.chargeIndex = chargeIndex;
        this.routeDistance = routeDistance;
        this.totalChargers = totalChargers;
        this.isRecommend = isRecommend;
        this.chargeTime=chargeTime;
        this.remainPowerPercentIn=power1;
        this.remainPowerPercentOut=power2;
    }

    public int getChargeIndex() {
        return chargeIndex;
    }

    public void setChargeIndex(int chargeIndex) {
        this.chargeIndex = chargeIndex;
    }

    public int getRouteDistance() {
        return routeDistance;
    }

    public void setRouteDistance(int routeDistance) {
        this.routeDistance = routeDistance;
    }

    public int getTotalChargers() {
        return totalChargers;
    }

    public void setTotalChargers(int totalChargers) {
        this.totalChargers = totalChargers;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    public int getChargeTime() {
        return chargeTime;
    }

    /**
     * This overload takes an int and assigns chargeTime; the parameter is what tells it apart from
     * the getter.
     */
    public void getChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }



    public int getRemainPowerPercentIn() {
        return remainPowerPercentIn;
    }

    public void setRemainPowerPercentIn(int remainPowerPercentIn) {
        this.remainPowerPercentIn = remainPowerPercentIn;
    }

    public int getRemainPowerPercentOut() {
        return remainPowerPercentOut;
    }

    /**
     * This overload takes an int and assigns remainPowerPercentOut, in the same way.
     */
    public void getRemainPowerPercentOut(int remainPowerPercentOut) {
        this.remainPowerPercentOut = remainPowerPercentOut;
    }


    /**
     * Fills only the charging values; index, distance and charger count become 0 and isRecommend
     * becomes true.
     */
    public NewEnergyProp(int chargeTime,int remainPowerPercentIn, int remainPowerPercentOut) {
        this.chargeIndex = 0;
        this.routeDistance = 0;
        this.totalChargers = 0;
        this.isRecommend = true;
        this.chargeTime=chargeTime;
        this.remainPowerPercentIn = remainPowerPercentIn;
        this.remainPowerPercentOut = remainPowerPercentOut;
    }


    /**
     * Reads three ints, one byte, then three ints, the same order writeToParcel uses; any nonzero
     * byte gives true.
     */
    public NewEnergyProp(Parcel source) {
        this.chargeIndex = source.readInt();
        this.routeDistance = source.readInt();
        this.totalChargers = source.readInt();
        this.isRecommend = source.readByte()!=0;
        this.chargeTime=source.readInt();
        this.remainPowerPercentIn = source.readInt();
        this.remainPowerPercentOut = source.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<NewEnergyProp> CREATOR = new Creator<NewEnergyProp>() {
        @Override
        public NewEnergyProp createFromParcel(Parcel source) {
            return new NewEnergyProp(source);
        }

        @Override
        public NewEnergyProp[] newArray(int size) {
            return new NewEnergyProp[size];
        }
    };


    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chargeIndex);
        dest.writeInt(this.routeDistance);
        dest.writeInt(this.totalChargers);
        // True is written as byte 1 and false as 0.
        dest.writeByte((byte) (this.isRecommend?1:0));
        dest.writeInt(this.chargeTime);
        dest.writeInt(this.remainPowerPercentIn);
        dest.writeInt(this.remainPowerPercentOut);
    }
}
