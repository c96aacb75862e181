/*
 * Holds a brand's id, name and type as strings, which can be parceled in that order or exported as
 * JSON through toPaopJson.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BrandInfo implements Parcelable {
    public static final Creator<BrandInfo> CREATOR = new BrandInfoCreator();
    public String id;
    public String name;
    public String type;

    static class BrandInfoCreator implements Creator<BrandInfo> {
        BrandInfoCreator() {
        }

        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    }

    public BrandInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Wraps the three fields in an inner object keyed by the runtime simple class name, so a plain
     * BrandInfo yields {"BrandInfo":{"id":...,"name":...,"type":...}}. Null fields are left out
     * because JSONObject.put removes a key given null. Exceptions are caught and the partly built
     * object is returned.
     */
    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject json = new JSONObject();
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("type", this.type);
            paopJson.put(getClass().getSimpleName(), json);
        } catch (Exception e) {
        }
        return paopJson;
    }

    public String toString() {
        return "BrandInfo{id='" + this.id + "'" + "name='" + this.name + '\'' + ", type='" + this.type + '\'' + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    /**
     * Reads id, name, type in writeToParcel's order.
     */
    public BrandInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }
}
