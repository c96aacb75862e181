/*
 * Holds changing state for a place (total and left counts, a wait-time type and description, six
 * *Conn counts, timestamps and a power string) and converts it to and from JSON and Android
 * Parcels. fromJson builds an instance from a JSONObject and derives isRealtime. toJsonString
 * writes the same keys back, so its output can be given to fromJson again. The Parcel path carries
 * every field including isRealtime, while the JSON path stores only lastModified and recomputes
 * isRealtime from it.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PoiDynamic implements Parcelable {

    /**
     * These JSON keys are shared by fromJson and toJsonString. Changing one stops strings written
     * under the old key from being read back.
     */
    public static final String KEY_UPDATE_TIME = "update_time";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_LEFT = "left";
    public static final String KEY_WAIT_TIME_TYPE = "wait_time_type";
    public static final String KEY_WAIT_TIME_DESC = "wait_time_desc";
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Package-private keys for the connection-count fields. The quick and free-quick keys carry a
     * new_ prefix, so they do not match the field names.
     */
    static final String KEY_SUPER_CONN = "super_conn";
    static final String KEY_QUICK_CONN = "new_quick_conn";
    static final String KEY_NORMAL_CONN = "normal_conn";
    static final String KEY_FREE_SUPER_CONN = "free_super_conn";
    static final String KEY_FREE_QUICK_CONN = "new_free_quick_conn";
    static final String KEY_FREE_NORMAL_CONN = "free_normal_conn";

    static final String KEY_TOTAL_CONN = "total_conn";
    static final String KEY_LAST_MODIFIED = "last_modified";
    static final String KEY_POWER = "power";

    public int total;
    public int left;
    public long updateTime;

    /**
     * -1 marks an absent wait-time type. fromJson uses the same fallback, so a missing key and a
     * fresh object agree.
     */
    public int waitTimeType = -1;
    public String waitTimeDesc = "";
    public long timestamp;
    public boolean isRealtime;
    public int superConn;
    public int quickConn;
    public int normalConn;
    public int freeSuperConn;
    public int freeQuickConn;
    public int freeNormalConn;
    /**
     * totalConn also defaults to -1 rather than 0, so a missing total differs from a reported
     * zero. fromJson uses the same fallback.
     */
    public int totalConn = -1;
    public long lastModified;
    public String power;

    public PoiDynamic() {
    }

    /**
     * Returns null for a null object. Missing int and long keys become 0, except wait_time_type
     * and total_conn, which become -1. A missing wait_time_desc becomes an empty string, and a
     * missing power stays null.
     */
    public static PoiDynamic fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PoiDynamic dynamic = new PoiDynamic();
        dynamic.total = json.optInt(KEY_TOTAL);
        dynamic.left = json.optInt(KEY_LEFT);
        dynamic.updateTime = json.optLong(KEY_UPDATE_TIME);

        dynamic.waitTimeType = json.optInt(KEY_WAIT_TIME_TYPE, -1);
        dynamic.waitTimeDesc = json.optString(KEY_WAIT_TIME_DESC, "");
        dynamic.timestamp = json.optLong(KEY_TIMESTAMP);

        dynamic.superConn = json.optInt(KEY_SUPER_CONN);
        dynamic.quickConn = json.optInt(KEY_QUICK_CONN);
        dynamic.normalConn = json.optInt(KEY_NORMAL_CONN);
        dynamic.freeSuperConn = json.optInt(KEY_FREE_SUPER_CONN);
        dynamic.freeQuickConn = json.optInt(KEY_FREE_QUICK_CONN);
        dynamic.freeNormalConn = json.optInt(KEY_FREE_NORMAL_CONN);
        dynamic.totalConn = json.optInt(KEY_TOTAL_CONN, -1);
        dynamic.lastModified = json.optLong(KEY_LAST_MODIFIED);
        dynamic.power = json.optString(KEY_POWER, null);

        // isRealtime is never read from JSON. It is true only when last_modified is positive:
        // {"last_modified": 5} gives true, and a missing or zero value gives false.
        dynamic.isRealtime = dynamic.lastModified > 0;
        return dynamic;
    }

    /**
     * Serializes every field except isRealtime, which fromJson derives again from lastModified. A
     * null power is left out, because JSONObject.put with a null value removes the key, and
     * fromJson then restores null. On any exception it prints the stack trace and returns "{}",
     * which fromJson reads as all defaults.
     */
    public String toJsonString(){
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TOTAL, total);
            json.put(KEY_LEFT, left);
            json.put(KEY_UPDATE_TIME, updateTime);
            json.put(KEY_WAIT_TIME_TYPE, waitTimeType);
            json.put(KEY_WAIT_TIME_DESC, waitTimeDesc);
            json.put(KEY_TIMESTAMP, timestamp);
            json.put(KEY_SUPER_CONN, superConn);
            json.put(KEY_QUICK_CONN, quickConn);
            json.put(KEY_NORMAL_CONN, normalConn);
            json.put(KEY_FREE_SUPER_CONN, freeSuperConn);
            json.put(KEY_FREE_QUICK_CONN, freeQuickConn);
            json.put(KEY_FREE_NORMAL_CONN, freeNormalConn);
            json.put(KEY_TOTAL_CONN, totalConn);
            json.put(KEY_LAST_MODIFIED, lastModified);
            json.put(KEY_POWER, power);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
            return "{}";
        }
    }

    @Override
    public String toString() {
        return "PoiDynamic" +
                "{total=" + total +
                ", left=" + left +
                ", updateTime=" + updateTime +
                ", waitTimeType=" + waitTimeType +
                ", waitTimeDesc='" + waitTimeDesc + '\'' +
                ", timestamp=" + timestamp +
                ", superConn=" + superConn +
                ", quickConn=" + quickConn +
                ", normalConn=" + normalConn +
                ", freeSuperConn=" + freeSuperConn +
                ", freeQuickConn=" + freeQuickConn +
                ", freeNormalConn=" + freeNormalConn +
                ", totalConn=" + totalConn +
                ", lastModified=" + lastModified +
                ", power='" + power + '\'' +
                ", isRealtime=" + isRealtime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, ending with isRealtime as a byte, must match the Parcel constructor read for
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.left);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.waitTimeType);
        dest.writeString(this.waitTimeDesc);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.superConn);
        dest.writeInt(this.quickConn);
        dest.writeInt(this.normalConn);
        dest.writeInt(this.freeSuperConn);
        dest.writeInt(this.freeQuickConn);
        dest.writeInt(this.freeNormalConn);
        dest.writeInt(this.totalConn);
        dest.writeLong(this.lastModified);
        dest.writeString(this.power);
        dest.writeByte(this.isRealtime ? (byte) 1 : (byte) 0);
    }

    public PoiDynamic(Parcel in) {
        this.total = in.readInt();
        this.left = in.readInt();
        this.updateTime = in.readLong();
        this.waitTimeType = in.readInt();
        this.waitTimeDesc = in.readString();
        this.timestamp = in.readLong();
        this.superConn = in.readInt();
        this.quickConn = in.readInt();
        this.normalConn = in.readInt();
        this.freeSuperConn = in.readInt();
        this.freeQuickConn = in.readInt();
        this.freeNormalConn = in.readInt();
        this.totalConn = in.readInt();
        this.lastModified = in.readLong();
        this.power = in.readString();
        this.isRealtime = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PoiDynamic> CREATOR = new Parcelable.Creator<PoiDynamic>() {
        @Override
        public PoiDynamic createFromParcel(Parcel source) {
            return new PoiDynamic(source);
        }

        @Override
        public PoiDynamic[] newArray(int size) {
            return new PoiDynamic[size];
        }
    };
}
