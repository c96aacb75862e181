/*
 * Holds one phone contact (name, number, optional pinyin, type and a cloud flag) for the voice UI,
 * with value equality and Parcelable support. Only the three-string constructor sets mPinyin; the
 * others leave it null. Only the int constructor can set a type other than CONTACT_TYPE_NAME.
 * Equality, hashing and parceling all cover name, number, pinyin and type, but not isFromCloud.
 */
package com.tencent.wecarnavi.agent.ui.model;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarbase.model.BaseModel;

import java.util.Objects;

public class ContactModel extends BaseModel implements Parcelable {

    public String mName, mNumber, mPinyin;
    public int type;
    public boolean isFromCloud = false;

    public static final int CONTACT_TYPE_NUMBER = 0;
    public static final int CONTACT_TYPE_NAME = 1;

    public ContactModel(String name, String number, String pinyin) {
        this.mName = name;
        this.mNumber = number;
        this.mPinyin = pinyin;
        this.type = CONTACT_TYPE_NAME;
        isFromCloud = false;
    }

    public ContactModel(String name, String number, int type) {
        this.mName = name;
        this.mNumber = number;
        this.type = type;
        isFromCloud = false;
    }

    public ContactModel(String name, String number, boolean isFromCloud) {
        this.mName = name;
        this.mNumber = number;
        this.type = CONTACT_TYPE_NAME;
        this.isFromCloud = isFromCloud;
    }

    public ContactModel(String name, String number) {
        this.mName = name;
        this.mNumber = number;
        this.type = CONTACT_TYPE_NAME;
        isFromCloud = false;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public int getType() {
        return type;
    }

    /**
     * java.util.Objects is available from API 19 (KitKat), hence the TargetApi annotation on this
     * method and hashCode. Two contacts that differ only in isFromCloud compare equal.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object obj) {
        // A non-ContactModel argument, including null, falls back to the base class equals.
        // hashCode is overridden alongside this.
        if (!(obj instanceof ContactModel) || obj == null) {
            return super.equals(obj);
        }

        ContactModel contact = (ContactModel) obj;
        return Objects.equals(mName, contact.mName) &&
                Objects.equals(mNumber, contact.mNumber) &&
                Objects.equals(mPinyin, contact.mPinyin) &&
                type == contact.type;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(mName, mNumber, mPinyin, type);
    }

    @Override
    public String toString() {
        return mName + ":" + mPinyin + ":" + mNumber + ":" + type;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (name, pinyin, number, type);
     * changing one order without the other swaps the values. isFromCloud is not in the parcel, so
     * a restored copy keeps its initializer value, false.
     */
    protected ContactModel(Parcel in) {
        mName = in.readString();
        mPinyin = in.readString();
        mNumber = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mPinyin);
        dest.writeString(mNumber);
        dest.writeInt(type);
    }

    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };
}
