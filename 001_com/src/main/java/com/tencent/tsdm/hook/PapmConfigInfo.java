/*
 * Holds four mutable settings: a general enable flag, a map-hook enable flag, a map-hook record
 * flag and an integer map-hook interval. The constructor sets all four at once, and each can then
 * be read or replaced on its own. No value is checked or tied to another.
 */
package com.tencent.tsdm.hook;

import androidx.annotation.Keep;

@Keep
public class PapmConfigInfo {
    private boolean isPapmEnable;
    private boolean isMapHookEnable;
    private boolean isMapHookRecordEnable;
    /**
     * Stored exactly as given, with no unit or range enforced, so zero or negative intervals pass
     * through.
     */
    private int mapHookInterval;

    public PapmConfigInfo(boolean isPapmEnable, boolean isMapHookEnable, boolean isMapHookRecordEnable, int mapHookInterval) {
        this.isPapmEnable = isPapmEnable;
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

    public boolean isPapmEnable() {
        return isPapmEnable;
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

    public void setPapmEnable(boolean papmEnable) {
        isPapmEnable = papmEnable;
    }
}
