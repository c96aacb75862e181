/*
 * Describes the skin and 3D-model resources of one vehicle logo: background images and colours,
 * text colour, and links to material, model, zip, fxb and glb files. Gson fills each field from
 * the snake_case JSON key in its annotation. The Parcelable methods copy the same eleven strings
 * so the object can pass between Android components. The write side and the read side must keep
 * one field order, because a parcel stores values by position and carries no field names.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description：详情；
 *
 */
public class Detail implements Parcelable {
    // 换肤所需背景图
    @SerializedName(value = "background_image")
    public String backgroundImage;

    // 换肤所需背景图
    @SerializedName(value = "out_background_image")
    public String outBackgroundImage;

    // 换肤所需背景色上
    @SerializedName(value = "background_color_up")
    public String backgroundColorUp;

    // 换肤所需背景色下
    @SerializedName(value = "background_color_down")
    public String backgroundColorDown;

    // 换肤所需文字颜色
    @SerializedName(value = "text_color")
    public String textColor;

    // 车模 车模 3D文件 Material 文件
    @SerializedName(value = "mtl_url")
    public String mtlUrl;

    // 车模 3D 文件
    @SerializedName(value = "obj_url")
    public String objUrl;

    // 车模 3D 文件 zip 包
    @SerializedName(value = "obj_zip_url")
    public String objZipUrl;

    // 车模 3D 文件 zip 包
    @SerializedName(value = "dat_zip_url")
    public String datZipUrl;

    // fxb 文件
    @SerializedName(value = "fxb_url")
    public String fxbUrl;

    // glb 文件
    @SerializedName(value = "glb_url")
    public String glbUrl;

    public Detail() {
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Detail{")
                .append("backgroundImage='").append(backgroundImage)
                .append("', outBackgroundImage='").append(outBackgroundImage)
                .append("', backgroundColorUp='").append(backgroundColorUp)
                .append("', backgroundColorDown='").append(backgroundColorDown)
                .append("', textColor='").append(textColor)
                .append("', mtlUrl='").append(mtlUrl)
                .append("', objUrl='").append(objUrl)
                .append("', objZipUrl='").append(objZipUrl)
                .append("', datZipUrl='").append(datZipUrl)
                .append("', fxbUrl='").append(fxbUrl)
                .append("', glbUrl='").append(glbUrl)
                .append("'}");
        return sb.toString();
    }

    /**
     * Writes all eleven strings in declaration order. A null field is written as null and read
     * back as null. A new field must be added here and in the Parcel constructor at the same
     * position, or every later field would be read one slot off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundImage);
        dest.writeString(outBackgroundImage);
        dest.writeString(backgroundColorUp);
        dest.writeString(backgroundColorDown);
        dest.writeString(textColor);
        dest.writeString(mtlUrl);
        dest.writeString(objUrl);
        dest.writeString(objZipUrl);
        dest.writeString(datZipUrl);
        dest.writeString(fxbUrl);
        dest.writeString(glbUrl);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. For example, the fifth
     * string read is textColor because textColor was the fifth string written.
     */
    public Detail(Parcel in) {
        backgroundImage = in.readString();
        outBackgroundImage = in.readString();
        backgroundColorUp = in.readString();
        backgroundColorDown = in.readString();
        textColor = in.readString();
        mtlUrl = in.readString();
        objUrl = in.readString();
        objZipUrl = in.readString();
        datZipUrl = in.readString();
        fxbUrl = in.readString();
        glbUrl = in.readString();
    }

    /**
     * Lets Android rebuild Detail objects from a parcel, as VehicleLogoData does when it calls
     * readParcelable with this class's loader.
     */
    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
}
