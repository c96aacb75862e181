/*
 * Defines a search parameter with type code 13 that carries the city, the date and time range, the
 * plate, passport and rule-type values. It writes them to a parcel after the SearchParam state.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

public class LimitCityRulesParam extends SearchParam
{
    public String adCode;
    public String beginDate;
    public String beginTime;
    public String cityName;
    public String endDate;
    public String endTime;
    public boolean isPureElectric;
    public int limitType;
    public int needRuleType;
    public String passportId;
    public String plate;

    /**
     * Uses 13 as the type code passed to SearchParam.
     */
    public LimitCityRulesParam()
    {
      this(13);
    }

    public LimitCityRulesParam(int i)
    {
        super(i);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The superclass state goes first, followed by seven strings and two ints in this fixed
        // order. Note that beginDate and endDate come before beginTime and endTime. Any reader has
        // to follow this same sequence.
        super.writeToParcel(parcel, i);
        parcel.writeString(adCode);
        parcel.writeString(cityName);
        parcel.writeString(beginDate);
        parcel.writeString(endDate);
        parcel.writeString(beginTime);
        parcel.writeString(endTime);
        parcel.writeString(plate);
        parcel.writeInt(needRuleType);
        parcel.writeString(passportId);
        parcel.writeInt(limitType);
    }
}
