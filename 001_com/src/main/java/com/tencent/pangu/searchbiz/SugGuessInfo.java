/*
 * Carries one "guess what you want to search" entry: a type int, a display name, a link, an icon,
 * a description, a sublist of GuessItem entries, a tracking string and a click-type int.
 * writeToParcel and the Parcel constructor pass these eight fields in one shared order, mixing
 * ints, strings and a typed list.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SugGuessInfo implements Parcelable {
    public int mould;         // 类型 固定1 可区分其他类型提示词
    public String name;              // 猜你想搜，的名称 仅视频使用，普通搜索忽略即可
    public String url;               // 猜你想搜，的跳转地址 仅视频使用，普通搜索忽略即可
    public String icon;              // 猜你想搜，的图标 仅视频使用，普通搜索忽略即可
    public String describe;          // 猜你想搜，的描述 仅视频使用，普通搜索忽略即可
    public ArrayList<GuessItem> sublist;     // 猜你想搜，的子列表
    public String pType;             // 埋点
    public int hType;                // 点击类型


    public static final Parcelable.Creator<SugGuessInfo> CREATOR = new Parcelable.Creator<SugGuessInfo>() {
        public SugGuessInfo createFromParcel(Parcel in) {
            return new SugGuessInfo(in);
        }

        public SugGuessInfo[] newArray(int size) {
            return new SugGuessInfo[size];
        }
    };

    public SugGuessInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mould);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.describe);
        // On read, the sublist is rebuilt by GuessItem.CREATOR, and a null list stays null.
        dest.writeTypedList(this.sublist);
        dest.writeString(this.pType);
        dest.writeInt(this.hType);
    }


    public SugGuessInfo(Parcel in) {
        // Ints and strings are read in the order they were written. Reading hType before pType,
        // for example, would take bytes meant for a field of the other type.
        this.mould = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
        this.describe = in.readString();
        this.sublist = in.createTypedArrayList(GuessItem.CREATOR);
        this.pType = in.readString();
        this.hType = in.readInt();
    }
}
