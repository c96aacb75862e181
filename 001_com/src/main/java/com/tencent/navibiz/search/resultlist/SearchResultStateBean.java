/*
 * Parcelable snapshot of a result list's state: whether it shows cities or POIs, the page number,
 * whether it is scrolled to the top or bottom, whether this is the last page, and a POI count. It
 * can be built empty and filled by setters, built in one step with the full constructor, or
 * rebuilt from a Parcel through CREATOR. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.tencent.navibiz.search.resultlist;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultStateBean implements Parcelable {

    /**
     * Values for listType; a bean from the no-arg constructor has listType 0, which matches
     * neither.
     */
    public static final int TYPE_CITY_LIST = 1;
    public static final int TYPE_POI_LIST = 2;

    private int listType;
    private int pageNum;
    private boolean atTop;
    private boolean atBottom;
    private boolean lastPage;
    private int poiNum;

    public SearchResultStateBean() {

    }

    public SearchResultStateBean(int listType, int pageNum, boolean atTop, boolean atBottom, boolean lastPage, int poiNum) {
        this.listType = listType;
        this.pageNum = pageNum;
        this.atTop = atTop;
        this.atBottom = atBottom;
        this.lastPage = lastPage;
        this.poiNum = poiNum;
    }

    public SearchResultStateBean(Parcel in) {
        listType = in.readInt();
        pageNum = in.readInt();
        // Each boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as
        // true.
        atTop = in.readByte() != 0;
        atBottom = in.readByte() != 0;
        lastPage = in.readByte() != 0;
        poiNum = in.readInt();
    }

    public static final Creator<SearchResultStateBean> CREATOR = new Creator<SearchResultStateBean>() {
        @Override
        public SearchResultStateBean createFromParcel(Parcel in) {
            return new SearchResultStateBean(in);
        }

        @Override
        public SearchResultStateBean[] newArray(int size) {
            return new SearchResultStateBean[size];
        }
    };

    public static Creator<SearchResultStateBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Nothing in the parcel is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getListType() {
        return listType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isAtTop() {
        return atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPoiNum() {
        return poiNum;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setAtTop(boolean atTop) {
        this.atTop = atTop;
    }

    public void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setPoiNum(int poiNum) {
        this.poiNum = poiNum;
    }

    @Override
    public String toString() {
        return "SearchResultStateBean{" +
                "listType=" + listType +
                ", pageNum=" + pageNum +
                ", atTop=" + atTop +
                ", atBottom=" + atBottom +
                ", lastPage=" + lastPage +
                ", poiNum=" + poiNum +
                '}';
    }

    /**
     * The write order must match the Parcel constructor: listType, pageNum, the three flag bytes,
     * then poiNum; swapping two int writes would silently swap their values on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listType);
        dest.writeInt(pageNum);
        dest.writeByte((byte) (atTop ? 1 : 0));
        dest.writeByte((byte) (atBottom ? 1 : 0));
        dest.writeByte((byte) (lastPage ? 1 : 0));
        dest.writeInt(poiNum);
    }
}
