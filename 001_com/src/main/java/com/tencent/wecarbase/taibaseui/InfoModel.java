/*
 * Parcelable holder for two title strings and an image resource id. writeToParcel writes title1,
 * title2 and then imageResId, and CREATOR reads them back in that same order through the
 * three-argument constructor, so the write order, the read order and the constructor parameter
 * order must all agree.
 */
package com.tencent.wecarbase.taibaseui;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoModel implements Parcelable {

    //标题1
    private String title1;
    //标题2
    private String title2;
    //图片资源
    private int imageResId;

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public InfoModel(String title1, String title2, int imageResId) {
        this.title1 = title1;
        this.title2 = title2;
        this.imageResId = imageResId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title1);
        dest.writeString(title2);
        dest.writeInt(imageResId);
    }

    /**
     * A raw Creator is used; the typed helper methods below build the objects.
     */
    public static final Creator<InfoModel> CREATOR = new Creator()
    {
        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createInfoModel(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createInfoModelArray(i);
        }

        public InfoModel createInfoModel(Parcel parcel)
        {
            // Java evaluates the arguments left to right, so the two strings are read in the order
            // they were written. Swapping the writes or the constructor parameters would swap the
            // titles.
            return new InfoModel(parcel.readString(),parcel.readString(), parcel.readInt());
        }

        public InfoModel[] createInfoModelArray(int i)
        {
            // Returns an array of nulls of the requested length.
            return new InfoModel[i];
        }
    };
}
