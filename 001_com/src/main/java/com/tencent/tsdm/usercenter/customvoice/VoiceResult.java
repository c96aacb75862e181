/*
 * Holds one page of VoiceData entries together with page, size and count integers, parcelled as
 * three ints followed by the typed list.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VoiceResult implements Parcelable{

    public int page;

    public int size;

    public int count;

    /**
     * 集合
     */
    public ArrayList<VoiceData> voiceDataList;

    public static final Parcelable.Creator<VoiceResult> CREATOR =
            new Parcelable.Creator<VoiceResult>() {
                public VoiceResult createFromParcel(Parcel in) {
                    return new VoiceResult(in);
                }

                public VoiceResult[] newArray(int size) {
                    return new VoiceResult[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * The three ints must come before the list and stay in page, size, count order to match the
     * Parcel constructor. A null voiceDataList reads back as null, not as an empty list.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(page);
        out.writeInt(size);
        out.writeInt(count);
        out.writeTypedList(voiceDataList);
    }

    public VoiceResult(){
    }

    // Parcelling part
    public VoiceResult(Parcel in) {
        this.page = in.readInt();
        this.size = in.readInt();
        this.count = in.readInt();
        this.voiceDataList = in.createTypedArrayList(VoiceData.CREATOR);
    }
}
