/*
 * Parcelable holder for a selected index and a total count of routes. The Parcel constructor reads
 * selectIndex and then total, in the same order that writeToParcel writes them. If either side
 * reorders or adds a field, the other side must change with it. The no-argument constructor leaves
 * both fields at 0.
 */
package com.tencent.navibiz.route.routelist;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteResultStateBean implements Parcelable {
    private int selectIndex;
    private int total;

    public RouteResultStateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "RouteResultStateBean{" +
                "selectIndex=" + selectIndex +
                ", total=" + total +
                '}';
    }

    /**
     * Write order must match the Parcel constructor below: selectIndex first, then total.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectIndex);
        dest.writeInt(this.total);
    }

    public RouteResultStateBean(int selectIndex, int total) {
        this.selectIndex = selectIndex;
        this.total = total;
    }

    public RouteResultStateBean(Parcel in) {
        selectIndex = in.readInt();
        total = in.readInt();
    }

    /**
     * Used by Parcel to rebuild instances; createFromParcel defers to the Parcel constructor, and
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<RouteResultStateBean> CREATOR = new Parcelable.Creator<RouteResultStateBean>() {
        @Override
        public RouteResultStateBean createFromParcel(Parcel dest) {
            return new RouteResultStateBean(dest);
        }

        @Override
        public RouteResultStateBean[] newArray(int size) {
            return new RouteResultStateBean[size];
        }
    };
}
