/*
 * Packs query parameters for voice tasks into a Parcelable: user id, voice id, date range, voice
 * type, status and paging. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceTaskReq implements Parcelable{
    /**
     * 用户id
     */
    public long userId;

    /**
     * 语音id
     */
    public String voiceId = "";

    /**
     * 开始时间
     */
    public String startDate = "";

    /**
     * 结束时间
     */
    public String endDate = "";

    /**
     * 语音类型
     */
    public String voiceBaseType = "";

    public int taskStatus;

    /**
     * The defaults of size 10 and page 0 apply only to the no-argument constructor; the Parcel
     * constructor overwrites them with whatever was written.
     */
    public int size = 10;

    public int page = 0;


    public static final Parcelable.Creator<VoiceTaskReq> CREATOR =
            new Parcelable.Creator<VoiceTaskReq>() {
                public VoiceTaskReq createFromParcel(Parcel in) {
                    return new VoiceTaskReq(in);
                }

                public VoiceTaskReq[] newArray(int size) {
                    return new VoiceTaskReq[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * String fields start as empty strings, but a field set to null is written and read back as
     * null, so an unparcelled request may not keep the empty-string default.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(userId);
        out.writeString(voiceId);
        out.writeString(startDate);
        out.writeString(endDate);
        out.writeString(voiceBaseType);
        out.writeInt(taskStatus);
        out.writeInt(size);
        out.writeInt(page);
    }

    public VoiceTaskReq(){
    }

    // Parcelling part
    public VoiceTaskReq(Parcel in) {
        this.userId = in.readLong();
        this.voiceId = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.voiceBaseType = in.readString();
        this.taskStatus = in.readInt();
        this.size = in.readInt();
        this.page = in.readInt();
    }
}
