/*
 * Describes one vehicle logo entry from the list: theme id, image, title and summary, the download
 * package and its size, type, skin version, validity window, generation task status, progress and
 * time, and two extra obj and gif download links. Gson maps each field from its annotated JSON
 * key, including the nested Detail and Share objects. Parcelling writes seventeen values as a
 * fixed sequence of strings, ints and nested parcelables. The Parcel constructor must read them
 * back in that same sequence.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description：车贴数据；
 *
 */
public class VehicleLogoData implements Parcelable {

    @SerializedName(value = "theme_id")
    public String themeId;

    //摘要图片地址
    @SerializedName(value = "summary_image")
    public String summaryImage;

    //车标名称
    @SerializedName(value = "title")
    public String title;

    //描述信息
    @SerializedName(value = "summary")
    public String summary;

    //下载地址
    @SerializedName(value = "download_url")
    public String downloadUrl;

    //下载文件大小
    @SerializedName(value = "package_size")
    public int packageSize;

    //类型
    @SerializedName(value = "type")
    public int type;

    //车标详情
    @SerializedName(value = "detail")
    public Detail detail;

    //分享
    @SerializedName(value = "share")
    public Share share;

    //车标皮肤版本号
    @SerializedName(value = "skin_version")
    public int skinVersion;

    //生效开始时间
    @SerializedName(value = "start_time")
    public String startTime;

    //生效结束时间
    @SerializedName(value = "end_time")
    public String endTime;

    @SerializedName(value = "task_status")
    public int taskStatus;

    @SerializedName(value = "progress")
    public int progress;

    // 生成耗时
    @SerializedName(value = "production_time")
    public int productionTime;

    // 后端下发的 obj 单独文件下载
    @SerializedName(value = "hunyuan_obj_download_url")
    public String hunyuanObjDownloadUrl;

    // 后端下发的 gif 单独文件下载
    @SerializedName(value = "hunyuan_gif_download_url")
    public String hunyuanGifDownloadUrl;

    public VehicleLogoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested detail and share print through their own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "VehicleLogoData{" +
                "themeId='" + themeId + '\'' +
                ", summaryImage='" + summaryImage + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageSize=" + packageSize +
                ", type=" + type +
                ", detail=" + detail +
                ", share=" + share +
                ", skinVersion=" + skinVersion +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", taskStatus=" + taskStatus +
                ", progress=" + progress +
                ", productionTime=" + productionTime +
                ", hunyuanObjDownloadUrl='" + hunyuanObjDownloadUrl + '\'' +
                ", hunyuanGifDownloadUrl='" + hunyuanGifDownloadUrl + '\'' +
                '}';
    }

    /**
     * The sequence is: strings themeId to downloadUrl, ints packageSize and type, the Detail and
     * Share parcelables, int skinVersion, strings startTime and endTime, ints taskStatus, progress
     * and productionTime, then the two extra link strings. Any change must be mirrored in the
     * Parcel constructor. A mismatched type or position misreads every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeId);
        dest.writeString(this.summaryImage);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.packageSize);
        dest.writeInt(this.type);
        // writeParcelable records the class name before the object, so a null detail or share is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.detail, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.skinVersion);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.taskStatus);
        dest.writeInt(this.progress);
        dest.writeInt(this.productionTime);
        dest.writeString(hunyuanObjDownloadUrl);
        dest.writeString(hunyuanGifDownloadUrl);
    }

    public VehicleLogoData(Parcel in) {
        themeId = in.readString();
        this.summaryImage = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.downloadUrl = in.readString();
        this.packageSize = in.readInt();
        this.type = in.readInt();
        // The Detail and Share class loaders let readParcelable find each class's CREATOR from the
        // class name that writeParcelable recorded.
        this.detail = in.readParcelable(Detail.class.getClassLoader());
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.skinVersion = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.taskStatus = in.readInt();
        this.progress = in.readInt();
        this.productionTime = in.readInt();
        this.hunyuanObjDownloadUrl = in.readString();
        this.hunyuanGifDownloadUrl = in.readString();
    }

    /**
     * Lets GeneralData's readList and other parcel readers rebuild entries through the Parcel
     * constructor.
     */
    public static final Creator<VehicleLogoData> CREATOR = new Creator<VehicleLogoData>() {
        @Override
        public VehicleLogoData createFromParcel(Parcel source) {
            return new VehicleLogoData(source);
        }

        @Override
        public VehicleLogoData[] newArray(int size) {
            return new VehicleLogoData[size];
        }
    };
}
