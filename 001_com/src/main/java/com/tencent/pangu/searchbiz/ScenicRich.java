/*
 * Scenic spot extras: ticket price, grade text and an audio flag, parcelled as int, string, then
 * byte in both directions.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class ScenicRich implements Parcelable {
    public static final Parcelable.Creator<ScenicRich> CREATOR = new Parcelable.Creator<ScenicRich>() {
        public ScenicRich createFromParcel(Parcel parcel) {
            return new ScenicRich(parcel);
        }

        public ScenicRich[] newArray(int i) {
            return new ScenicRich[i];
        }
    };
    /**
     * The explicit false matches Java's default, so a new instance starts false either way.
     */
    public boolean cpAudio = false;
    public int ticketPrice;
    public String scenicGrade;

    public ScenicRich() {
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScenicRich{");
        sb.append("ticketPrice=" + this.ticketPrice);
        sb.append(",scenicGrade=" + this.scenicGrade);
        sb.append(",cpAudio=" + this.cpAudio);
        sb.append("}");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ticketPrice);
        parcel.writeString(this.scenicGrade);
        // The flag goes out as byte 1 or 0, since the Parcel read side below decodes a byte.
        parcel.writeByte(this.cpAudio ? (byte) 1 : 0);
    }

    public ScenicRich(Parcel parcel) {
        this.ticketPrice = parcel.readInt();
        this.scenicGrade = parcel.readString();
        // Any nonzero byte reads back as true.
        this.cpAudio = parcel.readByte() != 0;
    }
}
