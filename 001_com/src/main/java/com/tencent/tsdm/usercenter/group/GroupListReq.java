/*
 * Carries the user id and page number for a plan-list request, with defaults for a first request
 * and a Parcel form of one string and one int.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * @className: GroupListReq.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 获取组队打卡计划列表 请求数据结构
 **/

public class GroupListReq implements Parcelable {
    /**
     * 用户user_id
     */
    public String userId;

    /**
     * 页码
     */
    public int pageIndex;

    /**
     * A new request asks for page 1 with an empty user id rather than null. This differs from
     * GroupListData, whose page number starts at 0.
     */
    public GroupListReq(){
        userId = "";
        pageIndex = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupListReq{" +
                "userId='" + userId + '\'' +
                ", pageIndex=" + pageIndex +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int. The Parcel constructor must read in the same
        // order.
        dest.writeString(userId);
        dest.writeInt(pageIndex);
    }

    public GroupListReq(Parcel in){
        // userId comes back null if null was written, even though the no-argument constructor
        // never sets null.
        userId = in.readString();
        pageIndex = in.readInt();
    }

    public static final Creator<GroupListReq> CREATOR = new Creator<GroupListReq>() {
        @Override
        public GroupListReq createFromParcel(Parcel in) {
            return new GroupListReq(in);
        }

        @Override
        public GroupListReq[] newArray(int size) {
            return new GroupListReq[size];
        }
    };
}
