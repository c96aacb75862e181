/*
 * Parcelable holder of userId, planId and inviteCode, used as the nested info of
 * GenerateQRCodeReq. Its fields have no defaults and start null. writeString and readString carry
 * nulls through, so an unparcelled copy may also hold null strings.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GenerateQRCodeInfo implements Parcelable {

    /**
     * 使用者ID
     */
    public String userId;
    public String planId;
    /**
     * 邀请码
     */
    public String inviteCode;

    // Parcelable CREATOR字段
    public static final Creator<GenerateQRCodeInfo> CREATOR = new Creator<GenerateQRCodeInfo>() {
        @Override
        public GenerateQRCodeInfo createFromParcel(Parcel in) {
            return new GenerateQRCodeInfo(in);
        }

        @Override
        public GenerateQRCodeInfo[] newArray(int size) {
            return new GenerateQRCodeInfo[size];
        }
    };

    public GenerateQRCodeInfo() {
    }

    @NonNull
    @Override
    public String toString() {
        return "GenerateQRCodeInfo{" +
                "userId='" + userId + '\'' +
                ", planId='" + planId + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order the Parcel constructor reads them: userId, planId,
     * inviteCode. Changing the order on one side alone would swap their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.planId);
        dest.writeString(this.inviteCode);
    }

    // Parcelable 构造函数
    public GenerateQRCodeInfo(Parcel in) {
        this.userId = in.readString();
        this.planId = in.readString();
        this.inviteCode = in.readString();
    }
}
