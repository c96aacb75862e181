/*
 * Holds the data for one reminder tip shown with search results: its type, link, main text with a
 * highlighted span, icon, colours, the query to run when tapped and extra description lines.
 * writeToParcel writes the ten values in declaration order and the Parcel constructor reads them
 * back in the same order. SuggestionPoiInfo carries one of these as themeTipInfo, so a change in
 * this layout also changes how its parcel reads.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ThemeTipInfo implements Parcelable {

    public int themeTipType;         //提醒类型 0-电影类
    public String movieUrl;      //影院链接地址
    public String text;	       //提醒文字
    public String spanText;	   //提醒文字中的span部分
    public String iconUrl;       //提醒用到的图标
    public String textColor;   //提醒文字颜色
    public String spanColor;   //提醒文字中span部分的颜色
    public String queryText;   //点击提醒跳转回搜索结果列表页的query
    public ArrayList<String> descText;//描述text
    public String descColor;//描述text的颜色

    public ThemeTipInfo(){

    }

    /**
     * Reads the fields in the same order writeToParcel writes them; any change must be made in
     * both places at once.
     */
    public ThemeTipInfo(Parcel in) {
        this.themeTipType = in.readInt();
        this.movieUrl = in.readString();
        this.text = in.readString();
        this.spanText = in.readString();
        this.iconUrl = in.readString();
        this.textColor = in.readString();
        this.spanColor = in.readString();
        this.queryText = in.readString();
        // Yields null when the writer had a null list, otherwise a new list with the written
        // strings.
        this.descText = in.createStringArrayList();
        this.descColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(themeTipType);
        dest.writeString(movieUrl);
        dest.writeString(text);
        dest.writeString(spanText);
        dest.writeString(iconUrl);
        dest.writeString(textColor);
        dest.writeString(spanColor);
        dest.writeString(queryText);
        dest.writeStringList(descText);
        dest.writeString(descColor);
    }

    /**
     * Found by Parcel through the class loader when SuggestionPoiInfo reads its themeTipInfo with
     * readParcelable.
     */
    public static final Creator<ThemeTipInfo> CREATOR = new Creator<ThemeTipInfo>() {
        @Override
        public ThemeTipInfo createFromParcel(Parcel in) {
            return new ThemeTipInfo(in);
        }

        @Override
        public ThemeTipInfo[] newArray(int size) {
            return new ThemeTipInfo[size];
        }
    };
}
