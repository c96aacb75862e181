/*
 * Describes one member of a team plan: identity, avatar, progress counts, location-sharing state
 * and window, join time, action buttons, a status text and code, a flag for the current user, and
 * tags. Gson fills it from JSON by the @SerializedName keys. writeToParcel and the Parcel
 * constructor walk the same sixteen fields in the same order, so a field added to one must be
 * added at the same place in the other. Nested objects go through writeParcelable, and the two
 * lists go through typed or generic list calls, each paired with its matching read.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @className: GroupMember.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 组队计划信息 成员信息结构数据
 **/
public class GroupMember implements Parcelable {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_avatar")
    public String userAvatar;

    @SerializedName("desc")
    public MemberDynamicDesc desc;

    /**
     * finish and total are kept as separate ints and no ratio is computed here. total can be 0, so
     * code that divides finish by total must allow for that.
     */
    @SerializedName("finish")
    public int finish;

    @SerializedName("total")
    public int total;

    @SerializedName("share_loc_status")
    public int shareLocationStatus;

    @SerializedName("locate")
    public UserLocate locate;

    @SerializedName("join_date")
    public long joinDate;

    @SerializedName("shared_start")
    public String sharedStart;

    @SerializedName("shared_end")
    public String sharedEnd;

    /**
     * Parcelled as a typed list of Btn, which is why the reader uses Btn.CREATOR rather than a
     * class loader.
     */
    @SerializedName("buttons")
    public List<Btn> buttons;

    @SerializedName("status_desc")
    public String statusDesc;

    @SerializedName("status_desc_enum")
    public int statusDescEnum;

    @SerializedName("is_me")
    public boolean isMe;

    /**
     * Parceled as a generic list, read back with the MemberTags class loader.
     */
    @SerializedName("member_tags")
    public List<MemberTags> memberTags;

    /**
     * Only userId is set explicitly. Every other field keeps its Java default of null, 0 or false
     * until Gson or a caller fills it.
     */
    public GroupMember(){
        userId = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints fifteen of the sixteen fields and leaves out memberTags.
        return "GroupMember{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", desc=" + desc +
                ", finish=" + finish +
                ", total=" + total +
                ", shareLocationStatus=" + shareLocationStatus +
                ", locate=" + locate +
                ", joinDate=" + joinDate +
                ", sharedStart='" + sharedStart + '\'' +
                ", sharedEnd='" + sharedEnd + '\'' +
                ", buttons=" + buttons +
                ", statusDesc='" + statusDesc + '\'' +
                ", statusDescEnum=" + statusDescEnum +
                ", isMe=" + isMe +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        // writeParcelable stores the class name with the object, so desc may be null and still
        // read back correctly.
        dest.writeParcelable(desc, flags);
        dest.writeInt(finish);
        dest.writeInt(total);
        dest.writeInt(shareLocationStatus);
        dest.writeParcelable(locate, flags);
        dest.writeLong(joinDate);
        dest.writeString(sharedStart);
        dest.writeString(sharedEnd);
        // writeTypedList writes only the Btn contents, without class names. The reader must
        // therefore use createTypedArrayList with Btn.CREATOR. A null list is written as length -1
        // and read back as null.
        dest.writeTypedList(buttons);
        dest.writeString(statusDesc);
        dest.writeInt(statusDescEnum);
        // isMe travels as one byte, 1 or 0.
        dest.writeByte((byte) (isMe ? 1 : 0));
        // writeList tags each element with its type. Unlike in GroupListData, the matching
        // readArrayList returns null when null was written, so memberTags can stay null after a
        // round trip.
        dest.writeList(memberTags);
    }

    public GroupMember(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        userAvatar = in.readString();
        // The class loaders passed to readParcelable and readArrayList let each nested class be
        // found by the name stored in the Parcel.
        desc = in.readParcelable(MemberDynamicDesc.class.getClassLoader());
        finish = in.readInt();
        total = in.readInt();
        shareLocationStatus = in.readInt();
        locate = in.readParcelable(UserLocate.class.getClassLoader());
        joinDate = in.readLong();
        sharedStart = in.readString();
        sharedEnd = in.readString();
        // Returns null for a list written as null; otherwise it returns a new ArrayList of Btn
        // built through Btn.CREATOR.
        buttons = in.createTypedArrayList(Btn.CREATOR);
        statusDesc = in.readString();
        statusDescEnum = in.readInt();
        isMe = in.readByte() != 0;
        // readArrayList returns a raw ArrayList, so its elements are not checked to be MemberTags
        // when assigned.
        memberTags = in.readArrayList(MemberTags.class.getClassLoader());
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
