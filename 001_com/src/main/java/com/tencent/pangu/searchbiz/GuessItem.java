/*
 * Carries three strings, icon, name and url, across Android Parcels through its CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessItem implements Parcelable
{
    public static final android.os.Parcelable.Creator<GuessItem> CREATOR = new android.os.Parcelable.Creator<GuessItem>() {

        public GuessItem createFromParcel(Parcel parcel)
        {
            return new GuessItem(parcel);
        }

        public GuessItem[] newArray(int i)
        {
            return new GuessItem[i];
        }
    }
;
    public String icon;
    public String name;
    public String url;

    public GuessItem()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(name);
        parcel.writeString(url);
        parcel.writeString(icon);
    }


    /**
     * The read order is name, url, icon, not the order the fields are declared in. It must stay in
     * step with writeToParcel.
     */
    public GuessItem(Parcel parcel)
    {
        name = parcel.readString();
        url = parcel.readString();
        icon = parcel.readString();
    }
}
