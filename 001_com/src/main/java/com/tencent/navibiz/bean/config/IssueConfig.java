/*
 * Describes one feedback issue type: its title and type code, a category flag, seven flags that
 * choose which input sections to show, and a list of subtypes. It implements Parcelable so it can
 * be passed between Android components; writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. CREATOR is the entry point Android uses to rebuild instances
 * from a Parcel.
 */
package com.tencent.navibiz.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.navibiz.userfeedback.bean.SubType;

import java.util.List;

@Keep
public class IssueConfig implements Parcelable {

    /**
     * Like the other booleans, it defaults to false when built with the no-argument constructor
     * and travels as a single byte in a Parcel.
     */
    private boolean isCategory;
    private int issueType;
    private String issueTitle;
    private boolean isShowIssueLoc;  // 是否显示上报位置及时间
    private boolean isShowIssueType; // 是否显示自定义问题类型
    private boolean isShowIssueLocTime;  // 是否显示当前位置及时间
    private boolean isShowIssueRoadName;  // 是否显示当前道路名
    private boolean isShowIssueLane;     // 是否显示选择车道
    private boolean isShowIssueDetail;   // 是否显示问题描述
    private boolean isShowIssuePhone;    // 是否显示手机号
    /**
     * Stays null until setSubTypes is called; the parcel round trip keeps it null.
     */
    private List<SubType> subTypes;

    /**
     * Leaves all flags false, issueType 0, and title and subtypes null until the setters fill
     * them.
     */
    public IssueConfig() {

    }

    public String getIssueTitle() {
        return issueTitle;
    }

    public int getIssueType() {
        return issueType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<SubType> getSubTypes() {
        return subTypes;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public boolean isShowIssueDetail() {
        return isShowIssueDetail;
    }

    public boolean isShowIssueLane() {
        return isShowIssueLane;
    }

    public boolean isShowIssueLoc() {
        return isShowIssueLoc;
    }

    public boolean isShowIssueLocTime() {
        return isShowIssueLocTime;
    }

    public boolean isShowIssuePhone() {
        return isShowIssuePhone;
    }

    public boolean isShowIssueRoadName() {
        return isShowIssueRoadName;
    }

    public boolean isShowIssueType() {
        return isShowIssueType;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public void setIssueTitle(String issueTitle) {
        this.issueTitle = issueTitle;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setShowIssueDetail(boolean showIssueDetail) {
        isShowIssueDetail = showIssueDetail;
    }

    public void setShowIssueLane(boolean showIssueLane) {
        isShowIssueLane = showIssueLane;
    }

    public void setShowIssueLoc(boolean showIssueLoc) {
        isShowIssueLoc = showIssueLoc;
    }

    public void setShowIssueLocTime(boolean showIssueLocTime) {
        isShowIssueLocTime = showIssueLocTime;
    }

    public void setShowIssuePhone(boolean showIssuePhone) {
        isShowIssuePhone = showIssuePhone;
    }

    public void setShowIssueRoadName(boolean showIssueRoadName) {
        isShowIssueRoadName = showIssueRoadName;
    }

    public void setShowIssueType(boolean showIssueType) {
        isShowIssueType = showIssueType;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share one list.
     */
    public void setSubTypes(List<SubType> subTypes) {
        this.subTypes = subTypes;
    }

    @NonNull
    @Override
    public String toString() {
        return "IssueConfig{" +
                "isCategory=" + isCategory +
                ", issueType=" + issueType +
                ", issueTitle='" + issueTitle + '\'' +
                ", isShowIssueLoc=" + isShowIssueLoc +
                ", isShowIssueType=" + isShowIssueType +
                ", isShowIssueLocTime=" + isShowIssueLocTime +
                ", isShowIssueRoadName=" + isShowIssueRoadName +
                ", isShowIssueLane=" + isShowIssueLane +
                ", isShowIssueDetail=" + isShowIssueDetail +
                ", isShowIssuePhone=" + isShowIssuePhone +
                ", subTypes=" + subTypes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isCategory ? (byte) 1 : (byte) 0);
        dest.writeInt(this.issueType);
        dest.writeString(this.issueTitle);
        dest.writeByte(this.isShowIssueLoc ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssueType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssueLocTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssueRoadName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssueLane ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssueDetail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIssuePhone ? (byte) 1 : (byte) 0);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.subTypes);
    }

    /**
     * Reading in any order other than writeToParcel's would shift every later value, for example
     * turning the issueType int into flag bytes.
     */
    public IssueConfig(Parcel parcel) {
        this.isCategory = parcel.readByte() != 0;
        this.issueType = parcel.readInt();
        this.issueTitle = parcel.readString();
        this.isShowIssueLoc = parcel.readByte() != 0;
        this.isShowIssueType = parcel.readByte() != 0;
        this.isShowIssueLocTime = parcel.readByte() != 0;
        this.isShowIssueRoadName = parcel.readByte() != 0;
        this.isShowIssueLane = parcel.readByte() != 0;
        this.isShowIssueDetail = parcel.readByte() != 0;
        this.isShowIssuePhone = parcel.readByte() != 0;
        // Each element is rebuilt through SubType.CREATOR, so SubType must write and read its own
        // fields in matching order.
        this.subTypes = parcel.createTypedArrayList(SubType.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to unmarshal the class, so it must
     * stay public, static and named so.
     */
    public static final Parcelable.Creator<IssueConfig> CREATOR = new Parcelable.Creator<IssueConfig>() {
        @Override
        public IssueConfig createFromParcel(Parcel source) {
            return new IssueConfig(source);
        }

        @Override
        public IssueConfig[] newArray(int size) {
            // Returns an array of null slots sized for the caller to fill.
            return new IssueConfig[size];
        }
    };
}
