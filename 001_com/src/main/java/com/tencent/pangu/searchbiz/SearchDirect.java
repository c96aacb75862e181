/*
 * Holds seven strings as a Parcelable. writeToParcel and the Parcel constructor move them in the
 * same fixed order (name, city, pName, pWord, pType, url, icon), so a new field has to go in at
 * the same position in both methods. Any of the strings may be null, and writeString and
 * readString carry null through.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchDirect implements Parcelable
{
    public String name;
    public String city;
    public String pName;
    public String pWord;
    public String pType;
    public String url;
    public String icon;

    public static final Parcelable.Creator<SearchDirect> CREATOR = new Creator<SearchDirect>() {
        @Override
        public SearchDirect createFromParcel(Parcel in) {
            return new SearchDirect(in);
        }

        @Override
        public SearchDirect[] newArray(int size) {
            return new SearchDirect[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        out.writeString(this.city);
        out.writeString(this.pName);
        out.writeString(this.pWord);
        out.writeString(this.pType);
        out.writeString(this.url);
        out.writeString(this.icon);
    }

    public SearchDirect()
    {
    }

    public SearchDirect(Parcel in)
    {
        this.name = in.readString();
        this.city = in.readString();
        this.pName = in.readString();
        this.pWord = in.readString();
        this.pType = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
    }
}
