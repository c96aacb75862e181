/*
 * Holds the fields of one mini program entry, including its service list, tags and card style, and
 * passes them between Android components as a Parcelable. Data enters through the setters or
 * through the Parcel constructor that CREATOR calls, and leaves through the getters and
 * writeToParcel. The write and read paths cover the same fifteen values in one fixed order,
 * because the parcel stores only raw values and the reader relies on position alone.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MiniAppInfo implements Parcelable {
    private String appId;  // 小程序id

    private String appName;  // 小程序名称

    private String iconUrl;  // 小程序中间icon

    private String intro;   // 小程序简介

    private int isBrand;   // 是否品牌

    private String platform;   // 平台

    private String source;     // 来源

    private String userName;   // 小程序原始id

    private ArrayList<AppService> serviceList;  // 服务列表

    private String city_vec; // 支持城市

    private String home_url; // 主页地址

    private ArrayList<MiniTag> miniTags;    // 标签

    private String miniIcon;                // 小程序icon

    private CardStyle style;       // 样式

    /**
     * Unlike the other fields this one is public, so code can set it directly as well as through
     * setRichtagType. Both paths change the same value, which is the last one parceled.
     */
    public int richtagtype;    // 类型

    /**
     * Zero tells the framework that the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getCityVec() {
        return this.city_vec;
    }

    public String getHomeUrl() {
        return this.home_url;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getIntro() {
        return this.intro;
    }

    public int getIsBrand() {
        return this.isBrand;
    }

    public String getMiniIcon() {
        return this.miniIcon;
    }

    public ArrayList<MiniTag> getMiniTags() {
        return this.miniTags;
    }

    public String getPlatform() {
        return this.platform;
    }

    public int getRichtagType() {
        return this.richtagtype;
    }

    public ArrayList<AppService> getServiceList() {
        return this.serviceList;
    }

    public String getSource() {
        return this.source;
    }

    public CardStyle getStyle() {
        return this.style;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCityVec(String city_vec) {
        this.city_vec = city_vec;
    }

    public void setHomeUrl(String home_url) {
        this.home_url = home_url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsBrand(int isBrand) {
        this.isBrand = isBrand;
    }

    public void setMiniIcon(String miniIcon) {
        this.miniIcon = miniIcon;
    }

    public void setMiniTags(ArrayList<MiniTag> miniTags) {
        this.miniTags = miniTags;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRichtagType(int richtagtype) {
        this.richtagtype = richtagtype;
    }

    public void setServiceList(ArrayList<AppService> serviceList) {
        this.serviceList = serviceList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStyle(CardStyle cardStyle) {
        this.style = cardStyle;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MiniAppInfo{appId='");
        sb.append(this.appId);
        sb.append('\'');
        sb.append(", appName='");
        sb.append(this.appName);
        sb.append('\'');
        sb.append(", iconUrl='");
        sb.append(this.iconUrl);
        sb.append('\'');
        sb.append(", intro='");
        sb.append(this.intro);
        sb.append('\'');
        sb.append(", isBrand=");
        sb.append(this.isBrand);
        sb.append(", platform='");
        sb.append(this.platform);
        sb.append('\'');
        sb.append(", source='");
        sb.append(this.source);
        sb.append('\'');
        sb.append(", userName='");
        sb.append(this.userName);
        sb.append('\'');
        sb.append(", serviceList=");
        ArrayList<AppService> services = this.serviceList;
        // This "null" text is reused for three nullable members and is replaced only for the style
        // at the end. For example, a null serviceList and an empty miniTags list print
        // serviceList=null and miniTags=[].
        String text = "null";
        sb.append(services != null ? services.toString() : text);
        sb.append(", cityVec='");
        sb.append(this.city_vec);
        sb.append('\'');
        sb.append(", homeUrl='");
        sb.append(this.home_url);
        sb.append('\'');
        sb.append(", miniTags=");
        ArrayList<MiniTag> tags = this.miniTags;
        sb.append(tags != null ? tags.toString() : text);
        sb.append(", miniIcon='");
        sb.append(this.miniIcon);
        sb.append('\'');
        sb.append(", style=");
        CardStyle cardStyle = this.style;
        if (cardStyle != null) {
            text = cardStyle.toString();
        }
        sb.append(text);
        sb.append(", richtagType=");
        sb.append(this.richtagtype);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The order here is the wire format. Strings and ints interleave, so swapping even two string
     * writes would swap their values on the reading side without any error.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appName);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.intro);
        parcel.writeInt(this.isBrand);
        parcel.writeString(this.platform);
        parcel.writeString(this.source);
        parcel.writeString(this.userName);
        // Writes the element count followed by each service. A null list is marked so the reader
        // gets null back rather than an empty list.
        parcel.writeTypedList(this.serviceList);
        parcel.writeString(this.city_vec);
        parcel.writeString(this.home_url);
        parcel.writeTypedList(this.miniTags);
        parcel.writeString(this.miniIcon);
        // The style's class name goes in first so readParcelable can locate its CREATOR; a null
        // style is read back as null.
        parcel.writeParcelable(this.style, flags);
        parcel.writeInt(this.richtagtype);
    }

    public MiniAppInfo() {
    }

    /**
     * Mirrors writeToParcel step for step, so any change to one side needs the same change, at the
     * same position, on the other.
     */
    public MiniAppInfo(Parcel parcel) {
        this.appId = parcel.readString();
        this.appName = parcel.readString();
        this.iconUrl = parcel.readString();
        this.intro = parcel.readString();
        this.isBrand = parcel.readInt();
        this.platform = parcel.readString();
        this.source = parcel.readString();
        this.userName = parcel.readString();
        // Each element is built by AppService.CREATOR, and the list is null when the writer passed
        // a null list.
        this.serviceList = parcel.createTypedArrayList(AppService.CREATOR);
        this.city_vec = parcel.readString();
        this.home_url = parcel.readString();
        this.miniTags = parcel.createTypedArrayList(MiniTag.CREATOR);
        this.miniIcon = parcel.readString();
        // The CardStyle class loader is needed to resolve the class name stored by
        // writeParcelable.
        this.style = (CardStyle) parcel.readParcelable(CardStyle.class.getClassLoader());
        this.richtagtype = parcel.readInt();
    }

    /**
     * The framework reads this static field to rebuild instances and to create arrays of them
     * through newArray.
     */
    public static final Creator<MiniAppInfo> CREATOR = new Creator<MiniAppInfo>() {
        public MiniAppInfo createFromParcel(Parcel parcel) {
            return new MiniAppInfo(parcel);
        }

        public MiniAppInfo[] newArray(int size) {
            return new MiniAppInfo[size];
        }
    };
}
