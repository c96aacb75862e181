/*
 * Groups two lists of VoiceList clips, preview and temp, for a VoiceData entry, and parcels them
 * as typed lists with preview first.
 */
package com.tencent.tsdm.usercenter.customvoice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VoiceListInfo implements Parcelable{

    public ArrayList<VoiceList> preview;
    public ArrayList<VoiceList> temp;

    public static final Parcelable.Creator<VoiceListInfo> CREATOR =
            new Parcelable.Creator<VoiceListInfo>() {
                public VoiceListInfo createFromParcel(Parcel in) {
                    return new VoiceListInfo(in);
                }

                public VoiceListInfo[] newArray(int size) {
                    return new VoiceListInfo[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes each element with VoiceList.writeToParcel and no class name. A null
     * list is written as a length of -1, which createTypedArrayList turns back into null, while an
     * empty list comes back empty.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(preview);
        out.writeTypedList(temp);
    }

    public VoiceListInfo(){
    }

    // Parcelling part
    public VoiceListInfo(Parcel in) {
        this.preview = in.createTypedArrayList(VoiceList.CREATOR);
        this.temp = in.createTypedArrayList(VoiceList.CREATOR);
    }
}
