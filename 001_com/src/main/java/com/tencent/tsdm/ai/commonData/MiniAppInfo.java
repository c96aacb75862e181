/*
 * Carries eleven values, ten strings and one int, across Android component or process boundaries.
 * writeToParcel writes them to a Parcel in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters and setters only store and
 * return fields. The cityVec and homeUrl accessors map to the fields city_vec and home_url.
 */
package com.tencent.tsdm.ai.commonData;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniAppInfo implements Parcelable {
    private String appId;
    private String appName;
    private String iconUrl;
    private String intro;
    private int isBrand;
    private String platform;
    private String source;
    private String userName;
    private String city_vec;
    private String home_url;
    private String miniIcon;

    /**
     * The Android framework looks up this field by name to rebuild instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<MiniAppInfo> CREATOR = new Creator<MiniAppInfo>() {
        @Override
        public MiniAppInfo createFromParcel(Parcel in) {
            return new MiniAppInfo(in);
        }

        @Override
        public MiniAppInfo[] newArray(int size) {
            return new MiniAppInfo[size];
        }
    };
    public MiniAppInfo() {
    }

    /**
     * The reads must follow the order in writeToParcel exactly. If one side gains, loses or moves
     * a field, every later read picks up the wrong value.
     */
    public MiniAppInfo(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        iconUrl = in.readString();
        intro = in.readString();
        // isBrand is the only int. It is read between intro and platform, matching the order in
        // which it is written.
        isBrand = in.readInt();
        platform = in.readString();
        source = in.readString();
        userName = in.readString();
        city_vec = in.readString();
        home_url = in.readString();
        miniIcon = in.readString();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCityVec() {
        return city_vec;
    }

    public String getHomeUrl() {
        return home_url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsBrand() {
        return isBrand;
    }

    public String getMiniIcon() {
        return miniIcon;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSource() {
        return source;
    }

    public String getUserName() {
        return userName;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints city_vec and home_url under the labels cityVec and homeUrl.
     */
    @Override
    public String toString() {
        return "MiniAppInfo{" +
                "appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", intro='" + intro + '\'' +
                ", isBrand=" + isBrand +
                ", platform='" + platform + '\'' +
                ", source='" + source + '\'' +
                ", userName='" + userName + '\'' +
                ", cityVec='" + city_vec + '\'' +
                ", homeUrl='" + home_url + '\'' +
                ", miniIcon='" + miniIcon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents hold no file descriptors.
        return 0;
    }

    /**
     * flags is ignored. writeString accepts null, and readString returns that null on the other
     * side, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(iconUrl);
        dest.writeString(intro);
        dest.writeInt(isBrand);
        dest.writeString(platform);
        dest.writeString(source);
        dest.writeString(userName);
        dest.writeString(city_vec);
        dest.writeString(home_url);
        dest.writeString(miniIcon);
    }
}
