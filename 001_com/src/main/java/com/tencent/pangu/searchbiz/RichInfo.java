/*
 * Gathers the rich details of a place for search results: plain strings and numbers, lists of
 * tags, coordinates and shapes, and one optional sub-object per category such as food, scenic,
 * gas, parking, housing, charging, hotel and cinema. Every field is public and written directly,
 * and the class adds only Parcel transport and a text dump. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order that differs from the declaration order, so the
 * two must be edited together. Null lists and null sub-objects survive the round trip as null.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

public class RichInfo implements Parcelable {
    public static final Parcelable.Creator<RichInfo> CREATOR = new Parcelable.Creator<RichInfo>() {
        public RichInfo createFromParcel(Parcel parcel) {
            return new RichInfo(parcel);
        }

        public RichInfo[] newArray(int i) {
            return new RichInfo[i];
        }
    };
    /**
     * Coordinates of the place's area, rebuilt through GeoCoordinate.CREATOR when unparcelled.
     */
    public ArrayList<GeoCoordinate> area;
    public ArrayList<String> albumPic;
    public int averagePrice;
    public String bmw4sTags;
    public BoardInfo boardInfo;
    public String businessArea;
    public BusinessInfo businessInfo;
    public CateRich cateRich;
    /**
     * Uses the same RichReviewTag type as reviewTag, but the two lists are parcelled separately
     * and never merged.
     */
    public ArrayList<RichReviewTag> categoryTag;
    public ChargeRich chargeRich;
    public CinemaRich cinemaRich;
    public String city;
    public int dataType;
    public GasRich gasRich;
    public String headPic;
    public String heatInfo;
    public HotelRich hotelRich;
    public HouseRich houseRich;
    public ArrayList<String> naviPurposeTag;
    public ArrayList<String> naviStatusTag;
    public ArrayList<String> naviTextTag;
    public String openTime;
    public ParkRich parkRich;
    public ArrayList<RichReviewTag> reviewTag;
    public ArrayList<RichSource> richSource;
    public ArrayList<ShapePoints> roadInfo;
    public ScenicRich scenicRich;
    public ArrayList<SceneAppInfo> sceneAppInfo;
    public ServiceAreaInfo serviceArea;
    public int starLevel;
    public String telephone;
    public ArrayList<RichTag> tags;

    /**
     * All fields start null or zero.
     */
    public RichInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Prints the scalar fields, the category sub-objects through their own toString, and three
     * string tag lists joined with ", "; the other lists are not printed. A null tag list prints
     * as nothing, e.g. naviPurposeTag ["a","b"] gives ",naviPurposeTag=a, b" while null gives
     * ",naviPurposeTag=".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichInfo{");
        sb.append("businessArea=" + this.businessArea);
        sb.append(",city=" + this.city);
        sb.append(",openTime=" + this.openTime);
        sb.append(",headPic=" + this.headPic);
        sb.append(",heatInfo=" + this.heatInfo);
        sb.append(",starLevel=" + this.starLevel);
        sb.append(",telephone=" + this.telephone);
        sb.append(",businessInfo=" + this.businessInfo);
        sb.append(",boardInfo=" + this.boardInfo);
        sb.append(",dataType=" + this.dataType);
        sb.append(",cateRich=" + this.cateRich);
        sb.append(",scenicRich=" + this.scenicRich);
        sb.append(",gasRich=" + this.gasRich);
        sb.append(",parkRich=" + this.parkRich);
        sb.append(",houseRich=" + this.houseRich);
        sb.append(",chargeRich=" + this.chargeRich);
        sb.append(",hotelRich=" + this.hotelRich);
        sb.append(",cinemaRich=" + this.cinemaRich);
        StringBuilder purposeTagBuilder = new StringBuilder();
        purposeTagBuilder.append(",naviPurposeTag=");
        // Stays the empty string for the two lists below and is overwritten only when
        // naviStatusTag is present, which is safe because that is its last use.
        Object tagText = "";
        purposeTagBuilder.append(this.naviPurposeTag == null ? tagText : TextUtils.join(", ", this.naviPurposeTag));
        sb.append(purposeTagBuilder.toString());
        sb.append(",naviTextTag=" + (this.naviTextTag == null ? tagText : TextUtils.join(", ", this.naviTextTag)));
        sb.append(",bmw4sTags=" + this.bmw4sTags);
        sb.append(",averagePrice=" + this.averagePrice);
        sb.append(",serviceArea=" + this.serviceArea);
        StringBuilder statusTagBuilder = new StringBuilder();
        statusTagBuilder.append(",naviStatusTag=");
        if (this.naviStatusTag != null) {
            tagText = TextUtils.join(", ", this.naviStatusTag);
        }
        statusTagBuilder.append(tagText);
        sb.append(statusTagBuilder.toString());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Lists go through writeTypedList or writeStringList, which mark null apart from empty;
     * sub-objects go through writeParcelable, which also records their class so the reader can
     * rebuild them.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.businessArea);
        parcel.writeString(this.city);
        parcel.writeString(this.openTime);
        parcel.writeString(this.headPic);
        parcel.writeString(this.heatInfo);
        parcel.writeStringList(this.albumPic);
        parcel.writeTypedList(this.reviewTag);
        parcel.writeTypedList(this.categoryTag);
        parcel.writeTypedList(this.tags);
        parcel.writeInt(this.starLevel);
        parcel.writeString(this.telephone);
        parcel.writeTypedList(this.area);
        parcel.writeParcelable(this.businessInfo, i);
        parcel.writeParcelable(this.boardInfo, i);
        parcel.writeTypedList(this.roadInfo);
        parcel.writeInt(this.dataType);
        parcel.writeParcelable(this.cateRich, i);
        parcel.writeParcelable(this.scenicRich, i);
        parcel.writeParcelable(this.gasRich, i);
        parcel.writeParcelable(this.parkRich, i);
        parcel.writeParcelable(this.houseRich, i);
        parcel.writeParcelable(this.chargeRich, i);
        parcel.writeParcelable(this.hotelRich, i);
        parcel.writeParcelable(this.cinemaRich, i);
        parcel.writeTypedList(this.sceneAppInfo);
        parcel.writeStringList(this.naviPurposeTag);
        parcel.writeStringList(this.naviTextTag);
        parcel.writeString(this.bmw4sTags);
        parcel.writeInt(this.averagePrice);
        parcel.writeParcelable(this.serviceArea, i);
        parcel.writeTypedList(this.richSource);
        parcel.writeStringList(this.naviStatusTag);
    }

    /**
     * Reads in the exact sequence writeToParcel writes; each typed list needs its element's
     * CREATOR and each sub-object its own class loader for readParcelable.
     */
    public RichInfo(Parcel parcel) {
        this.businessArea = parcel.readString();
        this.city = parcel.readString();
        this.openTime = parcel.readString();
        this.headPic = parcel.readString();
        this.heatInfo = parcel.readString();
        this.albumPic = parcel.createStringArrayList();
        this.reviewTag = parcel.createTypedArrayList(RichReviewTag.CREATOR);
        this.categoryTag = parcel.createTypedArrayList(RichReviewTag.CREATOR);
        this.tags = parcel.createTypedArrayList(RichTag.CREATOR);
        this.starLevel = parcel.readInt();
        this.telephone = parcel.readString();
        this.area = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
        this.businessInfo = (BusinessInfo) parcel.readParcelable(BusinessInfo.class.getClassLoader());
        this.boardInfo = (BoardInfo) parcel.readParcelable(BoardInfo.class.getClassLoader());
        this.roadInfo = parcel.createTypedArrayList(ShapePoints.CREATOR);
        this.dataType = parcel.readInt();
        this.cateRich = (CateRich) parcel.readParcelable(CateRich.class.getClassLoader());
        this.scenicRich = (ScenicRich) parcel.readParcelable(ScenicRich.class.getClassLoader());
        this.gasRich = (GasRich) parcel.readParcelable(GasRich.class.getClassLoader());
        this.parkRich = (ParkRich) parcel.readParcelable(ParkRich.class.getClassLoader());
        this.houseRich = (HouseRich) parcel.readParcelable(HouseRich.class.getClassLoader());
        this.chargeRich = (ChargeRich) parcel.readParcelable(ChargeRich.class.getClassLoader());
        this.hotelRich = (HotelRich) parcel.readParcelable(HotelRich.class.getClassLoader());
        this.cinemaRich = (CinemaRich) parcel.readParcelable(CinemaRich.class.getClassLoader());
        this.sceneAppInfo = parcel.createTypedArrayList(SceneAppInfo.CREATOR);
        this.naviPurposeTag = parcel.createStringArrayList();
        this.naviTextTag = parcel.createStringArrayList();
        this.bmw4sTags = parcel.readString();
        this.averagePrice = parcel.readInt();
        // serviceArea, richSource and naviStatusTag come last in both methods, so new fields
        // appended here must also be appended at the end of writeToParcel.
        this.serviceArea = (ServiceAreaInfo) parcel.readParcelable(ServiceAreaInfo.class.getClassLoader());
        this.richSource = parcel.createTypedArrayList(RichSource.CREATOR);
        this.naviStatusTag = parcel.createStringArrayList();
    }
}
