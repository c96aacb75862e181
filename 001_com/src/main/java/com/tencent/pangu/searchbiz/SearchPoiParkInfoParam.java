/*
 * Holds the request parameters for the POI parking-info search. These are the target POI's id,
 * name, location and area code, route destination details, car location, recommend-park type,
 * navigation finish type, and the electric and continuous-request flags. The constructor fixes the
 * search type at 17 and takes the park type. Fields move through a Parcel in one fixed order after
 * the superclass's fields. writeToParcel writes them, and either the Parcel constructor used by
 * CREATOR or readFromParcel on an existing instance reads them back. toPaopJson and toString give
 * JSON and text views of the same fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class SearchPoiParkInfoParam extends SearchParam {

    public String poiUid = "";
    public String poiName = "";
    /**
     * The three GeoCoordinate fields and adCode start null. toPaopJson omits null locations, and
     * JSONObject.put with a null adCode removes that key, so a fresh param has no adCode entry.
     */
    public GeoCoordinate poiLocation;
    public String adCode;
    /**
     * routePoiType starts at -1, unlike the other int fields, which start at 0 unless set.
     */
    public int routePoiType = -1;
    public int arriveTime;
    public GeoCoordinate routeDestLocation;
    public int routeDestFr;
    public GeoCoordinate carLocation;
    public int recommendParkType;
    public int naviFinishType = 0;
    public boolean isElectric = false;
    public boolean isContinuousRequest = false;


    public JSONObject toPaopJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("poiUid", this.poiUid);
            jsonObject.put("poiName", this.poiName);
            // Each location is added only when non-null, because calling toPaopJson on null would
            // throw and the catch would leave the whole result empty.
            if (poiLocation != null) {
                jsonObject.put("poiLocation", poiLocation.toPaopJson());
            }
            jsonObject.put("adCode", this.adCode);
            jsonObject.put("routePoiType", this.routePoiType);
            jsonObject.put("arriveTime", this.arriveTime);
            if (routeDestLocation != null) {
                jsonObject.put("routeDestLocation", routeDestLocation.toPaopJson());
            }
            jsonObject.put("routeDestFr", this.routeDestFr);
            if (carLocation != null) {
                jsonObject.put("carLocation", carLocation.toPaopJson());
            }
            jsonObject.put("recommendParkType", this.recommendParkType);
            jsonObject.put("naviFinishType", this.naviFinishType);
            jsonObject.put("isElectric", this.isElectric);
            jsonObject.put("isContinuousRequest", this.isContinuousRequest);
            // Wrapped under the runtime simple class name. If any earlier put throws, this line is
            // skipped and jsonObj stays {}.
            jsonObj.put(this.getClass().getSimpleName(), jsonObject);
        } catch (Exception ex) {

        }
        return jsonObj;
    }

    @Override
    public String toString() {
        // recommendParkType is printed under the label mRecommendParkType, so search logs for that
        // label. Null locations print as null.
        return "SearchPoiParkInfoParam{" +
                "poiUid='" + poiUid + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiLocation=" + poiLocation +
                ", adCode='" + adCode + '\'' +
                ", routePoiType=" + routePoiType +
                ", arriveTime=" + arriveTime +
                ", routeDestLocation=" + routeDestLocation +
                ", routeDestFr=" + routeDestFr +
                ", carLocation=" + carLocation +
                ", mRecommendParkType=" + recommendParkType +
                ", naviFinishType=" + naviFinishType +
                ", isElectric=" + isElectric +
                ", isContinuousRequest=" + isContinuousRequest +
                '}';
    }

    /**
     * Values 1 to 3 for the constructor's parkType argument.
     */
    public static class RecommendParkTypeConstants {
        public static final int NAV_TYPE_BEFORE_DRIVING = 1;
        public static final int NAV_TYPE_DRIVING = 2;
        public static final int NAV_TYPE_AFTER_DRIVING = 3;
    }


    /**
     * SOURCE retention drops the annotation at compile time, and it declares no allowed values, so
     * the constructor accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecommendParkType {
    }

    /**
     * super(17) runs first, then recommendParkType is set, and every other field keeps its
     * declared default.
     */
    public SearchPoiParkInfoParam(@RecommendParkType int parkType) {
        super(17);
        this.recommendParkType = parkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the superclass fields first, then this class's, in the order writeToParcel writes them.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // Overwrites every field of an existing instance. It must stay in step with writeToParcel
        // and with the Parcel constructor, which repeats the same reads.
        super.readFromParcel(in);
        this.poiUid = in.readString();
        this.poiName = in.readString();
        this.poiLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.adCode = in.readString();
        this.routePoiType = in.readInt();
        this.arriveTime = in.readInt();
        this.routeDestLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.routeDestFr = in.readInt();
        this.carLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.recommendParkType = in.readInt();
        this.naviFinishType = in.readInt();
        this.isElectric = (in.readByte() != 0);
        this.isContinuousRequest = (in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.poiUid);
        dest.writeString(this.poiName);
        // writeParcelable accepts null and readParcelable returns null for it, so unset locations
        // round-trip as null.
        dest.writeParcelable(this.poiLocation, flags);
        dest.writeString(this.adCode);
        dest.writeInt(this.routePoiType);
        dest.writeInt(this.arriveTime);
        dest.writeParcelable(this.routeDestLocation, flags);
        dest.writeInt(this.routeDestFr);
        dest.writeParcelable(this.carLocation, flags);
        dest.writeInt(this.recommendParkType);
        dest.writeInt(this.naviFinishType);
        // Each flag is one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isElectric ? 1 : 0));
        dest.writeByte((byte) (this.isContinuousRequest ? 1 : 0));
    }

    /**
     * CREATOR builds new instances here rather than through readFromParcel. A field added to one
     * read path must be added to the other as well.
     */
    public SearchPoiParkInfoParam(Parcel in) {
        super(in);
        this.poiUid = in.readString();
        this.poiName = in.readString();
        this.poiLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.adCode = in.readString();
        this.routePoiType = in.readInt();
        this.arriveTime = in.readInt();
        this.routeDestLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.routeDestFr = in.readInt();
        this.carLocation = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.recommendParkType = in.readInt();
        this.naviFinishType = in.readInt();
        this.isElectric = (in.readByte() != 0);
        this.isContinuousRequest = (in.readByte() != 0);
    }

    public static final Parcelable.Creator<SearchPoiParkInfoParam> CREATOR = new Parcelable.Creator<SearchPoiParkInfoParam>() {
        @Override
        public SearchPoiParkInfoParam createFromParcel(Parcel source) {
            return new SearchPoiParkInfoParam(source);
        }

        @Override
        public SearchPoiParkInfoParam[] newArray(int size) {
            return new SearchPoiParkInfoParam[size];
        }
    };
}
