/*
 * Wraps received bytes together with the charset name used to decode them. The one-argument
 * constructor keeps the "GBK" default; the data array is stored by reference.
 */
package com.tencent.mapsdk2.api.models.data;

/**
 * @brief 网络请求数据接收对象
 */
public class NetResponse {
    private byte[] mData;
    private String mCharset = "GBK";

    public NetResponse(byte[] data) {
        mData = data;
    }

    public NetResponse(byte[] data, String charset) {
        mData = data;
        mCharset = charset;
    }

    public String getCharset() {
        return mCharset;
    }

    public byte[] getData() {
        return mData;
    }
}
