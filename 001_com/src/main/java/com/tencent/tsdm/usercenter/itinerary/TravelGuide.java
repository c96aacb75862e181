/*
 * Describes one travel guide as delivered in JSON and decoded by Gson through the SerializedName
 * keys. It holds display text, segment and category codes, the owner, route segments, routes, a
 * time span, membership and admin flags, the member list, the destination, counts and city info.
 * It also travels through Android Parcels: writeToParcel emits the twenty-two fields in a fixed
 * order and the Parcel constructor reads them back in that order, so both must change together.
 * Nested lists use their element type's CREATOR, except the member list, which goes through the
 * generic list path with a class loader.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.Route;

import java.util.ArrayList;

public class TravelGuide implements Parcelable{

    @SerializedName("cover")
    public String cover;

    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("brief")
    public String brief;

    @SerializedName("seg_count")
    public int segCount;

    @SerializedName("seg_unit_enum")
    public int segUnitEnum;

    @SerializedName("guide_category")
    public int guideCategory;

    @SerializedName("guide_source")
    public int guideSource;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("routes_seg")
    public ArrayList<RouteSegment> routesSeg;

    /**
     * Route is the nested type SaveTravelGuideAiData.Route from the import, so its CREATOR is the
     * one the Parcel constructor uses for this list.
     */
    @SerializedName("routes")
    public ArrayList<Route> routes;

    @SerializedName("travel_guide_id")
    public String travelGuideId;

    @SerializedName("guide_start_time")
    public long guideStartTime;

    @SerializedName("guide_end_time")
    public long guideEndTime;

    /**
     * A Parcel stores this boolean and admin as a single byte each, not as a boolean.
     */
    @SerializedName("is_join_travel_guide")
    public boolean isJoinTravelGuide;

    @SerializedName("member_infos")
    public ArrayList<TravelGuideRelatedMember> memberInfos;

    @SerializedName("destination_poi_id")
    public String destinationPoiId;

    @SerializedName("distance")
    public int distance;

    @SerializedName("pos_count")
    public int posCount;

    @SerializedName("admin")
    public boolean admin;

    @SerializedName("guide_status")
    public int guideStatus;

    @SerializedName("city_info")
    public ArrayList<CityInfo> cityInfo;

    public TravelGuide(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String toString() {
        return "TravelGuide{" +
                "cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", brief='" + brief + '\'' +
                ", segCount=" + segCount +
                ", segUnitEnum=" + segUnitEnum +
                ", guideCategory=" + guideCategory +
                ", guideSource=" + guideSource +
                ", userId='" + userId + '\'' +
                ", routesSeg=" + routesSeg +
                ", routes=" + routes +
                ", travelGuideId='" + travelGuideId + '\'' +
                ", guideStartTime=" + guideStartTime +
                ", guideEndTime=" + guideEndTime +
                ", isJoinTravelGuide=" + isJoinTravelGuide +
                ", memberInfos=" + memberInfos +
                ", destinationPoiId='" + destinationPoiId + '\'' +
                ", distance=" + distance +
                ", posCount=" + posCount +
                ", admin=" + admin +
                ", guideStatus=" + guideStatus +
                ", cityInfo=" + cityInfo +
                '}';
    }

    /**
     * The order of these writes is the Parcel layout; the constructor below must mirror it
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.brief);
        dest.writeInt(this.segCount);
        dest.writeInt(this.segUnitEnum);
        dest.writeInt(this.guideCategory);
        dest.writeInt(this.guideSource);
        dest.writeString(this.userId);
        // writeTypedList writes a count and then each element's own fields without a class name,
        // so the reader must name the element CREATOR, as the constructor does with
        // RouteSegment.CREATOR.
        dest.writeTypedList(this.routesSeg);
        dest.writeTypedList(this.routes);
        dest.writeString(this.travelGuideId);
        dest.writeLong(this.guideStartTime);
        dest.writeLong(this.guideEndTime);
        // Writes 1 for true and 0 for false; the constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.isJoinTravelGuide ? (byte) 1 : (byte) 0);
        // Unlike writeTypedList, writeList records each element's class, so reading it back needs
        // a class loader that can load TravelGuideRelatedMember.
        dest.writeList(this.memberInfos);
        dest.writeString(this.destinationPoiId);
        dest.writeInt(this.distance);
        dest.writeInt(this.posCount);
        dest.writeByte(this.admin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.guideStatus);
        dest.writeTypedList(this.cityInfo);
    }

    /**
     * Reads fields in exactly the write order; a missing or extra read shifts every later field
     * onto the wrong bytes.
     */
    public TravelGuide(Parcel in) {
        this.cover = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.brief = in.readString();
        this.segCount = in.readInt();
        this.segUnitEnum = in.readInt();
        this.guideCategory = in.readInt();
        this.guideSource = in.readInt();
        this.userId = in.readString();
        // createTypedArrayList returns null when the written list was null, so routesSeg, routes
        // and cityInfo can come back null, unlike memberInfos.
        this.routesSeg = in.createTypedArrayList(RouteSegment.CREATOR);
        this.routes = in.createTypedArrayList(Route.CREATOR);
        this.travelGuideId = in.readString();
        this.guideStartTime = in.readLong();
        this.guideEndTime = in.readLong();
        this.isJoinTravelGuide = in.readByte() != 0;
        // readList fills an existing list, so one is created first; after unparceling, this field
        // is therefore a list, possibly empty, rather than null.
        this.memberInfos = new ArrayList<>();
        in.readList(this.memberInfos, TravelGuideRelatedMember.class.getClassLoader());
        this.destinationPoiId = in.readString();
        this.distance = in.readInt();
        this.posCount = in.readInt();
        this.admin = in.readByte() != 0;
        this.guideStatus = in.readInt();
        this.cityInfo = in.createTypedArrayList(CityInfo.CREATOR);
    }

    /**
     * The Parcelable contract requires this CREATOR, and TravelGuideData passes it to
     * createTypedArrayList to rebuild its list.
     */
    public static final Parcelable.Creator<TravelGuide> CREATOR = new Parcelable.Creator<TravelGuide>() {
        @Override
        public TravelGuide createFromParcel(Parcel source) {
            return new TravelGuide(source);
        }

        @Override
        public TravelGuide[] newArray(int size) {
            return new TravelGuide[size];
        }
    };
}
