/*
 * Holds the full profile of a single plan as Gson maps it from JSON. It includes identifiers, a
 * start/end pair stored as longs, many int codes and display strings, two boolean flags, a Member
 * for the creator and a LatLng point. writeToParcel writes all thirty-seven fields in one fixed
 * order and the Parcel constructor reads them back in that same order, so adding or moving a field
 * needs matching edits in both places. The order in toString is independent of the parcel layout
 * and only affects log output.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PlanProfile implements Parcelable {

    @SerializedName("plan_id")
    public long planId;
    /**
     * startDate and endDate are longs, while createTime, planDate and the date description fields
     * are strings, which is why the parcel code mixes writeLong and writeString for time-related
     * values.
     */
    @SerializedName("start_date")
    public long startDate;
    @SerializedName("end_date")
    public long endDate;
    @SerializedName("status")
    public int status;
    @SerializedName("visibility")
    public int visibility;
    @SerializedName("plan_name")
    public String planName;
    @SerializedName("plan_type_icon")
    public String planTypeIcon;
    @SerializedName("plan_desc")
    public String planDesc;
    @SerializedName("task_desc")
    public String taskDesc;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("plan_image")
    public String planImage;
    /**
     * editable is one of only two booleans in the class, the other being allowSetDestination; both
     * go into the parcel as a single byte.
     */
    @SerializedName("editable")
    public boolean editable;
    @SerializedName("plan_type")
    public int planType;
    /**
     * creator is a nested Member written with writeParcelable, so its class name travels with it
     * and the reader needs Member's class loader.
     */
    @SerializedName("creator")
    public Member creator;
    @SerializedName("recruit_status")
    public int recruitStatus;
    @SerializedName("cycle")
    public int cycle;
    @SerializedName("cycle_type")
    public int cycleType;
    @SerializedName("cycle_mode")
    public int cycleMode;
    /**
     * cycleValue and cycleUnit are strings, unlike the int fields cycle, cycleType and cycleMode
     * just above them, so they are parcelled with writeString at their own positions.
     */
    @SerializedName("cycle_value")
    public String cycleValue;
    @SerializedName("cycle_unit")
    public String cycleUnit;
    @SerializedName("version")
    public int version;
    @SerializedName("rendezvous")
    public String rendezvous;
    @SerializedName("source")
    public int source;
    @SerializedName("check_in_type")
    public int checkInType;
    @SerializedName("time_source")
    public int timeSource;
    /**
     * hasSetting and disableInvite are ints, not booleans, so they are parcelled with writeInt and
     * keep whatever value Gson parsed, not only 0 or 1.
     */
    @SerializedName("has_setting")
    public int hasSetting;
    @SerializedName("plan_date")
    public String planDate;
    @SerializedName("plan_date_desc")
    public String planDateDesc;
    @SerializedName("plan_date_time_desc")
    public String planDateTimeDesc;
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("plan_name_share")
    public String planNameShare;
    @SerializedName("plan_format")
    public String planFormat;
    @SerializedName("seg_count")
    public int segCount;
    @SerializedName("seg_unit_enum")
    public int segUnitEnum;
    /**
     * firstPoint is a LatLng from this package, nested as a Parcelable. If the JSON key is
     * missing, Gson leaves it null, and null also survives a parcel round trip.
     */
    @SerializedName("first_point")
    public LatLng firstPoint;
    @SerializedName("allow_set_destination")
    public boolean allowSetDestination;
    @SerializedName("disable_invite")
    public int disableInvite;

    /**
     * Android finds this static CREATOR field by name when it rebuilds a PlanProfile from a
     * Parcel; it only delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PlanProfile> CREATOR = new Parcelable.Creator<PlanProfile>() {
        @Override
        public PlanProfile createFromParcel(Parcel source) {
            return new PlanProfile(source);
        }

        @Override
        public PlanProfile[] newArray(int size) {
            return new PlanProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanProfile{" +
            "planId=" + planId +
            ", planName='" + planName + '\'' +
            ", planDesc='" + planDesc + '\'' +
            ", planImage='" + planImage + '\'' +
            ", planType=" + planType +
            ", planTypeIcon='" + planTypeIcon + '\'' +
            ", taskDesc='" + taskDesc + '\'' +
            ", status=" + status +
            ", visibility=" + visibility +
            ", startDate=" + startDate +
            ", endDate=" + endDate +
            ", createTime='" + createTime + '\'' +
            ", creator=" + creator +
            ", editable=" + editable +
            ", recruitStatus=" + recruitStatus +
            ", cycle=" + cycle +
            ", cycleType=" + cycleType +
            ", cycleMode=" + cycleMode +
            ", cycleValue='" + cycleValue + '\'' +
            ", cycleUnit='" + cycleUnit + '\'' +
            ", version=" + version +
            ", rendezvous='" + rendezvous + '\'' +
            ", source=" + source +
            ", checkInType=" + checkInType +
            ", timeSource=" + timeSource +
            ", hasSetting=" + hasSetting +
            ", planDate='" + planDate + '\'' +
            ", planDateDesc='" + planDateDesc + '\'' +
            ", planDateTimeDesc='" + planDateTimeDesc + '\'' +
            ", statusDesc='" + statusDesc + '\'' +
            ", planNameShare='" + planNameShare + '\'' +
            ", planFormat='" + planFormat + '\'' +
            ", segCount=" + segCount +
            ", segUnitEnum=" + segUnitEnum +
            ", firstPoint=" + firstPoint +
            ", allowSetDestination=" + allowSetDestination +
            ", disableInvite=" + disableInvite +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write is matched by a read at the same position in the Parcel constructor. The
        // parcel stream carries no field names, so one call out of order shifts every later value.
        dest.writeLong(this.planId);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.status);
        dest.writeInt(this.visibility);
        dest.writeString(this.planName);
        dest.writeString(this.planTypeIcon);
        dest.writeString(this.planDesc);
        dest.writeString(this.taskDesc);
        dest.writeString(this.createTime);
        dest.writeString(this.planImage);
        // The boolean is stored as byte 1 or 0, and the reader maps any non-zero byte back to
        // true.
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.planType);
        dest.writeParcelable(this.creator, flags);
        dest.writeInt(this.recruitStatus);
        dest.writeInt(this.cycle);
        dest.writeInt(this.cycleType);
        dest.writeInt(this.cycleMode);
        dest.writeString(this.cycleValue);
        dest.writeString(this.cycleUnit);
        dest.writeInt(this.version);
        dest.writeString(this.rendezvous);
        dest.writeInt(this.source);
        dest.writeInt(this.checkInType);
        dest.writeInt(this.timeSource);
        dest.writeInt(this.hasSetting);
        dest.writeString(this.planDate);
        dest.writeString(this.planDateDesc);
        dest.writeString(this.planDateTimeDesc);
        dest.writeString(this.statusDesc);
        dest.writeString(this.planNameShare);
        dest.writeString(this.planFormat);
        dest.writeInt(this.segCount);
        dest.writeInt(this.segUnitEnum);
        // firstPoint is written after segUnitEnum and before the last two fields; LatLng's own
        // writeToParcel decides the layout of its contents.
        dest.writeParcelable(this.firstPoint, flags);
        dest.writeByte(this.allowSetDestination ? (byte) 1 : (byte) 0);
        dest.writeInt(this.disableInvite);
    }

    /**
     * The no-arg constructor serves direct construction, and Gson can use it when building
     * instances from JSON, so any field missing from the JSON stays at its Java default (0, false
     * or null).
     */
    public PlanProfile() {
    }

    public PlanProfile(Parcel in) {
        this.planId = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.status = in.readInt();
        this.visibility = in.readInt();
        this.planName = in.readString();
        this.planTypeIcon = in.readString();
        this.planDesc = in.readString();
        this.taskDesc = in.readString();
        this.createTime = in.readString();
        this.planImage = in.readString();
        this.editable = in.readByte() != 0;
        this.planType = in.readInt();
        // Member's class loader lets readParcelable resolve the class name that writeParcelable
        // stored ahead of the creator's data.
        this.creator = in.readParcelable(Member.class.getClassLoader());
        this.recruitStatus = in.readInt();
        this.cycle = in.readInt();
        this.cycleType = in.readInt();
        this.cycleMode = in.readInt();
        this.cycleValue = in.readString();
        this.cycleUnit = in.readString();
        this.version = in.readInt();
        this.rendezvous = in.readString();
        this.source = in.readInt();
        this.checkInType = in.readInt();
        this.timeSource = in.readInt();
        this.hasSetting = in.readInt();
        this.planDate = in.readString();
        this.planDateDesc = in.readString();
        this.planDateTimeDesc = in.readString();
        this.statusDesc = in.readString();
        this.planNameShare = in.readString();
        this.planFormat = in.readString();
        this.segCount = in.readInt();
        this.segUnitEnum = in.readInt();
        // Reading firstPoint with LatLng's loader mirrors its write position; allowSetDestination
        // and disableInvite follow it, in that order.
        this.firstPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.allowSetDestination = in.readByte() != 0;
        this.disableInvite = in.readInt();
    }
}
