/*
 * Extends the around search with a choice of center, home or company, stored as searchCenter. It
 * parcels that value after everything AroundSearchParam writes and reads it back last, so the
 * parent's layout must stay fixed for this field to line up.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基于家或者公司的around搜索
 */
public class HomeCompanyAroundSearchParam extends AroundSearchParam {

    public static class SearchCenterTypeConstants {

        public static final int INVALID = -1;
        public static final int HOME = 0;
        public static final int COMPANY = 1;
    }

    /**
     * Stays INVALID (-1) until setSearchCenter is called; HOME is 0 and COMPANY is 1.
     */
    public int searchCenter = SearchCenterTypeConstants.INVALID;

    public HomeCompanyAroundSearchParam() {
        this(5);
    }

    public HomeCompanyAroundSearchParam(int searchType) {
        super(searchType);
    }

    public int getSearchCenter() {
        return searchCenter;
    }

    public void setSearchCenter(int searchCenter) {
        this.searchCenter = searchCenter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's filter map, including when that map was null and the parent
        // returned early.
        dest.writeInt(this.searchCenter);
    }

    public HomeCompanyAroundSearchParam(Parcel in) {
        super(in);
        this.searchCenter = in.readInt();
    }

    public static final Parcelable.Creator<HomeCompanyAroundSearchParam> CREATOR = new Parcelable.Creator<HomeCompanyAroundSearchParam>() {
        @Override
        public HomeCompanyAroundSearchParam createFromParcel(Parcel source) {
            return new HomeCompanyAroundSearchParam(source);
        }

        @Override
        public HomeCompanyAroundSearchParam[] newArray(int size) {
            return new HomeCompanyAroundSearchParam[size];
        }
    };
}
