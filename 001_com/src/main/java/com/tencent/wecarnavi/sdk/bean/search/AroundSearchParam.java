/*
 * Holds the keyword and option filters for a search around a point and carries them through a
 * Parcel. The filters map a group name to the chosen option strings, the same map type
 * AroundSearchFilterModel builds. writeToParcel appends the keyword and a counted list of map
 * entries after the base fields, and the Parcel constructor reads them back in that order.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AroundSearchParam extends SearchBaseParam {

    public String keyword;

    /**
     * Starts null. The Parcel constructor always sets it to a map, possibly empty.
     */
    public LinkedHashMap<String, ArrayList<String>> optionFilterParamMap;

    public AroundSearchParam() {
        this(5);
    }

    public AroundSearchParam(int searchType) {
        super(searchType);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public LinkedHashMap<String, ArrayList<String>> getOptionFilterParamMap() {
        return optionFilterParamMap;
    }

    /**
     * optionFilterParamMap is left out of this text.
     */
    @Override
    public String toString() {
        return "AroundSearchParam{"
                + "keyword='" + keyword + '\''
                + ", searchType=" + searchType
                + ", poiCount=" + poiCount
                + ", subPoiCount=" + subPoiCount
                + ", cityCount=" + cityCount
                + ", pos=" + pos
                + ", radius=" + radius
                + ", disableExpandRadius=" + disableExpandRadius
                + ", searchResultType=" + searchResultType
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);

        // A null map is written as a count of 0, so after a round trip it comes back as an empty
        // map, not null. Subclasses still line up because they write their own fields after this
        // method returns.
        if (this.optionFilterParamMap == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(this.optionFilterParamMap.size());
        for (Map.Entry<String, ArrayList<String>> entry : this.optionFilterParamMap.entrySet()) {
            dest.writeString(entry.getKey());
            // Each entry is written as its key followed by its option list; a null list is
            // recorded as such and createStringArrayList reads it back as null.
            dest.writeStringList(entry.getValue());
        }
    }

    public AroundSearchParam(Parcel in) {
        super(in);
        this.keyword = in.readString();

        // The count decides how many key and list pairs follow. For example, a count of 2 reads
        // key, list, key, list.
        int size = in.readInt();
        optionFilterParamMap = new LinkedHashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            ArrayList<String> valueList = in.createStringArrayList();
            optionFilterParamMap.put(key, valueList);
        }
    }

    public static final Parcelable.Creator<AroundSearchParam> CREATOR = new Parcelable.Creator<AroundSearchParam>() {
        @Override
        public AroundSearchParam createFromParcel(Parcel source) {
            return new AroundSearchParam(source);
        }

        @Override
        public AroundSearchParam[] newArray(int size) {
            return new AroundSearchParam[size];
        }
    };
}
