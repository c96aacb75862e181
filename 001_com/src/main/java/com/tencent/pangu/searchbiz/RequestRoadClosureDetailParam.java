/*
 * Carries the single event id for a road closure detail request, on top of whatever SearchParam
 * holds, and moves it across processes as a Parcel or out as JSON. The Parcel constructor and
 * writeToParcel must stay in step: the parent's data goes first, then the id as a long.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RequestRoadClosureDetailParam extends SearchParam {
    public static final Parcelable.Creator<RequestRoadClosureDetailParam> CREATOR = new Parcelable.Creator<RequestRoadClosureDetailParam>() {
        public RequestRoadClosureDetailParam createFromParcel(Parcel parcel) {
            return new RequestRoadClosureDetailParam(parcel);
        }

        public RequestRoadClosureDetailParam[] newArray(int i) {
            return new RequestRoadClosureDetailParam[i];
        }
    };
    private long eventid;

    /**
     * The no-argument form always passes 25 to the int constructor, which hands it straight to
     * SearchParam.
     */
    public RequestRoadClosureDetailParam() {
        this(25);
    }

    public RequestRoadClosureDetailParam(int i) {
        super(i);
    }

    public RequestRoadClosureDetailParam(Parcel parcel) {
        super(parcel);
        this.eventid = parcel.readLong();
    }

    @Override // com.tencent.pangu.searchbiz.SearchParam
    public int describeContents() {
        return 0;
    }

    public long getEventid() {
        return this.eventid;
    }

    /**
     * Only a positive id passes, so a fresh instance holds 0 and fails until setEventid is called.
     */
    @Override // com.tencent.pangu.searchbiz.SearchParam
    public boolean IsValid() {
        return this.eventid > 0;
    }

    /**
     * Nests the id under the simple class name, e.g. id 42 gives
     * {"RequestRoadClosureDetailParam":{"eventid":42}}; any exception is swallowed and the object
     * built so far is returned.
     */
    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject fields = new JSONObject();
            fields.put("eventid", this.eventid);
            result.put(getClass().getSimpleName(), fields);
        } catch (Exception e) {
        }
        return result;
    }

    @Override // com.tencent.pangu.searchbiz.SearchParam
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.eventid);
    }

    public void setEventid(long eventid) {
        this.eventid = eventid;
    }
}
