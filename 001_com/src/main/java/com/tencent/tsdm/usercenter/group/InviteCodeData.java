/*
 * Wraps the invite code string returned for a team plan, filled by Gson or rebuilt from a Parcel
 * that holds just that one string.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * @className: InviteCodeData.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 组队计划 邀请码Data数据描述
 **/
public class InviteCodeData implements Parcelable {
    @SerializedName("invite_code")
    public String inviteCode;

    /**
     * Leaves inviteCode null until Gson or a caller sets it.
     */
    public InviteCodeData(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // The value is printed without a leading quote, so the output reads inviteCode=abc' for a
        // code of abc.
        return "InviteCodeData {" +
                "inviteCode=" + inviteCode +
                '\'' +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The single string is the whole parcelled form, matched by the one read in the Parcel
        // constructor.
        dest.writeString(inviteCode);
    }

    public InviteCodeData(Parcel in) {
        inviteCode = in.readString();
    }

    public static final Creator<InviteCodeData> CREATOR = new Creator<InviteCodeData>() {
        @Override
        public InviteCodeData createFromParcel(Parcel in)       {
            return new InviteCodeData(in);
        }
        @Override
        public InviteCodeData[] newArray(int size) {
            return new InviteCodeData[size];
        }
    };
}
