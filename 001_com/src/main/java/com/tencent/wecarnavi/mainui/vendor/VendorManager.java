/*
 * Eager singleton that stores a channel ID and resolves it to a VendorType on every getVendorType
 * call. Because nothing is cached, a later setChannelId changes every answer after it.
 */
package com.tencent.wecarnavi.mainui.vendor;

import com.tencent.wecarnavi.plugin.vendor.VendorType;

/**
 * 厂商管理：按渠道号确定厂商类型
 */
public class VendorManager {
    private static final VendorManager sInstance = new VendorManager();
    private String mChannelId = "";

    private VendorManager() {
    }

    public static VendorManager getInstance() {
        return sInstance;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    /**
     * 未知渠道为auto
     */
    public VendorType getVendorType() {
        return VendorType.getVendorByType(mChannelId);
    }
}
