/*
 * Describes the scroll and paging state of a search result list and passes it between processes as
 * a Parcelable. Instances are built from a Parcel, either through CREATOR or by calling the
 * constructor directly, and are then updated through setters. writeToParcel emits listType,
 * pageNum, three flag bytes and poiNum, and the constructor reads them back in that order.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;

/**
 * 搜索结果列表UI状态
 **/

public class SearchResultStateBean extends AutoJsonBaseModel implements Parcelable {

    /**
     * Named values for listType; setListType stores any int without checking it.
     */
    public static final int TYPE_CITY_LIST = 1; //城市列表
    public static final int TYPE_POI_LIST = 2; //POI列表

    private int listType; //列表类型
    private int pageNum; //页码
    private boolean atTop; //是否滑动到顶部
    private boolean atBottom; //是否滑动到底部
    private boolean lastPage; //是否最后一页
    private int poiNum;

    /**
     * Reads the six fields in the order writeToParcel writes them. The three booleans are
     * consecutive bytes, so reordering them would swap atTop, atBottom and lastPage without any
     * error.
     */
    public SearchResultStateBean(Parcel in) {
        listType = in.readInt();
        pageNum = in.readInt();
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

    /**
     * Returns the same static CREATOR instance each time, not a new one.
     */
    public static Parcelable.Creator<SearchResultStateBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    public int getListType() {
        return listType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPoiNum() {
        return poiNum;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    public void setAtTop(boolean atTop) {
        this.atTop = atTop;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPoiNum(int poiNum) {
        this.poiNum = poiNum;
    }

    @Override
    public String toString() {
        // Prints all six fields in the order they are declared.
        return "SearchResultStateBean{" +
                "listType=" + listType +
                ", pageNum=" + pageNum +
                ", atTop=" + atTop +
                ", atBottom=" + atBottom +
                ", lastPage=" + lastPage +
                ", poiNum=" + poiNum +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listType);
        dest.writeInt(pageNum);
        // Each flag becomes a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (atTop ? 1 : 0));
        dest.writeByte((byte) (atBottom ? 1 : 0));
        dest.writeByte((byte) (lastPage ? 1 : 0));
        dest.writeInt(poiNum);
    }
}
