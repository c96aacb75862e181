/*
 * A position-based request for district information. It extends SearchByPosParam without adding
 * fields, so it inherits IsValid and the parent's Parcel layout. Its JSON snapshot holds only pos,
 * keyed by this class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchDistrictByPosParam extends SearchByPosParam {
    public static final Parcelable.Creator<SearchDistrictByPosParam> CREATOR = new Creator<SearchDistrictByPosParam>() {
        @Override
        public SearchDistrictByPosParam createFromParcel(Parcel in) {
            return new SearchDistrictByPosParam(in);
        }

        @Override
        public SearchDistrictByPosParam[] newArray(int size) {
            return new SearchDistrictByPosParam[size];
        }
    };

    public SearchDistrictByPosParam() {
        // Passes type 11 up through SearchByPosParam(int), which replaces that class's default of
        // 2.
        this(11);
    }

    public SearchDistrictByPosParam(int type) {
        super(type);
    }

    public SearchDistrictByPosParam(Parcel in) {
        super(in);
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // pos is optional here, and it is left out when null.
            if (this.pos != null) {
                data.put("pos", this.pos.toPaopJson());
            }
            root.put(getClass().getSimpleName(), data);
        } catch (Exception e) {
        }
        return root;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }
}
