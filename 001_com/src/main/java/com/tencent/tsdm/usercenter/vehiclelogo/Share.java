/*
 * Holds the sharing data of a vehicle logo: card image, h5 jump link and app download link, filled
 * by Gson from the annotated JSON keys. It is parcelled as three strings, written and read in the
 * same order. VehicleLogoData nests it through writeParcelable and readParcelable.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description：分享；
 *
 */
public class Share implements Parcelable {


    // 分享卡片图片
    @SerializedName(value = "card_image")
    public String cardImage;

    // 分享界面跳转 h5 地址
    @SerializedName(value = "link_url")
    public String linkUrl;

    // 下载地址
    @SerializedName(value = "app_download_url")
    public String appDownloadUrl;

    public Share() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Share {")
                .append("cardImage='").append(cardImage)
                .append("', linkUrl='").append(linkUrl)
                .append("', appDownloadUrl='").append(appDownloadUrl)
                .append("'}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: cardImage, then linkUrl, then
        // appDownloadUrl. Changing one side alone mixes up the three links.
        dest.writeString(cardImage);
        dest.writeString(linkUrl);
        dest.writeString(appDownloadUrl);
    }

    public Share(Parcel in) {
        cardImage = in.readString();
        linkUrl = in.readString();
        appDownloadUrl = in.readString();
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };
}
