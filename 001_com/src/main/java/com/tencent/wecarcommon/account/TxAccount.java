/*
 * Holds one linked QQ or WeChat account: its type, id, nick name, avatar URL and token. It is
 * carried across processes as a Parcelable. Identity is the type plus the id: equals and hashCode
 * use only those two, so accounts that differ only in nick name compare equal. writeToParcel and
 * readFromParcel exchange the type, id, nick name and avatar URL in the same order, and CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package com.tencent.wecarcommon.account;

import android.os.Parcel;
import android.os.Parcelable;

public class TxAccount implements Parcelable {
    /**
     * These are the type codes kept in mType; setType and the constructor accept any int, not only
     * these two.
     */
    public static final int QQ = 1;
    public static final int WX = 2;

    private int mType = QQ;
    private String mId;
    private String mNickName;
    private String mAvatarUrl;
    private String mToken;

    /**
     * Parcelable needs this factory so Parcel readers can rebuild a TxAccount; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<TxAccount> CREATOR = new Parcelable.Creator<TxAccount>() {

        public TxAccount createFromParcel(final Parcel source) {
            return new TxAccount(source);
        }

        public TxAccount[] newArray(final int size) {
            return new TxAccount[size];
        }
    };

    /**
     * TxAccount
     *
     * @param type 类型
     */
    public TxAccount(final int type) {
        mType = type;
    }

    /**
     * TxAccount
     *
     * @param parcel 序列化的TxAccount对象
     */
    public TxAccount(final Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public int getType() {
        return mType;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(final int type) {
        mType = type;
    }

    /**
     * 获取账号ID
     *
     * @return 账号ID
     */
    public String getId() {
        return mId;
    }

    /**
     * 设置账号ID
     *
     * @param id 账号ID
     */
    public void setId(final String id) {
        mId = id;
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     * 设置昵称
     *
     * @param nickName 昵称
     */
    public void setNickName(final String nickName) {
        mNickName = nickName;
    }

    /**
     * 获取头像Url
     *
     * @return 头像Url
     */
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    /**
     * 设置头像Url
     *
     * @param avartaUrl 头像Url
     */
    public void setAvatarUrl(final String avartaUrl) {
        mAvatarUrl = avartaUrl;
    }

    /**
     * 比较类型和账号ID是否相等
     *
     * @param obj 比较的账号
     * @return 是否相等
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TxAccount)) {
            return false;
        }
        final TxAccount account = (TxAccount) obj;
        if (account.getType() != mType) {
            return false;
        }
        // Both ids must be non-null and equal. Two accounts of the same type with null ids are not
        // equal, not even an account compared with itself.
        final String id = account.getId();
        if (id != null && id.equals(mId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This matches equals, because equal accounts share both type and id. Example: type WX (2)
        // with a null id hashes to 31 * 2 + 0 = 62.
        return 31 * mType + (mId == null ? 0 : mId.hashCode());
    }

    /**
     * 描述
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 读取序列化的TxAccount对象
     *
     * @param in 序列化的TxAccount对象
     */
    public void readFromParcel(final Parcel in) {
        // Reads in the order writeToParcel writes: the int type, then id, nick name and avatar
        // URL. Changing one side without the other shifts every later field.
        mType = in.readInt();
        mId = in.readString();
        mNickName = in.readString();
        mAvatarUrl = in.readString();
    }

    /**
     * 序列化
     *
     * @param dest  序列化目标
     * @param flags 标志
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mType);
        dest.writeString(mId);
        dest.writeString(mNickName);
        dest.writeString(mAvatarUrl);
    }

    @Override
    public String toString() {
        // The avatar URL and the token are left out of this text.
        return "type: " + mType + ", id: " + mId + ", nick: " + mNickName;
    }
}
