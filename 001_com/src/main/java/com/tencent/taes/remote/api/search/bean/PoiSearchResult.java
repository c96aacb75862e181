package com.tencent.taes.remote.api.search.bean;

import android.os.Parcel;

public class PoiSearchResult {
    public static int CREATOR;

    public void writeToParcel(Parcel data, int arg1) {
    }
}
