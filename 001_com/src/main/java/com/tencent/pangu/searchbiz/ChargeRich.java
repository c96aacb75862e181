/*
 * Carries charging-station detail for a POI: charger counts and free counts, fee and info text, a
 * realtime flag, a last-modified value and a nested Provider. writeToParcel and the Parcel
 * constructor share one fixed order of eleven values, and CREATOR uses that constructor to rebuild
 * instances.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeRich implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ChargeRich{,superChargeNum=" + this.superChargeNum + "fastChargeNum=" + this.fastChargeNum + ",slowChargeNum=" + this.slowChargeNum + ",chargeFee=" + this.chargeFee + ",chargeInfo=" + this.chargeInfo + ",isRealtime=" + this.isRealtime + ",lastModified=" + this.lastModified + ",freeSuperChargeNum=" + this.freeSuperChargeNum + ",freeFastChargeNum=" + this.freeFastChargeNum + ",freeSlowChargeNum=" + this.freeSlowChargeNum + ",provider=" + this.provider + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.superChargeNum);
        parcel.writeInt(this.fastChargeNum);
        parcel.writeInt(this.slowChargeNum);
        parcel.writeString(this.chargeFee);
        parcel.writeString(this.chargeInfo);
        // The flag is stored as byte 1 or 0. On reading, any non-zero byte becomes true.
        parcel.writeByte(this.isRealtime ? (byte) 1 : 0);
        parcel.writeLong(this.lastModified);
        parcel.writeInt(this.freeSuperChargeNum);
        parcel.writeInt(this.freeFastChargeNum);
        parcel.writeInt(this.freeSlowChargeNum);
        // writeParcelable records Provider's class name before its data and writes a null provider
        // as a null marker, so a missing provider reads back as null.
        parcel.writeParcelable(this.provider, i);
    }

    public ChargeRich() {
        this.isRealtime = false;
    }

    public ChargeRich(Parcel parcel) {
        this.isRealtime = false;
        this.superChargeNum = parcel.readInt();
        this.fastChargeNum = parcel.readInt();
        this.slowChargeNum = parcel.readInt();
        this.chargeFee = parcel.readString();
        this.chargeInfo = parcel.readString();
        this.isRealtime = parcel.readByte() != 0;
        this.lastModified = parcel.readLong();
        this.freeSuperChargeNum = parcel.readInt();
        this.freeFastChargeNum = parcel.readInt();
        this.freeSlowChargeNum = parcel.readInt();
        // Provider's class loader resolves the class name written by writeParcelable. This read
        // must stay last to match the write order.
        this.provider = (Provider) parcel.readParcelable(Provider.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChargeRich> CREATOR = new Parcelable.Creator<ChargeRich>() {
        @Override // android.os.Parcelable.Creator
        public ChargeRich createFromParcel(Parcel parcel) {
            return new ChargeRich(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ChargeRich[] newArray(int i) {
            return new ChargeRich[i];
        }
    };

    /**
     * superChargeNum, fastChargeNum and slowChargeNum are counts of chargers by speed, and the
     * three free* fields further down are the matching free counts. All are plain ints with no
     * range check.
     */
    public int superChargeNum;

    public int fastChargeNum;

    public int slowChargeNum;

    public String chargeFee;
    public String chargeInfo;

    public boolean isRealtime;

    public long lastModified;
    public int freeSuperChargeNum;
    public int freeFastChargeNum;
    public int freeSlowChargeNum;

    public Provider provider;
}
