/*
 * Carries the settings for a search along the route and moves them through a Parcel. The caller
 * picks a category with setSearchType, and getSearchKeyword turns that category into the text to
 * search for, using customizeKeyword for the custom type. The three fields are parcelled after
 * whatever the base class writes, and the Parcel constructor reads them back in the same order,
 * which CREATOR uses to rebuild instances.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class AlongTheWaySearchParam extends SearchBaseParam {


    /**
     * Category codes stored in alongSearchType: getSearchKeyword maps codes 1 to 8 to fixed
     * keywords, CUSTOMIZE to the caller's text and CUSTOMIZE_SEARCH_RESULT_LIST to a fixed marker
     * string.
     */
    public static class AlongSearchTypeConstants {

        public static final int INVALID = 0;
        public static final int TOILET = 1;
        public static final int ATM_MACHINE = 2;
        public static final int CAR_REPAIR = 3;
        public static final int GAS_STATION = 4;
        public static final int CHARGING = 5;
        public static final int SUBWAY = 6;
        public static final int STORE = 7;
        public static final int EXPRESSWAY_SERVICE = 8;
        public static final int CUSTOMIZE = 99;
        public static final int CUSTOMIZE_SEARCH_RESULT_LIST = 100;
    }

    /**
     * Starts at INVALID, for which getSearchKeyword returns null until setSearchType is called.
     */
    public int alongSearchType = AlongSearchTypeConstants.INVALID;
    /**
     * Read only by getSearchKeyword, and only when alongSearchType is CUSTOMIZE.
     */
    public String customizeKeyword;
    public boolean isAISearch = false;

    public AlongTheWaySearchParam() {
        this(4);
    }

    public AlongTheWaySearchParam(int searchType) {
        super(searchType);
    }

    public void setAISearch(boolean AISearch) {
        isAISearch = AISearch;
    }

    public boolean isAISearch() {
        return isAISearch;
    }

    /**
     * A code not listed, including INVALID, yields null. CUSTOMIZE returns customizeKeyword as it
     * is, so null is possible there too. For example, alongSearchType 4 returns "加油站".
     */
    public String getSearchKeyword() {
        switch (alongSearchType) {
            case AlongSearchTypeConstants.ATM_MACHINE:
                return "ATM";
            case AlongSearchTypeConstants.TOILET:
                return "卫生间";
            case AlongSearchTypeConstants.CAR_REPAIR:
                return "维修站";
            case AlongSearchTypeConstants.GAS_STATION:
                return "加油站";
            case AlongSearchTypeConstants.CHARGING:
                return "充电站";
            case AlongSearchTypeConstants.SUBWAY:
                return "地铁站";
            case AlongSearchTypeConstants.STORE:
                return "便利店";
            case AlongSearchTypeConstants.EXPRESSWAY_SERVICE:
                return "服务区";
            case AlongSearchTypeConstants.CUSTOMIZE:
                return customizeKeyword;
            case AlongSearchTypeConstants.CUSTOMIZE_SEARCH_RESULT_LIST:
                return "searchResultList";
            default:
                return null;
        }
    }

    /**
     * Reports alongSearchType rather than the number passed to the constructor, so a default-built
     * instance answers INVALID (0) until setSearchType runs.
     */
    @Override
    public int getSearchType() {
        return alongSearchType;
    }

    public void setCustomizeKeyword(String keyword) {
        this.customizeKeyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.alongSearchType = searchType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.alongSearchType);
        dest.writeString(this.customizeKeyword);
        // The boolean is written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isAISearch ? (byte) 1 : (byte) 0);
    }

    public AlongTheWaySearchParam(Parcel in) {
        // Base fields must be read first and these three in write order, since a Parcel has no
        // field names and a mismatch shifts every later value.
        super(in);
        this.alongSearchType = in.readInt();
        this.customizeKeyword = in.readString();
        this.isAISearch = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AlongTheWaySearchParam> CREATOR = new Parcelable.Creator<AlongTheWaySearchParam>() {
        @Override
        public AlongTheWaySearchParam createFromParcel(Parcel source) {
            return new AlongTheWaySearchParam(source);
        }

        @Override
        public AlongTheWaySearchParam[] newArray(int size) {
            return new AlongTheWaySearchParam[size];
        }
    };
}
