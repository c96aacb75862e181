/*
 * Declares storage for user assets keyed by domain: generic insert, update, remove and get,
 * per-domain sync and pull that report through UserAssetsListener, and a bulk sync.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.navicommon.service.adapter.constant.AssetsDomain;

/**
 * 用户资产
 */
public interface IUserAssetsRepository {

    void setTestUrl(boolean test, String host);

    <T> void insertAssets(T assets);

    <T> void updateAssets(T assets);

    <T> void removeAssets(T assets);

    <T> T getAssets(@AssetsDomain String domain);

    /**
     * Unlike getAssets, which returns its value directly, sync and pull report a code and a file
     * string through the listener.
     */
    void syncAssets(@AssetsDomain String domain, UserAssetsListener listener);

    void pullAssets(@AssetsDomain String domain, UserAssetsListener listener);

    /**
     * 初始化assets
     */
    void initAssets(String userId, int interval);

    /**
     * 判断是否开启记录我的足迹
     */
    boolean isRecordJourney();

    void syncAllAssets();

    /**
     * 是否上报航迹
     */
    boolean isSyncJourneyTrack();

}
