/*
 * Bundles the details of one app tied to a place: id, logo, name, version, color, two path fields,
 * place status, tags as a single string and an int priority. As with RichSource, only a Parcel
 * constructor exists, so instances here come from unparcelling, such as RichInfo's sceneAppInfo
 * list. Ten strings and one int are written and read in the same order, with priority as the tenth
 * of eleven values.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneAppInfo implements Parcelable {
    public static final Parcelable.Creator<SceneAppInfo> CREATOR = new Parcelable.Creator<SceneAppInfo>() {
        public SceneAppInfo createFromParcel(Parcel parcel) {
            return new SceneAppInfo(parcel);
        }

        public SceneAppInfo[] newArray(int i) {
            return new SceneAppInfo[i];
        }
    };
    public String appId;
    public String appLogo;
    public String appName;
    public String appVersion;
    public String color;
    public String cpPoiId;
    public String pagesPath;
    public String path;
    public String poiStatus;
    public int priority;
    public String tags;

    public SceneAppInfo(Parcel parcel) {
        this.appId = parcel.readString();
        this.appLogo = parcel.readString();
        this.appName = parcel.readString();
        this.appVersion = parcel.readString();
        this.color = parcel.readString();
        this.cpPoiId = parcel.readString();
        this.pagesPath = parcel.readString();
        this.path = parcel.readString();
        this.poiStatus = parcel.readString();
        this.priority = parcel.readInt();
        this.tags = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Quotes every value, priority included, e.g. priority 3 shows as priority='3' and a null name
     * as appName='null'.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SceneAppInfo{");
        sb.append("appId='");
        sb.append(this.appId);
        sb.append('\'');
        sb.append(", appLogo='");
        sb.append(this.appLogo);
        sb.append('\'');
        sb.append(", appName='");
        sb.append(this.appName);
        sb.append('\'');
        sb.append(", appVersion='");
        sb.append(this.appVersion);
        sb.append('\'');
        sb.append(", color='");
        sb.append(this.color);
        sb.append('\'');
        sb.append(", cpPoiId='");
        sb.append(this.cpPoiId);
        sb.append('\'');
        sb.append(", pagesPath='");
        sb.append(this.pagesPath);
        sb.append('\'');
        sb.append(", path='");
        sb.append(this.path);
        sb.append('\'');
        sb.append(", poiStatus='");
        sb.append(this.poiStatus);
        sb.append('\'');
        sb.append(", priority='");
        sb.append(this.priority);
        sb.append('\'');
        sb.append(", tags='");
        sb.append(this.tags);
        sb.append('\'');
        sb.append("}");
        return sb.toString();
    }

    /**
     * The order must match the Parcel constructor; priority is the only int, placed between
     * poiStatus and tags.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appLogo);
        parcel.writeString(this.appName);
        parcel.writeString(this.appVersion);
        parcel.writeString(this.color);
        parcel.writeString(this.cpPoiId);
        parcel.writeString(this.pagesPath);
        parcel.writeString(this.path);
        parcel.writeString(this.poiStatus);
        parcel.writeInt(this.priority);
        parcel.writeString(this.tags);
    }
}
