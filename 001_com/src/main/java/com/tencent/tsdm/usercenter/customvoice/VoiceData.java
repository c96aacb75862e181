/*
 * Describes one voice entry as a Parcelable: its text metadata, sample audio lists, timing and
 * status numbers. writeToParcel and the Parcel constructor walk the same twenty fields in the same
 * order, with strings, ints and one nested VoiceListInfo mixed together. The two methods therefore
 * define a single wire layout and must change together. CREATOR lets Parcel.readParcelable, or
 * typed lists such as the one in VoiceResult, rebuild instances.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceData implements Parcelable{

    /**
     * 语音id
     */
    public String voiceId;

    /**
     * 标题
     */
    public String title;

    /**
     * 详情
     */
    public String voiceEggs;

    /**
     * 示例音频
     */
    public VoiceListInfo voiceList;

    /**
     * 语音文件
     */
    public String audio;

    /**
     * 语音样本
     */
    public String audioTest;

    /**
     * 语音图标
     */
    public String voiceIcon;

    /**
     * 色彩调性
     */
    public String voiceBaseColor;

    /**
     * 语音类型
     */
    public String voiceBaseType;

    /**
     * 语音风格
     */
    public String voiceStyleType;

    /**
     * 语音介绍
     */
    public String introduce;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    public int taskStatus;

    public int delFlag;

    /**
     * 进度
     */
    public int progress;

    /**
     * 预期出稿时间
     */
    public int productionTime;

    /**
     * 归属
     */
    public String attribution;

    /**
     * 语音来源
     */
    public int voiceSourceType;

    /**
     * 扩展信息
     */
    public String extIfly;


    public static final Parcelable.Creator<VoiceData> CREATOR =
            new Parcelable.Creator<VoiceData>() {
                public VoiceData createFromParcel(Parcel in) {
                    return new VoiceData(in);
                }

                public VoiceData[] newArray(int size) {
                    return new VoiceData[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null: writeString records null and readString returns it, so missing values
     * come back as null rather than as empty strings.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(voiceId);
        out.writeString(title);
        out.writeString(voiceEggs);
        // writeParcelable stores the class name before the contents, and a null voiceList is
        // written as a null marker, so the reader gets null back.
        out.writeParcelable(voiceList, flags);
        out.writeString(audio);
        out.writeString(audioTest);
        out.writeString(voiceIcon);
        out.writeString(voiceBaseColor);
        out.writeString(voiceBaseType);
        out.writeString(voiceStyleType);
        out.writeString(introduce);
        out.writeString(startTime);
        out.writeString(endTime);
        out.writeInt(taskStatus);
        out.writeInt(delFlag);
        out.writeInt(progress);
        out.writeInt(productionTime);
        out.writeString(attribution);
        out.writeInt(voiceSourceType);
        out.writeString(extIfly);
    }

    public VoiceData(){
    }

    // Parcelling part
    public VoiceData(Parcel in) {
        // Reads must follow writeToParcel one for one. A new field has to be added at the matching
        // position in both methods, or every later field is read from the wrong bytes.
        this.voiceId = in.readString();
        this.title = in.readString();
        this.voiceEggs = in.readString();
        // The class loader of VoiceListInfo is passed so that the class name recorded by
        // writeParcelable can be resolved when the object is unparcelled.
        this.voiceList = in.readParcelable(VoiceListInfo.class.getClassLoader());
        this.audio = in.readString();
        this.audioTest = in.readString();
        this.voiceIcon = in.readString();
        this.voiceBaseColor = in.readString();
        this.voiceBaseType = in.readString();
        this.voiceStyleType = in.readString();
        this.introduce = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.taskStatus = in.readInt();
        this.delFlag = in.readInt();
        this.progress = in.readInt();
        this.productionTime = in.readInt();
        this.attribution = in.readString();
        this.voiceSourceType = in.readInt();
        this.extIfly = in.readString();
    }
}
