/*
 * Answer to a limit-number lookup: the limited numbers, several rule flags, a tail string and a
 * private list of ids. It crosses a Parcel field for field. toPaopJson and toString expose only
 * isPlateLimit and limitNum.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLimitNumInfoResult implements Parcelable {

    public static final Creator<SearchLimitNumInfoResult> CREATOR =
            new Creator<SearchLimitNumInfoResult>() {
                @Override
                public SearchLimitNumInfoResult createFromParcel(Parcel in) {
                    return new SearchLimitNumInfoResult(in);
                }

                @Override
                public SearchLimitNumInfoResult[] newArray(int size) {
                    return new SearchLimitNumInfoResult[size];
                }
            };
    public ArrayList<String> limitNum;
    public int limitLetterType;
    public int letterSwitch;
    public boolean mixDiffRule;
    public boolean isNoRules;
    public boolean isMultiRules;
    public boolean isPlateLimit;
    public boolean isSeparateWithCar;
    public String limitTail;
    private ArrayList<String> limitIds;

    public SearchLimitNumInfoResult() {
        // The no-argument constructor starts both lists empty, not null.
        limitNum = new ArrayList<>();
        limitIds = new ArrayList<>();
    }

    public SearchLimitNumInfoResult(Parcel in) {
        // Reads in writeToParcel's order. createStringArrayList returns null when a null list was
        // written, so an unparcelled result can hold null lists.
        limitNum = in.createStringArrayList();
        limitLetterType = in.readInt();
        letterSwitch = in.readInt();
        // Each boolean takes one byte, and the five flags must stay in the same order on both
        // sides.
        mixDiffRule = in.readByte() != 0;
        isNoRules = in.readByte() != 0;
        isMultiRules = in.readByte() != 0;
        isPlateLimit = in.readByte() != 0;
        isSeparateWithCar = in.readByte() != 0;
        limitTail = in.readString();
        limitIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeStringList(limitNum);
        out.writeInt(limitLetterType);
        out.writeInt(letterSwitch);
        out.writeByte((byte) (mixDiffRule ? 1 : 0));
        out.writeByte((byte) (isNoRules ? 1 : 0));
        out.writeByte((byte) (isMultiRules ? 1 : 0));
        out.writeByte((byte) (isPlateLimit ? 1 : 0));
        out.writeByte((byte) (isSeparateWithCar ? 1 : 0));
        out.writeString(limitTail);
        out.writeStringList(limitIds);
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("isPlateLimit", isPlateLimit);
            // Null and empty lists both produce an empty JSON array, so the limitNum key is
            // present either way. For example, ["1","6"] stays ["1","6"] while null becomes [].
            if (limitNum != null && !limitNum.isEmpty()) {
                jo.put("limitNum", new JSONArray(limitNum));
            } else {
                jo.put("limitNum", new JSONArray());
            }
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }

    @Override
    public String toString() {
        // Prints only the list size and isPlateLimit; for example, two entries show as limitNum
        // size:2.
        return "SearchLimitNumInfoResult{" +
                "limitNum size:" + limitNum.size() +
                ", isPlateLimit:" + isPlateLimit +
                '}';
    }
}
