/*
 * Models a batch of rich point-of-interest results as a tree of Parcelable types so the whole tree
 * can pass through an Android Parcel. The root holds a richInfo string and a list of RichPoiInfo,
 * and each of these holds a PoiBaseInfo that may hold ParkInfo and CarChargeInfo. Each of those
 * wraps a RecommendInfo with provider transactions and a FeeInfo of timed electricity and service
 * fees. Every type's writeToParcel and Parcel constructor must agree on field order. Children go
 * either through typed lists or through writeParcelable, which records the class name so
 * readParcelable can find that class's CREATOR. toPaopJson exports only richInfo.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class BatchRichInfo extends SearchResult implements Parcelable {
    /**
     * Android uses this to rebuild a BatchRichInfo from a Parcel; the nested creator delegates to
     * the Parcel constructor.
     */
    public static final Creator<BatchRichInfo> CREATOR = new BatchRichInfoCreator();
    /**
     * Defaults to an empty string and an empty list, so a freshly constructed instance has no null
     * fields; after unparceling, either may be null if null was written.
     */
    public String richInfo = "";
    public ArrayList<RichPoiInfo> poiInfoList = new ArrayList<>();

    static class BatchRichInfoCreator implements Creator<BatchRichInfo> {
        BatchRichInfoCreator() {
        }

        public BatchRichInfo createFromParcel(Parcel source) {
            return new BatchRichInfo(source);
        }

        public BatchRichInfo[] newArray(int size) {
            return new BatchRichInfo[size];
        }
    }

    public BatchRichInfo() {
    }

    public static class FeeInfo implements Parcelable {
        public static final Creator<FeeInfo> CREATOR = new FeeInfoCreator();
        /**
         * Both lists start empty; writeTypedList writes a count and then each element, and
         * createTypedArrayList builds a new ArrayList, or null when a null list was written.
         */
        public ArrayList<TimeFeeInfo> electricity_json = new ArrayList<>();
        public ArrayList<TimeFeeInfo> service_json = new ArrayList<>();

        static class FeeInfoCreator implements Creator<FeeInfo> {
            FeeInfoCreator() {
            }

            public FeeInfo createFromParcel(Parcel source) {
                return new FeeInfo(source);
            }

            public FeeInfo[] newArray(int size) {
                return new FeeInfo[size];
            }
        }

        public FeeInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.electricity_json);
            dest.writeTypedList(this.service_json);
        }

        /**
         * Reads electricity_json before service_json, matching writeToParcel; swapping either side
         * would swap the two fee schedules.
         */
        public FeeInfo(Parcel in) {
            this.electricity_json = in.createTypedArrayList(TimeFeeInfo.CREATOR);
            this.service_json = in.createTypedArrayList(TimeFeeInfo.CREATOR);
        }
    }

    public static class TimeFeeInfo implements Parcelable {
        public static final Creator<TimeFeeInfo> CREATOR = new TimeFeeInfoCreator();
        /**
         * begin, end and fee are kept as raw strings; no parsing or range check is done here.
         */
        public String begin;
        public String end;
        public String fee;

        static class TimeFeeInfoCreator implements Creator<TimeFeeInfo> {
            TimeFeeInfoCreator() {
            }

            public TimeFeeInfo createFromParcel(Parcel source) {
                return new TimeFeeInfo(source);
            }

            public TimeFeeInfo[] newArray(int size) {
                return new TimeFeeInfo[size];
            }
        }

        public TimeFeeInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.begin);
            dest.writeString(this.end);
            dest.writeString(this.fee);
        }

        /**
         * The order begin, end, fee mirrors writeToParcel.
         */
        public TimeFeeInfo(Parcel in) {
            this.begin = in.readString();
            this.end = in.readString();
            this.fee = in.readString();
        }
    }

    public static class CarChargeInfo implements Parcelable {
        public static final Creator<CarChargeInfo> CREATOR = new CarChargeInfoCreator();
        public RecommendInfo recommend;

        static class CarChargeInfoCreator implements Creator<CarChargeInfo> {
            CarChargeInfoCreator() {
            }

            public CarChargeInfo createFromParcel(Parcel source) {
                return new CarChargeInfo(source);
            }

            public CarChargeInfo[] newArray(int size) {
                return new CarChargeInfo[size];
            }
        }

        public CarChargeInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name of recommend before its contents, or a null
            // marker when recommend is null, which readParcelable turns back into null.
            dest.writeParcelable(this.recommend, flags);
        }

        public CarChargeInfo(Parcel in) {
            // The RecommendInfo class loader lets readParcelable resolve the stored class name to
            // RecommendInfo.CREATOR.
            this.recommend = (RecommendInfo) in.readParcelable(RecommendInfo.class.getClassLoader());
        }
    }

    public static class ParkInfo implements Parcelable {
        public static final Creator<ParkInfo> CREATOR = new ParkInfoCreator();
        /**
         * Same shape as CarChargeInfo: a single optional RecommendInfo, parceled the same way.
         */
        public RecommendInfo recommend;

        static class ParkInfoCreator implements Creator<ParkInfo> {
            ParkInfoCreator() {
            }

            public ParkInfo createFromParcel(Parcel source) {
                return new ParkInfo(source);
            }

            public ParkInfo[] newArray(int size) {
                return new ParkInfo[size];
            }
        }

        public ParkInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.recommend, flags);
        }

        public ParkInfo(Parcel in) {
            this.recommend = (RecommendInfo) in.readParcelable(RecommendInfo.class.getClassLoader());
        }
    }

    public static class RecommendInfo implements Parcelable {
        public static final Creator<RecommendInfo> CREATOR = new RecommendInfoCreator();
        public String charge_all;
        public FeeInfo fee_info;
        /**
         * Only transactions starts non-null; charge_all and fee_info stay null until they are set
         * or read.
         */
        public ArrayList<TransactionInfo> transactions = new ArrayList<>();

        static class RecommendInfoCreator implements Creator<RecommendInfo> {
            RecommendInfoCreator() {
            }

            public RecommendInfo createFromParcel(Parcel source) {
                return new RecommendInfo(source);
            }

            public RecommendInfo[] newArray(int size) {
                return new RecommendInfo[size];
            }
        }

        public RecommendInfo() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order is charge_all, transactions, fee_info, which differs from the field
         * declaration order; the Parcel constructor follows this write order, not the
         * declarations.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.charge_all);
            dest.writeTypedList(this.transactions);
            dest.writeParcelable(this.fee_info, flags);
        }

        /**
         * Must keep the charge_all, transactions, fee_info order used in writeToParcel.
         */
        public RecommendInfo(Parcel in) {
            this.charge_all = in.readString();
            this.transactions = in.createTypedArrayList(TransactionInfo.CREATOR);
            this.fee_info = (FeeInfo) in.readParcelable(FeeInfo.class.getClassLoader());
        }
    }

    public static class TransactionInfo implements Parcelable {
        public static final Creator<TransactionInfo> CREATOR = new TransactionInfoCreator();
        /**
         * Each transaction is just a list of providers; an empty list parcels as count 0 and comes
         * back as an empty list.
         */
        public ArrayList<ProviderInfo> providers = new ArrayList<>();

        static class TransactionInfoCreator implements Creator<TransactionInfo> {
            TransactionInfoCreator() {
            }

            public TransactionInfo createFromParcel(Parcel source) {
                return new TransactionInfo(source);
            }

            public TransactionInfo[] newArray(int size) {
                return new TransactionInfo[size];
            }
        }

        public TransactionInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.providers);
        }

        public TransactionInfo(Parcel in) {
            this.providers = in.createTypedArrayList(ProviderInfo.CREATOR);
        }
    }

    public static class ProviderInfo implements Parcelable {
        public static final Creator<ProviderInfo> CREATOR = new ProviderInfoCreator();
        /**
         * type and url are copied as plain strings, with type written first.
         */
        public String type;
        public String url;

        static class ProviderInfoCreator implements Creator<ProviderInfo> {
            ProviderInfoCreator() {
            }

            public ProviderInfo createFromParcel(Parcel source) {
                return new ProviderInfo(source);
            }

            public ProviderInfo[] newArray(int size) {
                return new ProviderInfo[size];
            }
        }

        public ProviderInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.url);
        }

        public ProviderInfo(Parcel in) {
            this.type = in.readString();
            this.url = in.readString();
        }
    }

    public static class PoiBaseInfo implements Parcelable {
        public static final Creator<PoiBaseInfo> CREATOR = new PoiBaseInfoCreator();
        /**
         * Coordinates are kept as strings in lat and lng, not as numbers.
         */
        public String address;
        public CarChargeInfo carcharge;
        public String category_code;
        public String lat;
        public String lng;
        public String name;
        public ParkInfo park;

        static class PoiBaseInfoCreator implements Creator<PoiBaseInfo> {
            PoiBaseInfoCreator() {
            }

            public PoiBaseInfo createFromParcel(Parcel source) {
                return new PoiBaseInfo(source);
            }

            public PoiBaseInfo[] newArray(int size) {
                return new PoiBaseInfo[size];
            }
        }

        public PoiBaseInfo() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Five strings come first, in the order name, address, lat, lng, category_code, then park
         * and carcharge as nullable Parcelables. For a point with parking data but no charging
         * data, park carries its class name and contents and carcharge only a null marker.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.category_code);
            dest.writeParcelable(this.park, flags);
            dest.writeParcelable(this.carcharge, flags);
        }

        /**
         * Mirrors writeToParcel; readParcelable yields null for park or carcharge when that slot
         * holds the null marker.
         */
        public PoiBaseInfo(Parcel in) {
            this.name = in.readString();
            this.address = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.category_code = in.readString();
            this.park = (ParkInfo) in.readParcelable(ParkInfo.class.getClassLoader());
            this.carcharge = (CarChargeInfo) in.readParcelable(CarChargeInfo.class.getClassLoader());
        }
    }

    public static class RichPoiInfo implements Parcelable {
        public static final Creator<RichPoiInfo> CREATOR = new RichPoiInfoCreator();
        public String id;
        /**
         * poiinfo may be null; it is parceled with writeParcelable after id.
         */
        public PoiBaseInfo poiinfo;

        static class RichPoiInfoCreator implements Creator<RichPoiInfo> {
            RichPoiInfoCreator() {
            }

            public RichPoiInfo createFromParcel(Parcel source) {
                return new RichPoiInfo(source);
            }

            public RichPoiInfo[] newArray(int size) {
                return new RichPoiInfo[size];
            }
        }

        public RichPoiInfo() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeParcelable(this.poiinfo, flags);
        }

        public RichPoiInfo(Parcel in) {
            this.id = in.readString();
            this.poiinfo = (PoiBaseInfo) in.readParcelable(PoiBaseInfo.class.getClassLoader());
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Builds a JSON object with one key, the runtime simple class name, mapping to an inner object
     * that holds richInfo. For a plain BatchRichInfo with richInfo "abc" the result is
     * {"BatchRichInfo":{"richInfo":"abc"}}. If richInfo is null, JSONObject.put drops the key and
     * the inner object is empty. Any exception while building is caught, and the object built so
     * far is returned instead of throwing.
     */
    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject json = new JSONObject();
            json.put("richInfo", this.richInfo);
            paopJson.put(getClass().getSimpleName(), json);
        } catch (Exception e) {
        }
        return paopJson;
    }

    /**
     * Writes richInfo and then poiInfoList as a typed list, so each RichPoiInfo writes its
     * PoiBaseInfo, park and charging subtrees inside this one call.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.richInfo);
        dest.writeTypedList(this.poiInfoList);
    }

    /**
     * Rebuilds in the same order; if two POIs were written, createTypedArrayList reads the count 2
     * and calls RichPoiInfo.CREATOR twice.
     */
    public BatchRichInfo(Parcel in) {
        this.richInfo = in.readString();
        this.poiInfoList = in.createTypedArrayList(RichPoiInfo.CREATOR);
    }
}
