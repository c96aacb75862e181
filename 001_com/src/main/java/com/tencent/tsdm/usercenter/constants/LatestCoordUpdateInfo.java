/*
 * Pairs two coordinate times, the latest update and the latest upload, nested in UserLocation
 * under latest_coord_update_info.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.gson.annotations.SerializedName;

/**
 * 上下文信息
 */
public class LatestCoordUpdateInfo {

    /**
     * Both are primitive longs, so absent keys read as 0; UserLocation.toString prints them only
     * when this object is present.
     */
    @SerializedName("latest_coord_update_time")
    private long latestCoordUpdateTime;

    @SerializedName("latest_coord_upload_time")
    private long latestCoordUploadTime;

    public long getLatestCoordUpdateTime() {
        return latestCoordUpdateTime;
    }

    public long getLatestCoordUploadTime() {
        return latestCoordUploadTime;
    }

    public void setLatestCoordUpdateTime(long latestCoordUpdateTime) {
        this.latestCoordUpdateTime = latestCoordUpdateTime;
    }

    public void setLatestCoordUploadTime(long latestCoordUploadTime) {
        this.latestCoordUploadTime = latestCoordUploadTime;
    }
}
