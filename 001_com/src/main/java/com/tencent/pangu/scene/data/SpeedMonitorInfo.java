/*
 * Counts driving events: camera overspeed, hard acceleration, hard braking and sharp turns, all
 * starting at zero.
 */
package com.tencent.pangu.scene.data;

public class SpeedMonitorInfo {
    /**
     * 电子眼超速数
     */
    public int cameraOverSpeedCnt;
    /**
     * 急加速次数
     */
    public int accSpeedCnt;
    /**
     * 急减速次数
     */
    public int decSpeedCnt;
    /**
     * 急转弯次数
     */
    public int sharpTurnCnt;

    /**
     * Builds a one-line summary of all four counters in declaration order.
     */
    @Override
    public String toString() {
        return "SpeedMonitorInfo{" +
                "cameraOverspeedCnt=" + cameraOverSpeedCnt +
                ", accSpeedCnt=" + accSpeedCnt +
                ", decSpeedCnt=" + decSpeedCnt +
                ", sharpTurnCnt=" + sharpTurnCnt +
                '}';
    }
}
