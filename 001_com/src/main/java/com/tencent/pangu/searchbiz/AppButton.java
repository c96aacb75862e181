/*
 * Holds the name, URL and id of a button as three strings and lets them be sent across an Android
 * Parcel. writeToParcel writes the fields in the order name, URL, id. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must change
 * together.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class AppButton implements Parcelable {

    private String button_name;
    private String button_url;
    private String button_id;

    public AppButton() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getButtonId() {
        return button_id;
    }

    public String getButtonName() {
        return button_name;
    }

    public String getButtonUrl() {
        return button_url;
    }

    public void setButtonId(String buttonId) {
        button_id = buttonId;
    }

    public void setButtonName(String buttonName) {
        button_name = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        button_url = buttonUrl;
    }

    public String toString() {
        return "AppButton{buttonName='" + button_name + "', buttonUrl='" + button_url + "', buttonId='" + button_id + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Any of the three fields may be null; Parcel.writeString records the null and readString
        // returns it as null.
        dest.writeString(button_name);
        dest.writeString(button_url);
        dest.writeString(button_id);
    }

    public static final Parcelable.Creator<AppButton> CREATOR
            = new Parcelable.Creator<AppButton>() {
        @Override
        public AppButton createFromParcel(Parcel source) {
            return new AppButton(source);
        }

        @Override
        public AppButton[] newArray(int size) {
            return new AppButton[size];
        }
    };

    /**
     * Called by CREATOR.createFromParcel; reading in any order other than writeToParcel's would
     * shift values into the wrong fields.
     */
    public AppButton(Parcel source) {
        button_name = source.readString();
        button_url = source.readString();
        button_id = source.readString();
    }
}
