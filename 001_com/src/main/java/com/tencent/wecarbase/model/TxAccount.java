/*
 * Parcelable account record of five strings that can cross process boundaries through an Intent or
 * a binder call. writeToParcel and the Parcel constructor must keep the same field order, because
 * a Parcel has no field names and values are matched by position. CREATOR is the entry point
 * Android uses to rebuild instances, and only id has a setter.
 */
package com.tencent.wecarbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定到车机的微信/QQ账号
 */
public class TxAccount implements Parcelable {

    private String id;
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String pkgName;

    /**
     * Required static factory: Android finds it by this exact name through reflection when it
     * unparcels a TxAccount.
     */
    public static final Creator<TxAccount> CREATOR = new Creator<TxAccount>() {
        @Override
        public TxAccount createFromParcel(Parcel source) {
            return new TxAccount(source);
        }

        @Override
        public TxAccount[] newArray(int size) {
            return new TxAccount[size];
        }
    };

    public TxAccount() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, userId, nickName, avatarUrl, pkgName;
     * adding a field means changing both places in step.
     */
    protected TxAccount(Parcel in) {
        id = in.readString();
        userId = in.readString();
        nickName = in.readString();
        avatarUrl = in.readString();
        pkgName = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeString(pkgName);
    }

    @Override
    public String toString() {
        // avatarUrl is left out of this text.
        return "TxAccount{id=" + id + ", userId=" + userId + ", nickName=" + nickName + ", pkgName=" + pkgName + "}";
    }
}
