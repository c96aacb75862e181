/*
 * Describes one plan entry as Gson maps it from JSON: ids, a start/end pair held as longs, counts,
 * int codes, a creator flag, text fields, a list of Member objects and the caller's own Member
 * entry. writeToParcel and the Parcel constructor handle these thirteen fields in the same fixed
 * order, and that shared order is the only contract between them. CREATOR passes each incoming
 * Parcel to that constructor.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanItem implements Parcelable {

    @SerializedName("plan_id")
    public long planId;
    @SerializedName("start_date")
    public long startDate;
    @SerializedName("end_date")
    public long endDate;
    @SerializedName("apply_count")
    public int applyCount;
    @SerializedName("is_creator")
    public boolean isCreator;
    @SerializedName("plan_type")
    public int planType;
    @SerializedName("source")
    public int source;
    @SerializedName("status")
    public int status;
    @SerializedName("plan_name")
    public String planName;
    @SerializedName("plan_desc")
    public String planDesc;
    @SerializedName("cover_img")
    public String coverImg;
    @SerializedName("members")
    public List<Member> members;
    @SerializedName("my_member")
    public Member myMember;

    public static final Parcelable.Creator<PlanItem> CREATOR = new Parcelable.Creator<PlanItem>() {
        @Override
        public PlanItem createFromParcel(Parcel source) {
            return new PlanItem(source);
        }

        @Override
        public PlanItem[] newArray(int size) {
            return new PlanItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanItem{" +
            "planId=" + planId +
            ", startDate=" + startDate +
            ", endDate=" + endDate +
            ", applyCount=" + applyCount +
            ", isCreator=" + isCreator +
            ", planType=" + planType +
            ", source=" + source +
            ", status=" + status +
            ", planName='" + planName + '\'' +
            ", planDesc='" + planDesc + '\'' +
            ", coverImg='" + coverImg + '\'' +
            ", members=" + members +
            ", myMember=" + myMember +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.planId);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.applyCount);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isCreator ? (byte) 1 : (byte) 0);
        dest.writeInt(this.planType);
        dest.writeInt(this.source);
        dest.writeInt(this.status);
        dest.writeString(this.planName);
        dest.writeString(this.planDesc);
        dest.writeString(this.coverImg);
        // writeList stores each element together with its type, so the reader can restore members
        // using Member's class loader.
        dest.writeList(this.members);
        dest.writeParcelable(this.myMember, flags);
    }

    public PlanItem(Parcel in) {
        this.planId = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.applyCount = in.readInt();
        this.isCreator = in.readByte() != 0;
        this.planType = in.readInt();
        this.source = in.readInt();
        this.status = in.readInt();
        this.planName = in.readString();
        this.planDesc = in.readString();
        this.coverImg = in.readString();
        // The constructor allocates the list before readList appends into it, so members is never
        // null after unparcelling, even when it was null at write time.
        this.members = new ArrayList<Member>();
        in.readList(this.members, Member.class.getClassLoader());
        // myMember is read last, matching its position in writeToParcel; a null value written by
        // writeParcelable reads back as null.
        this.myMember = in.readParcelable(Member.class.getClassLoader());
    }
}
