/*
 * Carries a pushed point of interest on top of the base Poi, adding sync, message and source ids,
 * create and modify times and an unread flag. The Bundle constructor and getBundle use the same
 * keys. A Bundle written by getBundle therefore rebuilds the same fields, except the phone number,
 * which only toString shows. Equality looks only at name and address.
 */
package com.tencent.wecarnavi.navisdk.api.pushpoi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.jni.pushpoi.JNIPushPoiKey;

public class PushPoi extends Poi implements JNIPushPoiKey {

    /** id */
    private long mId = 0;
    /** 同步id */
    private String mSyncId;
    /** 消息id */
    private String mMsgId;
    /** 来源 */
    private String mSource;
    /** 创建时间 */
    private long mCreateTime;
    /** 修改时间 */
    private long mModifyTime;
    /** 是否未读 */
    private boolean mIsUnRead = true;

    public PushPoi() {
        super();
    }

    /**
     * Reads every field from the keys that getBundle writes. A null Bundle keeps the defaults, id
     * 0 and unread true. Keys missing from a non-null Bundle fall back to Android's defaults, 0
     * for numbers and null for strings, so the coordinate becomes 0,0.
     */
    public PushPoi(Bundle bundle) {
        super();
        if (bundle != null) {
            mId = bundle.getLong("id");
            mSyncId = bundle.getString("syncid");
            mMsgId = bundle.getString("msgid");
            mSource = bundle.getString("source");
            mName = bundle.getString("name");
            mAddress = bundle.getString("addr");
            double longitude = bundle.getDouble("lon");
            mViewCoordinate.setLongitude(longitude);
            double latitude = bundle.getDouble("lat");
            mViewCoordinate.setLatitude(latitude);
            mCreateTime = bundle.getLong("createtime");
            mModifyTime = bundle.getLong("modifytime");
            // The read flag is stored inverted. 0, also used when the key is absent, means unread,
            // so an int 1 gives mIsUnRead false.
            int isRead = bundle.getInt("read", 0);
            mIsUnRead = (isRead == 0);
        }
    }

    /**
     * Builds a new Bundle from the current fields, the reverse of the Bundle constructor; the
     * phone number is not written.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", mId);
        bundle.putString("syncid", mSyncId);
        bundle.putString("msgid", mMsgId);
        bundle.putString("source", mSource);
        bundle.putString("name", mName);
        bundle.putString("addr", mAddress);
        bundle.putDouble("lon", mViewCoordinate.getLongitude());
        bundle.putDouble("lat", mViewCoordinate.getLatitude());
        bundle.putLong("createtime", mCreateTime);
        bundle.putLong("modifytime", mModifyTime);
        // Unread maps back to 0 and read to 1, matching the constructor's decoding.
        bundle.putInt("read", mIsUnRead?0:1);
        return bundle;
    }

    public String getSyncId() {
        return mSyncId;
    }

    public void setSyncId(String syncId) {
        mSyncId = syncId;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public long getModifyTime() {
        return mModifyTime;
    }

    public void setModifyTime(long modifyTime) {
        mModifyTime = modifyTime;
    }

    public boolean isUnRead() {
        return mIsUnRead;
    }

    public void setUnRead(boolean unRead) {
        mIsUnRead = unRead;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    @Override
    public String toString() {
        return "PushPoi{" +
                "id=" + mId +
                ", syncId='" + mSyncId + '\'' +
                ", msgId='" + mMsgId + '\'' +
                ", source='" + mSource + '\'' +
                ", coordinate=" + mViewCoordinate +
                ", name='" + mName + '\'' +
                ", address='" + mAddress + '\'' +
                ", createTime=" + mCreateTime +
                ", modifyTime=" + mModifyTime +
                ", isUnRead=" + mIsUnRead +
                ", telephone='" + mPhone + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Only name and address decide equality, so two pushes with different ids, times or
        // coordinates but the same name and address count as equal.
        if ((obj == null) || (!(obj instanceof PushPoi))) {
            return false;
        }

        PushPoi poi = (PushPoi) obj;
        if (!mName.equals(poi.getName())) {
            return false;
        }
        if (!mAddress.equals(poi.getAddress())) {
            return false;
        }

        return true;
    }
}
