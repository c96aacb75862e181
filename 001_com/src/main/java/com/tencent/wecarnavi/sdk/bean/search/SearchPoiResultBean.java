/*
 * Carries search results back to the caller as a Parcelable: a POI list and a city list, a result
 * kind, and a last-page flag. The parcel layout is resultType, then the flag byte, then the two
 * typed lists, and the Parcel constructor must read them back in that same order.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 搜索回调返回结果
 **/

public class SearchPoiResultBean implements Parcelable {

    public int resultType = SearchResultConstants.SEARCH_RESULT_TYPE_POI;
    public boolean isLastPage;
    /**
     * Both lists start empty, but the setters accept null. A null list is written by
     * writeTypedList as a length of -1 and comes back from createTypedArrayList as null, not as an
     * empty list.
     */
    public ArrayList<PoiInfo> poiList = new ArrayList<>();
    public ArrayList<CityPoiInfo> cityList = new ArrayList<>();

    public SearchPoiResultBean() {
    }

    public ArrayList<CityPoiInfo> getCityList() {
        return cityList;
    }

    public ArrayList<PoiInfo> getPoiList() {
        return poiList;
    }

    public int getResultType() {
        return resultType;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setCityList(ArrayList<CityPoiInfo> cityList) {
        this.cityList = cityList;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setPoiList(ArrayList<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public SearchPoiResultBean(Parcel in) {
        resultType = in.readInt();
        isLastPage = in.readByte() != 0;
        // Each element is rebuilt through its element type's CREATOR, so PoiInfo and CityPoiInfo
        // must read back exactly what they write.
        poiList = in.createTypedArrayList(PoiInfo.CREATOR);
        cityList = in.createTypedArrayList(CityPoiInfo.CREATOR);
    }

    public static final Creator<SearchPoiResultBean> CREATOR = new Creator<SearchPoiResultBean>() {
        @Override
        public SearchPoiResultBean createFromParcel(Parcel in) {
            return new SearchPoiResultBean(in);
        }

        @Override
        public SearchPoiResultBean[] newArray(int size) {
            return new SearchPoiResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultType);
        dest.writeByte((byte) (isLastPage ? 1 : 0));
        dest.writeTypedList(poiList);
        dest.writeTypedList(cityList);
    }

    /**
     * Values for resultType. The default is SEARCH_RESULT_TYPE_POI (0), and INVALID is -1, below
     * every other value here.
     */
    public static class SearchResultConstants {
        public static final int INVALID = -1;

        public static final int SEARCH_RESULT_TYPE_POI = 0;
        public static final int SEARCH_RESULT_TYPE_CITY_LIST = 1;
        public static final int SEARCH_RESULT_TYPE_DISTRICT_CONFLICT = 2;
    }

}
