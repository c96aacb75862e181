/*
 * Holds a pass's id, name and period and parcels them in that order. It can also export them as
 * JSON keyed by the class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

// 通行证信息
public class PassportInfo implements Parcelable {
    public String passportID; // 通行证ID

    public String passportName; // 通行证名称

    public int passportPeriod;  // 通行证时间期限

    public PassportInfo(Parcel parcel) {
        passportID = parcel.readString();
        passportName = parcel.readString();
        passportPeriod = parcel.readInt();
    }

    public static final Creator<PassportInfo> CREATOR = new Creator<PassportInfo>() {
        public PassportInfo createFromParcel(Parcel in) {
            return new PassportInfo(in);
        }

        public PassportInfo[] newArray(int size) {
            return new PassportInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Nests the three fields under the simple class name, for example
     * {"PassportInfo":{"passportID":"a","passportName":"b","passportPeriod":30}}. org.json drops a
     * key whose value is null.
     */
    public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
            JSONObject self = new JSONObject();
            self.put("passportID", passportID);
            self.put("passportName", passportName);
            self.put("passportPeriod", passportPeriod);
            json.put(this.getClass().getSimpleName(), self);
        } catch (Exception e) {
        }

        // Any exception thrown while building is caught above, so callers still get this object,
        // which is empty when the failure came before the outer put.
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passportID);
        dest.writeString(passportName);
        dest.writeInt(passportPeriod);
    }
}
