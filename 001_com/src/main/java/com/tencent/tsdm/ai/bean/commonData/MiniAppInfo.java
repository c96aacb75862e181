/*
 * Mini-program entry that can cross Android component boundaries as a Parcelable. It is filled
 * either through setters or from a Parcel. writeToParcel and the Parcel constructor must walk the
 * fields in one shared order with matching types, because a Parcel carries no field names. Eight
 * fields come first and three more follow; the two halves must stay aligned.
 */
package com.tencent.tsdm.ai.bean.commonData;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniAppInfo implements Parcelable{
    private String appId;
    private String appName;
    private String iconUrl;
    private String intro;
    /**
     * An int flag rather than a boolean, written and read with writeInt and readInt.
     */
    private int isBrand;
    private String platform;
    private String source;
    private String userName;

    /**
     * These three use snake_case names; the getters, setters and toString expose them as cityVec,
     * homeUrl and miniIcon.
     */
    private String city_vec;
    private String home_url;
    private String miniIcon;

    /**
     * Builds an empty instance in which all strings are null and isBrand is 0.
     */
    public MiniAppInfo() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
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
    public void writeToParcel(Parcel parcel, int i) {
        // Write order: appId, appName, iconUrl, intro, isBrand as an int, platform, source,
        // userName, then cityVec, homeUrl, miniIcon; the flags argument is not consulted.
        parcel.writeString(appId);
        parcel.writeString(appName);
        parcel.writeString(iconUrl);
        parcel.writeString(intro);
        parcel.writeInt(isBrand);
        parcel.writeString(platform);
        parcel.writeString(source);
        parcel.writeString(userName);

        // A new field must be written at the same position here as it is read in the Parcel
        // constructor, or every later read shifts by one.
        parcel.writeString(city_vec);
        parcel.writeString(home_url);
        parcel.writeString(miniIcon);
    }

    /**
     * Android finds this static field by name to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<MiniAppInfo> CREATOR = new Creator<MiniAppInfo>() {
        @Override
        public MiniAppInfo createFromParcel(Parcel parcel) {
            return new MiniAppInfo(parcel);
        }

        @Override
        public MiniAppInfo[] newArray(int i) {
            // Returns an array of the requested size filled with nulls.
            return new MiniAppInfo[i];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote; a null string written earlier comes
     * back as null.
     */
    public MiniAppInfo(Parcel parcel) {
        appId = parcel.readString();
        appName = parcel.readString();
        iconUrl = parcel.readString();
        intro = parcel.readString();
        isBrand = parcel.readInt();
        platform = parcel.readString();
        source = parcel.readString();
        userName = parcel.readString();

        city_vec = parcel.readString();
        home_url = parcel.readString();
        miniIcon = parcel.readString();
    }
}
