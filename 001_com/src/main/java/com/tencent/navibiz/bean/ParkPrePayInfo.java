/*
 * Carries parking pre-pay details (a parking lot id, a QR code URL, the charge info text and the
 * parking lot name) and can be written to an Android Parcel and rebuilt from one. writeToParcel
 * and the Parcel constructor handle the four strings in the same fixed order, and CREATOR calls
 * that constructor, so the object can pass through an Intent or Bundle and come back with the same
 * values.
 */
package com.tencent.navibiz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkPrePayInfo implements Parcelable {

    /**
     * 停车场标识
     */
    private String indexId;

    /**
     * 二维码URL
     */
    private String qrCodeUrl;

    /**
     * 收费标准
     */
    private String chargeInfo;

    /**
     * 停车场名字
     */
    private String parkName;

    /**
     * No-argument constructor leaves all four fields null for the setters to fill.
     */
    public ParkPrePayInfo() {

    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public String getIndexId() {
        return indexId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public String toString() {
        return "ParkPrePayInfo{" +
                "indexId='" + indexId + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", chargeInfo='" + chargeInfo + '\'' +
                ", parkName='" + parkName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is indexId, qrCodeUrl, chargeInfo, parkName; the Parcel constructor must read in
        // this same order, or the values land in the wrong fields. Adding a field means adding it
        // at the same place in both.
        dest.writeString(indexId);
        dest.writeString(qrCodeUrl);
        dest.writeString(chargeInfo);
        dest.writeString(parkName);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null written there comes
     * back as null here.
     */
    public ParkPrePayInfo(Parcel parcel) {
        indexId = parcel.readString();
        qrCodeUrl = parcel.readString();
        chargeInfo = parcel.readString();
        parkName = parcel.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays; it must stay public static final
     * and be named CREATOR to be found.
     */
    public static final Creator<ParkPrePayInfo> CREATOR = new Creator<ParkPrePayInfo>() {

        @Override
        public ParkPrePayInfo createFromParcel(Parcel parcel) {
            return new ParkPrePayInfo(parcel);
        }

        @Override
        public ParkPrePayInfo[] newArray(int i) {
            return new ParkPrePayInfo[i];
        }
    };
}
