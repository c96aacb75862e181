/*
 * Result of a last-digit limit query, holding an error code and a tips string. It is carried
 * across a Parcel and can be printed through toPaopJson and toString.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchLastDigitLimitResult implements Parcelable {

    public static final Creator<SearchLastDigitLimitResult> CREATOR = new Creator<SearchLastDigitLimitResult>() {
        @Override
        public SearchLastDigitLimitResult createFromParcel(Parcel in) {
            return new SearchLastDigitLimitResult(in);
        }

        @Override
        public SearchLastDigitLimitResult[] newArray(int size) {
            return new SearchLastDigitLimitResult[size];
        }
    };
    /**
     * Stays 0 when the result is built with the no-argument constructor.
     */
    public int errCode;
    public String tips;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(errCode);
        out.writeString(tips);
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("errCode", errCode);
            // A null tips is left out of the JSON, since org.json put removes the key when given a
            // null value.
            jo.put("tips", tips);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }

    @Override
    public String toString() {
        return "SearchLastDigitLimitResult{" +
                "errCode=" + errCode +
                ", tips='" + tips +
                '}';
    }

    public SearchLastDigitLimitResult() {
    }

    /**
     * Reads errCode and then tips, matching the write order in writeToParcel; the CREATOR
     * delegates here.
     */
    public SearchLastDigitLimitResult(Parcel in) {
        errCode = in.readInt();
        tips = in.readString();
    }
}
