/*
 * Holds three mutable settings for the recording feature. The constructor sets all three together,
 * and setters change them one at a time. Nothing is validated, so any interval, including zero or
 * a negative value, is stored as given.
 */
package com.tencent.navicommon.service.maphook.bean;

import androidx.annotation.Keep;

/**
 * 流水织线配置
 */
@Keep
public class MaphookConfigInfo {

    private boolean isMapHookEnable;

    private boolean isMapHookRecordEnable;

    /**
     * The interval is passed through unchanged, and this class does not fix its unit.
     */
    private int mapHookInterval;

    public MaphookConfigInfo(boolean isMapHookEnable, boolean isMapHookRecordEnable,
            int mapHookInterval) {
        this.isMapHookEnable = isMapHookEnable;
        this.isMapHookRecordEnable = isMapHookRecordEnable;
        this.mapHookInterval = mapHookInterval;
    }

    public int getMapHookInterval() {
        return mapHookInterval;
    }

    public boolean isMapHookEnable() {
        return isMapHookEnable;
    }

    public boolean isMapHookRecordEnable() {
        return isMapHookRecordEnable;
    }

    public void setMapHookEnable(boolean mapHookEnable) {
        isMapHookEnable = mapHookEnable;
    }

    public void setMapHookInterval(int mapHookInterval) {
        this.mapHookInterval = mapHookInterval;
    }

    public void setMapHookRecordEnable(boolean mapHookRecordEnable) {
        isMapHookRecordEnable = mapHookRecordEnable;
    }
}
