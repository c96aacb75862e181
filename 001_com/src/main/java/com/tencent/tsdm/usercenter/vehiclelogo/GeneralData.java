/*
 * Holds one page of vehicle logo entries: the element count, page number and page size from JSON,
 * plus the list of VehicleLogoData entries. VehicleLogoListRsp nests it in its parcel. It writes
 * the three ints and then the list, and rebuilds them in the same order.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * description：车标数据；
 *
 */
public class GeneralData implements Parcelable {

    //元素个数
    @SerializedName(value = "size")
    public int size;

    //当前页
    @SerializedName(value = "page")
    public int page;

    //每页多少个
    @SerializedName(value = "count")
    public int count;

    @SerializedName(value = "vehicle_logo_data")
    public ArrayList<VehicleLogoData> vehicleLogoDataList;

    public GeneralData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeInt(this.page);
        dest.writeInt(this.count);
        dest.writeList(vehicleLogoDataList);
    }

    public GeneralData(Parcel in) {
        this.size = in.readInt();
        this.page = in.readInt();
        this.count = in.readInt();
        vehicleLogoDataList = new ArrayList<VehicleLogoData>();
        // The list is created empty first because readList appends into a list supplied by the
        // caller. The VehicleLogoData loader lets each element be rebuilt through its CREATOR.
        in.readList(this.vehicleLogoDataList, VehicleLogoData.class.getClassLoader());
    }

    public static final Creator<GeneralData> CREATOR = new Creator<GeneralData>() {
        @Override
        public GeneralData createFromParcel(Parcel source) {
            return new GeneralData(source);
        }

        @Override
        public GeneralData[] newArray(int size) {
            return new GeneralData[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the number of entries, or the text null when the list is absent, instead of
        // printing every entry.
        return "GeneralData{" +
                "size=" + size +
                ", page=" + page +
                ", count=" + count +
                ", vehicleLogoDataList=" + (vehicleLogoDataList != null ? vehicleLogoDataList.size() : "null") +
                '}';
    }
}
