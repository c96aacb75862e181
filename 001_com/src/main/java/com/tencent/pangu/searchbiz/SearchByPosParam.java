/*
 * A position-only search request. It adds no fields, so its Parcel form is exactly the parent's,
 * and its JSON snapshot holds only pos, keyed by the class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByPosParam extends SearchParamWithPos {
    public static final Parcelable.Creator<SearchByPosParam> CREATOR = new Creator<SearchByPosParam>() {
        @Override
        public SearchByPosParam createFromParcel(Parcel in) {
            return new SearchByPosParam(in);
        }

        @Override
        public SearchByPosParam[] newArray(int size) {
            return new SearchByPosParam[size];
        }
    };

    public SearchByPosParam() {
        // The no-argument form passes type 2 to the parent.
        this(2);
    }

    public SearchByPosParam(int type) {
        super(type);
    }

    public SearchByPosParam(Parcel in) {
        super(in);
    }

    public boolean IsValid() {
        // Valid only when both lng and lat are nonzero: (0.0, 39.9) is rejected, while (116.4,
        // 39.9) passes. The comparison is exact, so a value such as 1e-9 counts as set. pos must
        // be non-null here, whereas toPaopJson checks it.
        return (this.pos.getLng() == 0.0d || this.pos.getLat() == 0.0d) ? false : true;
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        try {
            JSONObject data = new JSONObject();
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
