/*
 * Bundles the data passed to onEnlargeMapShow: offline flag, map type, two distances, image names,
 * background and arrow bytes, and turn details. It can be flattened into an Android Parcel, with
 * writeToParcel and readFromParcel walking the same twelve fields in the same order. equals and
 * hashCode use that same twelve-field set. displayText and pattern appear only in toString and the
 * private JSON snapshot.
 */
package com.tencent.pangu.scene.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONObject;

public class EnlargeMapContent implements Parcelable {

    public boolean isOffline;

    public int mapType;

    public int distanceOfAb;

    public int disToMap;

    public String displayText;

    public String baseMapName;

    public String arrowMapName;

    public byte[] backgroundBuffer;

    public byte[] arrowBuffer;

    public int intersection;

    public boolean isTurn;

    public String nextRoadName;

    public String pattern;

    /**
     * The only field with an explicit initial value. It is written last in the parcel.
     */
    public boolean isHd = false;



    /**
     * Nests the values under the runtime class's simple name. That wrapper key is added last, so
     * an exception leaves an empty object rather than a partial one.
     */
    private JSONObject toPaopJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            final JSONObject object = new JSONObject();

            object.put("isOffline", isOffline);
            object.put("mapType", mapType);
            object.put("displayText", displayText);
            object.put("baseMapName", baseMapName);
            object.put("displayText", displayText);
            object.put("pattern", pattern);
            jsonObject.put(getClass().getSimpleName(), object);
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Byte arrays are compared by content through Arrays.equals and strings with null-safe checks.
     * Because it compares getClass(), a subclass instance never equals a plain EnlargeMapContent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnlargeMapContent that = (EnlargeMapContent) o;

        if (isOffline != that.isOffline) return false;
        if (mapType != that.mapType) return false;
        if (distanceOfAb != that.distanceOfAb) return false;
        if (disToMap != that.disToMap) return false;
        if (baseMapName != null ? !baseMapName.equals(that.baseMapName) : that.baseMapName != null)
            return false;
        if (arrowMapName != null ? !arrowMapName.equals(that.arrowMapName) : that.arrowMapName != null)
            return false;
        if (!Arrays.equals(backgroundBuffer, that.backgroundBuffer)) return false;
        if (intersection != that.intersection) return false;
        if (isTurn != that.isTurn) return false;
        if (nextRoadName != null ? !nextRoadName.equals(that.nextRoadName) : that.nextRoadName != null)
            return false;
        if (isHd != that.isHd) return false;
        return Arrays.equals(arrowBuffer, that.arrowBuffer);
    }

    /**
     * Mixes in the same fields as equals with the usual multiply-by-31 step, so equal objects hash
     * equally. For example, isOffline true and mapType 2 give 31*1+2 = 33 before distanceOfAb is
     * added. Null strings and null arrays contribute 0.
     */
    @Override
    public int hashCode() {
        int result = (isOffline ? 1 : 0);
        result = 31 * result + mapType;
        result = 31 * result + distanceOfAb;
        result = 31 * result + disToMap;
        result = 31 * result + (baseMapName != null ? baseMapName.hashCode() : 0);
        result = 31 * result + (arrowMapName != null ? arrowMapName.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(backgroundBuffer);
        result = 31 * result + Arrays.hashCode(arrowBuffer);
        result = 31 * result + intersection;
        result = 31 * result + (isTurn ? 1 : 0);
        result = 31 * result + (nextRoadName != null ? nextRoadName.hashCode() : 0);
        result = 31 * result + (isHd ? 1 : 0);
        return result;
    }

    /**
     * Android uses this static field to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<EnlargeMapContent> CREATOR = new Creator<EnlargeMapContent>() {
        @Override
        public EnlargeMapContent createFromParcel(Parcel in) {
            return new EnlargeMapContent(in);
        }

        @Override
        public EnlargeMapContent[] newArray(int size) {
            return new EnlargeMapContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0; 
    }

    public EnlargeMapContent() {
    }

    public EnlargeMapContent(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must match writeToParcel exactly. Each boolean is read from a byte, where any
     * nonzero value means true, and a null byte array that was written comes back as null.
     * displayText and pattern are not read, so they keep their current values.
     */
    public void readFromParcel(Parcel in) {
        isOffline = in.readByte() != 0;
        mapType = in.readInt();
        distanceOfAb = in.readInt();
        disToMap = in.readInt();
        baseMapName = in.readString();
        arrowMapName = in.readString();
        backgroundBuffer = in.createByteArray();
        arrowBuffer = in.createByteArray();
        intersection = in.readInt();
        isTurn = in.readByte() != 0;
        nextRoadName = in.readString();
        isHd = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "EnlargeMapContent{" +
                "isOffline=" + isOffline +
                ", mapType=" + mapType +
                ", distanceOfAb=" + distanceOfAb +
                ", disToMap=" + disToMap +
                ", displayText=" + displayText +
                ", baseMapName='" + baseMapName + '\'' +
                ", arrowMapName='" + arrowMapName + '\'' +
                ", backgroundBuffer=" + Arrays.toString(backgroundBuffer) +
                ", arrowBuffer=" + Arrays.toString(arrowBuffer) +
                ", intersection=" + intersection +
                ", isTurn=" + isTurn +
                ", nextRoadName=" + nextRoadName +
                ", pattern=" + pattern +
                ", isHd=" + isHd +
                '}';
    }

    /**
     * Booleans are written as single bytes, 1 or 0. Strings and byte arrays are written in a form
     * that keeps null. A new field must be added here and in readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeInt(mapType);
        dest.writeInt(distanceOfAb);
        dest.writeInt(disToMap);
        dest.writeString(baseMapName);
        dest.writeString(arrowMapName);
        dest.writeByteArray(backgroundBuffer);
        dest.writeByteArray(arrowBuffer);
        dest.writeInt(intersection);
        dest.writeByte((byte) (isTurn ? 1 : 0));
        dest.writeString(nextRoadName);
        dest.writeByte((byte) (isHd ? 1 : 0));
    }
}
