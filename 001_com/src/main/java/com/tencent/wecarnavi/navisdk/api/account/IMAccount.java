/*
 * Holds an instant-messaging account (type, id, nickname, avatar URL) that can be passed between
 * Android components as a Parcelable. Its identity for equals and hashCode is the pair of type and
 * id. The parcel write and read methods share one fixed field order.
 */
package com.tencent.wecarnavi.navisdk.api.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IM账号信息（QQ/微信）
 */
public class IMAccount implements Parcelable {
    /**
     * Account type codes stored in mType; the parcel carries the type as a plain int, so any other
     * int value also passes through unchanged.
     */
    public static final int QQ = 1;
    public static final int WX = 2;

    private int mType = QQ;
    private String mId;
    private String mNickName;
    private String mAvatarUrl;
    private String mToken;


    public IMAccount(final int type) {
        this.mType = type;
    }

    /**
     * Used by CREATOR to rebuild the fields from a parcel produced by writeToParcel.
     */
    public IMAccount(final Parcel in) {
        readFromParcel(in);
    }

    public int getType() {
        return mType;
    }

    public void setType(final int type) {
        this.mType = type;
    }

    public String getId() {
        return mId;
    }

    public void setId(final String id) {
        this.mId = id;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(final String nickName) {
        this.mNickName = nickName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(final String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0; // 默认返回0
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flag) {
        // The order here must match readFromParcel exactly, because a parcel is read back by
        // position: type, id, nickname, avatar URL.
        dest.writeInt(mType);
        dest.writeString(mId);
        dest.writeString(mNickName);
        dest.writeString(mAvatarUrl);
    }

    public void readFromParcel(final Parcel src) {
        mType = src.readInt();
        mId = src.readString();
        mNickName = src.readString();
        mAvatarUrl = src.readString();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("type: ").append(mType).append(", ").append("id: ").append(mId).append(", ").append("nick: ").append(mNickName);
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(final Object object) {
        boolean isEquals = false;
        if (object != null && object instanceof IMAccount) {
            IMAccount account = (IMAccount) object;
            // Equal only when the types match and the other id is non-null and equal to this id;
            // nickname and avatar are ignored.
            if (account.getType() == mType) {
                String id = account.getId();
                if (id != null && id.equals(mId)) {
                    isEquals = true;
                }
            }
        }

        return isEquals;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal accounts hash alike; for
        // example type 2 with a null id hashes to 62.
        return 31 * mType + (mId != null ? mId.hashCode() : 0);
    }

    public static final Parcelable.Creator<IMAccount> CREATOR = new Parcelable.Creator<IMAccount>() {

        @Override
        public IMAccount createFromParcel(final Parcel in) {
            return new IMAccount(in);
        }

        @Override
        public IMAccount[] newArray(final int size) {
            return new IMAccount[size];
        }
    };
}
