/*
 * Defines a search parameter that builds on SearchParamWithPos and adds a passport-type flag and a
 * query type. It passes the type codes 12 or i to the superclass, and only the superclass state
 * goes into a parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

public class LimitCityParam extends SearchParamWithPos
{
    public static final android.os.Parcelable.Creator<LimitCityParam> CREATOR = new android.os.Parcelable.Creator<LimitCityParam>() {

	@Override
        public LimitCityParam createFromParcel(Parcel parcel)
        {
            return new LimitCityParam(parcel);
        }

	@Override
        public LimitCityParam[] newArray(int i)
        {
            return new LimitCityParam[i];
        }
    };
    public boolean isNeedPassportType;
    public int queryType;

    /**
     * Uses 12 as the type code passed to the superclass.
     */
    public LimitCityParam()
    {
	this(12);
    }
    public LimitCityParam(int i)
    {
	super(i);
        queryType = 0;
    }

    /**
     * Only the superclass reads from the parcel. queryType starts at 0 and isNeedPassportType
     * keeps its default of false.
     */
    public LimitCityParam(Parcel parcel)
    {
	super(parcel);
        queryType = 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getQueryType()
    {
        return queryType;
    }

    public boolean isNeedPassportType()
    {
        return isNeedPassportType;
    }

    public void setNeedPassportType(boolean flag)
    {
        isNeedPassportType = flag;
    }

    public void setQueryType(int i)
    {
        queryType = i;
    }

    /**
     * Writes only the SearchParamWithPos part, which is all the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
	super.writeToParcel(parcel, i);
    }
}
