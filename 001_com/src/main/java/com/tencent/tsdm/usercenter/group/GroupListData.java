/*
 * Holds one page of the plan list: its page number, whether another page follows, and the PlanItem
 * entries. Gson fills it, or it is rebuilt from a Parcel. writeToParcel writes a long, a byte for
 * hasNext and the list. The Parcel constructor reads them back in that order, passing PlanItem's
 * class loader so the list elements can be recreated.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @className: GroupListData.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description:组队计划 列表信息 Data数据描述
 **/
public class GroupListData implements Parcelable {
    @SerializedName("page_number")
    public long pageNumber;

    @SerializedName("has_next")
    public boolean hasNext;

    @SerializedName("plans")
    public ArrayList<PlanItem> plans;


    /**
     * Starts at page 0 with no next page. plans stays null until assigned, so code that reads a
     * new instance must check it.
     */
    public GroupListData(){
        pageNumber = 0;
        hasNext = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupListData{" +
                "pageNumber=" + pageNumber +
                ", hasNext=" + hasNext +
                ", plans=" + plans +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(pageNumber);
        // The boolean travels as one byte, 1 or 0, matched by the != 0 test in the Parcel
        // constructor.
        dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
        // writeList tags each element with its type, so PlanItem must itself be parcelable for
        // this to work.
        dest.writeList(plans);
    }

    public GroupListData(Parcel in) {
        pageNumber = in.readLong();
        hasNext = in.readByte() != 0;
        // A fresh list is always created before readList fills it, so plans is never null after
        // unparcelling. A null list written above comes back empty.
        plans = new  ArrayList<PlanItem>();
        // The PlanItem class loader is needed because the generic list read must resolve each
        // element's class by name.
        in.readList(plans, PlanItem.class.getClassLoader());
    }

    public static final Creator<GroupListData> CREATOR = new Creator<GroupListData>() {
        @Override
        public GroupListData createFromParcel(Parcel in)       {
            return new GroupListData(in);
        }
        @Override
        public GroupListData[] newArray(int size) {
            return new GroupListData[size];
        }
    };
}
