/*
 * Search request for rich info on a POI, extending SearchParam with a poiId and an int type. The
 * constructor used picks the search type: 19 by default, or 19 or 15 from the deprecated boolean
 * form. It counts as valid only with a poiId that has text. Its fields are parceled after the base
 * ones, and it gives a JSON summary under the runtime class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchVerticalRichInfoParam extends SearchParam {
    public static final Parcelable.Creator<SearchVerticalRichInfoParam> CREATOR = new Parcelable.Creator<SearchVerticalRichInfoParam>() {
        public SearchVerticalRichInfoParam createFromParcel(Parcel source) {
            return new SearchVerticalRichInfoParam(source);
        }

        public SearchVerticalRichInfoParam[] newArray(int size) {
            return new SearchVerticalRichInfoParam[size];
        }
    };
    public String poiId;
    public int type;

    @Deprecated
    public SearchVerticalRichInfoParam(boolean isBusSearchInfo) {
        // True maps to 19 and false to 15; for example, new SearchVerticalRichInfoParam(false) has
        // search type 15.
        this(isBusSearchInfo ? 19 : 15);
    }

    /**
     * Checks poiId only; type is not examined, so a type of 0 still passes.
     */
    public boolean IsValid() {
        return this.poiId != null && !this.poiId.isEmpty();
    }

    public int describeContents() {
        return 0;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public int getType() {
        return this.type;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Produces {"SimpleClassName": {"poiId": ..., "type": ...}}. Exceptions are swallowed, so an
     * incomplete object may be returned.
     */
    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject poiIdJson = new JSONObject();
            poiIdJson.put("poiId", this.poiId);
            poiIdJson.put("type", this.type);
            paopJson.put(getClass().getSimpleName(), poiIdJson);
        } catch (Exception e) {
        }
        return paopJson;
    }

    /**
     * Writes base fields, poiId, then type; the Parcel constructor reads the same sequence.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.poiId);
        parcel.writeInt(this.type);
    }

    public SearchVerticalRichInfoParam() {
        // The no-argument form uses search type 19, the same value as the deprecated constructor
        // with true.
        this(19);
    }

    public SearchVerticalRichInfoParam(int searchType) {
        super(searchType);
    }

    public SearchVerticalRichInfoParam(Parcel source) {
        super(source);
        this.poiId = source.readString();
        this.type = source.readInt();
    }
}
