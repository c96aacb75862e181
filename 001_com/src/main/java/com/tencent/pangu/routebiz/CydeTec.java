/*
 * Describes a restriction pass: a pass type plus lists of restricted city adcodes and pass ids. It
 * moves across Android Parcels, and writeToParcel and the Parcel constructor must handle the three
 * fields in the same order, which CREATOR relies on when it rebuilds an instance.
 */
package com.tencent.pangu.routebiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CydeTec implements Parcelable
{

    /**
     * 通行证类型
     */
    public int type;

    /**
     * 限行城市adcode
     */
    public ArrayList<Integer> adcodes = new ArrayList<>();
    /**
     * 通行证
     */
    public ArrayList<Integer> passIds = new ArrayList<>();

    public CydeTec() {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public String toString()
    {
        return "CydeTec{" +
        "type=" + type +
        ", adcodes=" + adcodes +
        ", passIds=" + passIds +
        '}';
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Fields are written in the order type, adcodes, passIds. The Parcel constructor reads
        // them in exactly this order, so reordering only one side would misread every field after
        // the change.
        dest.writeInt(type);
        dest.writeList(adcodes);
        dest.writeList(passIds);
    }

    public static final Creator<CydeTec> CREATOR = new Creator<CydeTec>()
    {
        @Override
        public CydeTec createFromParcel(Parcel in)
        {
            return new CydeTec(in);
        }


        @Override
        public CydeTec[] newArray(int size)
        {
            return new CydeTec[size];
        }
    };

    public CydeTec(Parcel in)
    {
        type = in.readInt();
        adcodes = new ArrayList<>();
        // Each list is read back as Integer elements using Integer's class loader.
        in.readList(adcodes, Integer.class.getClassLoader());
        passIds = new ArrayList<>();
        in.readList(passIds,Integer.class.getClassLoader());
    }
}
