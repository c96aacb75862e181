/*
 * Holds a selected index and a total as two ints that travel through an Android Parcel, with
 * CREATOR rebuilding instances from the parcel.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;

public class RouteResultStateBean extends AutoJsonBaseModel implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR; the platform uses it to turn parcel data
     * back into beans and arrays.
     */
    public static final Creator<RouteResultStateBean> CREATOR = new Creator<RouteResultStateBean>() {
        @Override
        public RouteResultStateBean createFromParcel(Parcel in) {
            return new RouteResultStateBean(in);
        }

        @Override
        public RouteResultStateBean[] newArray(int size) {
            return new RouteResultStateBean[size];
        }
    };
    private int selectIndex;
    private int total;

    public RouteResultStateBean(Parcel in) {
        // Fields must be read in the order writeToParcel writes them, selectIndex then total;
        // swapping either side swaps the values.
        selectIndex = in.readInt();
        total = in.readInt();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeInt(selectIndex);
        dest.writeInt(total);
    }

}
