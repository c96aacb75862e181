/*
 * The result of a charging-pile request: a request id, a level, and a list of ChargingPileInfo
 * entries. It moves across Parcels with the list stored as a typed list, and it renders to JSON.
 * It has no parent class with a Parcel block, so its layout starts directly with reqId, then
 * level, then the list.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchChargingPileResult implements Parcelable {
    /**
     * May be null; writeTypedList writes a null marker, and createTypedArrayList turns that marker
     * back into null.
     */
    public ArrayList<ChargingPileInfo> chargingPileList;
    public int level;
    public String reqId;

    public static final Parcelable.Creator<SearchChargingPileResult> CREATOR = new Creator<SearchChargingPileResult>() {
        @Override
        public SearchChargingPileResult createFromParcel(Parcel in) {
            return new SearchChargingPileResult(in);
        }

        @Override
        public SearchChargingPileResult[] newArray(int size) {
            return new SearchChargingPileResult[size];
        }
    };

    public SearchChargingPileResult() {
    }

    public SearchChargingPileResult(Parcel in) {
        this.reqId = in.readString();
        this.level = in.readInt();
        // Each element is rebuilt through ChargingPileInfo.CREATOR, so the element type must match
        // what writeTypedList wrote.
        this.chargingPileList = in.createTypedArrayList(ChargingPileInfo.CREATOR);
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("reqId", this.reqId);
            data.put("level", this.level);
            // A null list and an empty list both leave chargingPileList out of the JSON.
            if (!(this.chargingPileList == null || this.chargingPileList.isEmpty())) {
                JSONArray ar = new JSONArray();
                for (ChargingPileInfo info : this.chargingPileList) {
                    // Null entries are skipped, so a list of [a, null, b] produces a two-element
                    // array.
                    if (info != null) {
                        ar.put(info.toPaopJson());
                    }
                }
                // The cast selects the put(String, Object) overload for the array.
                data.put("chargingPileList", (Object) ar);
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
        out.writeString(this.reqId);
        out.writeInt(this.level);
        // Must remain the last write, after reqId and level, to match the read order.
        out.writeTypedList(this.chargingPileList);
    }

    public String getReqId() {
        return this.reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<ChargingPileInfo> getChargingPileList() {
        return this.chargingPileList;
    }

    public void setChargingPileList(ArrayList<ChargingPileInfo> chargingPileList) {
        this.chargingPileList = chargingPileList;
    }
}
