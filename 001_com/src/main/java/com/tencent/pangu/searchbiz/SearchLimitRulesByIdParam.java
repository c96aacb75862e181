/*
 * Request for limit rules by id: a list of ids plus a type. It is parcelled after SearchParam's
 * own fields and dumped as JSON under the class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLimitRulesByIdParam extends SearchParam {
    public ArrayList<String> limitIds;
    public int limitType = 0;

    public SearchLimitRulesByIdParam() {
        // Passes 15 to SearchParam by default.
        this(15);
    }

    public SearchLimitRulesByIdParam(int value) {
        super(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Writes the list before the int, so any reader has to take them back in that order.
        parcel.writeStringList(limitIds);
        parcel.writeInt(limitType);
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            // A null or empty id list is written as an empty JSON array, so the limitIds key is
            // present either way.
            if (limitIds != null && !limitIds.isEmpty()) {
                jo.put("limitIds", new JSONArray(limitIds));
            }
            else {
                jo.put("limitIds", new JSONArray());
            }
            jo.put("limitType", limitType);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }
}
