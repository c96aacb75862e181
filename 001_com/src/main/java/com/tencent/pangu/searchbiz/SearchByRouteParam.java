/*
 * Describes a search along a route: the route id, a keyword, a match index and a request cap,
 * added to the parent's position fields. The Parcel constructor reads these after the parent's
 * block, in the same order writeToParcel writes them. IsValid requires both the parent's check and
 * a non-empty routeId. The JSON snapshot holds the route id, keyword, match index and an optional
 * pos.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByRouteParam extends SearchParamWithPos {
    public String keyword;
    public int matchIndex;
    /**
     * New objects start with 1000; the Parcel constructor replaces it with the value it reads.
     */
    public int maxReqNum = 1000;
    public String routeId;

    public static final Parcelable.Creator<SearchByRouteParam> CREATOR = new Creator<SearchByRouteParam>() {
        @Override
        public SearchByRouteParam createFromParcel(Parcel in) {
            return new SearchByRouteParam(in);
        }

        @Override
        public SearchByRouteParam[] newArray(int size) {
            return new SearchByRouteParam[size];
        }
    };

    public SearchByRouteParam() {
        // The no-argument form passes type 4 to the parent.
        this(4);
    }

    public SearchByRouteParam(int type) {
        super(type);
    }

    public SearchByRouteParam(Parcel in) {
        super(in);
        // Reads matchIndex, routeId, keyword and maxReqNum in that order, matching writeToParcel.
        this.matchIndex = in.readInt();
        this.routeId = in.readString();
        this.keyword = in.readString();
        this.maxReqNum = in.readInt();
    }

    public boolean IsValid() {
        // The parent's check runs first and short-circuits, so routeId is inspected only once it
        // passes. A null or "" routeId makes the request invalid.
        return super.IsValid() && this.routeId != null && !this.routeId.isEmpty();
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        try {
            // Exceptions are swallowed, and root is filled last, so a failure yields an empty
            // object.
            JSONObject data = new JSONObject();
            data.put("routeId", this.routeId);
            data.put("keywork", this.keyword);
            data.put("matchIndex", this.matchIndex);
            // pos is optional and is left out when null.
            if (this.pos != null) {
                data.put("pos", this.pos.toPaopJson());
            }
            root.put(getClass().getSimpleName(), data);
        } catch (Exception e) {
        }
        return root;
    }

    public int getMatchIndex() {
        return this.matchIndex;
    }

    public void setMatchIndex(int matchIndex) {
        this.matchIndex = matchIndex;
    }

    public String getRouteId() {
        return this.routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMaxReqNum() {
        return this.maxReqNum;
    }

    public void setMaxReqNum(int maxReqNum) {
        this.maxReqNum = maxReqNum;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order must match the Parcel constructor: int, string, string, int.
        out.writeInt(this.matchIndex);
        out.writeString(this.routeId);
        out.writeString(this.keyword);
        out.writeInt(this.maxReqNum);
    }
}
