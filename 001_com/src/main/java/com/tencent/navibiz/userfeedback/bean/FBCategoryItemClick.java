/*
 * Carries a chosen issue config together with its position and flattens both into an Android
 * Parcel, so the pair can travel in an Intent or Bundle. The Parcel constructor reads the fields
 * back in the same order that writeToParcel writes them.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.navibiz.bean.config.IssueConfig;

public class FBCategoryItemClick implements Parcelable {

    private IssueConfig issueConfig;
    private int position;

    public FBCategoryItemClick(IssueConfig issueConfig, int position) {
        this.issueConfig = issueConfig;
        this.position = position;
    }

    public IssueConfig getIssueConfig() {
        return issueConfig;
    }

    public int getPosition() {
        return position;
    }

    public void setIssueConfig(IssueConfig issueConfig) {
        this.issueConfig = issueConfig;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // IssueConfig must itself be Parcelable, and the position int must follow it, because the
        // reading constructor expects exactly this order.
        parcel.writeParcelable(this.issueConfig, flags);
        parcel.writeInt(this.position);
    }

    public static final Parcelable.Creator<FBCategoryItemClick> CREATOR
            = new Parcelable.Creator<FBCategoryItemClick>() {

        public FBCategoryItemClick createFromParcel(Parcel parcel) {
            return new FBCategoryItemClick(parcel);
        }

        public FBCategoryItemClick[] newArray(int size) {
            return new FBCategoryItemClick[size];
        }
    };

    public FBCategoryItemClick(Parcel parcel) {
        // IssueConfig's class loader is needed to rebuild the nested object, and a null config
        // written here comes back as null.
        issueConfig = parcel.readParcelable(IssueConfig.class.getClassLoader());
        position = parcel.readInt();
    }
}
