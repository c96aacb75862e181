/*
 * Carries a user id and a voice id as a Parcelable so the pair can pass between Android components
 * or processes. writeToParcel writes them as a long and then a string, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteVoiceReq implements Parcelable{
    /**
     * 用户id
     */
    public long userId;

    /**
     * 语音id
     */
    public String voiceId = "";

    /*****************GETTER************/
    public long getUserId() {return userId;}
    public String getVoiceId() {return voiceId;}
    /*****************SETTER************/
    public void setUserId(long userId) {this.userId = userId;}
    public void setVoiceId(String voiceId) {this.voiceId = voiceId;}


    public static final Parcelable.Creator<DeleteVoiceReq> CREATOR =
            new Parcelable.Creator<DeleteVoiceReq>() {
                public DeleteVoiceReq createFromParcel(Parcel in) {
                    return new DeleteVoiceReq(in);
                }

                public DeleteVoiceReq[] newArray(int size) {
                    return new DeleteVoiceReq[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly: swapping the two writes would
     * make readLong consume the bytes of the string.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(userId);
        out.writeString(voiceId);
    }

    public DeleteVoiceReq(){}

    public DeleteVoiceReq(Parcel in) {
        this.userId = in.readLong();
        this.voiceId = in.readString();
    }
}
