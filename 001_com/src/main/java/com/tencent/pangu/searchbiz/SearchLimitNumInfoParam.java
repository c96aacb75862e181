/*
 * Request parameters for a limit-number lookup: a city, a date and time window, a plate and
 * several vehicle attributes stored as ints. The same eleven fields are written to a Parcel, read
 * back by the Parcel constructor and copied into the JSON from toPaopJson. Adding a field
 * therefore means touching all three in matching order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchLimitNumInfoParam extends SearchParam {

    public static final Parcelable.Creator<SearchLimitNumInfoParam> CREATOR =
            new Parcelable.Creator<SearchLimitNumInfoParam>() {
                @Override
                public SearchLimitNumInfoParam createFromParcel(Parcel in) {
                    return new SearchLimitNumInfoParam(in);
                }

                @Override
                public SearchLimitNumInfoParam[] newArray(int size) {
                    return new SearchLimitNumInfoParam[size];
                }
            };
    public String cityName;
    private String cityCode;
    public long date;
    // 用户选择的开始时间
    public long begin;
    // 用户选择的结束时间
    public long end;
    public String plate;
    // 本地特牌型车
    public int localType;
    public int energyType;
    public int seatNum;
    public int plateColor;
    public int gasEmissionStand;

    public SearchLimitNumInfoParam() {
        // Defaults the SearchParam value to 16; the int form keeps the same time defaults with a
        // caller-chosen value.
        this(16);
    }

    public SearchLimitNumInfoParam(int value) {
        super(value);
        // The default window runs from 0 to 24 * 3600 - 1 = 86399, one short of the seconds in a
        // day, with date left at 0.
        this.begin = 0;
        this.end = 24 * 3600 - 1;
        this.date = 0;
    }

    /**
     * Mirrors writeToParcel field for field after SearchParam's part: date, begin and end as longs
     * come before the plate string. Any mismatch shifts every later read.
     */
    public SearchLimitNumInfoParam(Parcel in) {
        super(in);
        cityName = in.readString();
        cityCode = in.readString();
        date = in.readLong();
        begin = in.readLong();
        end = in.readLong();
        plate = in.readString();
        localType = in.readInt();
        energyType = in.readInt();
        seatNum = in.readInt();
        plateColor = in.readInt();
        gasEmissionStand = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(cityName);
        parcel.writeString(cityCode);
        parcel.writeLong(date);
        parcel.writeLong(begin);
        parcel.writeLong(end);
        parcel.writeString(plate);
        parcel.writeInt(localType);
        parcel.writeInt(energyType);
        parcel.writeInt(seatNum);
        parcel.writeInt(plateColor);
        parcel.writeInt(gasEmissionStand);
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("cityName", cityName);
            jo.put("cityCode", cityCode);
            // date, begin and end go in as raw longs, so the default window shows as begin 0 and
            // end 86399.
            jo.put("date", date);
            jo.put("begin", begin);
            jo.put("end", end);
            jo.put("plate", plate);
            jo.put("localType", localType);
            jo.put("energyType", energyType);
            jo.put("seatNum", seatNum);
            jo.put("plateColor", plateColor);
            jo.put("gasEmissionStand", gasEmissionStand);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }
}
