/*
 * One sample audio clip with its scene text, translated text, link and an int type, parcelled as
 * three strings followed by one int. VoiceListInfo holds lists of these and rebuilds them through
 * CREATOR.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceList implements Parcelable{

    /**
     * 内容
     */
    public String voiceScene;

    /**
     * 翻译内容
     */
    public String voiceText;

    /**
     * 音频链接
     */
    public String voiceUrl;

    public int voiceType;


    public static final Parcelable.Creator<VoiceList> CREATOR =
            new Parcelable.Creator<VoiceList>() {
                public VoiceList createFromParcel(Parcel in) {
                    return new VoiceList(in);
                }

                public VoiceList[] newArray(int size) {
                    return new VoiceList[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * The order scene, text, url, type is the wire format. The Parcel constructor reads the same
     * sequence, so both methods must change together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(voiceScene);
        out.writeString(voiceText);
        out.writeString(voiceUrl);
        out.writeInt(voiceType );
    }

    public VoiceList(){
    }

    // Parcelling part
    public VoiceList(Parcel in) {
        this.voiceScene = in.readString();
        this.voiceText = in.readString();
        this.voiceUrl = in.readString();
        this.voiceType = in.readInt();
    }
}
