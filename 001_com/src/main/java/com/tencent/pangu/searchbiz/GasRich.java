/*
 * Carries a list of code strings, a BrandInfo, a list of OilPrice entries and an int status across
 * Android Parcels. The CREATOR hands each parcel to the Parcel constructor, which must read the
 * four fields in the same order that writeToParcel writes them.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GasRich implements Parcelable
{
    public static final android.os.Parcelable.Creator<GasRich> CREATOR = new android.os.Parcelable.Creator<GasRich>() {

        public GasRich createFromParcel(Parcel parcel)
        {
            return new GasRich(parcel);
        }

        public GasRich[] newArray(int i)
        {
            return new GasRich[i];
        }
    }
;
    public ArrayList<String> oilCodes;
    public BrandInfo brandInfo;
    public ArrayList<OilPrice> oilPrice;
    public int status;

    public GasRich()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        return (new StringBuilder()).append("GasRich{oilCodes=").append(oilCodes).append(", brandInfo=").append(brandInfo).append(", oilPrice=").append(oilPrice).append(", status=").append(status).append('}').toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeStringList(oilCodes);
        parcel.writeParcelable(brandInfo, i);
        parcel.writeTypedList(oilPrice);
        parcel.writeInt(status);
    }


    /**
     * Reads a string list, then a parcelable, then a typed list, then an int.
     * createStringArrayList and createTypedArrayList return null when a null list was written, so
     * null lists stay null after the round trip.
     */
    public GasRich(Parcel parcel)
    {
        oilCodes = parcel.createStringArrayList();
        brandInfo = (BrandInfo)parcel.readParcelable(BrandInfo.class.getClassLoader());
        oilPrice = parcel.createTypedArrayList(OilPrice.CREATOR);
        status = parcel.readInt();
    }
}
