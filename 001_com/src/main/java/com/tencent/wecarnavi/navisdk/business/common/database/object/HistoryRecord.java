/*
 * Plain holder of one history entry. Its fields are public and set directly, and each getter
 * returns its field unchanged.
 */
package com.tencent.wecarnavi.navisdk.business.common.database.object;

/**
 * 一条历史记录：名称、地址、历史类型与数据类型（如"poi"）
 */
public class HistoryRecord {
    public String mName;
    public String mAddress;
    public int mHistoryType;
    public String mDataType;

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getHistoryType() {
        return mHistoryType;
    }

    public String getDataType() {
        return mDataType;
    }
}
