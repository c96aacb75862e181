/*
 * Makes deep copies in two ways. copy writes a Parcelable into a pooled Parcel, rewinds it and
 * reads it back. copyByJson round-trips any object through GsonUtils JSON into the source's
 * runtime class.
 */
package com.tencent.navicommon.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ParcelableUtils {

    public static <T> T copy(Parcelable p) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(p, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(p.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Nullable
    public static <T> T copyByJson(T p) {
        if(null == p) {
            return null;
        }
        return (T)GsonUtils.fromJson(GsonUtils.toJson(p), p.getClass());
    }
}
