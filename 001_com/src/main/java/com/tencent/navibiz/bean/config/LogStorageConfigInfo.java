/*
 * Carries log storage limits: a regular size and age, a separate panuMaxLogSize, debug values
 * defaulting to 30000 and 72, the isOpenPLogClear flag defaulting to true, and two override
 * values. getUseMaxAliveTime and getUseMaxLogSize return an override only when it is positive and
 * otherwise fall back to maxAliveTime or maxLogSize. The rest are plain accessors, and toString
 * emits JSON via GsonUtils.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;

@Keep
public class LogStorageConfigInfo extends BaseConfigInfo {
    private static final String TAG = "LogStorageConfig";
    private long maxLogSize;
    private long panuMaxLogSize;
    private long maxAliveTime;
    private boolean isOpenPLogClear = true;
    private long debugMaxLogSize = 30000;
    private long debugMaxAliveTime = 72;
    /**
     * A value of 0 means no override is set; see getUseMaxAliveTime and getUseMaxLogSize.
     */
    private long useMaxAliveTime = 0;
    private long useMaxLogSize = 0;

    public long getMaxLogSize() {
        return maxLogSize;
    }

    public void setMaxLogSize(long maxLogSize) {
        this.maxLogSize = maxLogSize;
    }

    public long getPanuMaxLogSize() {
        return panuMaxLogSize;
    }

    public void setPanuMaxLogSize(long panuMaxLogSize) {
        this.panuMaxLogSize = panuMaxLogSize;
    }

    public long getMaxAliveTime() {
        return maxAliveTime;
    }

    public void setMaxAliveTime(long maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
    }

    public boolean isOpenPLogClear() {
        return isOpenPLogClear;
    }

    public void setOpenPLogClear(boolean openPLogClear) {
        isOpenPLogClear = openPLogClear;
    }

    public long getDebugMaxLogSize() {
        return debugMaxLogSize;
    }

    /**
     * Takes an int and widens it to the long field, so this setter cannot store values above
     * Integer.MAX_VALUE; the same holds for setDebugMaxAliveTime.
     */
    public void setDebugMaxLogSize(int debugMaxLogSize) {
        this.debugMaxLogSize = debugMaxLogSize;
    }

    public long getDebugMaxAliveTime() {
        return debugMaxAliveTime;
    }

    public void setDebugMaxAliveTime(int debugMaxAliveTime) {
        this.debugMaxAliveTime = debugMaxAliveTime;
    }

    public long getUseMaxAliveTime() {
        // Worked case: with useMaxAliveTime 0 and maxAliveTime 48 this returns 48, and with
        // useMaxAliveTime 24 it returns 24. A negative override is ignored in the same way as 0.
        return useMaxAliveTime > 0? useMaxAliveTime : maxAliveTime;
    }

    public void setUseMaxAliveTime(long useMaxAliveTime) {
        this.useMaxAliveTime = useMaxAliveTime;
    }

    public long getUseMaxLogSize() {
        // Same rule as getUseMaxAliveTime, applied to useMaxLogSize and maxLogSize.
        return useMaxLogSize > 0? useMaxLogSize : maxLogSize;
    }

    public void setUseMaxLogSize(long useMaxLogSize) {
        this.useMaxLogSize = useMaxLogSize;
    }

    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
