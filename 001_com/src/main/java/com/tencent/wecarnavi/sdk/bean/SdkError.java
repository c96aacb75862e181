/*
 * Wraps an integer error code and a text message in a checked exception that can be written to an
 * Android Parcel and rebuilt from one.
 */
package com.tencent.wecarnavi.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SdkError extends Exception implements Parcelable {

    private int errCode;
    private String errInfo;

    public SdkError(int errCode, String errInfo) {
        this.errCode = errCode;
        this.errInfo = errInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrInfo() {
        return errInfo;
    }

    @Override
    public String toString() {
        return "SdkError{"
                + "errCode=" + errCode
                + ", errInfo='" + errInfo + '\'' + '}';
    }

    /**
     * Writes the code before the text, and the Parcel constructor reads them in the same order, so
     * both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errCode);
        dest.writeString(this.errInfo);
    }

    public SdkError(Parcel in) {
        this.errCode = in.readInt();
        this.errInfo = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<SdkError> CREATOR = new Creator<SdkError>() {
        @Override
        public SdkError createFromParcel(Parcel source) {
            return new SdkError(source);
        }

        @Override
        public SdkError[] newArray(int size) {
            return new SdkError[size];
        }
    };

}
