/*
 * Request for the generic string search: a single string payload plus the search type held by
 * SearchParam. It can be written to and rebuilt from a Parcel, and dumped as JSON nested under the
 * class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchStringInfoParam extends SearchParam {
    public SearchStringInfoParam(int searchType) {
        super(searchType);
    }

    public String param;

    /**
     * Counts as valid only when the payload has at least one character.
     */
    public boolean IsValid() {
        return !param.isEmpty();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            JSONObject values = new JSONObject();
            values.put("param", param);

            // Nests the values under the runtime simple class name, for example
            // {"SearchStringInfoParam":{"param":"abc"}}.
            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        // Any exception while building is swallowed, so the returned object may be empty instead
        // of an error being thrown.
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first and param goes last. The Parcel constructor reads them back in
        // exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(param);
    }

    public SearchStringInfoParam(Parcel in) {
        super(in);
        this.param = in.readString();
    }

    public static final Parcelable.Creator<SearchStringInfoParam> CREATOR = new Parcelable.Creator<SearchStringInfoParam>() {
        @Override
        public SearchStringInfoParam createFromParcel(Parcel source) {
            return new SearchStringInfoParam(source);
        }

        @Override
        public SearchStringInfoParam[] newArray(int size) {
            return new SearchStringInfoParam[size];
        }
    };
}
